/*
 * Shows a shared house screen for the current user and one other user, identified by the house_id
 * and otherUserId extras. On each onResume it loads the item list, rebuilds the horizontal
 * RecyclerView and then loads the header data. The header load can show a gift, greeting or
 * past-time dialog. Buttons open chat, a voice/video call chooser, a photo picker whose images are
 * uploaded and then posted to the house, a settings screen, and a gift panel in a popup. EventBus
 * is registered in onCreate and unregistered in onDestroy, and a gift-sent event closes the panel
 * and reloads the list.
 */
package com.zallero.findmee.golden_house

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.zallero.findmee.R
import com.bramemex.ziya.chat.ChatIntentManager
import com.zallero.findmee.chat.bean.UploadFileBean
import com.bramemex.ziya.chat.entity.GiftsListsInfo
import com.bramemex.ziya.chat.event.SendGiftsEvent
import com.bramemex.ziya.chat.ui.activity.MiChatActivity
import com.bramemex.ziya.chat.ui.emoticons.SendGiftsViewPager
import com.bramemex.ziya.common.base.MichatBaseActivity
import com.bramemex.ziya.common.base.PaseJsonData
import com.bramemex.ziya.common.callback.ReqCallback
import com.bramemex.ziya.common.constants.AppConstants
import com.zallero.findmee.common.utils.GlideInstance
import com.bramemex.ziya.common.utils.GlideUtils
import com.bramemex.ziya.common.utils.PictureSelectorUtil
import com.bramemex.ziya.common.widget.CustomPopWindow
import com.zallero.findmee.douyin.MyLayoutManager2
import com.bramemex.ziya.douyin.entity.SResult
import com.zallero.findmee.golden_house.adapter.HouseMainAdapter
import com.zallero.findmee.golden_house.entry.HouseInfo
import com.zallero.findmee.golden_house.entry.HouseItem
import com.zallero.findmee.golden_house.entry.HouseList
import com.bramemex.ziya.home.params.OtherUserInfoReqParam
import com.zallero.findmee.home.service.FileUploadService
import com.bramemex.ziya.home.service.GiftsService
import com.zallero.findmee.newcall.service.FloatingSpeedDisplayService
import com.zallero.findmee.newcall.service.FloatingSpeedVideoDisplayService
import com.bramemex.ziya.personal.service.UserService
import com.bramemex.ziya.utils.DimenUtil
import com.bramemex.ziya.utils.FileUtil
import com.bramemex.ziya.utils.GetUnReadListTopUtils
import com.bramemex.ziya.utils.ToastUtil
import com.bramemex.ziya.utils.dialog.DialogUtil
import com.zallero.findmee.utils.dialog.GHGiftDialog
import com.zallero.findmee.utils.dialog.GHHelloDialog
import com.zallero.findmee.utils.dialog.GHPastTimeDialog
import com.zallero.findmee.utils.dialog.SvVideoDialog
import com.luck.picture.lib.PictureSelector
import com.mm.framework.easyrecyclerview.decoration.DividerDecoration

import java.io.File

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements View.OnClickListener so a single onClick handles every button, dispatching on the
 * view id.
 */
class GHouseActivity : MichatBaseActivity() ,View.OnClickListener{
    /**
     * Holds the latest gift list returned by loadGiftData; it stays null until the first
     * successful fetch, and showGift reuses it.
     */
    private var giftsListInfo: GiftsListsInfo? = null
    /**
     * Reused across picks: onActivityResult clears it before filling it with the newly chosen
     * files.
     */
    var  photoFiles = ArrayList<File>()
    lateinit var rc: RecyclerView
    lateinit var adapter: HouseMainAdapter
    lateinit var tv_set: View
    lateinit var iv_video: View
    lateinit var iv_gift: View
    lateinit var iv_chat: View
    lateinit var iv_personal_photo: View
    lateinit var iv_love_book: View
    lateinit var iv:ImageView
    lateinit var iv_h_man:ImageView
    lateinit var iv_h_women:ImageView
    lateinit var tv_man_name:TextView
    lateinit var tv_women_name:TextView
    lateinit var iv_back: View
    lateinit var  cl:View
    lateinit var ll_gift:LinearLayout
    /**
     * Set from isGift_status on each list response and read later by addDataInfo, so it reflects
     * the most recent list call.
     */
    var isShowGift=false
    /**
     * Both ids come from intent extras in initView and are sent with every request on this screen.
     */
    var house_id=""
    var otherUserId=""
    /**
     * These header fields are filled by addDataInfo and passed on to GHSetActivity; they stay
     * empty strings until a header load succeeds.
     */
    var boyName=""
    var girlName=""
    var autograph=""
    lateinit var tv_t:TextView
    lateinit var tv_title:TextView
    var title=""
    var boyHead=""
    var girlHead=""
    var pastTime=""
    /**
     * initList replaces this list instead of mutating it, and the scroll listener reads the field
     * so it always sees the newest size.
     */
    var listData=ArrayList<HouseItem.DataBean>()
    var productId=""
    override fun getLayoutResId(): Int {
      return R.layout.activity_ghouse
    }

    override fun hasTitleBar(): Boolean {
      return false
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // EventBus throws if the same subscriber registers twice, so the isRegistered check makes
        // repeated calls harmless.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }
    override fun initView() {
        super.initView()
        rc = findViewById(R.id.rc)
        tv_set = findViewById(R.id.tv_set)
        iv_video = findViewById(R.id.iv_video)
        iv_gift = findViewById(R.id.iv_gift)
        iv_chat = findViewById(R.id.iv_chat)
        iv_personal_photo = findViewById(R.id.iv_personal_photo)
        iv_love_book = findViewById(R.id.iv_love_book)
        iv = findViewById(R.id.iv)
        iv_h_man = findViewById(R.id.iv_h_man)
        iv_h_women = findViewById(R.id.iv_h_women)
        tv_man_name = findViewById(R.id.tv_man_name)
        tv_women_name = findViewById(R.id.tv_women_name)
        iv_back = findViewById(R.id.iv_back)
        cl = findViewById(R.id.cl)
        ll_gift = findViewById(R.id.ll_gift)
        tv_t = findViewById(R.id.tv_t)
        tv_title = findViewById(R.id.tv_title)
        house_id=intent.getStringExtra("house_id")
        otherUserId=intent.getStringExtra("otherUserId")
        iv_love_book.setOnClickListener(this)
        iv_personal_photo.setOnClickListener(this)
        iv_chat.setOnClickListener(this)
        iv_video.setOnClickListener(this)
        iv_gift.setOnClickListener(this)
        tv_set.setOnClickListener(this)
        iv_back.setOnClickListener(this)
        // Created once here; loadGiftData fills it with data and showGift uses it as the popup
        // content.
        sendGiftsViewPager = SendGiftsViewPager(this, this.getSupportFragmentManager())
        // onScrolled casts the layout manager to MyLayoutManager2, so the RecyclerView must keep
        // this type.
        var layoutManager = MyLayoutManager2(this, LinearLayoutManager.HORIZONTAL, false)
        rc.setLayoutManager(layoutManager)
        // The colour's alpha byte is 00, which makes it fully transparent, so the decoration only
        // adds spacing.
        var itemDecoration = DividerDecoration(
            Color.parseColor("#00ffffff"),
            DimenUtil.dp2px(this, 15f),
            DimenUtil.dp2px(this, 8f),
            DimenUtil.dp2px(this, 8f)
        )

        itemDecoration.setDrawLastItem(true)
        rc.addItemDecoration(itemDecoration)

    }


    /**
     * 加载最新列表数据
     */
    fun addListData() {
        // Called from onResume, after a gift is sent and from the gift event; on errno 0 it
        // rebuilds the list and only then loads the header, so a failed list call also skips the
        // header.
        UserService.getInstance().getGHDanymic(
            house_id,
            "",
            object : ReqCallback<HouseItem> {
                override fun onSuccess(data: HouseItem) {
                    if (data.errno==0){
                        // This must be set before initDataInfo runs, because addDataInfo reads it
                        // to decide whether to show the gift dialog.
                        isShowGift=data.isGift_status
                        initList(data.data)
                        initDataInfo()
                    }else{
                        ToastUtil.showShortToastCenter( data.content)
                    }
                }

                override fun onFail(error: Int, message: String?) {
                    ToastUtil.showShortToastCenter(message)
                }
            }
        )
    }
    private fun initList(data: MutableList<HouseItem.DataBean>) {
        // This local list shadows the field; the field is replaced at the end of the method.
        var listData=ArrayList<HouseItem.DataBean>()
         listData.addAll(data)
        // Emptiness is checked before the placeholder is inserted. For example, zero server items
        // hides the indicator, yet the list then holds one entry.
        if (listData.isEmpty()) iv.visibility=View.GONE
        var bean= HouseItem.DataBean()
        bean.blog_type="0"
        // A blank item with blog_type "0" always sits at position 0, so the adapter's size is the
        // server count plus one.
        listData.add(0,bean)
        this.listData=listData
        adapter= HouseMainAdapter(listData,HouseMainAdapter.GreetingLisenter { })
        // Picks the indicator image from the visible range, and the first check wins. With 5
        // entries (4 items plus the placeholder) and positions 2–3 visible, it shows zhong. If
        // position 4 is visible but position 0 is not, it shows you.
        rc.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                var manager=recyclerView.layoutManager as MyLayoutManager2
                if (manager.findFirstVisibleItemPosition()==0){
                    iv.setImageResource(R.mipmap.zuo)
                }else if(manager.findLastVisibleItemPosition()==this@GHouseActivity.listData.size-1){
                    iv.setImageResource(R.mipmap.you)
                }else{
                    iv.setImageResource(R.mipmap.zhong)
                }
            }
        })

        rc.adapter=adapter
    }

    /**
     * 加载头部数据
     */
    private fun initDataInfo() {

        UserService.getInstance().getHouseInfo(house_id, object : ReqCallback<HouseInfo> {
            override fun onSuccess(data: HouseInfo?) {
                if (data!!.errno==0){
                    addDataInfo(data)
                    // A past_time of exactly "0" hides the list (INVISIBLE keeps its layout space)
                    // and shows the past-time dialog. Any other value makes the list visible.
                    if (data.data.past_time.equals("0")){
                        DialogUtil.showGHPastTimeDialog(this@GHouseActivity,2,object : GHPastTimeDialog.DetermineLisenter{
                            override fun determine() {
                                // The argument order (girlName before boyName) matches the tv_set
                                // call in onClick.
                                GHSetActivity.start(this@GHouseActivity,house_id,otherUserId,girlName,boyName,boyHead,"0",autograph,boyHead,girlHead,productId)
                            }
                        })
                        rc.visibility=View.INVISIBLE
                    }else{
                        rc.visibility=View.VISIBLE
                    }
                }else{
                    ToastUtil.showShortToastCenter( data.content)
                }

            }

            override fun onFail(error: Int, message: String?) {
                ToastUtil.showShortToastCenter(message)
            }
        })
    }
    /**
     * 为头部赋值
     */
    fun addDataInfo(data: HouseInfo) {
        // Copies the header values into activity fields so the click handlers and GHSetActivity
        // can use them later.
        title=data.data.title
        autograph=data.data.desc
        boyName=data.data.boy_name
        girlName=data.data.girl_name
        boyHead=data.data.boy_head
        girlHead=data.data.girl_head
        pastTime=data.data.past_time
        productId=data.data.product_id
        // Glide decodes the background into a bitmap and sets it on the root view. onLoadCleared
        // is empty, so the last background stays in place.
        GlideInstance.with(this).load(data.data.house_bg).asBitmap().into(object : SimpleTarget<Bitmap>(){
            override fun onResourceReady(
                resource: Bitmap,
                glideAnimation: GlideAnimation<in Bitmap>?
            ) {
                var drawable= BitmapDrawable(resources,resource)
                cl.background=drawable
            }
            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })
         // After a successful send it shows the server message without checking errno and then
         // calls addListData. That reloads the header, so the dialog appears again if the gift
         // status is still set.
         if (isShowGift) DialogUtil.showGHGiftDialog(this,data.data.gift_info.price,data.data.gift_info.name,data.data.gift_info.image,object : GHGiftDialog.GHSendGiftLisenter{
             override fun send() {
                 UserService.getInstance().ghSendGift(house_id,object : ReqCallback<SResult>{
                     override fun onSuccess(data: SResult?) {
                         ToastUtil.showLongToastTop(data?.content)
                         addListData()
                     }

                     override fun onFail(error: Int, message: String?) {
                         ToastUtil.showShortToastCenter(message)
                     }

                 })
             }

         })
        GlideUtils.loadImageView(this,boyHead,iv_h_man)
        GlideUtils.loadImageView(this,girlHead,iv_h_women)
        tv_man_name.text=boyName
        tv_women_name.text=girlName
        tv_t.text=title
        tv_title.text=autograph
        // The greeting dialog appears only when greeting_img is non-empty, and its gift button
        // opens the gift panel for otherUserId.
        if (data.data.greeting_img.length>0)
        DialogUtil.showGreetingDialog(this,data.data.greeting_img,object : GHHelloDialog.GHHelloDialogLisenter{
            override fun sendGift() {
                loadGiftData(otherUserId)
            }
        })
    }

    /**
     * Reloads the list and header every time the screen returns to the foreground, for example
     * after GHSetActivity or SendLoveBookActivity closes.
     */
    override fun onResume() {
        super.onResume()
        addListData()
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.iv_back -> finish()
            R.id.iv_gift -> {
                loadGiftData(otherUserId)
            }
            R.id.iv_love_book -> {
                SendLoveBookActivity.start(this, house_id)
            }
            // Request code 111 must match the branch in onActivityResult that uploads the picked
            // images.
            R.id.iv_personal_photo -> PictureSelectorUtil.selectPictureForTrends(this, 9, 111)

            R.id.iv_chat -> {
                var param = OtherUserInfoReqParam()
                param.userid = otherUserId
               // Called with a null callback just before opening the chat screen with the other
               // user's id.
               GetUnReadListTopUtils.getInstance().getUnReadTop(param.userid,null)
                ChatIntentManager.navToMiChatActivity(this, param)
            }
            R.id.iv_video -> {
                DialogUtil.showSvVideoDialog(this,object : SvVideoDialog.SvVideoClickLisenter{
                    override fun voiceClick() {
                        // The call is refused while either floating speed-call service reports
                        // that it has started. The two handlers differ only in the code passed
                        // next (1001 for voice, 1000 for video).
                        if (FloatingSpeedVideoDisplayService.isStarted || FloatingSpeedDisplayService.isStarted) {
                            ToastUtil.showShortToastCenter("请先关闭速配电话，再拨打普通电话哦~")
                            return
                        }
                        MiChatActivity.getMiChatActivityInstance().callAudioOrVideo(
                            this@GHouseActivity, this@GHouseActivity, 1001,
                            otherUserId, "userinfo")
                    }

                    override fun videoClick() {
                        if (FloatingSpeedVideoDisplayService.isStarted || FloatingSpeedDisplayService.isStarted) {
                            ToastUtil.showShortToastCenter("请先关闭速配电话，再拨打普通电话哦~")
                            return
                        }
                        MiChatActivity.getMiChatActivityInstance().callAudioOrVideo(
                            this@GHouseActivity, this@GHouseActivity, 1000,
                            otherUserId, "userinfo")
                    }

                })
            }
            R.id.tv_set->{

                // Passes boyHead as the head argument when AppConstants.SELF_SEX is "1" and
                // girlHead otherwise.
                GHSetActivity.start(this,house_id,otherUserId,girlName,boyName,if (AppConstants.SELF_SEX=="1")boyHead else girlHead,pastTime,autograph,boyHead,girlHead,productId)

            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled or failed picker results are ignored entirely.
        if (resultCode != Activity.RESULT_OK) return

        when (requestCode) {
            111 -> { // 相册
                val result = PictureSelector.obtainMultipleResult(data)
                if (!photoFiles!!.isEmpty()) {
                    photoFiles!!.clear()
                }
                if (result.size != 0) {
                    showLoading(resources.getString(R.string.uploading_picture))
                    for (i in result.indices) {
                        var fileByPath: File? = null
                        // Uses the compressed file when the picker made one and the original path
                        // otherwise. Paths that FileUtil cannot resolve to a file are skipped.
                        if (result.get(i).isCompressed) {
                            fileByPath = FileUtil.getFileByPath(result.get(i).compressPath)
                        } else {
                            fileByPath = FileUtil.getFileByPath(result.get(i).path)
                        }
                        if (fileByPath != null) {
                            photoFiles!!.add(fileByPath)
                        }
                    }
                    // 上传图片
                    uploadTrendPic(photoFiles)
                }
            }
        }
    }
    /**
     * 上传图片
     */
    private fun uploadTrendPic(pictureList: ArrayList<File>?) {
        // Uploads the files first and then posts the returned upload info through send. The
        // loading dialog opened in onActivityResult is dismissed on upload failure or in send's
        // callbacks.
        var fileUploadService = FileUploadService()
        fileUploadService.uploadFiles(pictureList, object : ReqCallback<List<UploadFileBean>> {
            override fun onSuccess(uploadParamsList: List<UploadFileBean>) {
                send(uploadParamsList)
            }
            override fun onFail(code: Int, msg: String?) {
                Log.e("", "linsgmg: "+msg )
                dismissLoading()
            }
        })
    }
    /**
     * 发表轨迹说说
     */
    private fun send(uploadParamsList: List<UploadFileBean>) {
        // Posts the uploaded images to the house with type 2 and empty text, and shows the server
        // message whether or not errno is 0.
        UserService.getInstance().sentGhouse(house_id, "", 2, uploadParamsList, object : ReqCallback<SResult> {
            override fun onSuccess(data: SResult) {
                dismissLoading()
                ToastUtil.showShortToastCenter(data.content)
                if (data.errno == 0) {
                }
            }
            override fun onFail(code: Int, msg: String?) {
                dismissLoading()
                ToastUtil.showShortToastCenter(msg)
            }
        })
    }
    /**
     * 送礼物
     * 拉取礼物列表
     */
    private fun loadGiftData(userid: String) {
        // On success it replaces the floating icons and then opens the panel. The ll_gift views
        // are removed through floatViews, so repeated taps don't stack icons. A failure is ignored
        // silently and no panel opens.
        GiftsService().getGiftsListByMode("0", AppConstants.GIFTMODE_TYPE_CALL,userid, object : ReqCallback<GiftsListsInfo> {
            override fun onSuccess(result: GiftsListsInfo) {
                giftsListInfo = result
                for (v in floatViews) ll_gift.removeView(v)
                floatViews.clear()
                // 悬浮窗
                if (result.floating_window != null) {
                    // Each floating_window entry becomes one clickable icon inside ll_gift.
                    val count = result!!.floating_window!!.size
                    for (i in 0..count - 1) {
                        addFloatView(result!!.floating_window!!.get(i).img, result!!.floating_window!!.get(i).url)
                    }
                }
                // The pager gets data only for a non-empty receiver; showGift repeats the same
                // addData call under the same condition.
                if(userid !=""){
                    sendGiftsViewPager?.addData(giftsListInfo, userid,AppConstants.IMMODE_TYPE_VIDEO)
                }
                showGift(userid)
            }
            override fun onFail(code: Int, msg: String) {
            }
        })

    }
    /**
     * Builds a 70dp square icon with an 8dp bottom margin that sends its url to
     * PaseJsonData.parseWebViewTag. It is recorded in floatViews so the next gift load can remove
     * it.
     */
    private fun addFloatView(icon: String, url: String) {
        val  giftIcon = ImageView(this)
        val layoutParams = LinearLayout.LayoutParams(DimenUtil.dp2px(this, 70f), DimenUtil.dp2px(this, 70f))
        layoutParams.bottomMargin = DimenUtil.dp2px(this, 8f)
        giftIcon.layoutParams = layoutParams
        giftIcon.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                PaseJsonData.parseWebViewTag(url,this@GHouseActivity)
            }
        })
        ll_gift.addView(giftIcon)
        floatViews.add(giftIcon)
        GlideInstance.with(this).load(icon).into(giftIcon)
    }
    /**
     * Tracks the icons added to ll_gift so they can be removed before new ones are added.
     */
    private val floatViews = ArrayList<View>()
    private var sendGiftWindow: CustomPopWindow? = null
    private var sendGiftsViewPager: SendGiftsViewPager? = null

    /**
     * 显示礼物面板
     * @param receiveId
     */
    private fun showGift(receiveId: String) {
        // Integer maths, traced at 1080px width and density 3: 1080 - 96 = 984, then 984 / 4 * 3 =
        // 738, and 738 + 240 = 978px tall.
        var popupHeight = DimenUtil.getScreenWidth(this) - DimenUtil.dp2px(this, (16 * 2).toFloat())
        popupHeight = popupHeight / 4 * 3 + DimenUtil.dp2px(this, 80f)
        //创建并显示popWindow
        sendGiftWindow = CustomPopWindow.PopupWindowBuilder(this)
            .size(DimenUtil.getScreenWidth(this), popupHeight)
            .setView(sendGiftsViewPager)
            .enableBackgroundDark(false)
            .setBgDarkAlpha(0.7f)
            .setOnDissmissListener(object : PopupWindow.OnDismissListener {
                override fun onDismiss() {
                }
            })
            .create()
            .showAtLocation(cl, Gravity.BOTTOM, 0, 0)
        if (receiveId != null && "" != receiveId) {
            if (giftsListInfo != null) {
                sendGiftsViewPager?.addData(giftsListInfo, receiveId,AppConstants.IMMODE_TYPE_VIDEO)
            }
        }
    }
    /**
     * Delivered on the main thread. It closes the gift panel, shows a success toast and reloads
     * the list so the new gift shows up.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBus(giftAnimation: SendGiftsEvent.GiftsAnimation) {
        sendGiftWindow?.dissmiss()
        ToastUtil.showLongToastTop("赠送礼物成功")
        addListData()
    }

    /**
     * Dismisses any open gift popup and unregisters from EventBus, undoing the registration made
     * in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        sendGiftWindow?.dissmiss()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
    companion object{
        fun start(context: Context,house_id:String,otherUserId:String,item:HouseList.DataBean.ListBean) {
            // The extra keys must match the ones initView reads: "house_id" and "otherUserId".
            var intent = Intent(context, GHouseActivity::class.java)
            intent.putExtra("house_id", house_id)
            intent.putExtra("otherUserId",otherUserId)
            context.startActivity(intent)
        }
    }

}
