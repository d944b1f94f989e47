/*
 * Shows a two-page swipeable screen: a short-video feed and the profile of the user behind the
 * newest video. initView starts a chain of two requests, first the newest video list and then the
 * profile of its first entry's author. Only when that profile arrives does initVp build the pager,
 * so until then the ViewPager has no adapter.
 */
package com.zallero.findmee.douyin

import android.content.Context
import android.content.Intent
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

import cn.qqtheme.framework.util.LogUtils

import com.zallero.findmee.R
import com.zallero.findmee.app.MiChatApplication
import com.zallero.findmee.common.api.HttpApi
import com.zallero.findmee.common.base.MichatBaseActivity
import com.zallero.findmee.common.callback.ReqCallback
import com.zallero.findmee.douyin.entity.SVList
import com.zallero.findmee.home.params.OtherUserInfoReqParam
import com.zallero.findmee.personal.model.SysParamBean
import com.zallero.findmee.personal.service.UserService
import com.zallero.findmee.utils.SPUtil
import com.zallero.findmee.utils.StringUtil

class ShortVedioActivity : MichatBaseActivity() {
    /**
     * Page 1 of the pager; null until the profile request succeeds, so every reader must handle
     * null.
     */
    private var otherUserInfoFragment4: OtherUserInfoFragmentSlide? = null
    lateinit var vp: ViewPager
    override fun getLayoutResId(): Int {
        return R.layout.activity_short_vedio
    }

    override fun hasTitleBar(): Boolean {
        return false
    }

    override fun initView() {
        super.initView()
        setImmersive()
        vp = findViewById(R.id.vp)
        getDefultUserId()
        // Tapping the back button returns to page 0, the video list.
        findViewById<View>(R.id.iv_back).setOnClickListener { vp.setCurrentItem(0, true) }
    }

    /**
     * Second step of the chain: loads the profile for userid, publishes it app-wide under the key
     * "other", then builds the pager from it. A failure is only logged and the screen stays
     * without pages.
     */
    private fun getDefultOtherInfo(userid: String) {
        val otherUserInfoReqParam = OtherUserInfoReqParam()
        otherUserInfoReqParam.userid = userid
        UserService().getUserinfo(otherUserInfoReqParam, object : ReqCallback<OtherUserInfoReqParam> {
            override fun onSuccess(reqParam: OtherUserInfoReqParam) {
                MiChatApplication.getContext().setDate("other", reqParam)
                initVp(reqParam)
            }

            override fun onFail(reason: Int, errorMsg: String) {
                LogUtils.debug(errorMsg)
            }
        })
    }

    /**
     * First step of the chain: requests page 1 of the "new" list with an empty first argument and
     * passes the first entry's userid on. An empty list or a failure ends the chain, so the pager
     * never gets an adapter.
     */
    private fun getDefultUserId() {
        UserService().getSVMainList("", "new", 1, object : ReqCallback<SVList> {
            override fun onSuccess(reqParam: SVList) {
                if (reqParam.data.size > 0) {
                    getDefultOtherInfo(reqParam.data[0].userid)
                }
            }

            override fun onFail(reason: Int, errorMsg: String) {}
        })
    }

    fun getOtherUserInfoFragment4(): OtherUserInfoFragmentSlide? {
        return otherUserInfoFragment4
    }

    fun setOtherUserInfoFragment4(otherUserInfoFragment4: OtherUserInfoFragmentSlide?) {
        this.otherUserInfoFragment4 = otherUserInfoFragment4
    }

    /**
     * The feed page gets system parameters parsed from the cached string in the
     * michat_systemsetting preferences, or null when that string is empty. The list order fixes
     * the pages: index 0 is the feed and index 1 is the profile, which the back button relies on.
     */
    private fun initVp(
        otherUserInfo: OtherUserInfoReqParam) {
        var sysParamBeanData: SysParamBean? = null
        val sysSp = SPUtil("michat_systemsetting")
        val sysP: String = sysSp.getString(HttpApi.Setting.GET_SYS_PARAM, "")
        if (!StringUtil.isEmpty(sysP)) {
            sysParamBeanData = SysParamBean.paseSysPamData(sysP)
        }
        otherUserInfoFragment4 = OtherUserInfoFragmentSlide.getInstance(otherUserInfo.userid, otherUserInfo)

        val list = arrayListOf<Fragment>(
            SVMainFragment.newInstance(sysParamBeanData, ""),
            otherUserInfoFragment4!!
        )
        val adapter = object : FragmentStatePagerAdapter(supportFragmentManager) {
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

            override fun onPageSelected(position: Int) {
            }
        })
    }

    /**
     * Forwards results to the profile page; before the pager is built only the base class handles
     * them.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (otherUserInfoFragment4 != null)
            otherUserInfoFragment4!!.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        fun start(context: Context) {
            val starter = Intent(context, ShortVedioActivity::class.java)
            context.startActivity(starter)
        }
    }
}
