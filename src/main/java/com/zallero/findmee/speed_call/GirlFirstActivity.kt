/*
 * Intro screen that loads the image at the url extra into a scroll view. It shows the continue
 * TextView when the scroll reaches the bottom and hides it again at the top. Tapping it records
 * that the speed intro was seen, then opens one of three ready screens chosen by the type extra
 * and closes itself.
 */
package com.zallero.findmee.speed_call

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.zallero.findmee.R
import com.bramemex.ziya.common.base.MichatBaseActivity
import com.bramemex.ziya.common.utils.GlideUtils
import com.zallero.findmee.new_login.UserLoginHelper
import com.zallero.findmee.speed_call.myView.CustomScrollView

class GirlFirstActivity : MichatBaseActivity() {
    override fun getLayoutResId(): Int {
        return R.layout.activity_girl_first
    }

    override fun hasTitleBar(): Boolean {
        return false
    }
    lateinit var iv: ImageView
    lateinit var sv: CustomScrollView
    lateinit var tv: TextView
    override fun initView() {
        super.initView()
        iv = findViewById(R.id.iv)
        sv = findViewById(R.id.sv)
        tv = findViewById(R.id.tv)
        val type = intent.getIntExtra("type", 0)
        val url = intent.getStringExtra("url")
        val data = intent.getStringExtra("data")
        GlideUtils.loadImageView(this, url, iv)
        tv.setOnClickListener {
            UserLoginHelper.setIsSeeSpeed(true)
            // Type 1 opens GirlReadSpeed2Activity with the data extra, where null becomes empty.
            // Type 2 opens GirlReadySpeedActivity and type 3 opens ReadySpeedAudioActivity. Any
            // other type, including the default 0, leaves this screen open and only sets the seen
            // flag.
            when (type) {
                1 -> {
                    GirlReadSpeed2Activity.start(this, data.orEmpty())
                    finish()
                }
                2 -> {
                    GirlReadySpeedActivity.start(this)
                    finish()
                }
                // 3 音频
                3 -> {
                    ReadySpeedAudioActivity.start(this)
                    finish()
                }
            }

        }
        sv.setOnScrollViewListener(object : CustomScrollView.OnScrollViewListener {
            override fun onTop() {
                tv.visibility = View.GONE
            }

            override fun onBottom() {
                tv.visibility = View.VISIBLE
            }
        })
    }

    companion object {

        /**
         * Puts type, url and data as extras under the same keys that initView reads.
         */
        fun start(context: Context, type: Int, url: String, data: String) {
            val intent = Intent(context, GirlFirstActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("data", data)
            intent.putExtra("url", url)
            context.startActivity(intent)
        }
    }
}
