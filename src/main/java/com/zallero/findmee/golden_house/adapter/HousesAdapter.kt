/*
 * Binds house list entries into rows showing two names with an "@" prefix, a title, a description,
 * an expiry label built from past_time, a background bitmap and two round avatars. The background
 * is loaded as a bitmap through GlideInstance into a SimpleTarget. That target is stored on the
 * ImageView's tag under R.id.bg_iv, so a recycled row can clear its earlier request before
 * starting a new one. Each loaded bitmap is also passed to the application context under the key
 * "sv_bitmap", so the most recently finished load overwrites any earlier one.
 */
package com.zallero.findmee.golden_house.adapter

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zallero.findmee.R
import com.bramemex.ziya.app.MiChatApplication
import com.zallero.findmee.common.utils.GlideInstance
import com.bramemex.ziya.common.utils.GlideUtils
import com.zallero.findmee.golden_house.entry.HouseList
import com.bramemex.ziya.utils.DimenUtil
import com.mm.framework.widget.CircleImageView

class HousesAdapter : BaseQuickAdapter<HouseList.DataBean.ListBean, BaseViewHolder> {


    /**
     * All three constructors only forward to BaseQuickAdapter. The adapter holds no state of its
     * own.
     */
    constructor(
        layoutResId: Int,
        data: MutableList<HouseList.DataBean.ListBean>?
    ) : super(layoutResId, data) {
    }

    constructor(data: MutableList<HouseList.DataBean.ListBean>?) : super(data) {

    }

    constructor(layoutResId: Int) : super(layoutResId) {

    }

    override fun convert(helper: BaseViewHolder, item: HouseList.DataBean.ListBean) {
        helper.getView<TextView>(R.id.tv_my_name).text = "@${item.girl_name}"
        helper.getView<TextView>(R.id.tv_other_name).text = "@${item.boy_name}"
        helper.getView<TextView>(R.id.tv_name).text = item.title
        helper.getView<TextView>(R.id.tv_content).text = item.desc

        // past_time is matched as a string. "-1" shows the permanent label and "0" shows the
        // expired label. Any other value is inserted as a day count, so "5" shows the
        // remaining-days text with 5 in it.
        when (item.past_time) {
            "-1" -> helper.getView<TextView>(R.id.tv_time).text = "永久"
            "0" -> helper.getView<TextView>(R.id.tv_time).text = "已过期"
            else ->   helper.getView<TextView>(R.id.tv_time).text = "租聘日期：还有${item.past_time}天到期"
        }


        helper.getView<ImageView>(R.id.bg_iv).let {iv->
            (iv.getTag(R.id.bg_iv) as? SimpleTarget<*>)?.let { Glide.clear(it) }
            // into returns the target it was given, and that target is saved as the tag for the
            // next bind to clear.
            iv.setTag(R.id.bg_iv, GlideInstance.with(iv.context).load(item.list_bg).asBitmap().into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    glideAnimation: GlideAnimation<in Bitmap>?
                ) {
                    // This is done before the view is updated, so the shared bitmap always matches
                    // the last image that was delivered.
                    MiChatApplication.getContext().setDate("sv_bitmap",resource)

                    val drawable= BitmapDrawable(iv.context.resources,resource)
                    // The drawable's bounds are set to a 44dp square, with the size converted to
                    // pixels for this view's display.
                    drawable.setBounds(
                        0,
                        0,
                        DimenUtil.dp2px(iv.context, 44f),
                        DimenUtil.dp2px(iv.context, 44f)
                    )
                    iv.setImageDrawable(drawable)
                }

                // The body is left empty, so clearing the request does not remove the image
                // already shown.
                override fun onLoadCleared(placeholder: Drawable?) {

                }

            }))

        }


        // Both avatars are loaded through GlideUtils without the tag-and-clear step used for the
        // background.
        helper.getView<CircleImageView>(R.id.civ_other).let {
            civ-> GlideUtils.loadImageView(civ.context, item.boy_head, civ)
        }

        helper.getView<CircleImageView>(R.id.civ_my).let { civ->
            GlideUtils.loadImageView(civ.context, item.girl_head, civ)
        }
    }
}
