/*
 * Shows a two-page swipe screen whose second page is the profile of the first user in the
 * short-video list. initView starts a chain of calls: getDefultUserId asks for the list,
 * getDefultOtherInfo loads the first user's profile, and initVp builds the pager from that
 * profile. The pager has no adapter until both requests succeed. Page changes record the selected
 * index and post stop or play events. Activity results go to the profile page once it exists.
 */
package com.bramemex.ziya.douyin

import android.content.Context
import android.content.Intent
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v4.view.ViewPager

import cn.qqtheme.framework.util.LogUtils

import com.bramemex.ziya.R
import com.bramemex.ziya.app.MiChatApplication
import com.bramemex.ziya.common.api.HttpApi
import com.bramemex.ziya.common.base.MichatBaseActivity
import com.bramemex.ziya.common.callback.ReqCallback
import com.bramemex.ziya.chat.event.SendGiftsEvent
import com.bramemex.ziya.douyin.entity.SVList
import com.bramemex.ziya.home.params.OtherUserInfoReqParam
import com.bramemex.ziya.personal.model.SysParamBean
import com.bramemex.ziya.personal.service.UserService
import com.bramemex.ziya.utils.SPUtil
import com.bramemex.ziya.utils.StringUtil


import org.greenrobot.eventbus.EventBus

/**
 * 备注：短视频
 */
class ShortVedioActivity : MichatBaseActivity() {
    override fun hasTitleBar(): Boolean {
        return false
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_short_vedio
    }

    /**
     * Besides the base setup, this only starts the request chain; the pager stays empty until both
     * callbacks succeed.
     */
    override fun initView() {
        super.initView()
        setImmersive()
        getDefultUserId()
    }
    /**
     * This stays null until initVp runs, so onActivityResult has to check it before forwarding.
     */
    var otherUserInfoFragmentSlide: OtherUserInfoFragmentSlide? = null

    /**
     * This is the second step of the chain. The fetched profile is passed to the application
     * context under the key "other" and then used to build the pager. A failure is only logged, so
     * the screen stays empty.
     */
    private fun getDefultOtherInfo(userid: String) {
        var otherUserReq = OtherUserInfoReqParam()
        otherUserReq.userid = userid
        UserService().getUserinfo(otherUserReq, object : ReqCallback<OtherUserInfoReqParam> {
            override fun onSuccess(data: OtherUserInfoReqParam) {
                MiChatApplication.getContext().setDate("other", data)
                initVp(data)
            }

            override fun onFail(error: Int, message: String?) {
                LogUtils.debug(message)
            }
        })
    }

    //方法写死，获取首页短视频推荐的用户id
    private fun getDefultUserId() {
        // Only the first entry of the returned list is used. An empty list or a failed request
        // ends the chain, and the pager never gets pages.
        UserService().getSVMainList("","new",1,object : ReqCallback<SVList> {
            override fun onSuccess(data: SVList) {
                if (data.data.size>0){
                    getDefultOtherInfo(data.data[0].userid)
                }
            }

            override fun onFail(error: Int, message: String?) {
            }
        })
    }

    private fun initVp(data: OtherUserInfoReqParam) {
        // The system parameters come from stored preferences. If the stored string is empty,
        // sysparam stays null and SVMainFragment receives null.
        val systemSetting = SPUtil("michat_systemsetting").getString(HttpApi.Setting.GET_SYS_PARAM, "")
        var sysparam: SysParamBean? = null
        if (!StringUtil.isEmpty(systemSetting)) {
            sysparam = SysParamBean.paseSysPamData(systemSetting)
        }
        // The profile page is kept in the field so that activity results can be forwarded to it.
        otherUserInfoFragmentSlide = OtherUserInfoFragmentSlide.getInstance(data.userid, data)
        // The list order fixes the page indices: index 0 is the video list and index 1 is the
        // profile.
        var list = arrayListOf(
            SVMainFragment.newInstance(sysparam, ""),
            otherUserInfoFragmentSlide!!
        )
        findViewById<ViewPager>(R.id.vp).adapter = object : FragmentStatePagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return list[position]
            }

            override fun getCount(): Int {
                return list.size
            }

        }

        findViewById<ViewPager>(R.id.vp).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // The selected index is stored under "isChooseSv" before the event goes out, so that
            // value matches the visible page.
            override fun onPageSelected(position: Int) {
                // 保存数据
                MiChatApplication.getContext().setDate("isChooseSv", position)
                // Moving to the profile at index 1 posts a stop event; going back to index 0 posts
                // a play event, so playback only runs on the video page.
                if (position == 1){
                    EventBus.getDefault().post(SendGiftsEvent.StopEvent("-1"))
                }else{
                    EventBus.getDefault().post(SendGiftsEvent.PlayEvent("-1"))
                }
            }

        })
    }


    companion object{
        /**
         * The activity is started without extras, because everything it shows is loaded at
         * runtime.
         */
        fun start(context: Context){
            val intent = Intent(context,ShortVedioActivity::class.java)
            context.startActivity(intent)
        }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result that arrives before the profile loads is not passed on to any page.
        if (otherUserInfoFragmentSlide!=null){
            otherUserInfoFragmentSlide!!.onActivityResult(requestCode, resultCode, data)
        }
    }
}
