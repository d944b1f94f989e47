/*
 * Opens a screen that only shows the women's golden house list layout; start launches it from any
 * Context. The layout is supplied through getLayoutResId and again through setContentView after
 * super.onCreate.
 */
package com.zallero.findmee.golden_house

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.zallero.findmee.R
import com.bramemex.ziya.common.base.MichatBaseActivity

class WomenGhouseListActivity : MichatBaseActivity() {
    companion object{
        fun start(context: Context){
            val intent = Intent(context,WomenGhouseListActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun getLayoutResId(): Int = R.layout.activity_women_ghouse_list

    /**
     * Sets the layout again directly; getLayoutResId gives the base class the same layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_women_ghouse_list)
    }
}
