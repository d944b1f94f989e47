/*
 * Binds each short-video list item into a full-screen card. It loads the cover image and the gift
 * icon with Glide and points the VideoView at the item's video, routing http URLs through the
 * application's proxy. It fills in the profile text and wires the profile, call, chat, share,
 * gift, praise and follow buttons. BaseQuickAdapter calls convert for each item; the image
 * callbacks compare a view tag with the requested URL so a reused holder does not show another
 * item's image. Gift and praise clicks leave through SendGiftLisener, while follow calls
 * FriendshipService and then plays an SVGA animation. When the player reports the video size,
 * resetWH resizes the VideoView against the screenWidth and screenHeight fields.
 */
package com.bramemex.ziya.douyin.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.media.MediaPlayer
import android.support.constraint.ConstraintLayout
import android.support.v4.app.FragmentActivity
import android.util.Log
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
import com.bramemex.ziya.chat.service.FriendshipService
import com.bramemex.ziya.chat.ui.activity.MiChatActivity
import com.bramemex.ziya.common.callback.ReqCallback
import com.bramemex.ziya.common.constants.AppConstants
import com.bramemex.ziya.common.entity.ShareInfo
import com.bramemex.ziya.common.share.ShareBottomDialog
import com.bramemex.ziya.common.utils.GlideUtils
import com.bramemex.ziya.douyin.entity.SVList
import com.bramemex.ziya.home.HomeIntentManager
import com.bramemex.ziya.home.params.OtherUserInfoReqParam
import com.bramemex.ziya.utils.DimenUtil
import com.bramemex.ziya.utils.GetUnReadListTopUtils
import com.bramemex.ziya.utils.StringUtil
import com.bramemex.ziya.utils.ToastUtil
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

class SVFragmentAdapter : BaseQuickAdapter<SVList.DataBean, BaseViewHolder> {
    lateinit var activity: FragmentActivity
    /**
     * Only the first constructor sets this; the other two leave "new". "top" shows the rank badge,
     * and "girl" makes an avatar click call toBack instead of opening the profile.
     */
    var type: String = "new"//视频类型
    /**
     * The usable height in pixels is the screen height minus 55 dp and the status bar. For
     * example, with a 1920 px screen, 55 dp converting to 165 px and a 72 px status bar, the
     * result is 1683. It is computed once when the adapter is created.
     */
    val screenHeight = DimenUtil.getScreenHeight(MiChatApplication.getContext()).toFloat() - DimenUtil.dp2px(MiChatApplication.getContext(), 55f) - DimenUtil.getStatusBarHeight(MiChatApplication.getContext())
    val screenWidth = DimenUtil.getScreenWidth(MiChatApplication.getContext()).toFloat()

    /**
     * The host receives toBack from the avatar in "girl" mode, sendGift from the gift button, and
     * sendPraise together with the praise and total TextViews so it can update both counts itself.
     */
    interface SendGiftLisener {
        fun toBack()

        fun sendGift(userid: String)

        fun sendPraise(userid: String, gift: SVList.DataBean.GiftBean, videoId: String, tvCount: TextView, tvTotalCount: TextView)
    }

    /**
     * Every call goes through ?., so a null listener turns the back, gift and praise clicks into
     * no-ops.
     */
    var sendGiftLisener: SendGiftLisener? = null

    constructor(layoutResId: Int, type: String, activity: FragmentActivity, sendGiftLisener: SendGiftLisener?) : super(layoutResId) {
        this.activity = activity
        this.sendGiftLisener = sendGiftLisener
        this.type = type
    }

    /**
     * Neither this constructor nor the next one sets type, so it stays "new".
     */
    constructor(layoutResId: Int, data: List<SVList.DataBean>?, activity: FragmentActivity, sendGiftLisener: SendGiftLisener?) : super(layoutResId, data) {
        this.activity = activity
        this.sendGiftLisener = sendGiftLisener
    }

    constructor(data: List<SVList.DataBean>?, activity: FragmentActivity, sendGiftLisener: SendGiftLisener?) : super(data) {
        this.activity = activity
        this.sendGiftLisener = sendGiftLisener
    }

    override fun convert(helper: BaseViewHolder, item: SVList.DataBean?) {
        // These views are fetched before the null check because the player listeners at the end
        // are attached even when item is null.
        val videoView = helper.getView<VideoView>(R.id.vv)
        val iv = helper.getView<ImageView>(R.id.iv)
        item?.let {
            Log.e("pppp", "it.img_url=" + it.img_url)
            // The URL is tagged before the asynchronous load starts; the callback compares against
            // this tag and drops a bitmap that arrives after the holder has been rebound to
            // another URL.
            iv?.setTag(R.id.iv, item.img_url)
            Glide.with(iv!!.context).load(item.img_url).asBitmap().into(object : SimpleTarget<Bitmap?>() {
                override fun onResourceReady(resource: Bitmap?, glideAnimation: GlideAnimation<in Bitmap?>?) {
                    if (iv.getTag(R.id.iv) != item.img_url) return
                    resource?.let {
                        val w = it.width.toFloat()
                        val h = it.height.toFloat()
                        // Landscape or square covers are shown whole; portrait covers are cropped
                        // to fill. A 1280x720 bitmap gets FIT_CENTER, and a 720x1280 bitmap gets
                        // CENTER_CROP.
                        if (w >= h) {
                            iv.scaleType = ImageView.ScaleType.FIT_CENTER
                        } else {
                            iv.scaleType = ImageView.ScaleType.CENTER_CROP
                        }
                        iv.setImageBitmap(resource)
                    }
                }
            })
            try {
                // Any URL containing "http" is swapped for the proxy's URL, and anything else,
                // such as a local path, is played directly. An exception thrown while setting the
                // path only shows a toast.
                if (item.video_url.contains("http")) {
                    videoView?.setVideoPath(MiChatApplication.getProxy(mContext).getProxyUrl(item.video_url))
                } else {
                    videoView?.setVideoPath(item.video_url)
                }
            } catch (e: Exception) {
                ToastUtil.showShortToastCenter("视频加载失败")
            }
            // When isGirlPlay is set, playback starts as soon as the item is bound and the cover
            // is hidden; otherwise the cover stays over the idle video.
            if (it.isGirlPlay) {
                videoView?.start()
                iv?.visibility = View.INVISIBLE
            } else {
                iv?.visibility = View.VISIBLE
            }
            helper.setText(R.id.tv_auto, it.content)
            helper.setText(R.id.tv_nickname, it.nickname)
            if (it.is_online == "1") {
                helper.setVisible(R.id.iv_online, true)
            } else {
                helper.setVisible(R.id.iv_online, false)
            }
            helper.setText(R.id.tv_total_num, "已获得" + it.total_video_praise)
            // Only gender "1" gets the first label; any other value, null included, falls to the
            // second.
            val sex = if ("1" == it.gender) "男" else "女"
            helper.setText(R.id.tv_sex_age, sex + "," + it.age + "," + it.city)
            val cHead = helper.getView<ImageView>(R.id.civ_head)
            GlideUtils.loadImageView(cHead!!.context, it.smallheadpho, cHead)
            val tvPraise = helper.getView<TextView>(R.id.tv_praise)
            tvPraise!!.text = it.praise
            // This uses the same stale-result guard as the cover, but keyed on the gift image URL.
            tvPraise.setTag(R.id.tv_praise, item.gift.image)
            Glide.with(tvPraise.context).load(it.gift.image).asBitmap().into(object : SimpleTarget<Bitmap?>() {
                override fun onResourceReady(resource: Bitmap?, glideAnimation: GlideAnimation<in Bitmap?>?) {
                    resource?.let {
                        // The bitmap is stored before the tag check, so whichever gift load
                        // finishes last owns "sv_bitmap", even if it is stale for this view.
                        MiChatApplication.getContext().setDate("sv_bitmap",resource)
                        if (tvPraise.getTag(R.id.tv_praise) != item.gift.image) return
                        val context: Context = tvPraise.context
                        val bitmapDrawable = BitmapDrawable(context.resources, resource)
                        // setCompoundDrawables draws using the bounds already set on the drawable,
                        // so without this 44 dp square the icon above the text would have no size.
                        bitmapDrawable.setBounds(
                                0,
                                0,
                                DimenUtil.dp2px(context, 44f),
                                DimenUtil.dp2px(context, 44f)
                        )
                        tvPraise.setCompoundDrawables(
                                null,
                                bitmapDrawable,
                                null,
                                null
                        )
                    }
                }
            })
            if (type == "top") {
                helper.getView<ConstraintLayout>(R.id.cl_rank)?.visibility = View.VISIBLE
                helper.getView<TextView>(R.id.tv_rank)?.text = item.top
            } else {
                helper.getView<ConstraintLayout>(R.id.cl_rank)?.visibility = View.GONE
            }
            cHead.setOnClickListener {
                if (type == "girl") {
                    sendGiftLisener?.toBack()
                } else {
                    // The "isSv" flag is set before navigating, so it is already stored when the
                    // profile screen opens.
                    MiChatApplication.getContext().setDate("isSv","1")
                    HomeIntentManager.navToOtherUserInfoActivity(activity, item.userid)
                }
            }
            helper.getView<View>(R.id.tv_video).setOnClickListener {
                // When SELF_SEX is "2", the video, voice, chat, gift and praise buttons all stop
                // at a toast. This button passes 1000, and the voice button passes 1001.
                if (AppConstants.SELF_SEX == "2") {
                    ToastUtil.showShortToastCenter("女生不能给女生打视频")
                } else {
                    MiChatActivity.getMiChatActivityInstance().callAudioOrVideo(activity, it.context, 1000, item.userid, "userinfo")
                }
            }
            helper.getView<View>(R.id.tv_voice).setOnClickListener {
                if (AppConstants.SELF_SEX == "2") {
                    ToastUtil.showShortToastCenter("女生不能给女生打语音")
                } else {
                    MiChatActivity.getMiChatActivityInstance().callAudioOrVideo(activity, it.context, 1001, item.userid, "userinfo")
                }
            }
            helper.getView<ImageView>(R.id.iv_chat).setOnClickListener {
                if (AppConstants.SELF_SEX == "2") {
                    ToastUtil.showShortToastCenter("女生不能和女生聊天")
                } else {
                    val infoReqparam = OtherUserInfoReqParam()
                    infoReqparam.userid = item.userid
                    // The unread-message lookup is started for this user before the chat screen
                    // opens.
                    GetUnReadListTopUtils.getInstance().getUnReadTop(infoReqparam.userid, null)
                    ChatIntentManager.navToMiChatActivity(activity, infoReqparam)
                }
            }
            helper.getView<ImageView>(R.id.iv_shear).setOnClickListener {
                // The item's share fields are copied one by one into a new ShareInfo for the
                // bottom dialog.
                val infoReqparam = ShareInfo()
                infoReqparam.title = item.share.title
                infoReqparam.body = item.share.body
                infoReqparam.imgurl = item.share.imgurl
                infoReqparam.url = item.share.url
                val dialog = ShareBottomDialog(activity, infoReqparam)
                dialog.show(activity.supportFragmentManager)
            }
            helper.getView<ImageView>(R.id.iv_gift).setOnClickListener {
                if (AppConstants.SELF_SEX == "2") {
                    ToastUtil.showShortToastCenter("女生不能给送礼物")
                } else {
                    sendGiftLisener?.sendGift(item.userid)
                }
            }
            helper.getView<TextView>(R.id.tv_praise).setOnClickListener {
                if (AppConstants.SELF_SEX == "2") {
                    ToastUtil.showShortToastCenter("女生不能送桃花")
                } else {
                    // The clicked view itself is passed as the praise counter, together with the
                    // total-praise TextView, so the listener can change both.
                    sendGiftLisener?.sendPraise(item.userid, item.gift, item.id, it as TextView, helper.getView<TextView>(R.id.tv_total_num))
                }
            }
            val followImageView = helper.getView<ImageView>(R.id.svga_follow)
            val svgaImg = helper.getView<SVGAImageView>(R.id.svga_img)
            // The follow listener is attached only while the item is unfollowed; once followed,
            // both the button and the animation view are hidden.
            if (item.isFollow) {
                followImageView.visibility = View.GONE
                svgaImg.visibility = View.GONE
            } else {
                followImageView.visibility = View.VISIBLE
                svgaImg.visibility = View.VISIBLE
                followImageView.setOnClickListener { follow(item, it as ImageView,svgaImg) }
            }

        }

        // When the video is prepared, a size-change listener is added, and each reported size
        // recomputes the VideoView layout through resetWH.
        videoView?.setOnPreparedListener { mp ->
            mp?.let {
                it.setOnVideoSizeChangedListener { mp1, _, _ ->
                    resetWH(videoView, mp1)
                }
            }
        }
        // Returning true marks the error as handled, which stops VideoView from showing its own
        // error dialog.
        videoView?.setOnErrorListener { _, _, _ ->
            true
        }
    }

    /**
     * A new FriendshipService is created for each follow. The request is skipped if the item is
     * already followed or userid is empty. On success the item is marked followed, so a later
     * rebind hides the button.
     */
    private fun follow(item: SVList.DataBean, view: ImageView, svgaImageView: SVGAImageView) {
        val friendshipService = FriendshipService()
        if (!item.isFollow && !StringUtil.isEmpty(item.userid)) {
            friendshipService.followUser(item.userid, object : ReqCallback<String> {
                override fun onSuccess(s: String) {
                    item.isFollow = true
                    showAnimation(view, svgaImageView)
                    ToastUtil.showShortToastCenter(view.context.resources.getString(R.string.followed))
                }

                override fun onFail(error: Int, message: String) {
                    ToastUtil.showShortToastCenter(message)
                }
            })
        }
    }

    /**
     * The static button is hidden at once, and the "follow.svga" animation plays a single loop. A
     * parse error is ignored, so only the button disappears.
     */
    private fun showAnimation(view: ImageView, svgaImageView: SVGAImageView) {
        view.visibility = View.GONE
        val parse = SVGAParser(view.context)
        svgaImageView.loops = 1
        parse.parse("follow.svga", object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                val drawable = SVGADrawable(videoItem)
                svgaImageView.setImageDrawable(drawable)
                svgaImageView.startAnimation()
            }

            override fun onError() {
            }

        })
    }

    /**
     * The VideoView is resized from the video's width/height ratio against the usable screen
     * ratio, for example 1080 / 1683 ≈ 0.642.
     */
    private fun resetWH(vv: VideoView?, mp: MediaPlayer) {
        val vh = mp.videoHeight.toFloat()
        val vw = mp.videoWidth.toFloat()
        val videoRatio = vw / vh
        val screenRatio: Float = screenWidth / screenHeight

        vv?.let {
            val lp = vv.layoutParams as ConstraintLayout.LayoutParams
            // In the first branch, a landscape 1920x1080 video (ratio 1.78) gets full width and a
            // height of 1080 / 1.78 ≈ 607.
            if (videoRatio >= 1) {
                val h: Float = screenWidth / videoRatio
                lp.width = ConstraintLayout.LayoutParams.MATCH_PARENT
                lp.height = h.toInt()
            } else if (videoRatio > screenRatio) {
                val w: Float = screenHeight * videoRatio
                lp.height = ConstraintLayout.LayoutParams.MATCH_PARENT
                lp.width = w.toInt()
            } else if (videoRatio == screenRatio) {
                lp.width = ConstraintLayout.LayoutParams.MATCH_PARENT
                lp.height = ConstraintLayout.LayoutParams.MATCH_PARENT
            } else {
                val h: Float = screenWidth / videoRatio
                lp.width = ConstraintLayout.LayoutParams.MATCH_PARENT
                lp.height = h.toInt()
            }
            vv.setLayoutParams(lp)
            // Scale-to-fit stretches each frame into the bounds computed above.
            mp.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT)
        }
    }
}
