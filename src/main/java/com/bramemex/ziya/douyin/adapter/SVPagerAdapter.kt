/*
 * Reports zero pages and never matches a view to a page, so a ViewPager using it displays nothing.
 */
package com.bramemex.ziya.douyin.adapter

import android.support.v4.view.PagerAdapter
import android.view.View

class SVPagerAdapter : PagerAdapter() {
    override fun isViewFromObject(view: View?, obj: Any?): Boolean {
        return false
    }

    override fun getCount(): Int {
        return 0
    }
}
