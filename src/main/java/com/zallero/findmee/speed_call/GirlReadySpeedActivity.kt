/*
 * Sets up a screen where the user prepares for speed calls: it shows a rotating list of names,
 * their real-person verification status and the review status of their uploaded video. initView
 * binds the views and wires each button to another screen. initData requests speed info once and
 * stores the returned video URL in url, which a later tap on iv_s reads. Every onResume fetches
 * the current user's status, and initAutoView switches labels and buttons on or off to match it.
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
import com.bramemex.ziya.common.activity.FaceAuthActivity
import com.bramemex.ziya.common.base.MichatBaseActivity
import com.bramemex.ziya.common.callback.ReqCallback
import com.bramemex.ziya.common.utils.GlideUtils
import com.bramemex.ziya.login.entity.UserSession
import com.bramemex.ziya.personal.service.UserService
import com.zallero.findmee.personal.ui.activity.MyVideoSurfaceActivity
import com.zallero.findmee.speed_call.entity.SpeedInfo
import com.zallero.findmee.speed_call.entity.SpeedShow
import com.bramemex.ziya.utils.ToastUtil

class GirlReadySpeedActivity : MichatBaseActivity() {
    lateinit var vf: ViewFlipper
    lateinit var iv_s: View
    /**
     * Stays empty until the speed info response arrives, so tapping iv_s before then passes an
     * empty string, just as tv_update does.
     */
    var url: String = ""
    lateinit var cv: View
    lateinit var iv_img: ImageView
    lateinit var tv_update: View
    lateinit var tv_video_statue: TextView
    lateinit var tv_choose: TextView
    lateinit var tv_auth: TextView
    lateinit var iv_back: View
    lateinit var tv_auth_statue: TextView

    override fun initView() {
        super.initView()
        vf = findViewById(R.id.vf)
        iv_s = findViewById(R.id.iv_s)
        cv = findViewById(R.id.cv)
        iv_img = findViewById(R.id.iv_img)
        tv_update = findViewById(R.id.tv_update)
        tv_video_statue = findViewById(R.id.tv_video_statue)
        tv_choose = findViewById(R.id.tv_choose)
        tv_auth = findViewById(R.id.tv_auth)
        iv_back = findViewById(R.id.iv_back)
        tv_auth_statue = findViewById(R.id.tv_auth_statue)
        iv_back.setOnClickListener { finish() }
        tv_choose.setOnClickListener {
            startActivity(Intent(this, MyVideoSurfaceActivity::class.java))
        }
        // iv_s replays the loaded video, while tv_update opens the same screen with no URL.
        iv_s.setOnClickListener { SpeedShowActivity.start(this, url) }
        tv_update.setOnClickListener { SpeedShowActivity.start(this, "") }
        tv_auth.setOnClickListener {
            startActivity(Intent(this,FaceAuthActivity::class.java))
        }
    }

    override fun initData() {
        super.initData()
        UserService.getInstance().getSpeedInfo("3", object : ReqCallback<SpeedInfo> {
            override fun onSuccess(data: SpeedInfo?) {
                // A null response or a nonzero errno falls through to the toast, and a null
                // response passes a null message to it.
                if (data!=null&&data.errno == 0) {
                    url = data.video
                    // An empty name list never calls initVf, so the flipper gets no children and
                    // never starts flipping.
                    if (data.data.name_list.isNotEmpty()){
                        initVf(data.data.name_list)
                    }

                } else {
                    ToastUtil.showShortToastCenter(data?.content)
                }
            }

            override fun onFail(error: Int, message: String?) {
                ToastUtil.showShortToastCenter(message)
            }

        })
    }

    /**
     * Adds one centered TextView per name to the flipper and flips every 3000 ms; with 4 names,
     * for example, the ticker takes 12 seconds to show every name once.
     */
    private fun initVf(nameList: List<String>) {
        nameList.forEach {
            var tv = TextView(this)
            tv.text = "$it 刚刚成功接通了速配缘分视频"
            tv.textSize = 12f
            tv.setTextColor(Color.parseColor("#7955FE"))
            tv.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
            vf.addView(tv)
        }
        vf.flipInterval = 3000
        vf.startFlipping()

    }

    /**
     * Stops the flipper's timer while the screen is hidden.
     */
    override fun onStop() {
        super.onStop()
        vf.stopFlipping()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume rather than once, so a status that changed on the verification or
        // upload screens shows up on return.
        UserService.getInstance().getShow("3",UserSession.getUserid(), object : ReqCallback<SpeedShow> {
            override fun onSuccess(data: SpeedShow) {
                if (data.errno == 0) {
                    initAutoView( data)
                } else {
                    ToastUtil.showShortToastCenter(data.content)
                }
            }

            override fun onFail(error: Int, message: String) {
                ToastUtil.showShortToastCenter(message)
            }

        })
    }

    /**
     * The two when blocks are independent: one handles auth_status and the other data.status. A
     * value not listed in a block changes nothing, and each branch sets only some properties, so
     * anything it leaves alone keeps its layout default or the value an earlier call gave it.
     */
    private fun initAutoView(data: SpeedShow) {
        when(data.auth_status){
            "0"->{
                tv_auth_statue.text="真人认证审核中，请耐心等待。"
                tv_auth.visibility=View.GONE
            }
            "1"->{
                tv_auth_statue.text="已通过真人认证"
                tv_auth.visibility=View.GONE
                tv_auth_statue.setTextColor(Color.parseColor("#55e200"))
            }
            "2"->{
                tv_auth_statue.text="真人认证审核不通过"
                tv_auth.visibility=View.VISIBLE
                tv_auth.text="重新认证"
            }
            "3"->{
                tv_auth_statue.visibility=View.INVISIBLE
                tv_auth.visibility=View.VISIBLE
            }
            "4"->{
                tv_auth_statue.visibility=View.INVISIBLE
                tv_auth.visibility=View.GONE
            }
        }
        // Only "1" reveals the cv card with its thumbnail and the tv_update button; "0" and "2"
        // write a message into tv_video_statue instead.
        when(data.data.status){
            "-1"->{
                tv_video_statue.visibility=View.GONE
            }
            "0"->{
                tv_video_statue.text = "视频正在审核中，请耐心等待。"
                tv_choose.visibility = View.GONE
            }
            "1"->{
                tv_video_statue.visibility = View.GONE
                tv_choose.visibility = View.GONE
                cv.visibility = View.VISIBLE
                // Only the first image is shown; an empty img_url list leaves the image unset.
                if (data.data.list.img_url.isNotEmpty()) {
                    var s=data.data.list.img_url[0]
                    GlideUtils.loadImageView(this,s,iv_img)
                }
                tv_update.visibility=View.VISIBLE
            }
            "2"->{
                tv_video_statue.text = "视频审核不通过"
                tv_choose.visibility = View.VISIBLE
                tv_choose.text="重新上传"
            }
        }

    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_girl_ready_speed
    }

    override fun hasTitleBar(): Boolean {
        return false
    }

    /**
     * Starts this screen with no extras, so callers only need a Context.
     */
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, GirlReadySpeedActivity::class.java))
        }

    }
}
