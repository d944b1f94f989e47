package com.zallero.findmee.golden_house

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.zallero.findmee.R
import com.zallero.findmee.common.base.MichatBaseActivity

/**
 * Screen that shows only the activity_women_ghouse_list layout, with no logic of its own.
 */
class WomenGhouseListActivity : MichatBaseActivity() {
    companion object{
        fun start(context: Context){
            val intent = Intent(context,WomenGhouseListActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Sets the layout directly instead of through getLayoutResId.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_women_ghouse_list)
    }
}
