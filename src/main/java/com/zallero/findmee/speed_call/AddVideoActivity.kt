/*
 * Lets the user attach either one video or several photos to a grid and then publishes them: the
 * files are uploaded first, and the returned upload records are then posted with a type of "1" for
 * video or "0" for photos. TrendsType starts as "all" and becomes "video" or "pic" once media is
 * picked. That mode decides what a grid tap offers and which branch commitSv takes. The datas list
 * backs the grid adapter, so every selection path edits it and then calls notifyDataSetChanged.
 * Photo picks arrive through onActivityResult with request code 106, while video picks arrive
 * through MediaSelectorUtil callbacks.
 */
package com.zallero.findmee.speed_call

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.AdapterView
import com.zallero.findmee.R
import com.zallero.findmee.chat.bean.UploadFileBean
import com.bramemex.ziya.common.base.MichatBaseActivity
import com.bramemex.ziya.common.callback.ReqCallback
import com.zallero.findmee.common.utils.MediaSelectorUtil
import com.zallero.findmee.common.utils.MediaSelectorUtil.Companion.SelectorResultLiener
import com.bramemex.ziya.common.utils.PictureSelectorUtil
import com.bramemex.ziya.douyin.entity.SResult
import com.zallero.findmee.home.service.FileUploadService
import com.zallero.findmee.personal.adapter.GridViewAddImgesAdpter
import com.bramemex.ziya.personal.entity.AddTrendsGridBean
import com.bramemex.ziya.personal.event.TrendEvent
import com.bramemex.ziya.personal.service.UserService
import com.zallero.findmee.personal.ui.widget.NoScrollGridView
import com.bramemex.ziya.utils.FileUtil
import com.zallero.findmee.utils.PermissionUtil
import com.bramemex.ziya.utils.ToastUtil
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.mm.framework.actionsheet.ActionSheetDialog
import java.io.File
import java.io.IOException
import org.greenrobot.eventbus.EventBus

class AddVideoActivity : MichatBaseActivity() {
    /**
     * Assigned in initView; setGridview reads it, so it must run after this assignment.
     */
    lateinit var gridview: NoScrollGridView
    private var gridViewAddImgesAdpter: GridViewAddImgesAdpter? = null
    /**
     * Shared with the grid adapter as its data list. A video selection clears it down to one
     * entry, while photo results are appended to it.
     */
    private var datas: MutableList<AddTrendsGridBean> = ArrayList()
    var svList: ArrayList<AddTrendsGridBean>? = null
    /**
     * How many more photos the picker may return, recomputed as 9 minus the photos already chosen
     * each time the picker opens.
     */
    private var count = 9

    /**
     * Selection mode: "all" before anything is chosen, then "video" or "pic". No shown code sets
     * it back to "all", so after photos are picked, a grid tap only offers more photos.
     */
    private var TrendsType = "all"

    override fun initView() {
        super.initView()
        gridview = findViewById(R.id.gridview)
        findViewById<View>(R.id.tv_right).setOnClickListener {
            commitSv()
        }

        findViewById<View>(R.id.iv_topback).setOnClickListener {
            finish()
        }

        // Called last, because the adapter and click listener need the gridview found above.
        setGridview()
    }

    // 发布视频或照片
    private fun commitSv() {
        // With nothing selected, a toast is shown and nothing is uploaded, so no loading dialog is
        // left open.
        if (datas.isEmpty()){
            ToastUtil.showShortToastCenter("请选择视频或者照片")
            return
        }

        // The loading dialog opened here is closed by the under-three-photos return or by the
        // upload and post callbacks. If TrendsType were still "all" with data present, neither
        // branch would run.
        showLoading("上传中")
        // Videos are uploaded from url, the original path of the file. Photos are uploaded from
        // coverUrl, because onActivityResult stores their compressed or cropped path there and
        // leaves url empty.
        if (TrendsType == "video") {

            val array = ArrayList<File>()
            for (i in 0 until datas.size) {
                val file = FileUtil.getFileByPath(datas[i].url)
                // A missing path is created as an empty file after making its parent directory.
                // This keeps one File in the list for every grid entry, in the same order.
                if (!file!!.exists()) {
                    file.parentFile.mkdir()
                    try {
                        file.createNewFile()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }

                }
                array.add(file)
            }
            uploadTrendVideo(array)
        } else if (TrendsType == "pic") {
            // Photos need at least three entries. For example, two photos trigger a toast and a
            // return; the loading dialog is dismissed first because it was already shown.
            if (datas.size < 3) {
                dismissLoading()
                ToastUtil.showShortToastCenter("至少选择3张照片")
                return
            }
            val array = ArrayList<File>()
            for (i in 0 until datas.size) {
                val file = FileUtil.getFileByPath(datas[i].coverUrl)
                if (!file!!.exists()) {
                    file.parentFile.mkdir()
                    try {
                        file.createNewFile()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }

                }
                array.add(file)
            }
            uploadTrendPic(array)
        }
    }

    //初始化九宫格图片
    private fun setGridview() {
        // The adapter holds the same datas list, so changes made elsewhere show up after
        // notifyDataSetChanged(datas).
        gridViewAddImgesAdpter = GridViewAddImgesAdpter(datas, this)
        // The starting cap allows nine photos. It becomes 1 when a video is chosen and goes back
        // to 9 when photos arrive.
        gridViewAddImgesAdpter!!.setMaxImages(9)
        gridview.adapter = gridViewAddImgesAdpter
        // Each grid tap branches on the current mode. Video mode replaces the video, photo mode
        // adds photos, and "all" offers a choice sheet.
        gridview.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
            when (TrendsType) {
                "video" -> {
                    // Storage, camera and audio permissions are requested together. The picker
                    // opens only in OnOpen; cancel and close do nothing.
                    val permissionList: MutableList<String> = ArrayList()
                    permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE)
                    permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    permissionList.add(Manifest.permission.CAMERA)
                    permissionList.add(Manifest.permission.RECORD_AUDIO)
                    PermissionUtil.requestPermission(
                        permissionList,
                        this@AddVideoActivity,
                        "同意使用相机、内存读写权限后，才能正常使用发布动态功能",
                        "需要同意使用相机、内存读写权限，才能正常使用发布动态功能！\n\n请前往设置-应用-权限里面开启对应权限",
                        object : PermissionUtil.OnResultListener {
                            override fun OnOpen() {
                                selectVideo()
                            }

                            override fun OnCancel() {}
                            override fun OnClose() {}
                        })
                }
                "pic" -> {
                    val permissionList: MutableList<String> = ArrayList()
                    permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE)
                    permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    permissionList.add(Manifest.permission.CAMERA)
                    permissionList.add(Manifest.permission.RECORD_AUDIO)
                    PermissionUtil.requestPermission(
                        permissionList,
                        this@AddVideoActivity,
                        "同意使用相机、内存读写权限后，才能正常使用发布动态功能",
                        "需要同意使用相机、内存读写权限，才能正常使用发布动态功能！\n\n请前往设置-应用-权限里面开启对应权限",
                        object : PermissionUtil.OnResultListener {
                            override fun OnOpen() {
                                // Remaining slots are computed before the picker opens. For
                                // example, four photos already chosen give 9 - 4 = 5, so at most
                                // five more can be picked. Results come back through
                                // onActivityResult with code 106.
                                count = 9 - datas.size
                                PictureSelectorUtil.selectPictureForTrends(
                                    this@AddVideoActivity,
                                    count, 106
                                )
                            }

                            override fun OnCancel() {}
                            override fun OnClose() {}
                        })
                }
                "all" -> {
                    // One listener serves all three sheet items, with the tapped item passed in as
                    // which.
                    val listener: ActionSheetDialog.OnSheetItemClickListener = object : ActionSheetDialog.OnSheetItemClickListener {
                        override fun onClick(which: Int) {
                            val permissionList: MutableList<String> = ArrayList()
                            permissionList.add(Manifest.permission.CAMERA)
                            permissionList.add(Manifest.permission.RECORD_AUDIO)
                            permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE)
                            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            // The values 1, 2 and 3 are handled as photo picking, video picking
                            // and camera capture, in the same order the three sheet items are
                            // added below.
                            when (which) {
                                1 ->                                     //照片
                                    PermissionUtil.requestPermission(
                                        permissionList,
                                        this@AddVideoActivity,
                                        "同意使用内存读写权限后，才能正常使用发布动态功能",
                                        "需要同意使用内存读写权限，才能正常使用发布动态功能！\n\n请前往设置-应用-权限里面开启对应权限",
                                        object : PermissionUtil.OnResultListener {
                                            override fun OnOpen() {
                                                count = 9 - datas.size
                                                PictureSelectorUtil.selectPictureForTrends(
                                                    this@AddVideoActivity,
                                                    count, 106
                                                )
                                            }

                                            override fun OnCancel() {}
                                            override fun OnClose() {}
                                        })
                                2 ->                                     //视频
                                    PermissionUtil.requestPermission(
                                        permissionList,
                                        this@AddVideoActivity,
                                        "同意使用内存读写权限后，才能正常使用发布动态功能",
                                        "需要同意使用内存读写权限，才能正常使用发布动态功能！\n\n请前往设置-应用-权限里面开启对应权限",
                                        object : PermissionUtil.OnResultListener {
                                            override fun OnOpen() {
                                                selectVideo()
                                            }

                                            override fun OnCancel() {}
                                            override fun OnClose() {}
                                        })
                                3 ->                                     //拍摄视频
                                    PermissionUtil.requestPermission(
                                        permissionList,
                                        this@AddVideoActivity,
                                        "同意使用相机、内存读写权限后，才能正常使用发布动态功能",
                                        "需要同意使用相机、内存读写权限，才能正常使用发布动态功能！\n\n请前往设置-应用-权限里面开启对应权限",
                                        object : PermissionUtil.OnResultListener {
                                            override fun OnOpen() {
                                                // A camera capture is handled like a picked video.
                                                // The first returned media supplies the video path
                                                // and the cover path.
                                                MediaSelectorUtil.selectFromCamara(
                                                    this@AddVideoActivity,
                                                    object : SelectorResultLiener {
                                                        override fun selectorResult(medias: ArrayList<LocalMedia>) {
                                                            // An empty result leaves the current selection and
                                                            // mode unchanged.
                                                            if (medias.size != 0) {
                                                                val data = AddTrendsGridBean()
                                                                data.url = medias[0].path//本地视频地址  压缩前
                                                                data.coverUrl = medias[0].compressPath//视频封面  压缩后
                                                                data.isVideo = true
                                                                // The mode is switched before the list is replaced,
                                                                // so the next tap or commit treats the grid as
                                                                // holding a video.
                                                                TrendsType = "video"
                                                                // A video is exclusive: the cap drops to one, and
                                                                // any earlier photos are cleared before the single
                                                                // video entry is added.
                                                                gridViewAddImgesAdpter!!.setMaxImages(1)
                                                                datas.clear()
                                                                datas.add(data)
                                                                gridViewAddImgesAdpter!!.notifyDataSetChanged(
                                                                    datas
                                                                )
                                                            }

                                                        }
                                                    })
                                            }

                                            override fun OnCancel() {}
                                            override fun OnClose() {}
                                        })
                            }
                        }
                    }
                    // The sheet cannot be dismissed with the back key, but a touch outside it
                    // dismisses it. Cancelling just closes it without changing the selection.
                    ActionSheetDialog(this).builder()
                        .setCancelable(false).setCanceledOnTouchOutside(true)
                        .setCancelText(resources.getString(R.string.cancel))
                        .addSheetItem(
                            getResourceString(R.string.picture),
                            ActionSheetDialog.SheetItemColor.Blue,
                            listener
                        )
                        .addSheetItem(
                            getResourceString(R.string.video),
                            ActionSheetDialog.SheetItemColor.Blue,
                            listener
                        )
                        .addSheetItem(
                            "拍摄视频",
                            ActionSheetDialog.SheetItemColor.Blue,
                            listener
                        )
                        .show()
                }
            }
        }
    }

    /**
     * Opens a single-item picker. The first result replaces the whole selection with one video
     * entry, whose url is the original path and whose coverUrl is the compressed path.
     */
    private fun selectVideo() {

        MediaSelectorUtil.selectSingle(this@AddVideoActivity,object :SelectorResultLiener{
            override fun selectorResult(medias: ArrayList<LocalMedia>) {
                // Only non-empty results change anything, so backing out of the picker keeps the
                // current selection.
                if (!medias.isEmpty()) {

                    if (medias.size != 0) {
                        val data = AddTrendsGridBean()
                        data.url = medias[0].path//本地视频地址  压缩前
                        data.coverUrl = medias[0].compressPath//视频封面  压缩后
                        data.isVideo = true
                        TrendsType = "video"
                        gridViewAddImgesAdpter!!.setMaxImages(1)
                        datas.clear()
                        datas.add(data)
                        gridViewAddImgesAdpter!!.notifyDataSetChanged(datas)
                    }
                }
            }
        })


    }

    /**
     * Uploads the video files. On success, the returned upload records go to addTrendsVideo with
     * type "1".
     */
    private fun uploadTrendVideo(videoList: ArrayList<File>) {
        FileUploadService().uploadFiles(videoList, object : ReqCallback<List<UploadFileBean>> {
            override fun onSuccess(data: List<UploadFileBean>?) {
                addTrendsVideo("1", data!!)
            }

            // On failure the loading dialog is closed and a failed TrendEvent is posted on
            // EventBus. The activity stays open so the user can retry.
            override fun onFail(error: Int, message: String?) {
                Log.e("","linsgmg: ${message}")
                dismissLoading()
                EventBus.getDefault().post(TrendEvent.addTrendEvent(false))
            }
        })
    }




    //添加趣事 或者 视频
    private fun addTrendsVideo(type: String, uploadParamsList: List<UploadFileBean>) {

        // Posts the upload records under the given type. Success shows the returned content and
        // closes the screen; failure only shows the message and closes the loading dialog.
        UserService.getInstance().speedShowUp(type, uploadParamsList, object : ReqCallback<SResult> {
            override fun onFail(error: Int, message: String?) {
                dismissLoading()
                ToastUtil.showShortToastCenter(message)
            }
            override fun onSuccess(data: SResult?) {
                dismissLoading()
                ToastUtil.showShortToastCenter(data?.content)
                finish()
            }
        })

    }

    //上传趣事图片
    private fun uploadTrendPic(pictureList: ArrayList<File>) {
        // Same flow as the video upload, except the records are posted with type "0".
        FileUploadService().uploadFiles(pictureList, object :
            ReqCallback<List<UploadFileBean>> {
            override fun onSuccess(data: List<UploadFileBean>?) {
                addTrendsVideo("0", data!!)
            }

            override fun onFail(error: Int, message: String?) {
                Log.e("","linsgmg: ${message}")
                dismissLoading()
                EventBus.getDefault().post(TrendEvent.addTrendEvent(false))
            }
        })

    }

    /**
     * Supplies the layout that initView searches for gridview, tv_right and iv_topback.
     */
    override fun getLayoutResId(): Int {
        return R.layout.activity_add_speed_video
    }

    override fun hasTitleBar(): Boolean {
        return false
    }

    //回调的图片集合
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than OK, such as a cancelled picker, are ignored.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Handles photo-picker results. New photos are appended to the existing ones
                // rather than replacing them, so two earlier photos plus three new ones give five.
                106 -> {
                    val localMedias = PictureSelector.obtainMultipleResult(data)
                    if (localMedias.size != 0) {

                        for (media in localMedias) {
                            val pic = AddTrendsGridBean()
                            // Each photo's upload path is stored in coverUrl: the compressed path
                            // when it was compressed, otherwise the cropped path. The url field is
                            // left empty.
                            if (media.isCompressed) {
                                pic.coverUrl = media.compressPath//压缩后地址
                            } else {
                                pic.coverUrl = media.cutPath//裁剪后地址
                            }
                            pic.url = ""
                            pic.isVideo = false
                            datas.add(pic)
                            // Once any photo has been added the mode becomes "pic" and the cap is
                            // set to nine. This also replaces an earlier video's cap of one,
                            // although the video entry itself is not removed from datas.
                            if (datas.size != 0) {
                                TrendsType = "pic"
                                gridViewAddImgesAdpter!!.setMaxImages(9)
                            }
                        }
                        // The grid is refreshed once after all picked photos have been appended.
                        gridViewAddImgesAdpter!!.notifyDataSetChanged(datas)
                    }

                }
                // Builds a video entry from the "videoPath" and "coverPath" extras of the result
                // Intent and replaces the selection with it.
                109->{
                    val Video = AddTrendsGridBean()
                    Video.url = data!!.getStringExtra("videoPath")//本地地址地址  压缩前
                    Video.coverUrl = data.getStringExtra("coverPath")//视频封面  压缩后
                    Video.isVideo = true
                    TrendsType = "video"
                    gridViewAddImgesAdpter!!.setMaxImages(1)
                    datas.clear()
                    datas.add(Video)
                    gridViewAddImgesAdpter!!.notifyDataSetChanged(datas)
                }
                // Uses the first picked media as the video, with its original path as url and its
                // compressed path as cover. This replaces any current selection when the list is
                // not empty.
                107 -> {
                    val selectList = PictureSelector.obtainMultipleResult(data)
                    if (selectList.size != 0) {
                        val Video = AddTrendsGridBean()
                        Video.url = selectList[0].path//本地地址地址  压缩前
                        Video.coverUrl = selectList[0].compressPath//视频封面  压缩后
                        Video.isVideo = true
                        TrendsType = "video"
                        gridViewAddImgesAdpter!!.setMaxImages(1)
                        datas.clear()
                        datas.add(Video)
                        gridViewAddImgesAdpter!!.notifyDataSetChanged(datas)

                    }

                }



            }
        }
    }
    companion object {
        /**
         * Starts this screen from any Context with an explicit Intent that carries no extras.
         */
        fun start(context: Context) {
            val starter = Intent(context, AddVideoActivity::class.java)
            context.startActivity(starter)
        }
    }
}
