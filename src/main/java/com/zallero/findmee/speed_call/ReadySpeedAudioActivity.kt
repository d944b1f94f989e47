/*
 * Shows the voice speed-dating entry screen and routes a tap on the start button by the user's
 * sex. It pauses the robot match service on entry and animates the screen in. When SELF_SEX is
 * "1", the tap either opens SpeedActivity or starts a recharge from the pay URL, depending on the
 * coin flag. Any other value checks real-person verification first. initData fills the coin flag,
 * pay URL and live head count; onResume fetches them again while coins are short. Leaving by the
 * back button or the back key tells the server the man has stopped and clears the app-wide
 * isOnSpeedAudio flag.
 */
package com.zallero.findmee.speed_call

import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.TextView

import com.zallero.findmee.R
import com.bramemex.ziya.app.MiChatApplication
import com.bramemex.ziya.chat.ui.activity.MiChatActivity
import com.bramemex.ziya.common.activity.FastPayWebActivity2
import com.bramemex.ziya.common.base.MichatBaseActivity
import com.bramemex.ziya.common.callback.ReqCallback
import com.bramemex.ziya.common.constants.AppConstants
import com.bramemex.ziya.douyin.entity.SResult
import com.bramemex.ziya.login.entity.UserSession
import com.bramemex.ziya.personal.service.UserService
import com.zallero.findmee.seek_rob_video.SeekRobMatchService2 as SeekRobMatchService
import com.zallero.findmee.speed_call.entity.SpeedInfo
import com.zallero.findmee.speed_call.entity.SpeedShow
import com.zallero.findmee.speed_call.entity.SpringScaleInterpolator
import com.bramemex.ziya.utils.DimenUtil
import com.bramemex.ziya.utils.SendGiftUtil
import com.bramemex.ziya.utils.ToastUtil
import com.zallero.findmee.utils.UmengMobClickAgent
import com.bramemex.ziya.utils.dialog.DialogUtil

class ReadySpeedAudioActivity : MichatBaseActivity() {

    lateinit var iv_start: View
    lateinit var tv_people: TextView
    /**
     * Defaults to true, so until initData succeeds a tap goes straight to SpeedActivity, and
     * onResume skips the refresh.
     */
    var hasMoney: Boolean = true
    /**
     * Pay URL from the same speed-info response; it stays empty until a successful load sets it
     * and hasMoney.
     */
    var url = ""
    override fun getLayoutResId(): Int {
        return R.layout.activity_speed_audio
    }

    override fun hasTitleBar(): Boolean {
        return false
    }

    override fun initView() {
        super.initView()
        setImmersive()
        // The match service is paused as soon as this screen opens.
        SeekRobMatchService.pauseService()
        // boyExit runs before finish so the stop request goes out while the activity is still
        // alive.
        findViewById<View>(R.id.iv_back).setOnClickListener {
            boyExit()
            finish()
        }

        if (AppConstants.SELF_SEX == "1") {
            findViewById<View>(R.id.tv_girl).visibility = View.GONE //女生
        }

        tv_people = findViewById(R.id.tv_people)

        iv_start = findViewById(R.id.iv_start)
        // The branch the code marks as male checks only the cached hasMoney; every other value
        // goes through the verification request on each tap.
        iv_start.setOnClickListener {
            if (AppConstants.SELF_SEX == "1") {
                //男生
                if (hasMoney) {
                    UmengMobClickAgent.getInstance().OnEvent("speed_dating_voice")
                    SpeedActivity.start(this, 1, "4")
                } else {
                    UmengMobClickAgent.getInstance().OnEvent("speed_dating_fate_voice_recharge")
                    val sendGiftUtil = SendGiftUtil()
                    // Passes the stored quick-pay URL with 0, taken from the last speed-info
                    // response.
                    sendGiftUtil.analysisGiftData(this, url, 0)
                }
            } else {
                isHasAuth()
            }
        }

        val iv_top = findViewById<View>(R.id.iv_top)
        // All four animations wait 500 ms. The top image drops 200 dp over 3 s with the spring
        // interpolator, while the count text, the label and the start button rise 50, 80 and 200
        // dp over 1.5 s.
        iv_top.animate().setDuration(3000L)
            .translationY(DimenUtil.dp2px(this, 200f).toFloat())
            .setInterpolator(SpringScaleInterpolator(0.5f))
            .setStartDelay(500L)
            .start()
        tv_people.animate().setDuration(1500L)
            .translationY(-DimenUtil.dp2px(this, 50f).toFloat())
            .setStartDelay(500L)
            .start()
        findViewById<View>(R.id.tv).animate().setDuration(1500L)
            .translationY(-DimenUtil.dp2px(this, 80f).toFloat())
            .setStartDelay(500L)
            .start()
        iv_start.animate().setDuration(1500L)
            .translationY(-DimenUtil.dp2px(this, 200f).toFloat())
            .setStartDelay(500L)
            .start()
    }

    /**
     * 查询认证状态
     */
    private fun isHasAuth() {
        // Uses the same "4" as the speed-info and stop requests. A reply with errno 0 goes to
        // initAutoView; otherwise the server's content is toasted, and a network failure shows a
        // fixed toast.
        UserService.getInstance().getShow("4", UserSession.getUserid(), object :
            ReqCallback<SpeedShow> {
            override fun onSuccess(data: SpeedShow) {
                if (data.errno == 0) {
                    initAutoView(data)
                } else {
                    ToastUtil.showShortToastCenter(data.content)
                }
            }

            override fun onFail(error: Int, message: String) {
                ToastUtil.showShortToastCenter("无网络，请稍后重试")
            }
        })
    }

    /**
     * 根据 auth_status 处理认证状态
     */
    fun initAutoView(data: SpeedShow) {
        // Any status other than "0" to "4" does nothing, so the tap seems ignored.
        when (data.auth_status) {
            "0" -> {
                //审核中
                DialogUtil.ShowDefine(
                    this, "真人认证审核中",
                    "知道了", "取消",
                    object : DialogUtil.CallBack {
                        // Both callbacks are empty, so either button only closes the dialog.
                        override fun define() {}

                        override fun cancels() {}
                    }
                )
            }
            "1", "4" -> {
                //审核通过
                MiChatActivity.getMiChatActivityInstance().callAudioOrVideo(
                    this,
                    this, 1001, "", "userinfo", 4
                )
            }
            "2" -> {
                //未开通
                val intent = Intent(this, FastPayWebActivity2::class.java)
                // Statuses "2" and "3" open the same web page with the server's auth_url and an
                // empty title.
                intent.putExtra("URI", data.auth_url)
                intent.putExtra("title", "")
                startActivity(intent)
            }
            "3" -> {
                //认证不通过
                val intent = Intent(this, FastPayWebActivity2::class.java)
                intent.putExtra("URI", data.auth_url)
                intent.putExtra("title", "")
                startActivity(intent)
            }
        }
    }


    override fun initData() {
        super.initData()
        UserService.getInstance().getSpeedInfo("4", object : ReqCallback<SpeedInfo?> {
            override fun onSuccess(result: SpeedInfo?) {
                if (result != null && result.errno == 0) {
                    // For example, total_num 25 gives the text "有25人正在这里进行缘分电话".
                    hasMoney = result.data.isMoney_ok
                    url = result.data.quick_pay
                    //设置当前人数
                    tv_people.text = "有${result.data.total_num}人正在这里进行缘分电话"
                } else {
                    ToastUtil.showShortToastCenter(result?.content)
                }
            }

            override fun onFail(error: Int, message: String?) {
                ToastUtil.showShortToastCenter("无网络，请稍后重试")
            }

        })
    }

    override fun onResume() {
        super.onResume()
        // The flag is set on every resume but is cleared only in boyExit, so other exits leave it
        // true.
        if (AppConstants.SELF_SEX == "1") {
            MiChatApplication.isOnSpeedAudio = true
        }
        // Coins short at the last check: checked again, so a man back from recharge can start.
        if (!hasMoney) initData()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The back key does not return early: boyExit runs, then the default handling closes the
        // screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            boyExit()
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun boyExit() {
        if (AppConstants.SELF_SEX == "1") {
            // Fire-and-forget: the reply only produces a toast on errors, and the flag below is
            // cleared without waiting for it.
            UserService.getInstance().boyStop(object : ReqCallback<SResult?> {
                override fun onSuccess(result: SResult?) {
                    if (result == null || result.errno != 0) {
                        ToastUtil.showShortToastCenter(result?.content)
                    }
                }

                override fun onFail(error: Int, message: String?) {
                    ToastUtil.showShortToastCenter("无网络，请稍后重试")
                }
            }, "4", "in_home")
            MiChatApplication.isOnSpeedAudio = false

        }

    }

    companion object {
        /**
         * Starts the screen with a plain intent and no extras; everything it shows comes from
         * initData.
         */
        fun start(context: Context) {
            val intent = Intent(context, ReadySpeedAudioActivity::class.java)
            context.startActivity(intent)
        }
    }


}
