/*
 * Speed-match waiting screen. On every resume it fetches speed info for type "3". It then either
 * enables the go button and starts a flipper of recent names, or grays the button and keeps the
 * quick_pay url for the pay button. initView runs first: it saves the go button's original
 * background and pauses the match service. The back icon and the back key both call boyExit,
 * which, when SELF_SEX is "1", notifies the server and clears MiChatApplication.isOnSpeed.
 */
package com.zallero.findmee.speed_call

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import android.widget.ViewFlipper

import com.zallero.findmee.R
import com.bramemex.ziya.app.MiChatApplication
import com.bramemex.ziya.common.base.MichatBaseActivity
import com.bramemex.ziya.common.callback.ReqCallback
import com.bramemex.ziya.common.constants.AppConstants
import com.bramemex.ziya.personal.service.UserService
import com.zallero.findmee.seek_rob_video.SeekRobMatchService2 as SeekRobMatchService
import com.zallero.findmee.speed_call.entity.SpeedInfo
import com.bramemex.ziya.douyin.entity.SResult
import com.bramemex.ziya.utils.SendGiftUtil
import com.bramemex.ziya.utils.ToastUtil
import com.zallero.findmee.utils.UmengMobClickAgent

class BoyReadySpeedActivity : MichatBaseActivity() {
    override fun getLayoutResId(): Int {
        return R.layout.activity_boy_ready_speed
    }

    override fun hasTitleBar(): Boolean {
        return false
    }

    /**
     * The request runs on each resume, so the button state is checked again every time the screen
     * returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        MiChatApplication.isOnSpeed = true
        UserService.getInstance().getSpeedInfo("3", object :
            ReqCallback<SpeedInfo> {
            override fun onSuccess(data: SpeedInfo?) {
                if (data != null && data.errno == 0) {
                    if (data.data.isMoney_ok) {
                        findViewById<View>(R.id.tv_pay).visibility = View.GONE
                        // Restores the background saved in initView, undoing the gray shape that
                        // an earlier no-money reply may have set.
                        findViewById<View>(R.id.tv_speed_go).background = goBackground
                        findViewById<View>(R.id.tv_speed_go).setOnClickListener {
                            UmengMobClickAgent.getInstance().OnEvent("speed_dating_video")
                            SpeedActivity.start(this@BoyReadySpeedActivity, 1, "3")
                        }
                        if (data.data.name_list.isNotEmpty()) {
                            initVf(data.data.name_list)
                        }
                    } else {
                        // No money: the url is kept for the tv_pay handler, and the go button gets
                        // an empty listener, so tapping it does nothing.
                        url = data.data.quick_pay
                        findViewById<TextView>(R.id.tv_speed_go).setBackgroundResource(R.drawable.shape_gray_speed)
                        findViewById<TextView>(R.id.tv_speed_go).setOnClickListener{

                        }
                    }
                } else {
                    // A null reply or a non-zero errno toasts the server content; a failed request
                    // in onFail shows nothing.
                    ToastUtil.showShortToastCenter(data?.content)
                }
            }

            override fun onFail(error: Int, message: String?) {
            }
        })
    }
    lateinit var vf: ViewFlipper
    var url = ""
    private var goBackground: Drawable? = null

    override fun initView() {
        super.initView()
        vf = findViewById(R.id.vf)
        goBackground = findViewById<View>(R.id.tv_speed_go).background
        SeekRobMatchService.pauseService()
        findViewById<View>(R.id.iv_back).setOnClickListener {
            boyExit()
            finish()
        }
        // Default go handler; onResume replaces it with the same action or with a no-op, depending
        // on isMoney_ok.
        findViewById<View>(R.id.tv_speed_go).setOnClickListener {
            UmengMobClickAgent.getInstance().OnEvent("speed_dating_video")
            SpeedActivity.start(this, 1, "3")
        }
        // Passes the quick_pay url stored by onResume; until a no-money reply arrives, url keeps
        // its initial value.
        findViewById<View>(R.id.tv_pay).setOnClickListener {
          UmengMobClickAgent.getInstance().OnEvent("speed_dating_fate_video_recharge")
          val sendGift: SendGiftUtil = SendGiftUtil()
              sendGift.analysisGiftData(this, url, 0)
        }
    }

    override fun initData() {
        super.initData()
    }

    /**
     * Adds one purple, centered TextView per name and cycles them every 3000 ms, so with 4 names
     * each shows for 3 s and the loop repeats after 12 s.
     */
    private fun initVf(nameList: List<String>) {
        nameList.forEach {
            val tv = TextView(this)
            tv.text = "$it 刚刚成功接通了速配缘分视频"
            tv.textSize = 12F
            tv.setTextColor(Color.parseColor("#7955FE"))
            tv.gravity = Gravity.CENTER
            vf.addView(tv)
        }
        vf.flipInterval = 3000
        vf.startFlipping()
    }

    /**
     * onResume restarts flipping only through initVf, which needs a money-ok reply with names.
     */
    override fun onStop() {
        super.onStop()
        vf.stopFlipping()
    }
    override fun onKeyDown(
        keyCode: Int,
        event: KeyEvent
    ): Boolean {
        // Notifies the server but still returns the super result, so default back handling goes
        // ahead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            boyExit()
        }
        return super.onKeyDown(keyCode, event)
    }
    /**
     * When SELF_SEX is "1", calls boyStop with "3" and "in_home" and then clears isOnSpeed; for
     * other values it does nothing.
     */
    private fun boyExit() {
        if (AppConstants.SELF_SEX == "1") {
           UserService.getInstance().boyStop(object : ReqCallback<SResult> {
                override fun onSuccess(data: SResult?) {
                    if (data == null || data.errno != 0) {
                        ToastUtil.showShortToastCenter(data?.content)
                    }
                }

                override fun onFail(error: Int, message: String?) {
                    ToastUtil.showShortToastCenter(message)
                }

            }, "3", "in_home")

        MiChatApplication.isOnSpeed = false

        }
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, BoyReadySpeedActivity::class.java)
            context.startActivity(intent)
        }
    }
}
