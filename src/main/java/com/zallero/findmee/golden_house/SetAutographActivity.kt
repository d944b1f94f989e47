/*
 * Single-field editor. The "memotext" extra fills et_content, and tv_save returns the edited text
 * and closes the screen.
 */
package com.zallero.findmee.golden_house

import android.content.Intent
import android.widget.EditText
import com.bramemex.ziya.common.base.MichatBaseActivity
import com.zallero.findmee.R

/**
 * Edits one text of a house: type 1 the sign, 2 the user's own nickname, 3 the other's. The text
 * goes back in "memotext" with result code 112 + type, the request code GHSetActivity used.
 */
class SetAutographActivity : MichatBaseActivity() {
    lateinit var et_content: EditText
    var type = 1

    override fun getLayoutResId(): Int = R.layout.activity_set_autograph

    /**
     * The title depends on type, so getIntentData must have set it first. Types 2 and 3 share the
     * nickname title.
     */
    override fun getBarTitle(): String = if (type == 1) "金屋签名" else "修改昵称"

    override fun getIntentData() {
        // A missing extra falls back to 1, the sign.
        type = intent.getIntExtra("type", 1)
    }

    override fun initView() {
        super.initView()
        et_content = findViewById(R.id.et_content)
        et_content.setText(intent.getCharSequenceExtra("memotext"))
        findViewById<android.view.View>(R.id.tv_save).setOnClickListener {
            // Type 1 returns 113, type 2 returns 114 and type 3 returns 115. Leaving without
            // tv_save gives the caller RESULT_CANCELED.
            setResult(112 + type, Intent().putExtra("memotext", et_content.text.toString()))
            finish()
        }
    }
}
