/*
 * Speed-call screen that loads speed-call info once when created and refreshes a profile image
 * each time it resumes, both through UserService callbacks. initData stores the returned video
 * address in url. When names come back, it fills a ViewFlipper with one centered line per name.
 * The url field is shared state: the iv_s button passes whatever it holds to SpeedShowActivity, so
 * before the request succeeds it passes an empty string.
 */
package com.zallero.findmee.speed_call

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewFlipper
import com.zallero.findmee.R
import com.bramemex.ziya.chat.ui.activity.MiChatActivity
import com.bramemex.ziya.common.base.MichatBaseActivity
import com.bramemex.ziya.common.callback.ReqCallback
import com.bramemex.ziya.common.utils.GlideUtils
import com.bramemex.ziya.login.entity.UserSession
import com.bramemex.ziya.personal.service.UserService
import com.zallero.findmee.speed_call.entity.SpeedInfo
import com.zallero.findmee.speed_call.entity.SpeedShow
import com.bramemex.ziya.utils.ClickUtil
import com.bramemex.ziya.utils.ToastUtil

class GirlReadSpeed2Activity : MichatBaseActivity(){

    /**
     * Set only by a getSpeedInfo response with errno 0; otherwise it stays empty.
     */
    var url = ""

    companion object {
        fun start(context: Context, url: String) {
            val intent = Intent(context, GirlReadSpeed2Activity::class.java)
            intent.putExtra("url",url)
            context.startActivity(intent)
        }
    }

    override fun getLayoutResId(): Int {
       return R.layout.activity_girl_read_speed2
    }

    override fun initView() {
        super.initView()
        findViewById<View>(R.id.iv_back).setOnClickListener {
            finish()
        }
        findViewById<View>(R.id.tv_speed_go).setOnClickListener {
            // The call starts only when ClickUtil.isFastClick returns false.
            if (!ClickUtil.isFastClick()) {
                MiChatActivity.getMiChatActivityInstance().callAudioOrVideo(
                    this,
                    this,
                    1000,
                    "",
                    "userinfo",
                    3
                )
            }
        }
        findViewById<View>(R.id.iv_s).setOnClickListener {
            SpeedShowActivity.start(this,url)
        }
        findViewById<View>(R.id.tv_update).setOnClickListener {
            // Opens the same show screen, but with an empty address instead of the fetched one.
            SpeedShowActivity.start(this,"")
        }
    }

    override fun hasTitleBar(): Boolean {
        return false
    }

    override fun initData() {
        super.initData()
        UserService.getInstance().getSpeedInfo("3",object :ReqCallback<SpeedInfo>{
            override fun onSuccess(data: SpeedInfo?) {
                // Null data and a nonzero errno both reach the toast; for null data, the toast
                // gets null content.
                if (data != null && data.errno == 0){
                    url = data.video
                    // With an empty name list, the flipper gets no views and never starts
                    // flipping.
                    if (data.data.name_list.isNotEmpty()){
                        initVf(data.data.name_list)
                    }
                }else{
                    ToastUtil.showShortToastCenter(data?.content)
                }
            }

            override fun onFail(error: Int, message: String?) {
                ToastUtil.showShortToastCenter(message)
            }

        })
    }

    private fun initVf(nameList: List<String>) {
        val vf = findViewById<ViewFlipper>(R.id.vf)
        // Views are appended without clearing the flipper first.
        for (s in nameList) {
            var tv = TextView(this)
            tv.text = "$s 刚刚成功接通了速配缘分视频"
            tv.textSize = 12f
            tv.setTextColor(Color.parseColor("#7955FE"))
            tv.gravity = Gravity.CENTER
            vf.addView(tv)
        }
        // Wait 3000 ms between flips, so three names cycle in nine seconds.
        vf.flipInterval = 3000
        vf.startFlipping()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the image reloads on return from SpeedShowActivity.
        UserService.getInstance().getShow("2",UserSession.getUserid(),object :ReqCallback<SpeedShow>{
            override fun onSuccess(data: SpeedShow) {
                if (data.errno == 0){
                    // Only the first image is loaded; an empty list leaves iv_img unchanged.
                    if (data.data.list.img_url.size > 0){
                        GlideUtils.loadImageView(this@GirlReadSpeed2Activity, data.data.list.img_url[0],findViewById<ImageView>(R.id.iv_img))
                    }
                }
            }

            // A nonzero errno on success shows nothing; only onFail shows a toast.
            override fun onFail(error: Int, message: String) {
                ToastUtil.showShortToastCenter(message)
            }

        })
    }
}
