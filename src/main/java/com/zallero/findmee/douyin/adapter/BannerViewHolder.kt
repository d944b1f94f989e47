/*
 * Supplies banner pages to the MZ banner widget. createView inflates the page layout and caches
 * its ImageView in iv, and onBind later loads the VideoEntity's cover URL into that cached view.
 */
package com.zallero.findmee.douyin.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.zallero.findmee.R
import com.zallero.findmee.common.utils.GlideUtils
import com.zallero.findmee.common.widget.MZbanner.holder.MZViewHolder
import com.zallero.findmee.douyin.entity.VideoEntity

class BannerViewHolder : MZViewHolder<VideoEntity> {

    /**
     * Assigned only in createView. Calling onBind before createView throws
     * UninitializedPropertyAccessException.
     */
    lateinit var iv: ImageView

    override fun createView(context: Context?): View {
        //返回页面布局
        val view = LayoutInflater.from(context).inflate(R.layout.s_v_g_activity_item, null, false)
        iv = view.findViewById(R.id.iv)
        return view
    }

    override fun onBind(context: Context?, position: Int, data: VideoEntity) {
        //数据绑定
        val coverUrl = data.coverUrl
        GlideUtils.loadImageView(context,coverUrl,iv)
    }
}
