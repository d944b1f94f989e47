/*
 * Binds one full-screen short-video page for each SVList.DataBean. convert loads the cover, points
 * the VideoView at the video (through the app proxy for http URLs), fills profile and vote text,
 * and wires click handlers. Call, chat, profile and share clicks are handled here directly, while
 * gift and praise clicks go to the SendGiftLisener supplied by the host. When the player reports a
 * video taller than it is wide, resetWH stretches both video and cover to fill the item, and type
 * decides whether the rank badge shows.
 */
package com.bramemex.ziya.douyin.adapter

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.media.MediaPlayer
import android.support.constraint.ConstraintLayout
import android.support.v4.app.FragmentActivity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bramemex.ziya.R
import com.bramemex.ziya.app.MiChatApplication
import com.bramemex.ziya.chat.ChatIntentManager
import com.bramemex.ziya.chat.ui.activity.MiChatActivity
import com.bramemex.ziya.common.share.ShareBottomDialog
import com.bramemex.ziya.common.utils.GlideUtils
import com.bramemex.ziya.douyin.entity.SVList
import com.bramemex.ziya.home.HomeIntentManager
import com.bramemex.ziya.home.params.OtherUserInfoReqParam
import com.bramemex.ziya.utils.DimenUtil
import com.bramemex.ziya.utils.GetUnReadListTopUtils
import com.bramemex.ziya.utils.ToastUtil

class SVGirlAdapter : BaseQuickAdapter<SVList.DataBean, BaseViewHolder> {
    var sendGiftLisener: SendGiftLisener? = null
    /**
     * Only the first constructor sets this; the others keep "new". Only the exact value "top"
     * shows the rank badge.
     */
    var type: String = "new"

    constructor(layoutResId: Int, type: String, activity: FragmentActivity, sendGiftLisener: SendGiftLisener?) : super(layoutResId) {
        this.activity = activity
        this.sendGiftLisener = sendGiftLisener
        this.type = type
    }

    constructor(layoutResId: Int, data: MutableList<SVList.DataBean>?, activity: FragmentActivity, sendGiftLisener: SendGiftLisener?) : super(layoutResId, data) {
        this.activity = activity
        this.sendGiftLisener = sendGiftLisener
    }

    constructor(data: MutableList<SVList.DataBean>?, activity: FragmentActivity, sendGiftLisener: SendGiftLisener?) : super(data) {
        this.activity = activity
        this.sendGiftLisener = sendGiftLisener
    }

    /**
     * Every constructor assigns this. It is used for navigation, calls, and the share dialog's
     * fragment manager.
     */
    var activity: FragmentActivity

    override fun convert(helper: BaseViewHolder, item: SVList.DataBean?) {
        // Fetched outside the null check because the prepared listener below is attached even when
        // item is null.
        var vv = helper.getView<VideoView>(R.id.vv)
        val imageview = helper.getView<ImageView>(R.id.iv)
        if (item != null) {
            GlideUtils.loadImageView(imageview.context, item.img_url, imageview)
            try {
                // Any URL containing "http", including https ones, is routed through the app's
                // caching proxy. Anything else, such as a local file path, is passed to the
                // VideoView unchanged.
                if (item.video_url.contains("http")) {
                    vv.setVideoPath(MiChatApplication.getProxy(mContext).getProxyUrl(item.video_url))
                } else {
                    vv.setVideoPath(item.video_url)
                }
            } catch (e: Exception) {
                // A failure only shows a toast; the rest of the page still binds.
                ToastUtil.showShortToastCenter("视频加载失败")
            }

            helper.setText(R.id.tv_auto, item.content)
            helper.setText(R.id.tv_nickname, item.nickname)
            // Only the exact string "1" shows the online dot; null or any other value hides it,
            // which also clears a recycled view.
            if ("1" == item.is_online) {
                helper.setVisible(R.id.iv_online, true)
            } else {
                helper.setVisible(R.id.iv_online, false)
            }
            helper.setText(R.id.tv_total_num, "已获得" + item.total_video_praise + "票")
            var sex = ""
            // Only "1" maps to 男; every other value, including null, maps to 女. For example,
            // gender "1", age 25 and a city give "男,25," followed by the city.
            if ("1" == item.gender) {
                sex = "男"
            } else {
                sex = "女"
            }
            helper.setText(R.id.tv_sex_age, sex + "," + item.age + "," + item.city)
            var cHead = helper.getView<ImageView>(R.id.civ_head)
            GlideUtils.loadImageView(cHead.context, item.smallheadpho, cHead)
            var tvPraise = helper.getView<TextView>(R.id.tv_praise)
            tvPraise.setText(item.praise)
            var gift = item.gift
            // Rows are recycled, so the expected gift URL is kept as a tag. The async callback
            // compares it before drawing, so a late bitmap from an earlier item is not put on this
            // view.
            tvPraise.setTag(R.id.tv_praise, gift.image)
            Glide.with(tvPraise.context).load(gift.image).asBitmap().into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(bitmap: Bitmap?, glideAnimation: GlideAnimation<in Bitmap>?) {
                    if (bitmap != null) {
                        // The bitmap is stored app-wide under "sv_bitmap" before the tag check, so
                        // even a stale load overwrites it.
                        MiChatApplication.getContext().setDate("sv_bitmap", bitmap)
                        if (tvPraise.getTag(R.id.tv_praise) != gift.image) return
                        var context = tvPraise.context
                        var drawable = BitmapDrawable(context.getResources(), bitmap)
                        // setCompoundDrawables draws nothing without bounds, so a 44dp square is
                        // set explicitly; the icon sits above the praise text.
                        drawable.setBounds(0, 0, DimenUtil.dp2px(context, 44f), DimenUtil.dp2px(context, 44f))
                        tvPraise.setCompoundDrawables(null, drawable, null, null)
                    }
                }
            })
            if ("top" == type) {
                helper.getView<ConstraintLayout>(R.id.cl_rank).visibility = View.VISIBLE
                helper.getView<TextView>(R.id.tv_rank).setText(item.top)
            } else {
                helper.getView<ConstraintLayout>(R.id.cl_rank).visibility = View.GONE
            }
            cHead.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The "isSv" flag is stored in the application before opening the profile, so
                    // the next screen can read it.
                    MiChatApplication.getContext().setDate("isSv", "1")
                    HomeIntentManager.navToOtherUserInfoActivity(activity, item.userid)
                }
            })
            /**
             * 视频呼叫
             */
            helper.getView<TextView>(R.id.tv_video).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Same call path as the voice button, but with request code 1000 instead of
                    // 1001.
                    MiChatActivity.getMiChatActivityInstance().callAudioOrVideo(activity, v!!.context, 1000, item.userid, "userinfo")
                }
            })
            /**
             * 语音呼叫
             */
            helper.getView<TextView>(R.id.tv_voice).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    MiChatActivity.getMiChatActivityInstance().callAudioOrVideo(activity, v!!.context, 1001, item.userid, "userinfo")
                }
            })
            /**
             * 聊天
             */
            helper.getView<ImageView>(R.id.iv_chat).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    var infoReqparam = OtherUserInfoReqParam()
                    infoReqparam.userid = item.userid
                    GetUnReadListTopUtils.getInstance().getUnReadTop(infoReqparam.userid, null)
                    ChatIntentManager.navToMiChatActivity(activity, infoReqparam)
                }
            })
            helper.getView<ImageView>(R.id.iv_shear).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Sharing works only if an OtherUserInfoReqParam was stored earlier under
                    // "other"; otherwise the click does nothing. The stored object's share fields
                    // are overwritten with this item's values.
                    var data = MiChatApplication.getContext().getDate("other", false)
                    if (null != data) {
                        var infoReqparam = data as OtherUserInfoReqParam
                        infoReqparam.share.title = item.share.title
                        infoReqparam.share.body = item.share.body
                        infoReqparam.share.imgurl = item.share.imgurl
                        infoReqparam.share.url = item.share.url
                        var dialog = ShareBottomDialog(activity, infoReqparam.share)
                        dialog.show(activity.supportFragmentManager)
                    }
                }
            })
            /**
             * 送礼
             */
            helper.getView<ImageView>(R.id.iv_gift).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Gift and praise clicks are silently ignored when no listener was given.
                    if (null != sendGiftLisener) {
                        sendGiftLisener!!.sendGift(item.userid)
                    }
                }
            })
            /**
             * 点赞
             */
            helper.getView<TextView>(R.id.tv_praise).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (null != sendGiftLisener) {
                        // The clicked view and the total-count view are passed on so the listener
                        // can update both counts in place.
                        sendGiftLisener!!.sendPraise(item.userid, item.gift, item.id, v as TextView, helper.getView<TextView>(R.id.tv_total_num))
                    }
                }
            })
        }

        // Replaced on every bind. The size listener is added once the player is prepared. Only
        // portrait video triggers the resize: 720x1280 calls resetWH, while 1280x720 or a square
        // video leaves the layout unchanged.
        vv.setOnPreparedListener(object : MediaPlayer.OnPreparedListener {
            override fun onPrepared(mp: MediaPlayer?) {
                mp?.setOnVideoSizeChangedListener(object : MediaPlayer.OnVideoSizeChangedListener {
                    override fun onVideoSizeChanged(mp: MediaPlayer, width: Int, height: Int) {
                        val videoWidth = mp.videoWidth
                        val videoHeight = mp.videoHeight
                        if (videoHeight > videoWidth) {
                            // 竖屏
                            resetWH(vv, imageview)
                        }
                    }
                })
            }
        })
    }

    /**
     * Makes the video and cover fill the ConstraintLayout parent. The cover keeps its existing
     * params, with only the size changed, and FIT_XY stretches it to match the video.
     */
    internal fun resetWH(vv: VideoView, iv: ImageView) {
        var layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
        var layoutParams1 = iv.layoutParams as ConstraintLayout.LayoutParams
        // MATCH_PARENT, matching the fresh params given to the VideoView.
        layoutParams1.height = ConstraintLayout.LayoutParams.MATCH_PARENT
        layoutParams1.width = ConstraintLayout.LayoutParams.MATCH_PARENT
        iv.layoutParams = layoutParams1
        // These freshly built params carry no constraints, so any positioning from the layout file
        // is dropped for the VideoView.
        vv.layoutParams = layoutParams
        iv.scaleType = ImageView.ScaleType.FIT_XY
        iv.requestLayout()
        vv.requestLayout()
    }

    /**
     * Implemented by the host screen, which performs the actual gift and praise requests for a
     * user.
     */
    interface SendGiftLisener {
        fun sendGift(userid: String)
        fun sendPraise(userid: String, gift: SVList.DataBean.GiftBean, videoId: String, tvCount: TextView, tvTotalCount: TextView)
    }
}
