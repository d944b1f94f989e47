/*
 * Runs the matching screen for a speed call. It fetches a list of candidate people and a live
 * count for the chosen call type, then shows a waiting animation. The list response starts a
 * ten-second timer whose ticks post message 1 to mHandler to show the next person. A separate
 * half-second timer, started in onResume, posts message 2 to cycle built-in head images. Both
 * timers are cancelled in onStop and onDestroy. When SELF_SEX is "1", onResume sets an application
 * flag that boyExit clears while notifying the server.
 */
package com.zallero.findmee.speed_call

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.view.KeyEvent
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.TextView

import com.zallero.findmee.R
import com.bramemex.ziya.app.MiChatApplication
import com.bramemex.ziya.common.base.MichatBaseActivity
import com.bramemex.ziya.common.callback.ReqCallback
import com.bramemex.ziya.common.constants.AppConstants
import com.zallero.findmee.common.utils.GlideInstance
import com.bramemex.ziya.common.utils.GlideUtils
import com.bramemex.ziya.douyin.entity.SResult
import com.bramemex.ziya.login.entity.UserSession
import com.bramemex.ziya.personal.service.UserService
import com.zallero.findmee.speed_call.entity.SpeedInfo
import com.zallero.findmee.speed_call.entity.Speedpeoples
import com.zallero.findmee.speed_call.entity.SpringScaleInterpolator
import com.bramemex.ziya.utils.DimenUtil
import com.bramemex.ziya.utils.ToastUtil
import com.mm.framework.widget.CircleImageView

import java.util.Timer
import java.util.TimerTask

class SpeedActivity : MichatBaseActivity() {
    lateinit var iv_bg: ImageView
    lateinit var iv_back: View
    var type = 0
    lateinit var tv_people: TextView
    lateinit var cl_top: View
    lateinit var iv_big: View
    lateinit var iv_small: View
    lateinit var civ_head: CircleImageView
    lateinit var tv_name: TextView
    lateinit var tv_num: TextView
    lateinit var tv_back_home: View //返回首页
    /**
     * Chooses between the video ("3") and audio presentation: background, count wording and which
     * application flag is set or cleared. initView overwrites it from the intent.
     */
    var callType = "3"
    override fun getLayoutResId(): Int {
        return R.layout.activity_speed
    }

    override fun hasTitleBar(): Boolean {
        return false
    }

    override fun initView() {
        super.initView()
        iv_bg = findViewById(R.id.iv_bg)
        iv_back = findViewById(R.id.iv_back)
        tv_people = findViewById(R.id.tv_people)
        cl_top = findViewById(R.id.cl_top)
        iv_big = findViewById(R.id.iv_big)
        iv_small = findViewById(R.id.iv_small)
        civ_head = findViewById(R.id.civ_head)
        tv_name = findViewById(R.id.tv_name)
        tv_num = findViewById(R.id.tv_num)
        tv_back_home = findViewById(R.id.tv_back_home)
        setImmersive()
        type = getIntent().getIntExtra("type", 0)
        // The "!!" throws if the intent carries no "callType" extra, so callers must always pass
        // it, as start does.
        callType = getIntent().getStringExtra("callType")!!
        // Shows the user's own head photo until a person or a cycled image replaces it.
        GlideUtils.loadImageView(this@SpeedActivity, UserSession.getSelfHeadpho(), civ_head)
        iv_back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Notifies the server and clears the speed flag before the screen closes.
                boyExit()
                finish()
            }
        })
        // Both header animations start after 500 ms and run for 3 s. The count text rises 75 dp
        // while the top block drops 220 dp, each through SpringScaleInterpolator with its own
        // factor.
        tv_people.animate().setDuration(3000).translationY(-DimenUtil.dp2px(this@SpeedActivity, 75f)
                .toFloat())
                .setInterpolator(SpringScaleInterpolator(0.4f))
                .setStartDelay(500).start()
        cl_top.animate().setDuration(3000)
                .translationY(DimenUtil.dp2px(this@SpeedActivity, 220f).toFloat())
                .setInterpolator(SpringScaleInterpolator(0.5f))
                .setStartDelay(500).start()
        if (callType == "3") {
            iv_bg.setImageResource(R.mipmap.speed_bg)
        } else {
            iv_bg.setImageResource(R.mipmap.speed_audio)
        }
        // The two views pulse in step: the small one grows to 1.4x and the big one continues from
        // 1.4x to 1.8x while fading further, so together they read as one expanding ring.
        setAnim1(iv_small)
        setAnim2(iv_big)
        tv_back_home.setOnClickListener {
            // Finishes the activity that getTop2Activity returns as well as this one.
            MiChatApplication.getContext().finishActivity(MiChatApplication.getContext().getTop2Activity())
            finish()
        }
    }

    override fun initData() {
        super.initData()
        addData()
    }

    var index = 0
    var num = 0 //循环滚动的图片   数据来源于假数据
    /**
     * Runs on the thread that created the activity, so the timer threads hand UI updates to it by
     * message code. Code 1 shows peoples[index] and advances index; code 2 shows imgs[num] and
     * wraps num.
     */
    val mHandler = @SuppressLint("HandlerLeak") object : Handler() {
        override fun handleMessage(msg: Message?) {
            super.handleMessage(msg)
            if (msg?.what == 1) {
                GlideUtils.loadImageView(this@SpeedActivity, peoples.get(index).getHeadpho(), civ_head)
                tv_name.setText(peoples.get(index).getNickname())
                tv_num.setText("蜜蜜号：" + peoples.get(index).getUser_id())
                index++
            } else if (msg?.what == 2) {
                GlideInstance
                        .with(this@SpeedActivity)
                        .load(imgs.get(num))
                   .into(civ_head)
                num++
                if (num >= 10) {
                    num = 0
                }
            }
        }
    }

    private fun addData() {
        // Requests the candidate list with an empty argument list. Only its callback starts the
        // person timer.
        UserService.getInstance().speedPeoples("get", callType, ArrayList<Any>(),
                AddDataCallback())
        UserService.getInstance().getSpeedInfo(callType, object : ReqCallback<SpeedInfo?> {
            override fun onSuccess(data: SpeedInfo?) {
                // Only errno 0 fills in the count; any other response shows the server's content
                // as a toast.
                if (data != null && data!!.errno == 0) {
                    if (callType == "3") {
                        val speedPeoples = data!!.data
                        tv_people.setText("有" + speedPeoples.total_num + "人正在这里进行缘分视频")
                    } else {
                        val speedPeoples = data!!.data
                        tv_people.setText("有" + speedPeoples.total_num + "人正在这里进行缘分电话")
                    }
                } else {
                    ToastUtil.showShortToastCenter(data?.content)
                }
            }

            override fun onFail(error: Int, message: String?) {
                ToastUtil.showShortToastCenter("无网络，请稍后重试")
            }
        })
    }

    private inner class AddDataCallback : ReqCallback<Speedpeoples?> {
        override fun onSuccess(data: Speedpeoples?) {
            // On null, a nonzero errno or a failed request, the list stays empty and no person
            // timer starts.
            if (data == null || data!!.errno != 0) {
                return
            }
            // Replaces the list that the timer and the handler both read from.
            peoples = data!!.data
            startMatching()
        }

        override fun onFail(error: Int, message: String?) {
        }
    }

    var peoples = ArrayList<Speedpeoples.DataBean>()
    private fun startMatching() {
        val imgs = ArrayList<Any?>()
        for (bean in peoples) {
            imgs.add(bean.headpho)
        }
        // The person timer starts only after the list has arrived.
        startRecordTimer()
    }

    private var recordTimer: Timer? = null
    private var imgTimer: Timer? = null
    private fun startImgTime() {
        stopImgTime()
        // A new Timer is created each time because a cancelled Timer cannot schedule again.
        // Calling stopImgTime first keeps at most one running.
        imgTimer = Timer()
        // First tick after 100 ms, then every 500 ms. Each tick only posts message 2, leaving the
        // drawing to the main thread.
        imgTimer!!.schedule(object : TimerTask() {
            override fun run() {
                mHandler.sendEmptyMessage(2)
            }
        }, 100, 500)
    }

    private fun stopImgTime() {
        if (imgTimer != null) {
            imgTimer!!.cancel()
            imgTimer = null
        }
    }

    private fun startRecordTimer() {
        stopRecordTimer()
        // A restart begins again from the first person.
        index = 0
        recordTimer = Timer()
        // First tick after 240 ms, then every 10 s.
        recordTimer!!.schedule(object : TimerTask() {
            override fun run() {
                // With three people, the first two ticks post message 1 (showing entries 0 and 1).
                // The third tick finds index 2, resets index and empties the list. After that,
                // size - 1 is -1, so later ticks post nothing.
                if (index >= peoples.size - 1) {
                    index = 0
                    peoples.clear()
                } else {
                    mHandler.sendEmptyMessage(1)
                }
            }
        }, 240, 10000)
    }

    /**
     * Ten resource ids cycled by message 2; the wrap of num at 10 depends on this count.
     */
    var imgs = arrayListOf<Int>(R.mipmap.girl1, R.mipmap.girl2, R.mipmap.girl3, R.mipmap.girl4,
            R.mipmap.girl5, R.mipmap.girl6, R.mipmap.girl7, R.mipmap.girl8, R.mipmap.girl9, R.mipmap.girl10)

    private fun setAnim1(v: View) {
        val animationSet = AnimationSet(true)
        // Scales about the view's centre, using a pivot of 0.5 of its own size on both axes.
        val scaleAnimation = ScaleAnimation(1f, 1.4f, 1f, 1.4f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f)
        val alphaAnimation = AlphaAnimation(1f, 0.5f)
        scaleAnimation.setDuration(800)
        scaleAnimation.setRepeatCount(Animation.INFINITE)
        alphaAnimation.setRepeatCount(Animation.INFINITE)
        // The set's 800 ms duration applies to both children. The repeat count is set on the
        // children, so they loop indefinitely.
        animationSet.setDuration(800)
        animationSet.addAnimation(scaleAnimation)
        animationSet.addAnimation(alphaAnimation)
        v.startAnimation(animationSet)
    }

    private fun setAnim2(v: View) {
        val animationSet = AnimationSet(true)
        val scaleAnimation = ScaleAnimation(1.4f, 1.8f, 1.4f, 1.8f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f)
        val alphaAnimation = AlphaAnimation(0.5f, 0.1f)
        scaleAnimation.setDuration(800)
        scaleAnimation.setRepeatCount(Animation.INFINITE)
        alphaAnimation.setRepeatCount(Animation.INFINITE)
        animationSet.setDuration(800)
        animationSet.addAnimation(scaleAnimation)
        animationSet.addAnimation(alphaAnimation)
        v.startAnimation(animationSet)
    }

    fun stopRecordTimer() {
        if (recordTimer != null) {
            recordTimer!!.cancel()
            recordTimer = null
        }
    }

    /**
     * The null checks in both stop methods make a second stop after onStop a no-op.
     */
    protected override fun onDestroy() {
        super.onDestroy()
        stopRecordTimer()
        stopImgTime()
    }

    /**
     * Stops both timers whenever the screen is no longer visible. onResume restarts only the image
     * timer, so the person timer does not resume.
     */
    override fun onStop() {
        super.onStop()
        stopRecordTimer()
        stopImgTime()
    }

    protected override fun onResume() {
        super.onResume()
        startImgTime()
        if (callType == "3") {
            // Only when SELF_SEX is "1": hides the back-home button and marks the application as
            // being in the video or audio speed flow.
            if (AppConstants.SELF_SEX == "1") {
                tv_back_home.setVisibility(View.GONE)
                MiChatApplication.isOnSpeed = true
            }
        } else {
            if (AppConstants.SELF_SEX == "1") {
                tv_back_home.setVisibility(View.GONE)
                MiChatApplication.isOnSpeedAudio = true
            }
        }
    }

    /**
     * Does nothing unless SELF_SEX is "1". The flag is cleared right after sending boyStop, not in
     * its callback, so it is reset even if the request fails.
     */
    private fun boyExit() {
        if (AppConstants.SELF_SEX == "1") {
            UserService.getInstance().boyStop(object : ReqCallback<SResult?> {
                override fun onSuccess(data: SResult?) {
                    // errno 0 needs no action; any other result toasts the server's content.
                    if (null != data && data.errno == 0) {
                    } else {
                        ToastUtil.showShortToastCenter(data?.content)
                    }
                }

                override fun onFail(error: Int, message: String?) {
                    ToastUtil.showShortToastCenter("无网络，请稍后重试")
                }
            }, callType, "in_activity")
            if (callType == "3") {
                MiChatApplication.isOnSpeed = false
            } else {
                MiChatApplication.isOnSpeedAudio = false
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The back key sends the same exit as iv_back, then lets the default key handling run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            boyExit()
        }
        return super.onKeyDown(keyCode, event)
    }

    companion object{
        /**
         * Supplies both extras that initView reads; callType must be non-null.
         */
        fun start(context: Context, type: Int, callType: String) {
            val intent = Intent(context, SpeedActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("callType", callType)
            context.startActivity(intent)
        }
    }
}
