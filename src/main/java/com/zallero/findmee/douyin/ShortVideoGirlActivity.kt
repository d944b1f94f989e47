/*
 * Full-screen host for one SVFragment in its "girl" mode, configured from the launch extras; the
 * back button finishes the activity.
 */
package com.zallero.findmee.douyin

import android.content.Context
import android.content.Intent
import android.view.View

import com.zallero.findmee.R
import com.zallero.findmee.common.base.MichatBaseActivity

class ShortVideoGirlActivity : MichatBaseActivity() {
    override fun getLayoutResId(): Int {
        return R.layout.activity_short_video_girl
    }

    override fun hasTitleBar(): Boolean {
        return false
    }

    lateinit var position: String
    lateinit var userId: String
    var pages = 0
    override fun initView() {
        super.initView()
        setImmersive()
        // position and userId are required extras, since a missing one makes the !! throw; start
        // always sets both. page falls back to 0 when absent.
        position = intent.getStringExtra("position")!!
        userId = intent.getStringExtra("userId")!!
        pages = intent.getIntExtra("page", 0)
        val manager = supportFragmentManager
        val transaction = manager.beginTransaction()
        transaction.replace(R.id.fl_container, SVFragment.newInstance("girl", position, userId, pages))
        transaction.commit()
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }
    }

    companion object {
        /**
         * Puts exactly the three extras that initView reads.
         */
        fun start(context: Context, position: String, userId: String, page: Int) {
            val starter = Intent(context, ShortVideoGirlActivity::class.java)
            starter.putExtra("position", position)
            starter.putExtra("userId", userId)
            starter.putExtra("page", page)
            context.startActivity(starter)
        }
    }
}
