/*
 * Builds and fills one banner page. createView inflates the item layout and keeps its ImageView;
 * onBind then loads each VideoEntity's cover URL into that same view through GlideUtils.
 * createView must therefore run before onBind.
 */
package com.bramemex.ziya.douyin.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.bramemex.ziya.R
import com.bramemex.ziya.common.utils.GlideUtils
import com.bramemex.ziya.common.widget.MZbanner.holder.MZViewHolder
import com.bramemex.ziya.douyin.entity.VideoEntity

//holder,用于的Glide加载网络图片
class BannerViewHolder : MZViewHolder<VideoEntity> {
    /**
     * Assigned only in createView; if onBind reaches it first, Kotlin throws an
     * uninitialized-property exception.
     */
    lateinit var iv: ImageView

    override fun createView(context: Context?): View {
        // 返回页面布局文件
        val layoutInflater = LayoutInflater.from(context)
        val view = layoutInflater.inflate(R.layout.s_v_g_activity_item, null, false)
        iv = view.findViewById(R.id.iv)
        return view
    }

    override fun onBind(context: Context?, position: Int, data: VideoEntity) {
        // 数据绑定
        val coverUrl = data.coverUrl
        GlideUtils.loadImageView(context, coverUrl, iv)
    }
}
