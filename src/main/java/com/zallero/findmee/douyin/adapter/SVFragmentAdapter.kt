/*
 * Binds short-video feed items into list rows: each row plays a video over its cover image, shows
 * the poster's profile, gift and rank details, and wires the row's action buttons. convert fills
 * one row per SVList.DataBean, loading images into Glide targets and sending taps to navigation,
 * dialogs and analytics events, or to the host through the SendGiftLisener callbacks. Call
 * requests go through applyPermissions, which checks microphone and camera access before handing
 * off to MiChatActivity. follow sets the bean's isFollow flag, so later binds of that item hide
 * the follow button. Once the player is prepared, resetWH sizes the VideoView from the video's
 * aspect ratio, measured against the screenWidth and screenHeight fields.
 */
package com.zallero.findmee.douyin.adapter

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
import android.widget.TextView
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zallero.findmee.R
import com.zallero.findmee.app.MiChatApplication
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
import com.zallero.findmee.utils.SvgaUtil
import com.zallero.findmee.utils.ToastUtil
import com.zallero.findmee.utils.UmengMobClickAgent
import com.zallero.findmee.utils.dialog.DialogUtil
import com.zallero.findmee.utils.dialog.GeneralV2Dialog
import com.zallero.findmee.utils.dialog.SvCallDialog
import com.opensource.svgaplayer.SVGAImageView
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * type is compared with "top" (shows the rank block) and "girl" (head taps call toBack instead of
 * opening the profile). activity is the host used for navigation, sharing and voice calls.
 * sendGiftLisener receives the gift, praise, accost and back actions the adapter does not handle
 * itself.
 */
class SVFragmentAdapter(layoutResId: Int, var type: String, var activity: FragmentActivity, private var sendGiftLisener: SVFragmentAdapter.SendGiftLisener?) : BaseQuickAdapter<SVList.DataBean, BaseViewHolder>(layoutResId){

    /**
     * Usable height for video sizing: the stored "rootViewHeight" preference, falling back to the
     * screen height, minus 55dp. For example, a 2000px root on a density-3 screen gives 2000 - 165
     * = 1835px.
     */
    private val screenHeight = (SPUtils.getInstance().getInt("rootViewHeight", DimenUtil.getScreenHeight(MiChatApplication.getContext()))-DimenUtil.dp2px(MiChatApplication.getContext(), 55f)).toFloat()
    val screenWidth = DimenUtil.getScreenWidth(MiChatApplication.getContext()).toFloat()

    /**
     * Runs on every bind, including binds of recycled rows. Every listener is reassigned here so
     * it captures the current item, and every view state is set on both branches so nothing from
     * the previous item carries over.
     */
    override fun convert(helper: BaseViewHolder, item: SVList.DataBean?) {
        val mVideoView = helper.getView<VideoView>(R.id.vv)
        val mIvImg = helper.getView<ImageView>(R.id.iv)
        val mBarrageView = helper.getView<BarrageView>(R.id.barrage_view)
        item?.let {
            Log.e("pppp", "it.img_url="+ it.img_url)
            (mIvImg.getTag(R.id.iv) as? CustomTarget<*>)?.let { prev -> Glide.with(mIvImg.context).clear(prev) }
            val coverTarget = GlideInstance.with(mIvImg.context)
                .asBitmap()
                .load(it.img_url)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        // Wide or square covers are letterboxed and tall ones fill the view. For
                        // example, a 1280x720 cover gets FIT_CENTER and a 720x1280 cover gets
                        // CENTER_CROP.
                        if(resource.width >= resource.height){
                            mIvImg.scaleType = ImageView.ScaleType.FIT_CENTER
                        }else{
                            mIvImg.scaleType = ImageView.ScaleType.CENTER_CROP
                        }
                        mIvImg.setImageBitmap(resource)
                    }
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
            // Keeps this target on the view so the next bind of the row can clear it.
            mIvImg.setTag(R.id.iv, coverTarget)
            try {
                // Remote addresses (any path containing "http") are rewritten by the application's
                // proxy before playback. Any other path goes to the VideoView unchanged. A thrown
                // exception only shows a toast, and the rest of the row is still bound.
                if (it.video_url.contains("http")){
                    mVideoView.setVideoPath(MiChatApplication.getProxy(mContext)
                        .getProxyUrl(it.video_url))
                }else{
                    mVideoView.setVideoPath(it.video_url)
                }
            }catch (e: Exception){
                ToastUtil.showShortToastCenter("视频加载失败")
            }
            // Only items flagged isGirlPlay start playing at bind time, and their cover is hidden.
            // Other items keep the cover visible over the idle player.
            if(it.isGirlPlay){
                mVideoView.start()
                mIvImg.visibility = View.INVISIBLE
            }else{
                mIvImg.visibility = View.VISIBLE
            }
            helper.setText(R.id.tv_auto, it.content)
            helper.setText(R.id.tv_nickname, it.nickname)
            if (it.is_online == "1") {
                helper.setVisible(R.id.iv_online, true)
            } else {
                helper.setVisible(R.id.iv_online, false)
            }
            helper.setText(R.id.tv_total_num, "已获得"+it.total_video_praise)
            helper.setText(R.id.tv_love_count, it.total_video_praise_xhn)
            // Combines the gender label ("1" picks the first label, any other value the second),
            // age and city with commas.
            helper.setText(R.id.tv_sex_age, (if("1"==it.gender) "男" else "女")+","+it.age+","+it.city)
            val civHead = helper.getView<ImageView>(R.id.civ_head)
            GlideUtils.loadImageView(civHead.context, it.smallheadpho, civHead)
            val tvLove = helper.getView<TextView>(R.id.tv_praise)
            tvLove.text = it.praise_xhn
            GlideInstance.with(tvLove.context)
                .asBitmap()
                .load(it.gift.image_xhn)
                .into(object : CustomTarget<Bitmap?>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                        // Each decoded gift bitmap is also saved on the application context under
                        // "sv_bitmap", replacing whatever a previous bind stored there.
                        MiChatApplication.getContext().setDate("sv_bitmap",resource)
                        val context = tvLove.context
                        val drawable = BitmapDrawable(context.resources, resource)
                        // setCompoundDrawables uses the drawable's existing bounds, so they are
                        // set to a 44dp square first. Without bounds the icon would not be drawn
                        // above the praise text.
                        drawable.setBounds(0, 0, DimenUtil.dp2px(context, 44f), DimenUtil.dp2px(context, 44f))
                        tvLove.setCompoundDrawables(null,drawable,null,null)
                    }
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
            val ivLove = helper.getView<ImageView>(R.id.iv_love)
            GlideUtils.loadImageView(ivLove.context, it.gift.image_xhn, ivLove)
            // The rank block is set visible or gone on every bind, so a recycled row from a
            // ranking list does not keep showing a rank in another list.
            if(type == "top"){
                val clRecycle = helper.getView<ConstraintLayout>(R.id.cl_rank)
                clRecycle.visibility = View.VISIBLE
                val tvTop = helper.getView<TextView>(R.id.tv_rank)
                tvTop.text = it.top
            }else{
                val clRecycle = helper.getView<ConstraintLayout>(R.id.cl_rank)
                clRecycle.visibility = View.GONE
            }

            //头像的点击事件
            civHead.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    //是否处于女生中
                    if(type == "girl"){
                        sendGiftLisener?.toBack()
                    }else{
                        val map = UmengMobClickAgent.newHashMap("obj_id", it.userid)
                        map["item_id"] = it.id
                        UmengMobClickAgent.getInstance().OnEvent("vc_click_head", map)
                        MiChatApplication.getContext().setDate("isSv", "1")
                        HomeIntentManager.navToOtherUserInfoActivity(activity, it.userid)
                    }
                }

            })
            //点播按钮
            helper.getView<View>(R.id.tv_video).setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // Nothing happens unless UserLoginHelper.isLogin passes.
                    if (!UserLoginHelper.isLogin(mContext)) {
                        return
                    }
                    // The dialog shows the item's voice and video prices. Both callbacks follow
                    // the same order: refuse when SELF_SEX is "2", log the event, refuse while
                    // either floating speed-call service is running, and only then check
                    // permissions.
                    val callDialog = SvCallDialog.getInstance(it.soundprice, it.videoprice)
                        .setListener(object : SvCallDialog.SvCallListener {
                        override fun voiceClick() {
                            if (AppConstants.SELF_SEX == "2"){
                                ToastUtil.showShortToastCenter("女生不能给女生打语音")
                            }else {
                                val map = UmengMobClickAgent.newHashMap("obj_id", it.userid)
                                map["item_id"] = it.id
                                UmengMobClickAgent.getInstance().OnEvent("vc_secret_voice", map)
                                if (FloatingSpeedVideoDisplayService.isStarted ||
                                    FloatingSpeedDisplayService.isStarted) {
                                    ToastUtil.showShortToastCenter("请先关闭速配电话，再拨打普通电话哦~")
                                    return
                                }
                                applyPermissions(false, view.context, it.userid)
                            }
                        }

                        override fun videoClick() {
                            if (AppConstants.SELF_SEX == "2"){
                                ToastUtil.showShortToastCenter("女生不能给女生打视频")
                            }else {
                                val map = UmengMobClickAgent.newHashMap("obj_id", it.userid)
                                map["item_id"] = it.id
                                UmengMobClickAgent.getInstance().OnEvent("vc_secret_video", map)
                                if (FloatingSpeedVideoDisplayService.isStarted ||
                                    FloatingSpeedDisplayService.isStarted) {
                                    ToastUtil.showShortToastCenter("请先关闭速配电话，再拨打普通电话哦~")
                                    return
                                }
                                applyPermissions(true, view.context, it.userid)
                            }
                        }

                    })
                    // Requires the row's context to be an AppCompatActivity, because the dialog is
                    // shown through its fragment manager.
                    callDialog.showDialog((helper.itemView.context as AppCompatActivity).supportFragmentManager, "SvCallDialog")
                }
            })

            // When SELF_SEX is "2" the accost button is hidden and gets no new listener. Otherwise
            // it is shown, and a tap forwards the video id and user id to the host.
            if(AppConstants.SELF_SEX == "2"){
                //不想让女生看到搭讪
                val tvDs = helper.getView<TextView>(R.id.tv_accosted)
                tvDs.visibility = View.GONE
            }else {
                val tvDs = helper.getView<TextView>(R.id.tv_accosted)
                tvDs.visibility = View.VISIBLE
                //搭讪
                helper.getView<TextView>(R.id.tv_accosted).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        if (UserLoginHelper.isLogin(mContext)) {
                            val map = UmengMobClickAgent.newHashMap("obj_id", it.userid)
                            map["item_id"] = it.id
                            UmengMobClickAgent.getInstance().OnEvent("vc_accost", map)
                            sendGiftLisener!!.accosted(it.id, it.userid)
                        }
                    }
                })
            }

            //点击聊天按钮
            helper.getView<ImageView>(R.id.iv_chat).setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    if (UserLoginHelper.isLogin(mContext)){
                        if (AppConstants.SELF_SEX == "2") {
                            ToastUtil.showShortToastCenter("女生不能和女生聊天")
                        } else {
                            val map = UmengMobClickAgent.newHashMap("obj_id", it.userid)
                            map["item_id"] = it.id
                            UmengMobClickAgent.getInstance().OnEvent("vc_chat", map)
                            val param = OtherUserInfoReqParam()
                            param.userid = it.userid
                            // Looks up unread messages for this user, with no callback, before the
                            // chat screen opens.
                            GetUnReadListTopUtils.getInstance().getUnReadTop(param.userid,null)
                            ChatIntentManager.navToMiChatActivity(activity, param)
                        }
                    }
                }
            })
            helper.getView<ImageView>(R.id.iv_shear).setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // Copies the item's share fields into a ShareInfo for the bottom share dialog.
                    // No login check is made.
                    val shareInfo = ShareInfo()
                    shareInfo.title = it.share.title
                    shareInfo.body = it.share.body
                    shareInfo.imgurl = it.share.imgurl
                    shareInfo.url = it.share.url
                    val shareBottomDialog = ShareBottomDialog(activity, shareInfo)
                    shareBottomDialog.show(activity.supportFragmentManager)
                }
            })
            helper.getView<ImageView>(R.id.iv_gift).setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    if (UserLoginHelper.isLogin(mContext)) {
                        if (AppConstants.SELF_SEX == "2") {
                            ToastUtil.showShortToastCenter("女生不能给送礼物")
                        } else {
                            val map = UmengMobClickAgent.newHashMap("obj_id", it.userid)
                            map["item_id"] = it.id
                            UmengMobClickAgent.getInstance().OnEvent("vc_gift_giving", map)
                            sendGiftLisener?.sendGift(it.userid)
                        }
                    }
                }
            })
            helper.getView<TextView>(R.id.tv_praise).setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    if (UserLoginHelper.isLogin(mContext)) {
                        if (AppConstants.SELF_SEX == "2") {
                            ToastUtil.showShortToastCenter("女生不能送桃花")
                        } else {
                            // Passes the tapped praise view and the row's total-count view so the
                            // host can update both counts after the praise is sent.
                            sendGiftLisener?.sendPraise(it.userid, it.gift, it.id, view as TextView, helper.getView(R.id.tv_total_num))
                        }
                    }
                }
            })
            val svga_follow = helper.getView<ImageView>(R.id.svga_follow)
            val svga_img = helper.getView<SVGAImageView>(R.id.svga_img)
            // Items already followed hide both the follow button and its animation view. For other
            // items the click listener is attached and the two views are shown.
            if (it.isFollow) {
                svga_follow.visibility = View.GONE
                svga_img.visibility = View.GONE
            } else {
                svga_follow.visibility = View.VISIBLE
                svga_img.visibility = View.VISIBLE
                //关注按钮
                svga_follow.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        if (UserLoginHelper.isLogin(mContext)) {
                            val map = UmengMobClickAgent.newHashMap("obj_id", it.userid)
                            map["item_id"] = it.id
                            UmengMobClickAgent.getInstance().OnEvent("vc_follow", map)
                            // After the follow succeeds, follow flips isFollow on this same bean,
                            // so the next bind of the item takes the hidden branch above.
                            follow(it, view as ImageView, svga_img)
                        }
                    }
                })
            }
            //弹幕
            mBarrageView.setList(it.hello_list)
        }
        // The player's real size is only known once it is prepared. From then on, every size
        // report from the player resizes the view through resetWH.
        mVideoView.setOnPreparedListener(MediaPlayer.OnPreparedListener {mp ->
            if (mp != null) {
                mp.setOnVideoSizeChangedListener(MediaPlayer.OnVideoSizeChangedListener { mediaPlayer, i, i2 ->
                    resetWH(mVideoView, mediaPlayer)
                })
            }
        })
        mVideoView.setOnErrorListener(object : MediaPlayer.OnErrorListener{
            override fun onError(p0: MediaPlayer?, p1: Int, p2: Int): Boolean {
                // Returning true marks playback errors as handled. VideoView then skips its own
                // error dialog and the completion callback.
                return true
            }
        })
    }

    /**
     * 判断是否有相机和录音权限
     * */
    private fun applyPermissions(isVideo: Boolean, context: Context, userId: String) {
        val permissionList: ArrayList<String> = ArrayList()
        val permissions: Array<String>
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (context.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.RECORD_AUDIO)
            }
            if (context.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.CAMERA)
            }
            // Copies the list into an array only to test whether any permission is missing. The
            // request below always asks for both permissions.
            permissions = Array(permissionList.size) {
                it -> permissionList[it]
            }
            if (permissions.isNotEmpty()){
                DialogUtil.showCallPermissionHintDialog((context as AppCompatActivity).supportFragmentManager, context, object : GeneralV2Dialog.OnClickListener {
                    override fun OnRightClick() {
                        // RxPermissions.request emits a single combined result, which is true only
                        // when every requested permission is granted. A false result shows a
                        // second hint dialog whose buttons do nothing.
                        RxPermissions(context as Activity).request(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA).subscribe(object : Observer<Boolean> {
                            override fun onSubscribe(d: Disposable) {
                            }

                            override fun onNext(aBoolean: Boolean) {
                                if (!aBoolean) {
                                    DialogUtil.showNoCallPermissionHintDialog((context as AppCompatActivity).supportFragmentManager, context, object : GeneralV2Dialog.OnClickListener {
                                        override fun OnRightClick() {
                                        }

                                        override fun OnLeftClick() {
                                        }
                                    })
                                } else {
                                    if (isVideo) {
                                        //视频
                                        MiChatActivity.getMiChatActivityInstance().callAudioOrVideo(context, context, 1000, userId, "userinfo", 2)
                                    } else {
                                        //语音
                                        MiChatActivity.getMiChatActivityInstance().callAudioOrVideo(activity, context, 1001, userId, "userinfo", 1)
                                    }
                                }
                            }

                            override fun onError(e: Throwable) {

                            }

                            override fun onComplete() {

                            }

                        })
                    }

                    override fun OnLeftClick() {

                    }

                })
            }else {
                if (isVideo) {
                    //视频
                    MiChatActivity.getMiChatActivityInstance().callAudioOrVideo(context, context, 1000, userId, "userinfo", 2)
                } else {
                    //语音
                    MiChatActivity.getMiChatActivityInstance().callAudioOrVideo(activity, context, 1001, userId, "userinfo", 1)
                }
            }
        } else {
            if (isVideo) {
                //视频
                MiChatActivity.getMiChatActivityInstance().callAudioOrVideo(context, context, 1000, userId, "userinfo", 2)
            } else {
                //语音
                MiChatActivity.getMiChatActivityInstance().callAudioOrVideo(activity, context, 1001, userId, "userinfo", 1)
            }
        }
    }

    /**
     * Does nothing for an item already marked as followed or with an empty userid. On success it
     * marks the bean as followed, replaces the button with the one-shot animation and shows a
     * toast. On failure it only shows the server's error message, so the button stays and can be
     * tapped again.
     */
    private fun follow(data: SVList.DataBean, ivFollow: ImageView, svgaImg: SVGAImageView) {
        val friendshipService = FriendshipService()
        if (data.isFollow) {
            return
        }
        if (!StringUtil.isEmpty(data.userid)) {

            friendshipService.followUser(data.userid, object : ReqCallback<String>() {
                override fun onSuccess(s: String) {
                    data.isFollow = true
                    showAnimation(ivFollow, svgaImg)
                    ToastUtil.showShortToastCenter(MiChatApplication.getContext().getString(R.string.followed))
                }
                override fun onFail(errorCode: Int, errorMsg: String) {
                    ToastUtil.showShortToastCenter(errorMsg)
                }
            })
        }
    }

    private fun showAnimation(ivFollow: ImageView, svgaImg: SVGAImageView) {
        ivFollow.visibility = View.GONE
        // A loop count of 1 plays the follow animation once instead of repeating it.
        svgaImg.loops = 1
        SvgaUtil.getInstance().loadAssets("follow.svga", svgaImg)
    }

    /**
     * 重设VideoView的大小
     * @param mVideoView 视频播放View
     * @param mMediaPlayer 修改的Player
     */
    private fun resetWH(mVideoView: VideoView, mMediaPlayer: MediaPlayer) {
        val videoHeight = mMediaPlayer.videoHeight.toFloat()
        val vWidth = mMediaPlayer.videoWidth
        val videoWidth = vWidth.toFloat()
        val videoProportion = videoWidth / videoHeight  // 得到视频的宽高比
        val s_width = screenWidth
        val s_height = screenHeight
        val screenProportion = s_width / s_height
        val lp = mVideoView.getLayoutParams() as ConstraintLayout.LayoutParams
        if (videoProportion >= 1) {
            lp.width = ConstraintLayout.LayoutParams.MATCH_PARENT
            lp.height = (s_width / videoProportion).toInt()
        }else if (videoProportion > screenProportion) {
            lp.height = ConstraintLayout.LayoutParams.MATCH_PARENT
            lp.width = (s_height * videoProportion).toInt()
        } else if (videoProportion == screenProportion) {
            lp.width = ConstraintLayout.LayoutParams.MATCH_PARENT
            lp.height = ConstraintLayout.LayoutParams.MATCH_PARENT
        } else {
            lp.width = ConstraintLayout.LayoutParams.MATCH_PARENT
            lp.height = (s_width / videoProportion).toInt()
        }

        // The new layout params are applied before the scaling mode is set, so the frames are
        // scaled to fit the view's new bounds.
        mVideoView.setLayoutParams(lp)
        mMediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT)
    }
    /**
     * Actions the adapter hands to its host: sendGift with the poster's id, sendPraise with the
     * gift bean, video id and the two count views, accosted with the video id and the poster's id,
     * and toBack for head taps in the "girl" list.
     */
    interface SendGiftLisener{
        fun sendGift(userId: String)
        fun sendPraise(userId: String, gift: SVList.DataBean.GiftBean, videoId: String, tvCount: TextView, tvTotalCount: TextView)
        fun accosted(videoId: String, other_id: String)
        fun toBack()
    }
}
