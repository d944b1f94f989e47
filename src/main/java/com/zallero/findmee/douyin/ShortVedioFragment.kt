/*
 * Fragment form of the same two-page screen: a short-video feed and the profile of the newest
 * video's author, loaded lazily the first time the fragment becomes visible. The load is the same
 * two-request chain, wrapped in a loading indicator, and results that arrive after the fragment
 * has left its activity are dropped. Swiping between pages is broadcast on EventBus so playback
 * stops on the profile page and resumes on the feed, and the current page index is stored
 * app-wide. The host must be a BaseHintActivity, whose fragment manager owns the pages.
 */
package com.zallero.findmee.douyin

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

import com.zallero.findmee.R
import com.zallero.findmee.app.MiChatApplication
import com.zallero.findmee.chat.event.SendGiftsEvent
import com.zallero.findmee.common.callback.ReqCallback
import com.zallero.findmee.douyin.entity.SVList
import com.zallero.findmee.home.params.OtherUserInfoReqParam
import com.zallero.findmee.personal.model.SysParamBean
import com.zallero.findmee.personal.service.UserService
import com.zallero.findmee.utils.ExceptionLogUtil
import com.zallero.findmee.utils.LifeCycleUtil
import com.zallero.findmee.utils.ToastUtil
import com.mm.framework.base.BaseFragment
import com.mm.framework.base.BaseHintActivity

import org.greenrobot.eventbus.EventBus

/**
 * A simple [Fragment] subclass.
 * Use the [ShortVedioFragment.newInstance] factory method to
 * create an instance of this fragment.
 *
 */
class ShortVedioFragment : BaseFragment() {
    /**
     * isLoader is set in onCreate and cleared after the first visible hint, so the network chain
     * runs once per fragment instance. Only a visible hint arriving after onCreate starts it.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            if (isLoader) {
                getDefultUserId()
                isLoader = false
            }
        }
    }


    /**
     * Read from the arguments in onCreate and passed unchanged to the feed page in initVp.
     */
    private var param1: SysParamBean? = null
    private var param2: String? = null
    private var listener: OnFragmentInteractionListener? = null
    /**
     * Page 1 of the pager; null until the profile loads, so onActivityResult skips forwarding
     * before then.
     */
    private var otherUserInfoFragment4: OtherUserInfoFragmentSlide? = null;

    var isLoader = false
    var iv_back: ImageView? = null
    override fun getContentView(): Int {
        return R.layout.fragment_short_vedio
    }

    override fun initView() {
    }

    override fun initData() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getParcelable(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
        isLoader = true

        iv_back = findViewById(R.id.iv_back);

    }

    fun onButtonPressed(uri: Uri) {
        listener?.onFragmentInteraction(uri)
    }


    /**
     * Second request of the chain. On success it publishes the profile under "other" and builds
     * the pager; on failure it shows the server message. Either way it dismisses the indicator
     * that getDefultUserId showed.
     */
    private fun getDefultOtherInfo(userid: String) {
        val otherUserInfoReqParam = OtherUserInfoReqParam()
        otherUserInfoReqParam.userid = userid
        UserService().getUserinfo(otherUserInfoReqParam, object : ReqCallback<OtherUserInfoReqParam> {
            override fun onSuccess(reqParam: OtherUserInfoReqParam) {
                if (!LifeCycleUtil.isAttach(this@ShortVedioFragment)) return
                MiChatApplication.getContext().setDate("other", reqParam)
                initVp(reqParam)
                dismissLoading()
            }

            override fun onFail(reason: Int, errorMsg: String) {
                if (!LifeCycleUtil.isAttach(this@ShortVedioFragment)) return
                ToastUtil.showShortToastCenter(errorMsg)
                dismissLoading()
            }
        })
    }

    /**
     * First request of the chain. Every exit dismisses the indicator except a non-empty list,
     * which hands it on to getDefultOtherInfo, so one indicator stays up across both requests.
     */
    private fun getDefultUserId() {
        showLoading("加载中")
        UserService().getSVMainList("", "new", 1, object : ReqCallback<SVList> {
            override fun onSuccess(reqParam: SVList) {
                // When LifeCycleUtil.isAttach reports the fragment is detached, the result is
                // dropped without touching views or the activity.
                if (!LifeCycleUtil.isAttach(this@ShortVedioFragment)) return
                if (reqParam.data.size > 0) {
                    getDefultOtherInfo(reqParam.data[0].userid)
                } else {
                    dismissLoading()
                }
            }

            override fun onFail(reason: Int, errorMsg: String) {
                if (!LifeCycleUtil.isAttach(this@ShortVedioFragment)) return
                ToastUtil.showShortToastCenter(errorMsg)
                dismissLoading()
            }
        })
    }


    fun getOtherUserInfoFragment4(): OtherUserInfoFragmentSlide? {
        return otherUserInfoFragment4
    }

    fun setOtherUserInfoFragment4(otherUserInfoFragment4: OtherUserInfoFragmentSlide?) {
        this.otherUserInfoFragment4 = otherUserInfoFragment4
    }

    private fun initVp(
        otherUserInfo: OtherUserInfoReqParam) {


        otherUserInfoFragment4 = OtherUserInfoFragmentSlide.getInstance(otherUserInfo.userid, otherUserInfo)

        // Index 0 is the feed and index 1 is the profile; onPageSelected relies on this order.
        val list = arrayListOf<Fragment>(
            SVMainFragment.newInstance(param1, ""),
            otherUserInfoFragment4!!
        )

        val vp = findViewById(R.id.vp) as ViewPager
        // Uses the activity's fragment manager, so the cast throws ClassCastException if the host
        // is not a BaseHintActivity.
        val adapter = object : FragmentStatePagerAdapter((activity as BaseHintActivity).supportFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return list[position]
            }

            override fun getCount(): Int {
                return list.size
            }
        }
        vp.adapter = adapter
        vp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Stores the selected index under "isChooseSv". For example, swiping to the profile
            // stores 1, posts StopEvent("-1") and shows the back button; returning to 0 posts
            // PlayEvent("-1") and hides it. iv_back may be null, hence the checks.
            override fun onPageSelected(position: Int) {
                MiChatApplication.getContext().setDate("isChooseSv", position)
                if (position == 1) {
                    EventBus.getDefault().post(SendGiftsEvent.StopEvent("-1"))

                    if (iv_back != null) {
                        iv_back!!.visibility = View.VISIBLE
                    }

                } else {
                    EventBus.getDefault().post(SendGiftsEvent.PlayEvent("-1"))
                    if (iv_back != null) {
                        iv_back!!.visibility = View.GONE
                    }
                }
            }
        })

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            listener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (otherUserInfoFragment4 != null)
            otherUserInfoFragment4!!.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Implemented by the host activity to receive interaction
     * callbacks from this fragment.
     */
    interface OnFragmentInteractionListener {
        fun onFragmentInteraction(uri: Uri)
    }

    companion object {
        private val ARG_PARAM1 = "param1"
        private val ARG_PARAM2 = "param2"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment ShortVedioFragment.
         */
        @JvmStatic
        fun newInstance(param1: SysParamBean, param2: String): ShortVedioFragment {
            // SysParamBean is stored with putParcelable, so it travels in the fragment's arguments
            // and is read back in onCreate.
            val fragment =
                ShortVedioFragment()
            val args = Bundle()
            args.putParcelable(ARG_PARAM1, param1)
            args.putString(ARG_PARAM2, param2)
            ExceptionLogUtil.log()
            fragment.arguments = args
            return fragment
        }
    }
}
