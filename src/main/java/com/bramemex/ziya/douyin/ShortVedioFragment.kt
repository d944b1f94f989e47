/*
 * Builds the same two-page video and profile pager as a fragment, deferring its network load until
 * the fragment is visible to the user. isLoader links onCreate and setUserVisibleHint so the load
 * runs once per fragment instance. The load asks for the short-video list, fetches the first
 * user's profile, then fills the pager through the child fragment manager. A loading indicator is
 * shown at the start and dismissed on every outcome. The system parameters come in through the
 * arguments, and activity results are forwarded to the profile page.
 */
package com.bramemex.ziya.douyin

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v4.view.ViewPager

import com.bramemex.ziya.R
import com.bramemex.ziya.app.MiChatApplication
import com.bramemex.ziya.chat.event.SendGiftsEvent
import com.bramemex.ziya.common.callback.ReqCallback
import com.bramemex.ziya.douyin.entity.SVList
import com.bramemex.ziya.home.params.OtherUserInfoReqParam
import com.bramemex.ziya.personal.model.SysParamBean
import com.bramemex.ziya.personal.service.UserService
import com.bramemex.ziya.utils.ToastUtil
import com.mm.framework.base.BaseFragment

import org.greenrobot.eventbus.EventBus

/**
 * These argument keys are written by newInstance and read back in onCreate.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class ShortVedioFragment : BaseFragment(){
    private var param1: SysParamBean? = null
    private var param2: String? = null
    private var listener: OnFragmentInteractionListener? = null
    var otherUserInfoFragmentSlide: OtherUserInfoFragmentSlide? = null
    /**
     * True means a load is pending until the fragment becomes visible. It is cleared as soon as
     * the load starts, so later visibility changes do not reload.
     */
    var isLoader = false
    /**
     * If this runs before onCreate, isLoader is still false and nothing happens; the load then
     * falls to onCreate's check of userVisibleHint.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            if (isLoader){
                getDefultUserId()
                isLoader=false
            }
        }
    }

    override fun initView() {

    }

    override fun initData() {
    }

    override fun getContentView(): Int {
        return R.layout.fragment_short_vedio
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, for example when the fragment is built without newInstance, both
        // params stay null and SVMainFragment later gets a null param1.
        arguments?.let {
            param1 = it.getParcelable(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
        // This arms the one-time load in setUserVisibleHint, or loads now if already visible.
        // A recreated fragment loads again.
        isLoader = true
        if (userVisibleHint) {
            getDefultUserId()
            isLoader = false
        }
    }

    /**
     * This reaches the host only while attached and only if the host implements the listener;
     * otherwise it does nothing.
     */
    fun onButtonPressed(uri: Uri) {
        listener?.onFragmentInteraction(uri)
    }


    /**
     * Both callbacks dismiss the loading indicator that getDefultUserId showed, which ends the
     * chain on either outcome.
     */
    private fun getDefultOtherInfo(userid: String) {
        var otherUserReq = OtherUserInfoReqParam()
        otherUserReq.userid = userid
        UserService().getUserinfo(otherUserReq, object : ReqCallback<OtherUserInfoReqParam> {
            override fun onSuccess(data: OtherUserInfoReqParam) {
                MiChatApplication.getContext().setDate("other", data)
                initVp(data)
                dismissLoading()
            }

            override fun onFail(error: Int, message: String?) {
                ToastUtil.showShortToastCenter(message)
                dismissLoading()
            }
        })
    }

    //方法写死，获取首页短视频推荐的用户id
    private fun getDefultUserId() {
        // The indicator shown here is dismissed on each path: an empty list, a failed list
        // request, or the end of the profile request.
        showLoading("加载中")
        UserService().getSVMainList("", "new", 1, object : ReqCallback<SVList> {
            override fun onSuccess(data: SVList) {
                if (data.data.size > 0) {
                    getDefultOtherInfo(data.data[0].userid)
                }else{
                    dismissLoading()
                }
            }

            override fun onFail(error: Int, message: String?) {
                ToastUtil.showShortToastCenter(message)
                dismissLoading()
            }
        })
    }

    private fun initVp(data: OtherUserInfoReqParam) {
        // The profile page is stored in the field before the view check below. Results can then be
        // forwarded even if the pager was never set up.
        otherUserInfoFragmentSlide = OtherUserInfoFragmentSlide.getInstance(data.userid, data)
        var list = arrayListOf(
            SVMainFragment.newInstance(param1, ""),
            otherUserInfoFragmentSlide!!
        )
        // If the fragment's view no longer exists when the response arrives, the pager is not set up.
        var vp = view?.findViewById<ViewPager>(R.id.vp) ?: return

        // The pages are added through this fragment's child manager.
        vp.adapter = object : FragmentStatePagerAdapter(childFragmentManager) {
            // The list holds exactly two pages: index 0 is the video list and index 1 is the
            // profile.
            override fun getItem(position: Int): Fragment {
                return list[position]
            }

            override fun getCount(): Int {
                return list.size
            }

        }

        view!!.findViewById<ViewPager>(R.id.vp).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // The index is stored under "isChooseSv", then the profile at index 1 stops playback
            // and index 0 resumes it.
            override fun onPageSelected(position: Int) {
                // 保存数据
                MiChatApplication.getContext().setDate("isChooseSv", position)
                if (position == 1){
                    EventBus.getDefault().post(SendGiftsEvent.StopEvent("-1"))
                }else{
                    EventBus.getDefault().post(SendGiftsEvent.PlayEvent("-1"))
                }
            }

        })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is set only when the host implements the interface, and onDetach clears it.
        if (context is OnFragmentInteractionListener) {
            listener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    interface OnFragmentInteractionListener {
        fun onFragmentInteraction(uri: Uri)
    }

    companion object {
        /**
         * param1 is stored with putParcelable, so SysParamBean has to be Parcelable for onCreate
         * to read it back.
         */
        @JvmStatic
        fun newInstance(param1: SysParamBean, param2: String) =
            ShortVedioFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results that arrive before the profile page exists are dropped.
        if (otherUserInfoFragmentSlide != null) {
            otherUserInfoFragmentSlide!!.onActivityResult(requestCode, resultCode, data)
        }
    }
}
