/*
 * Shows and edits the settings of one paired house. The launch intent supplies the pair's names,
 * heads, signature, remaining days, house id, partner id and product id; initView copies them into
 * fields and views and starts loading the product list. Row clicks open a text editor screen, an
 * avatar picker, buy dialogs or a block dialog. Editor and picker results come back through
 * onActivityResult and change only the in-memory fields, which the save button sends to
 * UserService.setHouse. houseProduct arrives asynchronously from addData, so upgrade and renewal
 * do nothing until it has loaded.
 */
package com.zallero.findmee.golden_house

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.TextView

import com.zallero.findmee.R
import com.zallero.findmee.chat.bean.UploadFileBean
import com.bramemex.ziya.common.base.MichatBaseActivity
import com.bramemex.ziya.common.callback.ReqCallback
import com.bramemex.ziya.common.constants.AppConstants
import com.zallero.findmee.common.utils.GlideInstance
import com.bramemex.ziya.common.utils.GlideUtils
import com.bramemex.ziya.common.utils.PictureSelectorUtil
import com.zallero.findmee.douyin.entity.GHResult
import com.bramemex.ziya.douyin.entity.SResult
import com.zallero.findmee.golden_house.entry.HouseProduct
import com.zallero.findmee.home.service.FileUploadService
import com.zallero.findmee.home.ui.widget.SelectHeadPicDialog
import com.bramemex.ziya.personal.service.UserService
import com.bramemex.ziya.utils.FileUtil
import com.bramemex.ziya.utils.ProgressDialogUtils
import com.bramemex.ziya.utils.SendGiftUtil
import com.bramemex.ziya.utils.ToastUtil
import com.bramemex.ziya.utils.dialog.DialogUtil
import com.zallero.findmee.utils.dialog.GHBuyDialog
import com.zallero.findmee.utils.dialog.GHTipsDialog
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.mm.framework.widget.CircleImageView

import java.io.File

/**
 * @Description: 金屋设置
 */
class GHSetActivity : MichatBaseActivity(), View.OnClickListener {

    lateinit var rl_autograph: View
    lateinit var rl_head: View
    lateinit var rl_other_nick: View
    lateinit var rl_my_nick: View
    lateinit var rl_upgrade: View
    lateinit var rl_renewal: View
    lateinit var rl_black: View
    lateinit var tv_autograph: TextView
    lateinit var tv_my_nick: TextView
    lateinit var tv_other_nick: TextView
    lateinit var tv_renewal_time: TextView
    lateinit var tv_preservation: View
    lateinit var civ_head: CircleImageView
    lateinit var iv_back:View

    /**
     * Assigned only in addData's success callback, after its isChoose flags have been reset.
     * Upgrade and renewal check isInitialized first, and chooseProduct is reached only through
     * those two paths.
     */
    lateinit var houseProduct: HouseProduct
    /**
     * These strings hold the launch values plus any edits made on this screen. Nothing reaches the
     * server until tv_preservation sends boyHead, girlHead, autograph, boyName, girlName and
     * houseId together.
     */
    var houseId: String = ""
    var girlId: String = ""
    var boyName: String = ""
    var girlName: String = ""
    var myHead: String = ""
    var pastTime: String = ""
    var autograph: String = ""
    var boyHead: String = ""
    var girlHead: String = ""
    var productId: String = ""

    companion object {
        /**
         * Packs every value as a string extra under the keys that initView reads back, then starts
         * the activity from the given context.
         */
        fun start(
            context: Context,
            houseId: String,
            girlId: String,
            girlName: String,
            boyName: String,
            myHead: String,
            pastTime: String,
            autograph: String,
            boyHead: String,
            girlHead: String,
            productId: String

        ) {
            val intent = Intent(context, GHSetActivity::class.java)
            intent.putExtra("house_id", houseId)
            intent.putExtra("girl_id", girlId)
            intent.putExtra("girlName", girlName)
            intent.putExtra("boyName", boyName)
            intent.putExtra("myHead", myHead)
            intent.putExtra("pastTime", pastTime)
            intent.putExtra("autograph", autograph)
            intent.putExtra("boyHead", autograph)
            intent.putExtra("girlHead", autograph)
            intent.putExtra("boyHead", boyHead)
            intent.putExtra("girlHead", girlHead)
            intent.putExtra("productId", productId)
            context.startActivity(intent)
        }
    }

    override fun initView() {
        super.initView()
        rl_autograph = findViewById(R.id.rl_autograph)
        rl_head = findViewById(R.id.rl_head)
        rl_other_nick = findViewById(R.id.rl_other_nick)
        rl_my_nick = findViewById(R.id.rl_my_nick)
        rl_upgrade = findViewById(R.id.rl_upgrade)
        rl_renewal = findViewById(R.id.rl_renewal)
        rl_black = findViewById(R.id.rl_black)
        tv_autograph = findViewById(R.id.tv_autograph)
        tv_my_nick = findViewById(R.id.tv_my_nick)
        tv_other_nick = findViewById(R.id.tv_other_nick)
        tv_renewal_time = findViewById(R.id.tv_renewal_time)
        tv_preservation = findViewById(R.id.tv_preservation)
        civ_head = findViewById(R.id.civ_head)
        iv_back = findViewById(R.id.iv_back)
        // Reads the extras under the same keys that start() writes, so both sides must change
        // together.
        girlName = intent.getStringExtra("girlName")
        boyName = intent.getStringExtra("boyName")
        myHead = intent.getStringExtra("myHead")
        boyHead = intent.getStringExtra("boyHead")
        girlHead = intent.getStringExtra("girlHead")
        pastTime = intent.getStringExtra("pastTime")
        autograph = intent.getStringExtra("autograph")
        houseId = intent.getStringExtra("house_id")
        girlId = intent.getStringExtra("girl_id")
        productId = intent.getStringExtra("productId")

        rl_autograph.setOnClickListener(this)
        rl_head.setOnClickListener(this)
        rl_my_nick.setOnClickListener(this)
        rl_other_nick.setOnClickListener(this)
        rl_upgrade.setOnClickListener(this)
        rl_renewal.setOnClickListener(this)
        rl_black.setOnClickListener(this)
        tv_preservation.setOnClickListener(this)
        iv_back.setOnClickListener(this)
        tv_autograph.text = autograph

        // A SELF_SEX of "1" puts the user on the boy side: the own-nickname row shows boyName and
        // the other row shows girlName. Otherwise the names swap, and the block, upgrade and
        // renewal rows are hidden, so those actions are only reachable from the "1" side.
        if (AppConstants.SELF_SEX == "1") {
            //男的
            tv_other_nick.text = girlName
            tv_my_nick.text = boyName
        } else {
            //女的
            tv_other_nick.text = boyName
            tv_my_nick.text = girlName
            rl_black.visibility = View.GONE
            rl_upgrade.visibility = View.GONE
            rl_renewal.visibility = View.GONE
        }

        // Shows the starting head. myHead is later replaced by an uploaded image URL, and on save
        // it becomes the head for the user's own side.
        GlideUtils.loadImageView(this, myHead, civ_head)

        // A pastTime of "0" shows the expired label and "-1" shows the permanent label. Any other
        // value is treated as a day count, so "7" gives "还有 7 天到期". Every branch loads products,
        // and when pastTime is "0" that load also opens the renewal dialog.
        when (pastTime) {
            "0" -> {
                tv_renewal_time.text = "已过期"
                addData()
            }
            "-1" -> {
                tv_renewal_time.text = "永久"
                addData()
            }

            else -> {
                tv_renewal_time.text = "还有 " + pastTime + " 天到期"
                addData()
            }
        }
    }

    override fun getLayoutResId(): Int = R.layout.activity_ghset

    override fun hasTitleBar(): Boolean = false

    override fun onClick(view: View) {
        // The editor screen receives a type (1 signature, 2 own nickname, 3 other nickname) and a
        // request code (113, 114, 115). onActivityResult accepts its result only when the result
        // code equals the request code.
        when (view.id) {
            R.id.rl_head -> {
                showSelectHeadPicDialog()
            }
            R.id.rl_autograph -> {
                val intent = Intent(this, SetAutographActivity::class.java)
                intent.putExtra("memotext", autograph)
                intent.putExtra("type", 1)
                startActivityForResult(intent, 113)
            }

            R.id.rl_my_nick -> {
                val intent = Intent(this, SetAutographActivity::class.java)
                // Passes the nickname currently shown, which is boyName or girlName depending on
                // SELF_SEX.
                intent.putExtra("memotext", tv_my_nick.text)
                intent.putExtra("type", 2)
                startActivityForResult(intent, 114)

            }
            R.id.rl_other_nick -> {
                val intent = Intent(this, SetAutographActivity::class.java)
                intent.putExtra("memotext", tv_other_nick.text)
                intent.putExtra("type", 3)
                startActivityForResult(intent, 115)

            }
            R.id.rl_upgrade -> {
                //升级
                if (!::houseProduct.isInitialized) return
                DialogUtil.showGHBuyDialog(
                    this,
                    1,
                    GHBuyDialog.DetermineLisenter {
                        chooseProduct(it)
                    },
                    houseProduct,
                    0
                )
            }

            R.id.rl_renewal -> {
                //续费
                renewal()
            }

            R.id.rl_black -> {
                //拉黑女方
                DialogUtil.showGHTipsDialog(
                    this,
                    2, object : GHTipsDialog.TipsClickLisenter {
                        override fun determine() {
                            toBlackHouse()
                        }
                    })
            }

            R.id.tv_preservation -> {
                // Copies myHead into the head field for the user's own side, so a freshly uploaded
                // picture is saved. The partner's head is sent unchanged from launch.
                if (AppConstants.SELF_SEX == "1") {
                    boyHead = myHead

                } else {
                    girlHead = myHead
                }
                val mUserService = UserService.getInstance();
                mUserService.setHouse(boyHead, girlHead, autograph, boyName, girlName, houseId, object : ReqCallback<SResult> {
                    override fun onSuccess(data: SResult?) {
                        // A null response counts as failure. Otherwise the server message is
                        // always shown, and the screen closes only on errno 0, so the user can
                        // correct the fields and save again.
                        if (data == null) {
                            ToastUtil.showShortToastCenter("保存失败")
                            return
                        }
                        ToastUtil.showShortToastCenter(data.content)
                        if (data.errno == 0) {
                            finish()
                        }
                    }

                    override fun onFail(error: Int, message: String?) {
                        ToastUtil.showShortToastCenter(message)
                    }
                })
            }
            R.id.iv_back -> finish()
        }
    }

    /**
     * Opens the price dialog for every product group whose id equals productId. For example, group
     * ids ["a", "b"] with productId "b" call chooseProduct(1). No match opens nothing, and
     * duplicate ids would open one dialog per match.
     */
    private fun renewal() {
        if (!::houseProduct.isInitialized) return
        var size = houseProduct.data.size
        for (i in 0 until size) {
            if (productId == houseProduct.data[i].id) {
                chooseProduct(i)
            }
        }
    }

    /**
     * Opens the mode-2 dialog on group chooseIn. Its listener value indexes that group's
     * price_list: chooseIn 1 with selection 0 buys data[1].price_list[0].id for this house.
     */
    private fun chooseProduct(chooseIn: Int) {
        DialogUtil.showGHBuyDialog(this, 2,
            GHBuyDialog.DetermineLisenter {
                val proId = houseProduct.data[chooseIn].price_list[it].id
                buyHouse(proId, houseId)
            },
            houseProduct, chooseIn
        )
    }

    //展示选择上传头像方式的弹框
    private fun showSelectHeadPicDialog() {
        val selectHeadPicDialog = SelectHeadPicDialog()
        // Style 0 is DialogFragment.STYLE_NORMAL, with the theme given by MyDialogTheme.
        selectHeadPicDialog.setStyle(0, R.style.MyDialogTheme)
        selectHeadPicDialog.setOnClickListener(object : SelectHeadPicDialog.OnClickListener {
            override fun openCamera() {
                // Camera results use request code 188 and gallery results use 103.
                // onActivityResult sends each code to its own upload path.
                PictureSelectorUtil.openCamera(
                    this@GHSetActivity,
                    188
                )
            }

            override fun openGallery() {
                PictureSelectorUtil.selectHeadPho(
                    this@GHSetActivity,
                    103
                )
            }
        })
        selectHeadPicDialog.show(supportFragmentManager, "SelectHeadPicDialog")
    }

    private fun toBlackHouse() {
        // Blocks using the partner id and house id. The outcome is only shown as a toast and the
        // screen stays open; a null response shows a null message.
        UserService.getInstance().toBlackHouse(girlId, houseId, object : ReqCallback<SResult> {
            override fun onSuccess(data: SResult?) {
                ToastUtil.showShortToastCenter(data?.content)
            }

            override fun onFail(error: Int, message: String?) {
                ToastUtil.showShortToastCenter(message)
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A result without an intent is ignored entirely, so an editor or picker closed without
        // data changes nothing.
        if (data == null) {
            return
        }
        // Text results match on an equal request and result code, not on RESULT_OK. Image results
        // further down require RESULT_OK.
        if (requestCode == 113 && resultCode == 113) {
            autograph = data.getStringExtra("memotext")
            tv_autograph.text = autograph
        } else if (requestCode == 114 && resultCode == 114) {
            if (AppConstants.SELF_SEX == "1") {
                // The own-nickname result is stored into boyName or girlName according to
                // SELF_SEX, mirroring how initView filled tv_my_nick.
                boyName = data.getStringExtra("memotext")
                tv_my_nick.text = boyName
            } else {
                girlName = data.getStringExtra("memotext")
                tv_my_nick.text = girlName
            }
        } else if (requestCode == 115 && resultCode == 115) {

            if (AppConstants.SELF_SEX == "1") {
                // The other-nickname result goes to the partner's name field, the opposite of the
                // 114 branch.
                girlName = data.getStringExtra("memotext")
                tv_other_nick.text = girlName
            } else {
                boyName = data.getStringExtra("memotext")
                tv_other_nick.text = boyName
            }
        }

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 103) {
                // 返回图片，转化为可读取的图片地址
                val selectList: List<LocalMedia> = PictureSelector.obtainMultipleResult(data)
                if (selectList.isNotEmpty()) {
                    // Uses only the first selected item, taking its compressed path if it was
                    // compressed and its crop path otherwise.
                    var file: File = if (selectList[0].isCompressed) {
                        FileUtil.getFileByPath(selectList[0].compressPath)
                    } else {
                        FileUtil.getFileByPath(selectList[0].cutPath)
                    }
                    // The gallery path uploads through getAvatarToken with the activity's loading
                    // view. The camera path (188) uploads through uploadAuthPho with
                    // ProgressDialogUtils. Both end by replacing myHead.
                    getAvatarToken(file)
                }
            } else if (requestCode == 188) {
                uploadAuthPho(data)
            }
        }
    }

    //上传相册选中的头像
    private fun getAvatarToken(file: File) {
        showLoading(getResourceString(R.string.uploading_picture))
        val fileUploadService = FileUploadService()
        fileUploadService.uploadFile(file, object : ReqCallback<List<UploadFileBean>> {
            override fun onSuccess(data: List<UploadFileBean>?) {
                dismissLoading()
                // Hands the first upload result to uploadAvatarSuccess.
                uploadAvatarSuccess(data?.get(0))
            }

            override fun onFail(error: Int, message: String?) {
                Log.e("", "linsgmg: $message")
                dismissLoading()
                uploadAvatarFailure()
            }
        })
    }

    /**
     * 上传头像成功
     */
    private fun uploadAvatarSuccess(uploadFileBean: UploadFileBean?) {
        // Stores the uploaded image's Location as myHead and shows it. The change is local until
        // the save button sends it.
        myHead = uploadFileBean?.data?.Location!!
        GlideInstance.with(this)
            .load(myHead)
            .into(civ_head)
    }

    /**
     * 上传头像失败
     */
    private fun uploadAvatarFailure() {
        // Closes both kinds of progress UI, since either upload path may have opened one.
        this@GHSetActivity.dismissLoading()
        ProgressDialogUtils.closeProgressDialog()
        showShortToast("上传失败")
    }

    /**
     * 上传拍摄的头像图片
     */
    private fun uploadAuthPho(data: Intent) {
        // Shows the progress dialog before reading the picker result; uploadAvatar closes it in
        // both its success and failure callbacks.
        ProgressDialogUtils.showProgressDialog(this@GHSetActivity, getResourceString(R.string.uploading_picture))
        val selectList = PictureSelector.obtainMultipleResult(data)
        if (selectList.isNotEmpty()) {
            val file =
                if (selectList[0].isCompressed) {
                    FileUtil.getFileByPath(selectList[0].compressPath)
                } else {
                    FileUtil.getFileByPath(selectList[0].cutPath)
                }
            uploadAvatar(file)
        }
    }


    /**
     * 上传头像
     */
    private fun uploadAvatar(file: File) {
        val fileUploadService = FileUploadService()
        fileUploadService.uploadFile(file, object : ReqCallback<List<UploadFileBean>> {
            override fun onSuccess(data: List<UploadFileBean>?) {
                ProgressDialogUtils.closeProgressDialog()
                // Same outcome as the gallery path: the first upload's Location becomes myHead and
                // is shown in civ_head.
                myHead = data?.get(0)?.data?.Location!!
                GlideInstance.with(this@GHSetActivity)
                    .load(
                        myHead
                    ).into(civ_head)
            }

            override fun onFail(error: Int, message: String?) {
                Log.e("", "linsgmg: $message")
                showShortToast("图片上传失败")
                ProgressDialogUtils.closeProgressDialog()
            }
        })
    }

    /**
     * With errno 0, the remaining-time label is rebuilt with the same mapping as initView. A null
     * past_time falls back to the launch pastTime, and the pastTime field itself is not updated.
     * Errno 104 passes data.quick_pay to SendGiftUtil.analysisGiftData with 0.
     */
    private fun buyHouse(proId: String, houseId: String) {
        val mUserService = UserService.getInstance();
        mUserService.buyHouse(houseId, proId, girlId, object : ReqCallback<GHResult> {
            override fun onSuccess(data: GHResult) {
                ToastUtil.showShortToastCenter(data.content)
                if (data.errno == 0) {
                    when (data.past_time) {
                        "0" -> {
                            tv_renewal_time.text = "已过期"
                        }
                        "-1" -> {
                            tv_renewal_time.text = "永久"
                        }

                        else -> {
                            tv_renewal_time.text = "还有 " + (data.past_time ?: pastTime) + " 天到期"

                        }
                    }
                } else if (data.errno == 104) {
                    val sendGiftUtil = SendGiftUtil()
                    sendGiftUtil.analysisGiftData(
                        this@GHSetActivity,
                        data.data.quick_pay,
                        0
                    )
                }
            }

            override fun onFail(error: Int, message: String?) {
                // A null failure message shows nothing. Error 104 passes the message text to the
                // same SendGiftUtil handling as a successful response with errno 104.
                message?.let {
                    if (error == 104) {
                        val sendGiftUtil = SendGiftUtil()
                        sendGiftUtil.analysisGiftData(this@GHSetActivity, message, 0)
                    } else {
                        ToastUtil.showShortToastCenter(message)
                    }
                }
            }
        })
    }

    /**
     * Loads the product groups and marks the first group, and the first price in every group, as
     * chosen, so the dialogs open with a default selection. For example, three groups of two
     * prices each set data[0].isChoose and each price_list[0].isChoose to true and everything else
     * to false.
     */
    private fun addData() {
        val mUserService = UserService.getInstance();
        mUserService.getProducts(object : ReqCallback<HouseProduct> {
            override fun onSuccess(data: HouseProduct) {
                // The data is stored only when errno is 0 and the list is non-empty; otherwise the
                // server message is shown and houseProduct stays unset.
                if (data.errno == 0 && data.data.size > 0) {
                    for (i in 0 until data.data.size) {
                        data.data[i].isChoose = (i == 0)
                        for (j in 0 until data.data[i].price_list.size) {
                            data.data[i].price_list[j].isChoose = (j == 0)
                        }
                    }
                    houseProduct = data
                    // An expired house opens the renewal dialog as soon as products arrive,
                    // without a click.
                    if (pastTime == "0") {
                        renewal()
                    }
                } else {
                    ToastUtil.showShortToastCenter(data.content)
                }

            }

            // A failed load is silent and leaves houseProduct uninitialized, so upgrade and
            // renewal clicks return without effect.
            override fun onFail(error: Int, message: String?) {
            }
        })
    }
}
