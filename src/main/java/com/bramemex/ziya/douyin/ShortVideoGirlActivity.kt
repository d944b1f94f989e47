/*
 * Opens a full-screen page that hosts SVFragment in "girl" mode, passing on a position string, a
 * user id and a page number taken from the launching intent. The back icon closes the activity.
 */
package com.bramemex.ziya.douyin

import android.content.Context
import android.content.Intent

import com.bramemex.ziya.R
import com.bramemex.ziya.common.base.MichatBaseActivity


class ShortVideoGirlActivity :MichatBaseActivity(){

    companion object {
        /**
         * The extra keys written here are the ones initView reads back.
         */
        fun start(context: Context, position:String,userId:String,page:Int){
            val intent = Intent(context, ShortVideoGirlActivity::class.java)
            intent.putExtra("position", position)
            intent.putExtra("userId",userId)
            intent.putExtra("page",page)
            context.startActivity(intent)

        }
    }

    lateinit var position: String
    lateinit var userId: String
     var pages: Int =0

    override fun getLayoutResId(): Int = R.layout.activity_short_video_girl

    override fun hasTitleBar(): Boolean =false

    override fun initView() {
        super.initView()
        setImmersive()
        position = intent.getStringExtra("position")
        userId = intent.getStringExtra("userId")
        // The page number defaults to 0 when the intent carries no "page" extra.
        pages = intent.getIntExtra("page",0)
        var manager = supportFragmentManager.beginTransaction()
        // Replace puts the fragment into fl_container on every initView call.
        manager.replace(R.id.fl_container,SVFragment.newInstance("girl",position,userId,pages))
        manager.commit()

        findViewById<android.view.View>(R.id.iv_back).setOnClickListener {
            finish()
        }

    }

}
