/*
 * Binds each short-video feed entry (SVList.DataBean) to a recycled item view. For each entry it
 * loads the cover and gift images, sets the video path, fills the text fields and wires the
 * avatar, call, greeting, chat, share, gift, praise and follow buttons. Clicks the adapter does
 * not finish itself go to the host's SendGiftLisener; call requests go through applyPermissions,
 * and follows go through follow and then showAnimation. Asynchronous image loads tag their view
 * with the bound item and drop a result whose tag no longer matches, because the view may have
 * been rebound by then. Visibility depends on the type string and on AppConstants.SELF_SEX, both
 * read on each bind, and resetWH resizes the VideoView once the player reports the video size.
 */
package com.zallero.findmee.seek_rob_video.adapter

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.media.MediaPlayer
import android.os.Build
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import android.widget.VideoView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zallero.findmee.R
import com.zallero.findmee.app.MiChatApplication
import com.zallero.findmee.base.LoadDialog
import com.zallero.findmee.chat.ChatIntentManager
import com.zallero.findmee.chat.service.FriendshipService
import com.zallero.findmee.chat.ui.activity.MiChatActivity
import com.zallero.findmee.common.callback.ReqCallback
import com.zallero.findmee.common.constants.AppConstants
import com.zallero.findmee.common.entity.ShareInfo
import com.zallero.findmee.common.share.ShareBottomDialog
import com.zallero.findmee.common.utils.GlideInstance
import com.zallero.findmee.common.utils.GlideUtils
import com.zallero.findmee.douyin.entity.SVList
import com.zallero.findmee.douyin.view.BarrageView
import com.zallero.findmee.home.HomeIntentManager
import com.zallero.findmee.home.params.OtherUserInfoReqParam
import com.zallero.findmee.new_login.UserLoginHelper
import com.zallero.findmee.newcall.service.FloatingSpeedDisplayService
import com.zallero.findmee.newcall.service.FloatingSpeedVideoDisplayService
import com.zallero.findmee.utils.DimenUtil
import com.zallero.findmee.utils.GetUnReadListTopUtils
import com.zallero.findmee.utils.StringUtil
import com.zallero.findmee.utils.ToastUtil
import com.zallero.findmee.utils.UmengMobClickAgent
import com.zallero.findmee.utils.dialog.DialogUtil
import com.zallero.findmee.utils.dialog.GeneralV2Dialog
import com.zallero.findmee.utils.dialog.SvVideoDialog
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.util.ArrayList

class SVFragmentAdapter2 : BaseQuickAdapter<SVList.DataBean, BaseViewHolder> {


    /**
     * Nullable callback to the host. Most click paths check it before use.
     */
    var sendGiftLisener: SendGiftLisener? = null
    /**
     * Host activity. Its fragment manager shows the load dialog and the share sheet. It is the
     * source for navigation and the first argument of voice calls.
     */
    var activity: FragmentActivity
    /**
     * Selects the display mode: "top" shows the rank block, and "girl" turns an avatar click into
     * toBack. Only the first constructor sets it, so the others keep "new".
     */
    var type = "new"
    /**
     * Usable height in px: the screen height minus 55dp and the status bar. For example, 2340 -
     * 165 (55dp at density 3) - 90 = 2085. resetWH compares each video's ratio with screenWidth /
     * screenHeight.
     */
    val screenHeight: Float
    val screenWidth: Float

    /**
     * Runs before any constructor body and uses the application context, so both sizes are fixed
     * once per adapter and stay fixed afterwards.
     */
    init {
        screenHeight = (DimenUtil.getScreenHeight(MiChatApplication.getContext()) -
                DimenUtil.dp2px(MiChatApplication.getContext(), 55f) -
                DimenUtil.getStatusBarHeight(MiChatApplication.getContext())).toFloat()
        screenWidth = DimenUtil.getScreenWidth(MiChatApplication.getContext()).toFloat()
    }

    /**
     * The only constructor that takes type. It starts with no data.
     */
    constructor(
        layoutResId: Int,
        type: String,
        activity: FragmentActivity,
        sendGiftLisener: SendGiftLisener?
    ) : super(layoutResId) {
        this.activity = activity
        this.sendGiftLisener = sendGiftLisener
        this.type = type
    }

    /**
     * Takes a layout id and initial data. type stays "new".
     */
    constructor(
        layoutResId: Int,
        data: List<SVList.DataBean>?,
        activity: FragmentActivity,
        sendGiftLisener: SendGiftLisener?
    ) : super(layoutResId, data) {
        this.activity = activity
        this.sendGiftLisener = sendGiftLisener
    }

    /**
     * Passes only the data to the base class, with no layout id. type stays "new".
     */
    constructor(
        data: List<SVList.DataBean>?,
        activity: FragmentActivity,
        sendGiftLisener: SendGiftLisener?
    ) : super(data) {
        this.activity = activity
        this.sendGiftLisener = sendGiftLisener
    }


    /**
     * Called by BaseQuickAdapter for each bound position. All item-dependent work is inside
     * item?.let, so a null item only gets the video listeners and the SELF_SEX visibility pass.
     * Every listener is set again on each bind and captures this item, so a recycled view acts on
     * the entry it currently shows.
     */
    override fun convert(helper: BaseViewHolder, item: SVList.DataBean?) {
        val videoView = helper.getView<VideoView>(R.id.vv)
        val iv = helper.getView<ImageView>(R.id.iv)
        val barrageView = helper.getView<BarrageView>(R.id.barrage_view)
        //---------------------------------------------------- pic&video---------------------------------

        item?.let {
            Log.e("pppp", "it.img_url=" + it.img_url)

            // The load dialog is shown on every bind. It is hidden when the cover bitmap
            // arrives or the load fails. If the load is cleared, nothing here hides it.
            LoadDialog.showLoadDialog(activity.supportFragmentManager, "加载")
            // Tagging the view with the bound item lets the Glide callback below check that the
            // view still shows this item. A view rebound to another entry carries a different
            // object, so the identity check drops the stale bitmap.
            iv.setTag(R.id.iv, it)
            GlideInstance.with(iv.context).asBitmap().load(it.img_url).into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // The dialog is hidden before the tag check. A load that finishes for an item
                    // no longer shown still hides it, even if the current item's cover is still
                    // loading.
                    LoadDialog.hideLoadDialog()
                    if (iv.getTag(R.id.iv) !== it) {
                        return
                    }
                    // Width at least equal to height picks FIT_CENTER, so a 1280x720 or 800x800
                    // cover is shown whole. A 720x1280 portrait cover uses CENTER_CROP and fills
                    // the view.
                    if (resource.width.toFloat() >= resource.height) {
                        iv.scaleType = ImageView.ScaleType.FIT_CENTER
                    } else {
                        iv.scaleType = ImageView.ScaleType.CENTER_CROP
                    }

                    iv.setImageBitmap(resource)

                }

                override fun onLoadCleared(placeholder: Drawable?) {

                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    LoadDialog.hideLoadDialog()
                }
            })
            try {
                // Any path containing "http", which includes https, is swapped for the address
                // returned by the application's proxy before it reaches the VideoView. Other
                // values, such as local paths, pass through unchanged. An exception here only
                // shows a toast, and binding goes on.
                if (it.video_url.contains("http")) {
                    videoView.setVideoPath(MiChatApplication.getProxy(mContext).getProxyUrl(it.video_url))

                } else {
                    videoView.setVideoPath(it.video_url)
                }
            } catch (e: Exception) {
                ToastUtil.showShortToastCenter("视频加载失败")
            }


            // Only entries flagged isGirlPlay start playing on bind and hide the cover. For the
            // others the cover stays visible and the video is not started here.
            if (it.isGirlPlay) {
                videoView.start()
                iv.visibility = View.INVISIBLE
            } else {
                iv.visibility = View.VISIBLE
            }
            helper.setText(R.id.tv_auto,
                it.content)
            helper.setText(R.id.tv_nickname,
                it.nickname)
            // is_online is compared as the string "1"; any other value, null included, hides the
            // indicator.
            if (it.is_online == "1") {
                helper.setVisible(R.id.iv_online, true)
            } else {
                helper.setVisible(R.id.iv_online, false)
            }
            helper.setText(R.id.tv_total_num,
                "已获得${it.total_video_praise}")
            helper.setText(R.id.tv_love_count,
                it.total_video_praise_xhn)
            // Gender "1" picks one label and every other value picks the other. Age and city are
            // joined as they are, so a null shows as the text "null".
            helper.setText(R.id.tv_sex_age,
                (if ("1" == it.gender) "男" else "女") + "," + it.age + "," + it.city)

            val cHead = helper.getView<ImageView>(R.id.civ_head)
            GlideUtils.loadImageView(cHead.context, it.smallheadpho, cHead)
            val tvPraise = helper.getView<TextView>(R.id.tv_praise)
            tvPraise.text = (it.praise_xhn)
            tvPraise.setTag(R.id.tv_praise, it)
            // The gift image is loaded twice: here as a bitmap for the top drawable of tv_praise,
            // and below into iv_love through GlideUtils.
            GlideInstance.with(tvPraise.context).asBitmap().load(it.gift.image_xhn).into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    // Every gift bitmap that arrives is stored on the application under
                    // "sv_bitmap" before the tag check. The last load to finish wins, whichever
                    // item it belongs to.
                    MiChatApplication.getContext().setDate("sv_bitmap", resource)
                    if (tvPraise.getTag(R.id.tv_praise) !== it) {
                        return
                    }
                    tvPraise.context.apply {
                        val drawable =
                            BitmapDrawable(this.resources, resource)
                        // Bounds are required because setCompoundDrawables, unlike the
                        // WithIntrinsicBounds variant, draws with the drawable's own bounds. Here
                        // that is a 44dp square placed above the text.
                        drawable.setBounds(
                            0,
                            0,
                            DimenUtil.dp2px(this, 44f),
                            DimenUtil.dp2px(this, 44f)
                        )
                        tvPraise.setCompoundDrawables(null, drawable, null, null)

                    }
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }

            })
            val imgLove = helper.getView<ImageView>(R.id.iv_love)
            GlideUtils.loadImageView(imgLove.context, it.gift.image_xhn, imgLove)
            // Only "top" shows the rank block with the item's top value. Every other type,
            // including the default "new" and "girl", hides it, which also clears a block left
            // visible on a recycled view.
            if (type == "top") {
                val clRank = helper.getView<ConstraintLayout>(R.id.cl_rank)
                clRank.visibility = View.VISIBLE
                val tvRank = helper.getView<TextView>(R.id.tv_rank)
                tvRank.text = it.top
            } else {
                val clRank = helper.getView<ConstraintLayout>(R.id.cl_rank)
                clRank.visibility = View.GONE
            }
            cHead.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // type is read when the avatar is clicked, not when the row is bound. Inside
                    // the let, it is the listener, not the item.
                    if (type == "girl") {

                        sendGiftLisener?.let {
                            it.toBack()
                        }


                    } else {
                        val map = UmengMobClickAgent.newHashMap("obj_id", it.userid)
                        map["item_id"] = it.id
                        UmengMobClickAgent.getInstance().OnEvent("vc_click_head", map)
                        // Records on the application that the profile is being opened from the
                        // short-video feed, then navigates to it.
                        MiChatApplication.getContext().setDate("isSv", "1")
                        HomeIntentManager.navToOtherUserInfoActivity(activity, it.userid)

                    }
                }

            })
            val tvVideo = helper.getView<View>(R.id.tv_video)
            tvVideo.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // A click from a user who is not logged in is dropped silently.
                    if (!UserLoginHelper.isLogin(mContext)) {
                        return
                    }
                    // The dialog shows the entry's voice and video prices and reports the chosen
                    // option. Both paths refuse when SELF_SEX is "2", log an event, refuse while
                    // either floating speed-call service is started, and then hand over to
                    // applyPermissions.
                    DialogUtil.showSvVideoDialog(v.context,
                        it.soundprice,
                        it.videoprice,
                        object : SvVideoDialog.SvVideoClickLisenter {
                            override fun videoClick() {
                                if (AppConstants.SELF_SEX == "2") {
                                    ToastUtil.showShortToastCenter("女生不能给女生打视频")
                                } else {
                                    val map = UmengMobClickAgent.newHashMap("obj_id", it.userid)
                                    map["item_id"] = it.id
                                    UmengMobClickAgent.getInstance().OnEvent("vc_secret_video", map)
                                    //加速通话的情况，防止多个服务开启
                                    if (FloatingSpeedVideoDisplayService.isStarted || FloatingSpeedDisplayService.isStarted) {
                                        ToastUtil.showShortToastCenter("请先关闭速配电话，再拨打普通电话哦~")
                                        return
                                    }
                                    // true selects the video branch of applyPermissions; the voice
                                    // path below passes false.
                                    applyPermissions(true, v.context, it.userid)
                                }
                            }

                            override fun voiceClick() {
                                if (AppConstants.SELF_SEX == "2") {
                                    ToastUtil.showShortToastCenter("女生不能给女生打语音")
                                } else {
                                    val map = UmengMobClickAgent.newHashMap("obj_id", it.userid)
                                    map["item_id"] = it.id
                                    UmengMobClickAgent.getInstance().OnEvent("vc_secret_voice", map)
                                    //加速通话的情况，防止多个服务开启
                                    if (FloatingSpeedVideoDisplayService.isStarted || FloatingSpeedDisplayService.isStarted) {
                                        ToastUtil.showShortToastCenter("请先关闭速配电话，再拨打普通电话哦~")
                                        return
                                    }
                                    applyPermissions(false, v.context, it.userid)
                                }
                            }
                        })

                }
            })
            // When SELF_SEX is "2", the greeting button is made INVISIBLE and keeps its space.
            // Otherwise it is shown, and a click logs an event and passes the entry id and user id
            // to accosted.
            if (AppConstants.SELF_SEX == "2") {
                helper.getView<TextView>(R.id.tv_accosted).run {
                    this.visibility = View.INVISIBLE
                }
            } else {
                helper.getView<TextView>(R.id.tv_accosted).run {
                    this.visibility = View.VISIBLE
                    this.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            if (!UserLoginHelper.isLogin(mContext)) {
                                return
                            }
                            val map = UmengMobClickAgent.newHashMap("obj_id", it.userid)
                            map["item_id"] = it.id
                            UmengMobClickAgent.getInstance().OnEvent("vc_accost", map)
                            sendGiftLisener!!.accosted(it.id, it.userid)
                        }

                    })

                }
            }

            // Chat builds a request parameter that has only userid set. It calls getUnReadTop for
            // that user with a null callback before opening the conversation screen.
            helper.getView<ImageView>(R.id.iv_chat).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (!UserLoginHelper.isLogin(mContext)) {
                        return
                    }
                    if (AppConstants.SELF_SEX == "2") {
                        ToastUtil.showShortToastCenter("女生不能和女生聊天")
                    } else {
                        val map = UmengMobClickAgent.newHashMap("obj_id", it.userid)
                        map["item_id"] = it.id
                        UmengMobClickAgent.getInstance().OnEvent("vc_chat", map)
                        val miChatSVUserReqParam = OtherUserInfoReqParam()
                        miChatSVUserReqParam.userid = it.userid
                        GetUnReadListTopUtils.getInstance().getUnReadTop(miChatSVUserReqParam.userid, null)
                        ChatIntentManager.navToMiChatActivity(activity, miChatSVUserReqParam)
                    }

                }

            })
            // Share needs no login. It copies the entry's four share fields into a ShareInfo and
            // shows the bottom sheet on the activity's fragment manager.
            helper.getView<ImageView>(R.id.iv_shear).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {

                    val info = ShareInfo().apply {
                        this.title = it.share.title
                        this.body = it.share.body
                        this.imgurl = it.share.imgurl
                        this.url = it.share.url
                    }


                    ShareBottomDialog(
                        activity,
                        info
                    ).show(activity.supportFragmentManager)
                }

            })
            // Gift only logs and forwards the user id. If the listener is null, the click ends
            // after the event is logged.
            helper.getView<ImageView>(R.id.iv_gift).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (!UserLoginHelper.isLogin(mContext)) {
                        return
                    }
                    if (AppConstants.SELF_SEX == "2") {
                        ToastUtil.showShortToastCenter("女生不能给送礼物")
                    } else {
                        val map = UmengMobClickAgent.newHashMap("obj_id", it.userid)
                        map["item_id"] = it.id
                        UmengMobClickAgent.getInstance().OnEvent("vc_gift_giving", map)
                        sendGiftLisener?.let { listener ->
                            listener.sendGift(it.userid)
                        }
                    }
                }

            })
            // Praise passes the clicked tv_praise itself and this row's tv_total_num, so the host
            // can update both counters in place. The item's gift and video id go along with the
            // user id.
            helper.getView<TextView>(R.id.tv_praise).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (!UserLoginHelper.isLogin(mContext)) {
                        return
                    }
                    if (AppConstants.SELF_SEX == "2") {
                        ToastUtil.showShortToastCenter("女生不能送桃花")
                    } else {
                        if (sendGiftLisener != null) {
                            sendGiftLisener?.let { listener ->
                                listener.sendPraise(it.userid,
                                    it.gift,
                                    it.id,
                                    v as TextView,
                                    helper.getView<TextView>(R.id.tv_total_num))
                            }
                        }
                    }
                }
            })
            val followImageView = helper.getView<ImageView>(R.id.svga_follow) as ImageView
            val svgaImg = helper.getView<SVGAImageView>(R.id.svga_img) as SVGAImageView
            // Already-followed entries hide both the follow button and its animation view.
            // Otherwise both are shown, and the button's click leads to follow.
            if (it.isFollow) {
                followImageView.visibility = View.GONE
                svgaImg.visibility = View.GONE
            } else {
                followImageView.visibility = View.VISIBLE
                svgaImg.visibility = View.VISIBLE
                followImageView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        if (!UserLoginHelper.isLogin(mContext)) {
                            return
                        }
                        val map = UmengMobClickAgent.newHashMap("obj_id", it.userid)
                        map["item_id"] = it.id
                        UmengMobClickAgent.getInstance().OnEvent("vc_follow", map)
                        // follow receives the item object itself. A successful request sets
                        // isFollow on the shared data, so later binds hide the follow views.
                        follow(it, v as ImageView, svgaImg)
                    }
                })
            }

            // hello_list feeds the BarrageView for this entry on each bind.
            barrageView.setList(it.hello_list)
        }

        // These two listeners are set even when item is null. Once the player is prepared, each
        // reported video size change reruns resetWH with that player, so the layout follows the
        // real video dimensions.
        videoView.setOnPreparedListener { mp ->
            mp?.setOnVideoSizeChangedListener { player, width, height ->
                resetWH(videoView, player)
            }
        }
        // Returning true marks the error as handled. VideoView then shows no default error dialog
        // and does not call its completion listener, so playback failures stay silent.
        videoView.setOnErrorListener(object : MediaPlayer.OnErrorListener{
            override fun onError(player: MediaPlayer?, what: Int, extra: Int): Boolean {
                return true;
            }

        })
        // Second visibility pass, applied after the per-item pass. It keeps the follow views
        // hidden for items already followed.
        if (AppConstants.SELF_SEX == "2") {
            val tvVideo = helper.getView<TextView>(R.id.tv_video)
            tvVideo.visibility = View.GONE
            val svgaImg = helper.getView<SVGAImageView>(R.id.svga_img)
            svgaImg.visibility = View.GONE
            val svgaFollow = helper.getView<ImageView>(R.id.svga_follow)
            svgaFollow.visibility = View.GONE
            val ivAuth = helper.getView<ImageView>(R.id.iv_auth)
            ivAuth.visibility = View.GONE
            val ivOnline = helper.getView<ImageView>(R.id.iv_online)
            ivOnline.visibility = View.GONE
            val tvTotalNum = helper.getView<TextView>(R.id.tv_total_num)
            tvTotalNum.visibility = View.GONE
            val ivP = helper.getView<ImageView>(R.id.iv_p)
            ivP.visibility = View.GONE
            val tvLoveCount = helper.getView<TextView>(R.id.tv_love_count)
            tvLoveCount.visibility = View.GONE
            val ivLove = helper.getView<ImageView>(R.id.iv_love)
            ivLove.visibility = View.GONE
            val space = helper.getView<Space>(R.id.space)
            space.visibility = View.VISIBLE
            val llEndBar = helper.getView<LinearLayout>(R.id.ll_end_bar)
            llEndBar.visibility = View.GONE
        } else {
            val tvVideo = helper.getView<TextView>(R.id.tv_video)
            tvVideo.visibility = View.VISIBLE

            val ivGift = helper.getView<ImageView>(R.id.iv_gift)
            ivGift.visibility = View.VISIBLE

            val svgaImg = helper.getView<SVGAImageView>(R.id.svga_img)
            // item may be null here; the safe calls make a null item count as not followed and not
            // online.
            svgaImg.visibility = if (item?.isFollow == true) View.GONE else View.VISIBLE

            val svgaFollow = helper.getView<ImageView>(R.id.svga_follow)
            svgaFollow.visibility = if (item?.isFollow == true) View.GONE else View.VISIBLE

            val ivOnline = helper.getView<ImageView>(R.id.iv_online)
            ivOnline.visibility = if (item?.is_online == "1") View.VISIBLE else View.INVISIBLE

            val tvTotalNum = helper.getView<TextView>(R.id.tv_total_num)
            tvTotalNum.visibility = View.VISIBLE

            val ivP = helper.getView<ImageView>(R.id.iv_p)
            ivP.visibility = View.VISIBLE

            val tvLoveCount = helper.getView<TextView>(R.id.tv_love_count)
            tvLoveCount.visibility = View.VISIBLE

            val ivLove = helper.getView<ImageView>(R.id.iv_love)
            ivLove.visibility = View.VISIBLE

            val space = helper.getView<Space>(R.id.space)
            space.visibility = View.GONE
        }
    }
    /**
     * Starts a voice or video call to userid after checking RECORD_AUDIO and CAMERA. Both
     * permissions are requested together for either kind of call. The casts to AppCompatActivity
     * and Activity require context to be an activity. Video uses code 1000 with last argument 2,
     * and voice uses 1001 with 1. The voice path passes the adapter's activity as the first
     * argument, where the video path passes context.
     */
    private fun applyPermissions(isVideo: Boolean, context: Context, userid: String) {
        val permissions: MutableList<String> = ArrayList()
        // Runtime permissions exist only from API 23. Below that, the else branch calls straight
        // away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (context!!.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.RECORD_AUDIO)
            }
            if (context!!.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA)
            }
            // If anything is missing, a hint dialog comes first. Its left button does nothing, and
            // only the right button leads to the system request.
            if (permissions.size != 0) {
                DialogUtil.showCallPermissionHintDialog((context as AppCompatActivity).supportFragmentManager, context,
                    object : GeneralV2Dialog.OnClickListener {
                        override fun OnLeftClick() {

                        }

                        override fun OnRightClick() {
                            (context as Activity?)?.let {
                                // RxPermissions requests both permissions and emits one Boolean,
                                // which is true only when all were granted. A false shows the
                                // no-permission dialog, whose buttons do nothing.
                                RxPermissions(it).request(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA).subscribe(object : Observer<Boolean> {
                                    override fun onSubscribe(d: Disposable) {
                                    }

                                    override fun onNext(aBoolean: Boolean) {
                                        if (!aBoolean) {
                                            DialogUtil.showNoCallPermissionHintDialog((context as AppCompatActivity?)!!.supportFragmentManager, context,
                                                object : GeneralV2Dialog.OnClickListener {
                                                    override fun OnLeftClick() {
                                                    }

                                                    override fun OnRightClick() {
                                                    }
                                                })
                                        } else {
                                            if (isVideo) {
                                                //视频
                                                MiChatActivity.getMiChatActivityInstance().callAudioOrVideo(context, context, 1000, userid, "userinfo", 2)
                                            } else {
                                                //音频
                                                MiChatActivity.getMiChatActivityInstance().callAudioOrVideo(activity, context, 1001, userid, "userinfo", 1)
                                            }
                                        }
                                    }

                                    override fun onError(e: Throwable) {}
                                    override fun onComplete() {}
                                })
                            }
                        }
                    })
            } else {
                // Nothing is missing, so the call starts at once with the same arguments used
                // after a grant.
                if (isVideo) {
                    //视频
                    MiChatActivity.getMiChatActivityInstance().callAudioOrVideo(context, context, 1000, userid, "userinfo", 2)
                } else {
                    //音频
                    MiChatActivity.getMiChatActivityInstance().callAudioOrVideo(activity, context, 1001, userid, "userinfo", 1)
                }
            }
        } else {
            // Below API 23 no check is made, and the call uses the same argument choice as above.
            if (isVideo) {
                //视频
                MiChatActivity.getMiChatActivityInstance().callAudioOrVideo(context, context, 1000, userid, "userinfo", 2)
            } else {
                //音频
                MiChatActivity.getMiChatActivityInstance().callAudioOrVideo(activity, context, 1001, userid, "userinfo", 1)
            }
        }
    }

    /**
     * Implemented by the host screen. The adapter forwards gift, praise, back and greeting clicks
     * to it with the entry's ids.
     */
    interface SendGiftLisener {
        fun sendGift(userid: String)
        /**
         * tvCount is the clicked tv_praise, and tvTotalCount is that row's tv_total_num, both
         * taken at click time.
         */
        fun sendPraise(
            userid: String,
            gift: SVList.DataBean.GiftBean,
            videoId: String,
            tvCount: TextView,
            tvTotalCount: TextView
        )

        /**
         * Called from the avatar click only when type is "girl".
         */
        fun toBack()
        /**
         * Receives the entry's id as videoId and the poster's userid as other_id, in that order.
         */
        fun accosted(videoId: String, other_id: String)

    }

    /**
     * Follows the entry's poster through a new FriendshipService. It returns at once if the entry
     * is already followed and does nothing for an empty userid. On success it sets item.isFollow,
     * plays the animation and shows a toast. On failure it shows the callback's message and leaves
     * isFollow false.
     */
    private fun follow(item: SVList.DataBean, view: ImageView, svgaImageView: SVGAImageView) {
        val service = FriendshipService()
        if (item.isFollow) {
            return
        }
        if (!StringUtil.isEmpty(item.userid)) {
            service.followUser(item.userid, object : ReqCallback<String>() {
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
     * Hides the follow button at once, before the asset is decoded. It then plays follow.svga one
     * time in the SVGA view. A decode error is ignored, and the SVGA view stays as it was.
     */
    private fun showAnimation(view: ImageView, svgaImageView: SVGAImageView) {
        view.visibility = View.GONE
        svgaImageView.loops = 1
        SVGAParser.shareParser().decodeFromAssets("follow.svga",
            object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    svgaImageView.setVideoItem(videoItem)
                    svgaImageView.startAnimation()
                }

                override fun onError() {
                }
            })
    }


    /**
     * Sizes the VideoView by comparing the video's aspect ratio with screenWidth / screenHeight;
     * -1 is MATCH_PARENT. With screenWidth 1080 and screenHeight 2000 (ratio 0.54): a 1920x1080
     * video (1.78) gets height 1080/1.78 ≈ 607. A 720x1280 video (0.5625) gets width 2000*0.5625 =
     * 1125 and full height. A 540x1200 video (0.45) gets height 1080/0.45 = 2400 and full width.
     */
    private fun resetWH(videoView: VideoView, mp: MediaPlayer) {
        // The height is converted to float before dividing. Integer division would truncate,
        // turning 720/1280 into 0.
        val videoProportion: Float = mp.getVideoWidth() / mp.getVideoHeight().toFloat()
        val screenProportion =
            screenWidth / screenHeight
        val lp: ConstraintLayout.LayoutParams = videoView.getLayoutParams() as ConstraintLayout.LayoutParams

        // Landscape and square videos fill the width with a reduced height. Portrait videos are
        // compared with the area's own ratio in the branches that follow.
        if (videoProportion >= 1) {
            val newVideoHeight = screenWidth / videoProportion
            lp.height = newVideoHeight.toInt()
            lp.width = -1
        } else if (videoProportion > screenProportion) {
            // The portrait video is relatively wider than the area, so the height stays full and
            // the width ends up larger than screenWidth.
            val newVideoWidth = screenHeight * videoProportion
            lp.width = newVideoWidth.toInt()
            lp.height = -1
        } else if (videoProportion == screenProportion) { // 视频分辨率比例和屏幕分辨率比例相等
            // Only exact float equality reaches this branch, and then both dimensions match the
            // parent.
            lp.width = -1
            lp.height = -1
        } else { // 手机屏幕的比例大于视频分辨率比例
            // The video is narrower than the area, so the width fills and the height exceeds
            // screenHeight, as in the 0.45 example.
            val newVideoHeight = screenWidth / videoProportion
            lp.height = newVideoHeight.toInt()
            lp.width = -1
        }

        // The layout size is applied first. The scaling mode set next stretches frames to these
        // bounds, so the picture keeps its aspect only because the bounds were computed from it.
        videoView.setLayoutParams(lp) ///设定控件大小和位置


        //设定VideoView显示的时候是按照这个尺寸来显示的。画面的缩放模式
        mp.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT)
    }
}
