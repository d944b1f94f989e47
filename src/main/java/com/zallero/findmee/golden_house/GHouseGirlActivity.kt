/*
 * Loads a house on every resume with two independent requests. getGHDanymic fills the horizontal
 * feed. getHouseInfo fills the header and keeps the info that the settings button needs. Clicks
 * lead to finish, the love-letter screen, the picture picker, chat or settings. Picked pictures
 * come back through onActivityResult and are uploaded with FileUploadService. They are then sent
 * to the house with sentGhouse type 2, and load runs again. house_id and otherUserId are read once
 * from the start extras in initView.
 */
package com.zallero.findmee.golden_house

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bramemex.ziya.chat.ChatIntentManager
import com.bramemex.ziya.common.base.MichatBaseActivity
import com.bramemex.ziya.common.callback.ReqCallback
import com.bramemex.ziya.common.utils.GlideUtils
import com.bramemex.ziya.common.utils.PictureSelectorUtil
import com.bramemex.ziya.douyin.entity.SResult
import com.bramemex.ziya.home.params.OtherUserInfoReqParam
import com.bramemex.ziya.personal.service.UserService
import com.bramemex.ziya.utils.FileUtil
import com.bramemex.ziya.utils.ToastUtil
import com.bramemex.ziya.utils.dialog.DialogUtil
import com.luck.picture.lib.PictureSelector
import com.zallero.findmee.R
import com.zallero.findmee.chat.bean.UploadFileBean
import com.zallero.findmee.golden_house.adapter.HouseMainAdapter
import com.zallero.findmee.golden_house.entry.HouseInfo
import com.zallero.findmee.golden_house.entry.HouseItem
import com.zallero.findmee.golden_house.entry.HouseList
import com.zallero.findmee.home.service.FileUploadService
import com.zallero.findmee.utils.dialog.GHPastTimeDialog

/**
 * The woman's side of a house: its feed, love letters and private photos to him, chat, and her
 * own names in the settings; an expired house offers to remind him to renew.
 */
class GHouseGirlActivity : MichatBaseActivity(), View.OnClickListener {
    var house_id = ""
    var otherUserId = ""
    /**
     * Null until getHouseInfo succeeds; until then tv_set does nothing.
     */
    var info: HouseInfo.DataBean? = null
    lateinit var rc: RecyclerView

    override fun getLayoutResId(): Int = R.layout.activity_ghouse

    override fun hasTitleBar(): Boolean = false

    override fun initView() {
        super.initView()
        // Missing extras become empty strings, so the requests still go out, with an empty house
        // id.
        house_id = intent.getStringExtra("house_id") ?: ""
        otherUserId = intent.getStringExtra("otherUserId") ?: ""
        rc = findViewById(R.id.rc)
        rc.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // Only these five views get this activity as their click listener; onClick handles exactly
        // these ids.
        for (id in intArrayOf(R.id.iv_back, R.id.iv_love_book, R.id.iv_personal_photo, R.id.iv_chat, R.id.tv_set))
            findViewById<View>(id).setOnClickListener(this)
        // The gift and video buttons of the shared layout are hidden here and get no listener.
        findViewById<View>(R.id.iv_gift).visibility = View.GONE
        findViewById<View>(R.id.iv_video).visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()
        // Both requests run again on every resume, so returning from any screen opened here
        // refreshes the feed and the header.
        load()
    }

    private fun load() {
        UserService.getInstance().getGHDanymic(house_id, "", object : ReqCallback<HouseItem> {
            override fun onSuccess(data: HouseItem) {
                // Any errno other than 0 shows the server content and leaves the current adapter
                // in place.
                if (data.errno != 0) return ToastUtil.showShortToastCenter(data.content)
                // The answer is copied before a blank item with blog_type "0" is put at index 0.
                // The adapter's first row is therefore that placeholder, and real items start at
                // index 1.
                val list = ArrayList<HouseItem.DataBean>(data.data)
                list.add(0, HouseItem.DataBean().apply { blog_type = "0" })
                // A new adapter is set on every load; its GreetingLisenter does nothing here.
                rc.adapter = HouseMainAdapter(list, HouseMainAdapter.GreetingLisenter { })
            }

            override fun onFail(error: Int, message: String?) {
                ToastUtil.showShortToastCenter(message)
            }
        })
        UserService.getInstance().getHouseInfo(house_id, object : ReqCallback<HouseInfo> {
            override fun onSuccess(data: HouseInfo) {
                if (data.errno != 0) return ToastUtil.showShortToastCenter(data.content)
                val d = data.data
                // info is stored before the views are filled. tv_set later reads the names, heads,
                // past_time, desc and product_id from it.
                info = d
                findViewById<TextView>(R.id.tv_t).text = d.title
                findViewById<TextView>(R.id.tv_title).text = d.desc
                findViewById<TextView>(R.id.tv_man_name).text = d.boy_name
                findViewById<TextView>(R.id.tv_women_name).text = d.girl_name
                GlideUtils.loadImageView(this@GHouseGirlActivity, d.boy_head, findViewById<ImageView>(R.id.iv_h_man))
                GlideUtils.loadImageView(this@GHouseGirlActivity, d.girl_head, findViewById<ImageView>(R.id.iv_h_women))
                // past_time is compared as text. Because load runs on every resume, the dialog
                // shows again each time the screen resumes while past_time is still "0".
                if (d.past_time == "0") {
                    DialogUtil.showGHPastTimeDialog(this@GHouseGirlActivity, 1, object : GHPastTimeDialog.DetermineLisenter {
                        override fun determine() {
                            val param = OtherUserInfoReqParam()
                            param.userid = otherUserId
                            // Confirming opens chat with him and passes "default_msg2", which the
                            // plain chat button does not pass.
                            ChatIntentManager.navToMiChatActivity(this@GHouseGirlActivity, param, "default_msg2")
                        }
                    })
                }
            }

            override fun onFail(error: Int, message: String?) {
                ToastUtil.showShortToastCenter(message)
            }
        })
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> finish()
            R.id.iv_love_book -> SendLoveBookActivity.start(this, house_id)
            // 111 is the only request code that onActivityResult acts on.
            R.id.iv_personal_photo -> PictureSelectorUtil.selectPictureForTrends(this, 9, 111)
            R.id.iv_chat -> {
                val param = OtherUserInfoReqParam()
                param.userid = otherUserId
                ChatIntentManager.navToMiChatActivity(this, param)
            }
            R.id.tv_set -> info?.let {
                // Runs only once info is set. The values are taken from the latest getHouseInfo
                // answer.
                GHSetActivity.start(this, house_id, otherUserId, it.girl_name, it.boy_name, it.girl_head, it.past_time, it.desc, it.boy_head, it.girl_head, it.product_id)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results for 111 with RESULT_OK go on, so a cancelled picker does nothing.
        if (requestCode != 111 || resultCode != Activity.RESULT_OK) return
        val files = PictureSelector.obtainMultipleResult(data)
            .mapNotNull { FileUtil.getFileByPath(if (it.isCompressed) it.compressPath else it.path) }
        // With nothing to send, no loading dialog is shown and no request goes out.
        if (files.isEmpty()) return
        showLoading(resources.getString(R.string.uploading_picture))
        FileUploadService().uploadFiles(files, object : ReqCallback<List<UploadFileBean>> {
            override fun onSuccess(uploaded: List<UploadFileBean>) {
                // Sends the uploaded list to the house as type 2 with empty text. This starts only
                // after uploadFiles reports success.
                UserService.getInstance().sentGhouse(house_id, "", 2, uploaded, object : ReqCallback<SResult> {
                    override fun onSuccess(result: SResult) {
                        dismissLoading()
                        // The toast shows result.content whatever its errno, and the feed reloads
                        // either way.
                        ToastUtil.showShortToastCenter(result.content)
                        load()
                    }

                    override fun onFail(error: Int, message: String?) {
                        dismissLoading()
                        ToastUtil.showShortToastCenter(message)
                    }
                })
            }

            override fun onFail(error: Int, message: String?) {
                // Every path after showLoading ends in dismissLoading, so the dialog never stays
                // open after a failure.
                dismissLoading()
                ToastUtil.showShortToastCenter(message)
            }
        })
    }

    companion object {
        fun start(context: Context, house_id: String, otherUserId: String, item: HouseList.DataBean.ListBean) {
            // Puts house_id and otherUserId under the keys that initView reads.
            val intent = Intent(context, GHouseGirlActivity::class.java)
            intent.putExtra("house_id", house_id)
            intent.putExtra("otherUserId", otherUserId)
            context.startActivity(intent)
        }
    }
}
