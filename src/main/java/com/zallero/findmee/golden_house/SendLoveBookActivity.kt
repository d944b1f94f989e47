/*
 * Lets the user write a love letter for one house and attach at most one picture, then sends both
 * to the server. Tapping the grid opens the picture selector with request code 112.
 * onActivityResult appends each chosen picture to datas and refreshes the grid. Publishing checks
 * the text, shows loading, turns each datas entry into a File, uploads them through
 * FileUploadService, and passes the upload results with house_id and the text to
 * UserService.sentGhouse. Loading is dismissed on upload failure or on either sentGhouse callback.
 */
package com.zallero.findmee.golden_house

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import com.zallero.findmee.R
import com.zallero.findmee.chat.bean.UploadFileBean
import com.bramemex.ziya.common.base.MichatBaseActivity
import com.bramemex.ziya.common.callback.ReqCallback
import com.bramemex.ziya.common.utils.PictureSelectorUtil
import com.bramemex.ziya.douyin.entity.SResult
import com.zallero.findmee.home.service.FileUploadService
import com.zallero.findmee.personal.adapter.GridViewAddImgesAdpter
import com.bramemex.ziya.personal.entity.AddTrendsGridBean
import com.bramemex.ziya.personal.service.UserService
import com.zallero.findmee.personal.ui.widget.NoScrollGridView
import com.bramemex.ziya.utils.FileUtil
import com.bramemex.ziya.utils.StringUtil
import com.bramemex.ziya.utils.ToastUtil
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.mm.framework.actionsheet.ActionSheetDialog
import java.io.File
import java.io.IOException

class SendLoveBookActivity : MichatBaseActivity() , View.OnClickListener {

    /**
     * The adapter is built on this same list, so entries appended in onActivityResult appear once
     * notifyDataSetChanged is called.
     */
    val datas = ArrayList<AddTrendsGridBean>()
    /**
     * Passed to the selector as its selection count each time the grid is tapped.
     */
    var count = 1
    /**
     * Only "pic" and "all" are tested: the grid tap handles both, but publishTrends builds and
     * uploads files only for "pic".
     */
    var TrendsType = "pic" //图片类型
    var house_id = ""
    lateinit var gridViewAddImgesAdpter: GridViewAddImgesAdpter
    lateinit var et_title : EditText
    lateinit var gridview: NoScrollGridView


    companion object {
        fun start (context: Context, house_id: String) {
            val intent = Intent (context, SendLoveBookActivity::class.java)
            intent.putExtra("house_id",house_id)
            context.startActivity(intent)
        }
    }

    override fun initView() {

        super.initView()
        et_title = findViewById(R.id.et_title)
        gridview = findViewById(R.id.gridview)
        // The !! throws if the activity is launched without a "house_id" extra; start always
        // supplies one.
        house_id = intent.getStringExtra("house_id")!!
        findViewById<View>(R.id.iv_topback).setOnClickListener(this)
        findViewById<View>(R.id.tv_right).setOnClickListener(this)
        setGridview1()
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.iv_topback -> finish()
            R.id.tv_right -> {//发布
                publishTrends()
            }
        }
    }
    /**
     * 设置上传图片的adapter
     */
    private fun setGridview1() {

        gridViewAddImgesAdpter =
            GridViewAddImgesAdpter(datas, this)
        // Caps the grid at one picture; onActivityResult sets the same limit again after adding.
        gridViewAddImgesAdpter.maxImages = 1
        gridview.adapter = gridViewAddImgesAdpter
        gridview.onItemClickListener = object : AdapterView.OnItemClickListener{
            override fun onItemClick(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // In "all" mode an action sheet with one picture item is shown, and only which ==
                // 1 opens the selector; in "pic" mode the selector opens directly.
                if (TrendsType == "all") {//图片
                    val listener = ActionSheetDialog.OnSheetItemClickListener { which ->
                        when (which){
                            1 -> PictureSelectorUtil.selectPictureForTrends(
                                this@SendLoveBookActivity,
                                count,
                                112
                            )
                            else -> {
                            }
                        }
                    }

                    ActionSheetDialog(this@SendLoveBookActivity).builder()
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(true)
                        .setCancelText(resources.getString(R.string.cancel))
                        .addSheetItem(
                            getResourceString(R.string.picture),
                            ActionSheetDialog.SheetItemColor.Blue,
                            listener
                        )
                        .show()
                } else if (TrendsType == "pic") {
                    // 112 must match the requestCode branch in onActivityResult, or the result is
                    // ignored.
                    PictureSelectorUtil.selectPictureForTrends(
                        this@SendLoveBookActivity,
                        count,
                        112
                    )

                }
            }
        }
    }

    /**
     * 发布情书
     */
    private fun publishTrends() {
        // Blank text stops here with a toast, before loading is shown and before any upload.
        if (StringUtil.isEmpty(et_title.text.toString())){
            showShortToast("情书内容不可为空")
            return
        }else{
            showLoading(getResourceString(R.string.loading))
            if (TrendsType == "pic") {
                val pictureList = ArrayList<File>()
                for (i in datas.indices) {
                    // The !! throws if FileUtil returns null for the stored path.
                    val file = FileUtil.getFileByPath(datas[i].coverUrl)!!
                    // A missing file is created empty, so each grid entry still adds one File; an
                    // IOException is only printed and the file is added anyway.
                    if (!file.exists()) {//文件不存在
                        file.parentFile.mkdir()
                        try {
                            file.createNewFile()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }

                    }
                    pictureList.add(file)
                }
                // With no pictures selected, an empty list is still passed to the upload.
                uploadTrendPic(pictureList)
            }
        }

    }

    /**
     * 上传情书图片
     */
    private fun uploadTrendPic(pictureList: ArrayList<File>) {
        FileUploadService().uploadFiles(pictureList, object : ReqCallback<List<UploadFileBean>> {
            override fun onSuccess(data: List<UploadFileBean>) {
                // The upload result list is passed on unchanged, and loading stays visible until
                // the send callbacks run.
                send(data)
            }

            override fun onFail(error: Int, message: String?) {
                Log.e("", "linsgmg: " + message)
                dismissLoading()
            }
        })
    }

    /**
     *发送情书
     */
    private fun send(uploadParamsList: List<UploadFileBean>) {
        // Sends house_id, the current text, the constant 1 and the uploaded file entries.
        UserService.getInstance().sentGhouse(house_id,et_title.text.toString(),1,uploadParamsList,object : ReqCallback<SResult>{
            override fun onSuccess(data: SResult) {
                dismissLoading()
                // The server's content is shown for every reply, whether or not it succeeded.
                ToastUtil.showShortToastCenter(data.content)
                // Only errno 0 closes the screen; any other value leaves the text and picture in
                // place for a retry.
                if (data.errno==0) {//成功
                    finish()
                }
            }

            override fun onFail(error: Int, message: String?) {
                dismissLoading()
                ToastUtil.showShortToastCenter(message)
            }
        })

    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_send_love_book
    }

    override fun hasTitleBar(): Boolean {
        return false
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A cancelled selection leaves datas unchanged.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                112 ->// 图片选择结果回调
                {
                    val selectList: List<LocalMedia> = PictureSelector.obtainMultipleResult(data)
                    if (selectList.size != 0) {
                        for (localMedia in selectList) {
                            val addTrendsGridBean = AddTrendsGridBean()
                            addTrendsGridBean.coverUrl =
                                if (localMedia.isCompressed) localMedia.compressPath else localMedia.cutPath
                            addTrendsGridBean.url = ""
                            addTrendsGridBean.isVideo = false
                            datas.add(addTrendsGridBean)
                            if (datas.size != 0) {
                                TrendsType = "pic"
                                gridViewAddImgesAdpter.maxImages = 1
                            }
                        }

                        // The grid is refreshed once, after all selected items are appended.
                        gridViewAddImgesAdpter.notifyDataSetChanged(datas)
                    }
                }
            }
        }
    }

}
