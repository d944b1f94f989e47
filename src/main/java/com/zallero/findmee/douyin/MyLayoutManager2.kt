package com.zallero.findmee.douyin

import android.content.Context
import android.support.v7.widget.LinearLayoutManager

/**
 * Layout manager of the card and video feeds.
 */
open class MyLayoutManager2(context: Context, orientation: Int, reverseLayout: Boolean) :
    LinearLayoutManager(context, orientation, reverseLayout)
