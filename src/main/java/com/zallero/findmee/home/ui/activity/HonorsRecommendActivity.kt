/*
 * Shows a list of recommended users. initView binds the RecyclerView and sets up the title bar.
 * initData then fetches the recommendation through UserService and, on success, attaches a
 * vertical LinearLayoutManager and a HonorsRecommendAdapter over the returned user list.
 */
package com.zallero.findmee.home.ui.activity

import android.content.Context
import android.content.Intent

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

import com.zallero.findmee.R
import com.bramemex.ziya.common.base.MichatBaseActivity
import com.bramemex.ziya.common.callback.ReqCallback
import com.zallero.findmee.home.adapter.HonorsRecommendAdapter
import com.zallero.findmee.home.entity.HonorsRecommend
import com.bramemex.ziya.personal.service.UserService

//荣耀推荐
class HonorsRecommendActivity : MichatBaseActivity() {
    /**
     * Assigned in initView; reading it before that throws UninitializedPropertyAccessException.
     */
    lateinit var rc: RecyclerView

    override fun getLayoutResId(): Int = R.layout.activity_honors_recommend

    override fun initView() {
        super.initView()
        rc = findViewById(R.id.rc)
        titleBar.run {
            setLeftImage(R.drawable.ic_top_back)
            setTitleBarBackColor(R.color.title_bg)
            setTitleBarCall(this@HonorsRecommendActivity)
        }
    }

    override fun getBarTitle(): String ="推荐的人"

    override fun initData() {
        super.initData()
        UserService().getHonorsRecommend(object : ReqCallback<HonorsRecommend> {
            // Failures are ignored, so the screen stays empty and shows no message.
            override fun onFail(error: Int, message: String?) {

            }

            override fun onSuccess(data: HonorsRecommend) {
                // With an empty user list neither the layout manager nor the adapter is set, so
                // the RecyclerView stays blank.
                if (data.data.userList.isNotEmpty()){
                    rc.layoutManager = LinearLayoutManager(this@HonorsRecommendActivity)
                    rc.adapter =  HonorsRecommendAdapter(R.layout.honors_recommend_item,data.data.userList,this@HonorsRecommendActivity)
                }
            }

        })
    }

    companion object {
        /**
         * Launches this screen from any context.
         */
        fun start(context: Context) {
            context.startActivity(
                Intent(context, HonorsRecommendActivity::class.java)
            )
        }
    }
}
