/*
 * Lets the user pick or record one video, previews its first frame, and publishes it with a title.
 * initView wires the buttons: the upload button opens an action sheet, and both of its items
 * request the same permissions before filling svList from the gallery picker or the camera. The
 * confirm button refuses to continue while svList is empty; otherwise commitSv shows a loading
 * state and releaseVideo uploads the first entry's file. The returned file location and cover URL
 * are then sent with the title to UserService. Success closes the screen and posts RefreshSvEvent,
 * and either failure dismisses the loading state.
 */
package com.zallero.findmee.douyin

import android.Manifest
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.zallero.findmee.R
import com.zallero.findmee.chat.bean.UploadFileBean
import com.zallero.findmee.chat.event.RefreshSvEvent
import com.bramemex.ziya.common.base.MichatBaseActivity
import com.bramemex.ziya.common.callback.ReqCallback
import com.bramemex.ziya.common.utils.GlideUtils
import com.zallero.findmee.common.utils.MediaSelectorUtil
import com.zallero.findmee.home.service.FileUploadService
import com.bramemex.ziya.personal.entity.AddTrendsGridBean
import com.bramemex.ziya.personal.service.UserService
import com.zallero.findmee.utils.PermissionUtil
import com.bramemex.ziya.utils.ToastUtil
import com.luck.picture.lib.entity.LocalMedia
import com.mm.framework.actionsheet.ActionSheetDialog
import org.greenrobot.eventbus.EventBus

class AddSVActivity : MichatBaseActivity() {

    /**
     * The view fields are lateinit and assigned only in initView; reading any of them before that
     * throws UninitializedPropertyAccessException.
     */
    lateinit var tv_right: View
    lateinit var tv_upload: View
    lateinit var iv_topback: View
    lateinit var iv_delete: View
    lateinit var cl_video: View
    lateinit var et_title: EditText
    lateinit var iv_video: ImageView
    /**
     * Holds the selected media as AddTrendsGridBean entries. It is null until the first pick,
     * replaced by a new list on every pick and emptied in place by the delete button. Only index 0
     * is ever uploaded.
     */
    var svList: ArrayList<AddTrendsGridBean>? = null;

    companion object {

        /**
         * Takes no extras; all input for publishing comes from the user on this screen.
         */
        fun start(context: Context) {
            val intent = Intent(context, AddSVActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun initView() {
        super.initView()
        tv_right = findViewById(R.id.tv_right)
        tv_upload = findViewById(R.id.tv_upload)
        iv_topback = findViewById(R.id.iv_topback)
        iv_delete = findViewById(R.id.iv_delete)
        cl_video = findViewById(R.id.cl_video)
        et_title = findViewById(R.id.et_title)
        iv_video = findViewById(R.id.iv_video)
        tv_right.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Covers both never having picked a video (null) and having deleted the pick
                // (empty), so releaseVideo can read index 0.
                if (svList.isNullOrEmpty()) {
                    ToastUtil.showShortToastCenter("请选择视频")
                    return
                }

                commitSv()
            }
        })
        tv_upload.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                selectFrom()
            }
        })
        iv_topback.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        iv_delete.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Hides the preview and empties the list in place, so the confirm check above
                // fails until a new video is chosen.
                cl_video.visibility = View.GONE
                svList!!.clear()
            }
        })
    }


    private fun selectFrom() {
        val listener = object : ActionSheetDialog.OnSheetItemClickListener {
            override fun onClick(which: Int) {
                // Both branches request this same set and show the same rationale and settings
                // texts; only what runs once the permissions are granted differs.
                val permissions = ArrayList<String>()
                permissions.add(Manifest.permission.CAMERA);
                permissions.add(Manifest.permission.RECORD_AUDIO);
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                // 1: pick a video from the gallery, 2: record one with the camera
                if (which == 1) {
                    PermissionUtil.requestPermission(permissions, this@AddSVActivity,"同意使用相机录音、内存读写权限后，才能正常使用发布动态功能","需要同意使用相机录音、内存读写权限，才能正常使用发布动态功能！\n\n请前往设置-应用-权限里面开启对应权限",
                        object : PermissionUtil.OnResultListener {
                            override fun OnOpen() {
                                selectVideo()
                            }


                            // Denial or dismissal leaves the screen unchanged, in both branches.
                            override fun OnCancel() {
                            }

                            override fun OnClose() {
                            }
                        })
                } else if (which == 2) {
                    PermissionUtil.requestPermission(permissions, this@AddSVActivity,"同意使用相机录音、内存读写权限后，才能正常使用发布动态功能","需要同意使用相机录音、内存读写权限，才能正常使用发布动态功能！\n\n请前往设置-应用-权限里面开启对应权限",
                        object : PermissionUtil.OnResultListener {
                            override fun OnOpen() {
                                MediaSelectorUtil.selectFromCamara(this@AddSVActivity, object : MediaSelectorUtil.Companion.SelectorResultLiener {
                                    override fun selectorResult(medias: java.util.ArrayList<LocalMedia>) {
                                        if (medias.isNotEmpty()) {
                                            // The first captured file's local path doubles as the
                                            // preview image.
                                            GlideUtils.loadImageView(
                                                    this@AddSVActivity,
                                                    medias?.get(0)?.path,
                                                    iv_video
                                            );
                                            cl_video.visibility=View.VISIBLE
                                            // A fresh list, so a new recording replaces any
                                            // earlier pick instead of adding to it. The local path
                                            // is stored as both cover and url; the cover that gets
                                            // published comes from the server after the upload.
                                            svList = ArrayList()
                                            for (i in 0 until medias.size) {
                                                var bean = AddTrendsGridBean()
                                                var media = medias[i]

                                                    bean.isVideo = true
                                                    bean.coverUrl = media?.path
                                                    bean.url = media?.path


                                                svList!!.add(bean)
                                            }
                                        }
                                    }

                                })
                            }

                            override fun OnCancel() {
                            }

                            override fun OnClose() {
                            }
                        })
                }
            }
        }

        ActionSheetDialog(this).builder().setCancelable(false)
            .setCanceledOnTouchOutside(true)
            .setCancelText(resources.getString(R.string.cancel))
            .addSheetItem(
                getResourceString(R.string.video),
                ActionSheetDialog.SheetItemColor.Blue,
                listener
            )
            .addSheetItem("拍摄视频", ActionSheetDialog.SheetItemColor.Blue, listener).show()
    }

    /**
     * Gallery path. It opens the single-item picker and, like the camera branch, previews the
     * first result and rebuilds svList with one video bean per returned media, using the path as
     * both cover and url.
     */
    public fun selectVideo() {
        MediaSelectorUtil.selectSingle(this, object: MediaSelectorUtil.Companion.SelectorResultLiener{
            override fun selectorResult(medias: java.util.ArrayList<LocalMedia>) {
                if(medias.isNotEmpty()){
                    GlideUtils.loadImageView(
                        this@AddSVActivity,
                        medias?.get(0)?.path,
                        iv_video
                    );
                    cl_video.visibility=View.VISIBLE
                    svList = ArrayList()
                    for (i in 0 until medias.size) {
                        var bean = AddTrendsGridBean()
                        var media = medias[i]

                        bean.isVideo= true
                        bean.coverUrl= media?.path
                        bean.url= media?.path

                        svList!!.add(bean)
                    }
                }
            }

        })
    }

    private fun commitSv() {
        // The loading state opened here is closed in releaseVideo's callbacks.
        showLoading("上传中")

        releaseVideo()

    }

    private fun releaseVideo() {
        // Falls back to an empty path when no list exists; the confirm check prevents reaching
        // here through the button with svList null.
        var url = ""
        if (svList != null) {
            url = svList!![0].url
        }
        FileUploadService().uploadFile(url, object : ReqCallback<List<UploadFileBean>> {
            override fun onSuccess(resultList: List<UploadFileBean>?) {
                if (resultList != null) {

                    // A new bean carries the server values: Location from the first upload result
                    // becomes url and img_url becomes the cover. isVideo is not set on it, and the
                    // title is read from the text field at this moment.
                    val list = ArrayList<AddTrendsGridBean>()
                    val bean = AddTrendsGridBean()
                    bean.url = resultList[0].data.Location
                    bean.coverUrl = resultList[0].data.img_url
                    list.add(bean)
                    UserService.getInstance().uploadSV(et_title.text.toString(), list, object : ReqCallback<String> {
                        override fun onSuccess(data: String?) {

                        // Loading is dismissed and the screen finished before RefreshSvEvent is
                        // posted, so subscribers elsewhere can refresh.
                        dismissLoading()
                            ToastUtil.showShortToastCenter("上传成功")
                            finish()
                            EventBus.getDefault().post(RefreshSvEvent())
                        }

                        override fun onFail(error: Int, msg: String?) {
                            dismissLoading()
                            ToastUtil.showShortToastCenter("error=" + error + "," + msg)
                        }
                    })
                }
            }

            // A failed file upload is only logged; unlike a failed publish, it shows no toast.
            override fun onFail(error: Int, msg: String?) {
                dismissLoading()
                Log.e("", "linsgmg: " + msg)
            }
        })
    }

    /**
     * No title bar; the layout's own iv_topback view handles going back.
     */
    override fun hasTitleBar(): Boolean {
        return false
    }

    /**
     * This layout must contain every id looked up in initView.
     */
    override fun getLayoutResId(): Int {
        return R.layout.activity_add_sv
    }

}
