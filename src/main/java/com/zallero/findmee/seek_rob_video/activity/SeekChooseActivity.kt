/*
 * Lets the user pick one of three chat categories and a greeting, then starts a seek-to-chat match
 * that runs in SeekRobMatchService2. initData fetches the categories, writes names and beans into
 * the three animated circle views, selects one, and stores the category id, greeting and avatars
 * in SeekRobMatchService2's shared static fields. Circle clicks and the greeting dialog later
 * overwrite those same fields. Starting needs camera and microphone permission and a successful
 * vie_chat_v3 request; only then is the service started and the screen finished. EventBus events
 * switch the "in progress" indicator off, and a companion helper shows the overlay-permission hint
 * dialog.
 */
package com.zallero.findmee.seek_rob_video.activity

import android.Manifest
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Html
import android.view.Gravity
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.TextView

import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager

import com.blankj.utilcode.util.BarUtils
import com.zallero.findmee.R
import com.bramemex.ziya.app.MiChatApplication
import com.bramemex.ziya.common.activity.WebActivity
import com.zallero.findmee.common.base.MichatBaseViewBindingActivity
import com.zallero.findmee.common.base.MichatBaseViewBindingAdapter
import com.zallero.findmee.common.base.MichatBaseViewBindingDialog
import com.bramemex.ziya.common.callback.ReqCallback
import com.bramemex.ziya.common.constants.AppConstants
import com.zallero.findmee.common.event.UploadAppStatusEvent
import com.bramemex.ziya.common.utils.GlideUtils
import com.zallero.findmee.databinding.ActivitySeekChooseBinding
import com.zallero.findmee.databinding.ItemChooseGreetBinding
import com.zallero.findmee.databinding.LayoutChooseGreetBinding
import com.zallero.findmee.newcall.CallManager
import com.bramemex.ziya.personal.service.SettingService
import com.zallero.findmee.seek_rob_video.SeekRobApi
import com.zallero.findmee.seek_rob_video.SeekRobMatchService2
import com.zallero.findmee.seek_rob_video.SeekRobService
import com.zallero.findmee.seek_rob_video.bean.ChooseGreetBean
import com.zallero.findmee.seek_rob_video.bean.SeekRobNotifyBean
import com.zallero.findmee.seek_rob_video.bean.VieChatCategoryBean
import com.zallero.findmee.seek_rob_video.bean.VieChatV3Bean
import com.bramemex.ziya.utils.ClickUtil
import com.bramemex.ziya.utils.DimenUtil
import com.bramemex.ziya.utils.IntentUtil
import com.bramemex.ziya.utils.LifeCycleUtil
import com.zallero.findmee.utils.PermissionUtil
import com.zallero.findmee.utils.ScreenUtil
import com.bramemex.ziya.utils.ToastUtil
import com.zallero.findmee.utils.dialog.FloatWindowDialog

import kotlin.random.Random

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SeekChooseActivity : MichatBaseViewBindingActivity<ActivitySeekChooseBinding>() {

    /**
     * Holds the beauty, local and emotion circles in that order; getCategory writes category i of
     * the server list into entry i, so it must hold all three views before a category response
     * arrives.
     */
    var circleViewList = mutableListOf<TextView>()

    /**
     * Empty until getCategory succeeds, then replaced by the server's greeting list. While it is
     * empty, startSeek does nothing and the greeting dialog has no rows.
     */
    var greetList = mutableListOf<String>()

    /**
     * Resumes a match that was already started when the user returns here. It only does so if no
     * call is active, the service has recorded permission, and its button status is Value_Start.
     */
    override fun onResume() {
        super.onResume()
        if (!CallManager.isCalling() && SeekRobMatchService2.hasPermission && SeekRobMatchService2.buttonStatus == SeekRobMatchService2.Value_Start) {
            SeekRobMatchService2.restoreService()
        }
    }

    override fun hasTitleBar(): Boolean {
        return false
    }

    /**
     * Runs on the main thread and is skipped once the screen is finishing. Only the
     * "seek_match_close" type acts: it hides the av indicator and puts back the idle label.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBus(bean: SeekRobNotifyBean) {
        if (LifeCycleUtil.isFinishing(this)) {
            return
        }
        if ("seek_match_close" == bean.type) {
            binding.av.visibility = View.GONE
            binding.tvStartSeek.text = "滴滴求聊"
        }
    }

    override fun initView() {
        BarUtils.transparentStatusBar(this)
        BarUtils.setStatusBarLightMode(this, false)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        binding.ivBack.setOnClickListener { finish() }
        // Opens the service rules page from SeekRobApi in WebActivity with an empty title.
        binding.tvMore.setOnClickListener{
            startActivity(Intent(this@SeekChooseActivity, WebActivity::class.java)

                .apply {
                    putExtras(Bundle().apply {
                        putString("URI", SeekRobApi.getInstance().rule())
                        putString("title", "")
                    })
                })
        }

        // Offsets of 0, 50 and 100 ms and horizontal periods of 1500, 1900 and 2200 ms keep the
        // three circles drifting out of step with each other.
        setMoveAnimator(binding.tvTypeBeauty, 0, 1500L)
        setMoveAnimator(binding.tvTypeLocal, 50, 1900L)
        setMoveAnimator(binding.tvTypeEmotion, 100, 2200L)

        circleViewList.add(binding.tvTypeBeauty)
        circleViewList.add(binding.tvTypeLocal)
        circleViewList.add(binding.tvTypeEmotion)
        for (item in circleViewList) {
            // The clicked view's tag is the category bean that getCategory set. Before categories
            // load the tag is absent, item is null, so the fee text shows null and category_id is
            // set to null.
            item.setOnClickListener { it ->
                val clickText = it as TextView
                binding.tvType.text = "您选择的是：" + clickText.text
                val item = clickText.tag as? VieChatCategoryBean.DataBean.ListBean
                val moreMsg = "将会收取您${item?.need_gold}金币/分钟的服务费，<a><font color='#81A2FF'>了解求聊服务请点击</font></a>"
                // The flag-taking fromHtml overload exists from API 24 on; older devices use the
                // single-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    binding.tvMore.text = Html.fromHtml(moreMsg, Html.FROM_HTML_MODE_COMPACT)
                } else {
                    binding.tvMore.text = Html.fromHtml(moreMsg)
                }
                // startSeekWindow reads this shared static field, so the last tapped circle
                // decides which category is requested.
                SeekRobMatchService2.category_id = item?.id
                for (view in circleViewList) {
                    // Selection is matched by displayed text, not by view identity, so circles
                    // with the same name would be selected together.
                    view.isSelected = clickText.text == view.text
                    if (clickText.text == view.text) {
                        // The chosen circle grows to 127x123 dp and turns bold; every other circle
                        // goes back to 102x95 dp with normal weight.
                        setViewParam(view, 127f, 123f)
                        view.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    } else {
                        setViewParam(view, 102f, 95f)
                        view.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    }
                }
            }
        }

        GlideUtils.loadImageView(this, AppConstants.SELF_HEAD_URL, binding.ivAvatar)

        binding.clGreet.setOnClickListener {
            // The current greeting text is passed in so the dialog can pre-mark the matching row.
            val dialog = ChooseDialog(greetList, binding.tvGreet.text.toString())
            dialog.setCallback(object: Callback {
                override fun onCallback(index: Int) {
                    // The index is checked against greetList because the dialog reports position 0
                    // even when the list is empty.
                    if (index !in greetList.indices) return
                    binding.tvGreet.text = greetList[index]
                    SeekRobMatchService2.greetValue = binding.tvGreet.text.toString()
                }
            })
            dialog.show(supportFragmentManager, "chooseDialog")
        }

        // The label and av indicator show the float-window state as it was when the screen was
        // created; onEventBus can later switch them off.
        if(SeekRobMatchService2.showFloatView){
            binding.tvStartSeek.text = "滴滴求聊中"
            binding.av.visibility = View.VISIBLE
        }else{
            binding.tvStartSeek.text = "滴滴求聊"
            binding.av.visibility = View.GONE
        }
        binding.llStartSeek.setOnClickListener{
            startSeek()
        }

    }

    /**
     * Ignores rapid repeat taps. Until a category response has filled greetList it does nothing.
     * Otherwise it asks for camera and record-audio permission together, and only a grant (OnOpen)
     * goes on; cancel and close leave the screen as it is.
     */
    private fun startSeek() {
        if (ClickUtil.isFastClick()) {
            return
        }
        if (greetList.size != 0) {
            val permissionList = PermissionUtil.newPermissionList(
                Manifest.permission.CAMERA
            ).apply {
                add(Manifest.permission.RECORD_AUDIO)
            }
            PermissionUtil.requestPermission(
                permissionList, this,
                "同意使用相机录音权限后，才能正常使用视频通话功能",
                "需要同意使用相机录音权限，才能正常使用视频通话功能！\n\n请前往设置-应用-权限里面开启对应权限",
                object : PermissionUtil.OnResultListener {
                    override fun OnOpen() {
                        startSeekWindow()
                    }

                    override fun OnCancel() {
                    }

                    override fun OnClose() {
                    }
                }
            )
        }

    }

    /**
     * Sends the currently stored category id. On success it records the step2 status, gives the
     * response payload to the service as firstBean, marks isFirst, starts the service with
     * Value_Start and closes this screen. On failure it only shows the server message, so the user
     * can retry.
     */
    private fun startSeekWindow(){
        SeekRobService.getInstance().vie_chat_v3(SeekRobMatchService2.category_id,object : ReqCallback<VieChatV3Bean> {
            override fun onSuccess(data: VieChatV3Bean?) {
                SettingService().setUserStatus(UploadAppStatusEvent.Key.vie_chat_status_step2.name, "true")

                SeekRobMatchService2.firstBean = data?.data
                SeekRobMatchService2.isFirst = true
                SeekRobMatchService2.startService(true, SeekRobMatchService2.Value_Start)
                finish()
            }

            override fun onFail(error: Int, message: String) {
                ToastUtil.showShortToastCenter(message)
            }
        })

    }

    override fun initData() {
        getCategory()
    }

    fun getCategory(){
        SeekRobService.getInstance().getVieChatCategory(object : ReqCallback<VieChatCategoryBean>{
            override fun onSuccess(data: VieChatCategoryBean?) {
                var chooseIndex = 0
                // The response is used only when it has exactly three categories, one per circle
                // view; any other count leaves the views and shared fields unchanged.
                if (data?.data?.list != null && data!!.data.list.size == 3) {
                    var itemIndex = 0
                    val mList = data.data.list
                    for (item in mList) {
                        circleViewList.get(itemIndex).text = item.name
                        circleViewList.get(itemIndex).tag = item

                        // Remembers which position holds the previously stored category id. For
                        // example, if it matches the third entry, chooseIndex becomes 2, and it
                        // stays 2 only when the float view is showing.
                        if (item.id.equals(SeekRobMatchService2.category_id)) {
                            chooseIndex = itemIndex
                        }
                        itemIndex += 1
                    }
                    // the stored category stays selected only while the float window is showing
                    if (!SeekRobMatchService2.showFloatView){
                        chooseIndex = 0
                    }

                    binding.tvType.text = "您选择的是：" + mList.get(chooseIndex).name

                    val moreMsg = "将会收取您${mList.get(chooseIndex).need_gold}金币/分钟的服务费，<a><font color='#81A2FF'>了解求聊服务请点击</font></a>"
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        binding.tvMore.text = Html.fromHtml(moreMsg, Html.FROM_HTML_MODE_COMPACT)
                    } else {
                        binding.tvMore.text = Html.fromHtml(moreMsg)
                    }
                    circleViewList.get(chooseIndex).isSelected = true
                    circleViewList.get(chooseIndex).typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    setViewParam(circleViewList.get(chooseIndex), 127f, 123f)

                    // Writes the id back, so the stored category always matches what is shown.
                    // Without a float view, this resets the category to the first entry.
                    SeekRobMatchService2.category_id = mList.get(chooseIndex).id

                    // Picks a random greeting. say_hi_msg must not be empty, because
                    // Random.nextInt(0) throws.
                    binding.tvGreet.text = data.data.say_hi_msg[Random.nextInt(data.data.say_hi_msg.size)]
                    SeekRobMatchService2.greetValue = binding.tvGreet.text.toString()
                    SeekRobMatchService2.headpho_arr = data.data.headpho_arr
                    // greetList now refers to the same list object as the response, so the dialog
                    // and the index check in the callback both see the server greetings.
                    greetList = data.data.say_hi_msg
                }
            }

            override fun onFail(error: Int, message: String) {
                ToastUtil.showShortToastCenter(message)
            }
        })
    }

    /**
     * Converts the dp sizes to pixels and assigns the params back so the view lays itself out
     * again at the new size.
     */
    fun setViewParam(item: TextView, width: Float, height: Float) {
        val layoutParams = item.layoutParams
        layoutParams.width = DimenUtil.dp2px(this, width)
        layoutParams.height = DimenUtil.dp2px(this, height)
        item.layoutParams = layoutParams
    }

    /**
     * Plays a 300 ms scale from the view centre: 1 to 1.1, or 1.1 back to 1 when reverse is true.
     * Assigning view.animation replaces any animation already on the view.
     */
    private fun setScaleAnimator(view: View, reverse: Boolean) {
        val animation = if (reverse) {
            ScaleAnimation(1.1f, 1f, 1.1f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        } else {
            ScaleAnimation(1f, 1.1f, 1f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        }
        animation.duration = 300
        animation.interpolator = AccelerateInterpolator()
        view.animation = animation
        animation.start()
    }

    /**
     * Builds an endless floating motion: the view sways 18 dp to each side of its spot
     * horizontally over the given duration and vertically over 2000 ms, each axis reversing
     * direction. AnimationSet(false) lets each axis keep its own interpolator, so the path is a
     * loose ellipse rather than a straight line.
     */
    private fun setMoveAnimator(view: View, startOffset: Int, duration: Long) {
        val set = AnimationSet(false)
        val animationX =
            TranslateAnimation(
                DimenUtil.dp2px(this, 18f).toFloat(),
                -DimenUtil.dp2px(this, 18f).toFloat(),
                0f,
                0f
            )

        animationX.duration = duration
        animationX.startOffset = startOffset.toLong()
        animationX.repeatCount = Animation.INFINITE
        animationX.repeatMode = Animation.REVERSE
        animationX.interpolator = AccelerateInterpolator()
        set.addAnimation(animationX)

        val animationY =TranslateAnimation(0f,-0f,DimenUtil.dp2px(this, 18f).toFloat(), -DimenUtil.dp2px(this, 18f).toFloat())
        animationY.duration = 2000L
        animationY.startOffset = startOffset.toLong()
        animationY.repeatCount = Animation.INFINITE
        animationY.repeatMode = Animation.REVERSE
        animationY.interpolator = AccelerateDecelerateInterpolator()
        set.addAnimation(animationY)

        val animation = ScaleAnimation(1f, 1.3f, 1f, 1.3f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        animation.duration = 1200
        animation.startOffset = 0
        animation.repeatCount = Animation.INFINITE
        animation.repeatMode = Animation.REVERSE
        animation.interpolator = AccelerateInterpolator()

        view.animation = set
        set.start()
    }

    /**
     * Greeting picker shown at the bottom of the screen. It is the screen width minus 28 dp, half
     * the screen height, and dims what is behind it to 0.4. The selected index goes back through
     * the Callback set with setCallback, which must be called before show.
     */
    class ChooseDialog(val sayHiMsg: MutableList<String> = mutableListOf(), val content: String = "") : MichatBaseViewBindingDialog<LayoutChooseGreetBinding>(){

        override fun getLayoutRes(): Int {
            return 0
        }

        override fun getDialogGravity(): Int {
            return Gravity.BOTTOM
        }

        override fun getAnimation(): Int {
            return R.style.SelectHeadPicDialogAnimation
        }

        override fun getDialogLayoutParamsWidth(): Int {
            return ScreenUtil.getScreenWidth() - DimenUtil.dp2px(context,28f)
        }

        override fun getDialogLayoutParamsHeight(): Int {
            return ScreenUtil.getScreenHeight() / 2
        }

        override fun getDimAmount(): Float {
            return 0.4f
        }

        private var mCallback: Callback? = null

        override fun initView() {
            // Recreated by the system (rotation, process restore) it has neither the greetings nor
            // the callback, so it closes; the screen opens a new one on the next tap.
            if (mCallback == null) return hideDialog()
            binding.recyclerview.layoutManager = LinearLayoutManager(context)
            // Rows are marked by string equality with content, so every greeting equal to the
            // current one starts selected.
            val list = mutableListOf<ChooseGreetBean>()
            sayHiMsg.forEach {
                if (it == content){
                    list.add(ChooseGreetBean(it,true))
                }else{
                    list.add(ChooseGreetBean(it,false))
                }
            }
            val adapter = ChooseAdapter(list)
            binding.recyclerview.adapter = adapter
            // Tapping a row makes it the only selected row and redraws the whole list.
            adapter.setOnItemClickListener { _, _, position ->
                    list.forEachIndexed { index, _ ->
                        list[index].isSelected = position == index
                    }
                    adapter.notifyDataSetChanged()
            }

            binding.tvConfirm.setOnClickListener {
                // Reports the last selected row, or 0 when none is marked. For example, if the
                // current greeting matched no row and the user only pressed confirm, index 0 is
                // reported and the first greeting is chosen.
                var position = 0
                list.forEachIndexed { index, bean ->
                    if (bean.isSelected){
                        position = index
                    }
                }
                if (mCallback != null) {
                    mCallback?.onCallback(position)
                    hideDialog()
                }
            }
        }

        fun setCallback(callback: Callback) {
            mCallback = callback
        }
    }

    /**
     * Binds each greeting's text and selection state to both the text and the icon, so their
     * selected-state drawables follow the bean.
     */
    class ChooseAdapter(data: MutableList<ChooseGreetBean>) : MichatBaseViewBindingAdapter<ChooseGreetBean, ItemChooseGreetBinding>(data) {
       override fun convert(
            helper: MichatBaseViewBindingAdapter.VBViewHolder<ItemChooseGreetBinding>,
            item: ChooseGreetBean
        ) {
            helper.binding.apply {
                tvGreet.text = item.content
                tvGreet.isSelected = item.isSelected
                icon.isSelected = item.isSelected
            }
        }
    }

    /**
     * Gives the dialog's chosen row position back to the activity.
     */
    interface Callback {
        fun onCallback(index : Int)
    }

    /**
     * When no float window is left showing, it posts "button_close" so other subscribers know the
     * match button has been closed. It then unregisters, matching the registration in initView.
     */
    override fun onDestroy() {
        super.onDestroy()
        if(!SeekRobMatchService2.showFloatView){
            EventBus.getDefault().post(SeekRobNotifyBean("button_close"))
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    companion object {
        /**
         * Shows the seek_rob_tip float-window hint. The left button opens this app's
         * overlay-permission settings on API 23+, and the result comes back to the caller's
         * onActivityResult with request code 100. If that settings screen cannot be started, or on
         * older versions, it falls back to IntentUtil.recordingSettingIntent. Closing the dialog
         * does nothing.
         */
        @JvmStatic
        fun showFloatWindowHintDialog(
            context: AppCompatActivity,
            content_title: String?,
            isShowImageHint: Boolean,
            isShowCloseView: Boolean,
            isShowRightView: Boolean
        ) {
            FloatWindowDialog.showDialog(
                context,
                context.getString(R.string.seek_rob_tip),
                content_title,
                isShowImageHint,
                isShowCloseView,
                isShowRightView,
                object : FloatWindowDialog.OnClickListener {
                    override fun OnLeftClick() {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            try {
                                val intent = Intent(
                                    Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                    Uri.parse("package:" + MiChatApplication.getContext().packageName)
                                )
                                context.startActivityForResult(intent, 100)
                            } catch (e: Exception) {
                                IntentUtil.recordingSettingIntent(MiChatApplication.getContext())
                            }
                        } else {
                            IntentUtil.recordingSettingIntent(MiChatApplication.getContext())
                        }
                    }

                    override fun OnClose() {}
                })
        }
    }
}
