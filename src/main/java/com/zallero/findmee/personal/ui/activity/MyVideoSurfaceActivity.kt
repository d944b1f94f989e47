/*
 * Shows the user's uploaded videos as a fixed horizontal row and lets them add, play and delete
 * them. initData fetches the list from UserService, appends two upload rows behind the videos,
 * then judgeIsEmpty switches between the list and a standalone upload button. Adding runs
 * addVideo, then a permission check, then the video picker with request code 107, then
 * onActivityResult, the file upload and upLoadParam, whose success calls initData to rebuild the
 * list. Row events reach the activity through Callback, which the adapter also hands to
 * ChooseDialog so that a confirmed delete calls onDelete with the row's position.
 */
package com.zallero.findmee.personal.ui.activity

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.support.v7.widget.LinearLayoutManager
import com.zallero.findmee.R
import com.zallero.findmee.base.BaseResultBean
import com.zallero.findmee.chat.bean.UploadFileBean
import com.zallero.findmee.common.base.MichatBaseViewBindingActivity
import com.zallero.findmee.common.base.MichatBaseViewBindingAdapter
import com.zallero.findmee.common.base.MichatBaseViewBindingDialog
import com.bramemex.ziya.common.callback.ReqCallback
import com.bramemex.ziya.common.utils.GlideUtils
import com.bramemex.ziya.common.utils.PictureSelectorUtil
import com.zallero.findmee.databinding.ActivityMyVideoSurfaceBinding
import com.zallero.findmee.databinding.ItemUploadVideoBinding
import com.zallero.findmee.databinding.LayoutComfirmBinding
import com.bramemex.ziya.douyin.entity.SResult
import com.zallero.findmee.home.service.FileUploadService
import com.zallero.findmee.newcall.CallManager
import com.bramemex.ziya.personal.UserIntentManager
import com.bramemex.ziya.personal.entity.AddTrendsGridBean
import com.zallero.findmee.personal.entity.MyUploadSurfaceBean
import com.bramemex.ziya.personal.service.UserService
import com.zallero.findmee.utils.PermissionUtil
import com.bramemex.ziya.utils.ToastUtil
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia

class MyVideoSurfaceActivity : MichatBaseViewBindingActivity<ActivityMyVideoSurfaceBinding>() {
    /**
     * Assigned in initView. initData, judgeIsEmpty and addVideo all read it, so they assume
     * initView has already run.
     */
    private lateinit var myVideoSurfaceAdapter: MyVideoSurfaceAdapter
    override fun hasTitleBar(): Boolean {
        return false
    }

    override fun initView() {
        binding.recyclerview.let {
            myVideoSurfaceAdapter = MyVideoSurfaceAdapter()
            // The adapter forwards row events here. The indices it passes are adapterPosition
            // values, so they index straight into myVideoSurfaceAdapter.data.
            myVideoSurfaceAdapter.setCallback(object : Callback {
                override fun onAdd() {
                    addVideo()
                }

                override fun onPlay(index: Int) {
                    // Both values come from the same entry at the tapped position: the first cover
                    // image and video_url, passed in the order the navigation call takes them.
                    val videoUrl = myVideoSurfaceAdapter.data[index].data.img_url[0]
                    val videoPath = myVideoSurfaceAdapter.data[index].data.video_url
                    UserIntentManager.navToVideoPlayerActivity(this@MyVideoSurfaceActivity,
                     videoPath,videoUrl)
                }

                override fun onDelete(index: Int) {
                    // The server delete uses this entry's id. The local list changes only in
                    // onSuccess, so a failed request leaves the row in place.
                    val id = myVideoSurfaceAdapter.data[index].id
                    //删除该动态
                    UserService().deleteShow(id, object : ReqCallback<BaseResultBean> {
                        override fun onSuccess(reponse: BaseResultBean?) {
                            ToastUtil.showShortToastCenter("删除成功")
                            // The index comes from adapterPosition at click time, so it
                            // matches the live list. Removing the item from data before
                            // notifyItemRemoved keeps the adapter count consistent with the
                            // animation.
                            myVideoSurfaceAdapter.data.removeAt(index)
                            myVideoSurfaceAdapter.notifyItemRemoved(index)
                            // After the last video is removed only the two upload rows remain, so
                            // size is 2 and the empty state comes back.
                            judgeIsEmpty()
                        }

                        override fun onFail(error: Int, message: String?) {
                            ToastUtil.showShortToastCenter(message)
                        }
                    })
                }

            })
            // The horizontal layout has scrolling turned off, so the row never scrolls and items
            // beyond the visible width cannot be reached by swiping.
            it.layoutManager =
                object : LinearLayoutManager(this@MyVideoSurfaceActivity, LinearLayoutManager.HORIZONTAL, false) {
                    override fun canScrollHorizontally(): Boolean {
                        return false
                    }
                }
            it.adapter = myVideoSurfaceAdapter
            // A tap on any item starts addVideo, in addition to the per-view listeners set in
            // convert.
            myVideoSurfaceAdapter.setOnItemClickListener { adapter, view, position ->
                addVideo()
            }
        }
        // This standalone button is the way to add a video while judgeIsEmpty has hidden the list.
        binding.ivUpload.setOnClickListener {
            addVideo()
        }
    }


    //添加视频
    fun addVideo() {
        // Returns early when CallManager reports a call, so no permission prompt or picker is
        // shown then.
        if (CallManager.isCallingAndShowToast()) {
            return
        }
        //权限请求
        val permissions: MutableList<String> = ArrayList()
        permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        permissions.add(Manifest.permission.CAMERA)
        permissions.add(Manifest.permission.RECORD_AUDIO)
        // The picker opens only from OnOpen. OnCancel and OnClose leave the screen unchanged.
        PermissionUtil.requestPermission(permissions, this,
            "同意使用相机录音、内存读写权限后，才能正常使用视频上传功能",
            "需要同意使用相机录音、内存读写权限，才能正常使用视频上传功能！\n\n请前往设置-应用-权限里面开启对应权限",
            object : PermissionUtil.OnResultListener {
                override fun OnOpen() {
                    // The limit is 5 minus the adapter's row count, which includes the two upload
                    // rows. With 2 videos the list holds 4 rows, so 1 more may be picked; with an
                    // empty list the limit is 5. The code 107 must match the case in
                    // onActivityResult.
                    PictureSelectorUtil.selectVideo(
                        this@MyVideoSurfaceActivity,
                        5 - myVideoSurfaceAdapter.data.size,
                        107
                    )
                }

                override fun OnCancel() {}
                override fun OnClose() {}
            })
    }


    //获取视频列表
    override fun initData() {
        UserService().getShowList(object : ReqCallback<MyUploadSurfaceBean> {
            // A failed fetch only shows a toast; the current list and view visibility stay as they
            // were.
            override fun onFail(error: Int, message: String?) {
                ToastUtil.showShortToastCenter(message)
            }

            override fun onSuccess(reponse: MyUploadSurfaceBean?) {
                reponse?.let {
                    // An empty server list leaves the existing rows untouched and only rechecks
                    // visibility.
                    if (it.data.isNotEmpty()) {
                        // Clearing first stops a repeated initData, such as the one after an
                        // upload, from duplicating the videos and adding a second pair of upload
                        // rows.
                        if (myVideoSurfaceAdapter.data.size != 0) {
                            myVideoSurfaceAdapter.data.clear()
                            myVideoSurfaceAdapter.notifyDataSetChanged()
                        }
                        // These two extra entries, built with 1 and 2 and empty image lists, are
                        // the upload rows that convert draws with the two upload icons.
                        myVideoSurfaceAdapter.addData(
                            MyUploadSurfaceBean.Data(
                                1,
                                MyUploadSurfaceBean.Data.Data(listOf(), ""),
                                "",
                                ""
                            )
                        )
                        myVideoSurfaceAdapter.addData(
                            MyUploadSurfaceBean.Data(
                                2,
                                MyUploadSurfaceBean.Data.Data(listOf(), ""),
                                "",
                                ""
                            )
                        )
                        // Inserting the fetched list at index 0 places every video before the
                        // upload rows, so 3 videos give [v1, v2, v3, upload, upload].
                        myVideoSurfaceAdapter.addData(0, it.data)
                    }
                    judgeIsEmpty()
                }
            }
        })

    }

    //判断数据是否为空
    fun judgeIsEmpty() {
        // The threshold of 2 accounts for the upload rows, so the list shows only when at least
        // one real video is present. Size 3 shows the list; size 2 or 0 shows the standalone
        // button and tip.
        if (myVideoSurfaceAdapter.data.size > 2) {
            binding.ivUpload.visibility = View.GONE
            binding.tvTip.visibility = View.GONE
            binding.recyclerview.visibility = View.VISIBLE
        } else {
            binding.ivUpload.visibility = View.VISIBLE
            binding.tvTip.visibility = View.VISIBLE
            binding.recyclerview.visibility = View.GONE
        }
    }

    inner class MyVideoSurfaceAdapter :
        MichatBaseViewBindingAdapter<MyUploadSurfaceBean.Data, ItemUploadVideoBinding>() {
        private var callback: Callback? = null
        /**
         * Rows are recycled, so each branch sets ivUpload, cvPic and tvStatus visibility
         * explicitly. A viewType other than 0, 1 or 2 keeps whatever the recycled view last had.
         */
        override fun convert(
            helper: VBViewHolder<ItemUploadVideoBinding>,
            item: MyUploadSurfaceBean.Data
        ) {
            val binding = helper.binding
            when (item.viewType) {
                0 -> {
                    binding.ivUpload.visibility = View.GONE
                    binding.cvPic.visibility = View.VISIBLE
                    // Items with status "1" hide the badge; any other status keeps it visible with
                    // the text set below.
                    if (item.status == "1") {
                        binding.tvStatus.visibility = View.GONE
                    } else {
                        binding.tvStatus.visibility = View.VISIBLE
                    }
                }
                1 -> {
                    binding.ivUpload.visibility = View.VISIBLE
                    binding.ivUpload.setImageResource(R.drawable.icon_upload_white)
                    binding.cvPic.visibility = View.GONE
                    binding.tvStatus.visibility = View.GONE
                }
                2 -> {
                    binding.ivUpload.visibility = View.VISIBLE
                    binding.ivUpload.setImageResource(R.drawable.icon_upload_white2)
                    binding.cvPic.visibility = View.GONE
                    binding.tvStatus.visibility = View.GONE
                }
            }
            // Upload rows have an empty img_url and skip loading, but cvPic is hidden for them
            // anyway.
            if (item.data.img_url.isNotEmpty()) {
                GlideUtils.loadImageView(
                    mContext,
                    item.data.img_url[0],
                    binding.ivPic
                )
            }

            // A status other than "0", "1" or "2" keeps the text and color from the previously
            // bound item.
            when (item.status) {
                "0" -> {
                    binding.tvStatus.text = "待审核"
                    binding.tvStatus.setTextColor(Color.parseColor("#ffffc600"))
                }
                "1" -> {
                    binding.tvStatus.text = "通过"
                    binding.tvStatus.setTextColor(Color.parseColor("#ffffc440"))
                }
                "2" -> {
                    binding.tvStatus.text = "不通过"
                    binding.tvStatus.setTextColor(Color.parseColor("#fff33600"))
                }
            }
            binding.ivDelete.setOnClickListener {
                // The position is read when the delete is clicked rather than at bind time, so it
                // reflects earlier removals.
                val chooseDialog = ChooseDialog(helper.adapterPosition)
                chooseDialog.show(
                    this@MyVideoSurfaceActivity.supportFragmentManager,
                    "ChooseDialog"
                )
                if (callback != null) {
                    // The callback is attached after show(); it only has to be in place before the
                    // user taps delete in the dialog.
                    chooseDialog.setCallback(callback!!)
                }
            }
            binding.cvPic.setOnClickListener {
                if (callback != null) {
                    callback?.onPlay(helper.adapterPosition)
                }
            }
            binding.ivUpload.setOnClickListener {
                // Only the first upload row, viewType 1, reacts here; this listener does nothing
                // on the second one.
                if (callback != null && item.viewType == 1) {
                    callback?.onAdd()
                }
            }

        }

        fun setCallback(callback: Callback) {
            this.callback = callback
        }

    }

    /**
     * Shared by the adapter, the dialog and the activity. Indices are positions in the adapter's
     * data list.
     */
    interface Callback {
        fun onDelete(index: Int)
        fun onPlay(index: Int)
        fun onAdd()
    }

    /**
     * A nested class without inner, so it holds no activity reference; the index and callback are
     * its only state. The index defaults to 0 when no argument is given.
     */
    class ChooseDialog(index: Int = 0) :
        MichatBaseViewBindingDialog<LayoutComfirmBinding>() {
        private var mIndex = index
        private var mCallback: Callback? = null
        override fun initView() {
            binding.run {
                tvCancel.setOnClickListener {
                    hideDialog()
                }
                tvDelete.setOnClickListener {
                    // Without a callback, tapping delete neither deletes nor closes the dialog.
                    if (mCallback != null) {
                        mCallback?.onDelete(mIndex)
                        hideDialog()
                    }
                }
            }
        }

        fun setCallback(callback: Callback) {
            mCallback = callback
        }

        override fun getLayoutRes(): Int {
            return 0
        }

        override fun getAnimation(): Int {
            return R.style.SelectHeadPicDialogAnimation
        }

        override fun getDialogGravity(): Int {
            return Gravity.BOTTOM
        }

        override fun getDimAmount(): Float {
            return 0.4F
        }

        override fun getDialogLayoutParamsWidth(): Int {
            return ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Canceled picks and any other request code are ignored.
        if (resultCode == RESULT_OK) {
            when (requestCode) {

                // 选择视频回调
                107 -> {
                    // 图片、视频、音频选择结果回调
                    val selectList = PictureSelector.obtainMultipleResult(data)
                    // Only the first selected video is uploaded, even when the picker allowed
                    // several.
                    val localMedia: LocalMedia =
                        PictureSelectorUtil.videoResult(selectList[0])
                    val item = AddTrendsGridBean()
                    item.url = localMedia.path
                    // The compressPath of the processed result is sent as the cover.
                    item.coverUrl = localMedia.compressPath
                    item.isVideo = true
                    // The loading indicator covers the file upload. It is dismissed on both
                    // outcomes, before upLoadParam starts its own request.
                    showLoading(getResourceString(R.string.loading))
                    FileUploadService().uploadFile(item, callback = object : ReqCallback<List<UploadFileBean>> {
                        override fun onSuccess(reponse: List<UploadFileBean>) {
                            dismissLoading()
                            upLoadParam(reponse)
                        }

                        override fun onFail(error: Int, message: String?) {
                            dismissLoading()
                            ToastUtil.showShortToastCenter(message)
                        }

                    })
                }
            }
        }
    }


    /**
     * Second step of an upload: it registers the uploaded files with UserService using the fixed
     * first argument "1". On success, initData reloads the list so the new video appears with its
     * review status.
     */
    private fun upLoadParam(data: List<UploadFileBean>) {
        UserService.getInstance()
            .speedShowUp("1", data, object : ReqCallback<SResult> {
                override fun onFail(error: Int, message: String?) {
                    dismissLoading()
                    ToastUtil.showShortToastCenter(message)
                }

                override fun onSuccess(reponse: SResult) {
                    dismissLoading()
                    initData()
                }

            })
    }
}
