/*
 * Shows a modal detail card for one MedalInfoBean medal entry: its image, a tips text, a
 * horizontal row of gift images and an action button labelled by whether the viewed user is the
 * session user and by the entry's numeric status. The three constructors share one layout and the
 * same button wiring, while the views are filled only in onCreate through initData, using the
 * userId and dataInfo held at that time. Clicks on both action buttons and on gift cells are
 * passed to the caller's LightClick. The close icon just dismisses.
 */
package com.zallero.findmee.utils.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zallero.findmee.R
import com.zallero.findmee.home.entity.MedalInfoBean
import com.bramemex.ziya.login.entity.UserSession
import com.bramemex.ziya.utils.DimenUtil
import com.bramemex.ziya.utils.rom.GlideLoadUtil
import com.mm.framework.easyrecyclerview.decoration.SpaceDecoration
import com.mm.framework.widget.RoundButton

class LightHonorsNewDialog : Dialog {
    /**
     * Matched against the session user id in initData to choose the button label; it has no
     * initializer, so every constructor assigns it.
     */
    var userId: String
    var dataInfo:  MedalInfoBean.DataBean.MedalBean.ListBean
    /**
     * lateinit, but set at the end of every constructor; the button lambdas read it only on a tap,
     * after construction has finished.
     */
    lateinit var lightClick: LightClick

    /**
     * Implemented by the caller: click covers both action buttons, adapterItemClick gets the gift
     * adapter and tapped position.
     */
    interface LightClick {
        fun adapterItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, position: Int)
        fun click()
    }

    /**
     * Every overload repeats this same setup after calling its Dialog constructor, so edits to the
     * setup must be copied to all three.
     */
    constructor(context: Context, userId: String, dataInfo:  MedalInfoBean.DataBean.MedalBean.ListBean, lightClick: LightClick) : super(context) {
        // The no-title feature must be requested before setContentView, and findViewById below
        // only works once the layout is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.activity_honorsdetail_dialog)
        findViewById<View>(R.id.honors_detail_btn).setOnClickListener {
            this.lightClick.click()
        }
        // The second action button shares the first one's callback, and initData never changes its
        // text.
        findViewById<View>(R.id.honors_detail_gary_btn).setOnClickListener {
            this.lightClick.click()
        }
        findViewById<View>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
        this.userId = userId
        this.lightClick = lightClick
        this.dataInfo = dataInfo
    }

    /**
     * As above, with a theme resource passed on to Dialog.
     */
    constructor(context: Context, themeResId: Int, userId: String, dataInfo:  MedalInfoBean.DataBean.MedalBean.ListBean,
                lightClick: LightClick) : super(context, themeResId) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.activity_honorsdetail_dialog)
        findViewById<View>(R.id.honors_detail_btn).setOnClickListener {
            this.lightClick.click()
        }
        findViewById<View>(R.id.honors_detail_gary_btn).setOnClickListener {
            this.lightClick.click()
        }
        findViewById<View>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
        this.userId = userId
        this.lightClick = lightClick
        this.dataInfo = dataInfo
    }

    /**
     * As above, with cancelability and a nullable cancel listener passed on to Dialog.
     */
    constructor(context: Context, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener?, userId: String,
                dataInfo:  MedalInfoBean.DataBean.MedalBean.ListBean, lightClick: LightClick) : super(context, cancelable, cancelListener) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.activity_honorsdetail_dialog)
        findViewById<View>(R.id.honors_detail_btn).setOnClickListener {
            this.lightClick.click()
        }
        findViewById<View>(R.id.honors_detail_gary_btn).setOnClickListener {
            this.lightClick.click()
        }
        findViewById<View>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
        this.userId = userId
        this.lightClick = lightClick
        this.dataInfo = dataInfo
    }

    /**
     * initData runs only here, when Dialog is first created, normally on the first show; userId or
     * dataInfo changed after that are not shown.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
    }

    /**
     * 初始化勋章详情视图
     */
    private  fun initData() {
        val img =  findViewById<ImageView>(R.id.iv_img)
        GlideLoadUtil.getInstance().glideLoadNoDefault(context,dataInfo.img,img)

       // One cell per entry of dataInfo.gift; if that list is empty the row stays empty.
       val GiftAdapter = GiftViewHolder(dataInfo.gift)
       val honorsDetailRecycler =  findViewById<RecyclerView>(R.id.honors_detail_recycler)
       honorsDetailRecycler.layoutManager = LinearLayoutManager(context, LinearLayout.HORIZONTAL, false)
       honorsDetailRecycler.adapter = GiftAdapter
       //设置间隔
       val paddinng = DimenUtil.dp2px(context, 6.0f)
       val decoration = SpaceDecoration(paddinng)
       decoration.setPaddingEdgeSide(false)
       decoration.setPaddingStart(false)
       decoration.setPaddingHeaderFooter(true)
       honorsDetailRecycler.addItemDecoration(decoration)

       val height = DimenUtil.dp2px(context, 45.0f)
       // Four 75dp gift cells and three gaps: if dp2px returns 150 and 12 for those values, width1
       // = 150*4 + 12*3 = 636 px.
       val width1 = DimenUtil.dp2px(context, 75.0f)*4+paddinng*3  //根据间隔和cell宽度算出总宽度

       // The button's XML params are replaced: it goes under the recycler with a 30dp top margin
       // and is centered, since a fixed width is constrained to both the left and right of
       // honors_detail_layout.
       val lp = ConstraintLayout.LayoutParams(width1, height)
       lp.topToBottom = R.id.honors_detail_recycler
       lp.leftToLeft = R.id.honors_detail_layout
       val topMargin = DimenUtil.dp2px(context, 30.0f)
       lp.topMargin = topMargin
       lp.rightToRight = R.id.honors_detail_layout
       val honorsDetailBtn =  findViewById<RoundButton>(R.id.honors_detail_btn)
       honorsDetailBtn.layoutParams = lp;
       // For the session user's own entry, status 1 chooses one label and any other value a
       // second; for another user a third label is set and then overwritten by a fourth when
       // status is 1. Kotlin == uses equals, so a null session id counts as a different user.
       if (UserSession.getUserid() == userId) {  //自己点亮
           // Here status is compared with the number 1, not a string.
           if (1 == dataInfo.status)
               honorsDetailBtn.text = "\u5206\u4eab\u52cb\u7ae0";
           else
               honorsDetailBtn.text = "\u8bf7\u6c42\u597d\u53cb\u70b9\u4eae";
       } else {
           honorsDetailBtn.text = "\u4e00\u952e\u70b9\u4eae";
           if (1 == dataInfo.status)
               honorsDetailBtn.text = "\u518d\u6b21\u70b9\u4eae";
       }
       val honorsDetailText =  findViewById<TextView>(R.id.honors_detail_text);
       honorsDetailText.text = dataInfo.medal_tips
       // The tapped view is discarded; the caller gets only the adapter and position.
       GiftAdapter.setOnItemClickListener { adapter, view, position ->
           lightClick.adapterItemClick(adapter,position)
       }
    }

    /**
     * Gift row adapter, binding each GiftBean into an item_honors_details_gift cell.
     */
    class GiftViewHolder( data:List<MedalInfoBean.DataBean.MedalBean.ListBean.GiftBean>) : BaseQuickAdapter<MedalInfoBean.DataBean.MedalBean.ListBean.GiftBean, BaseViewHolder>(R.layout.item_honors_details_gift,
            data)  {
        override fun convert(helper: BaseViewHolder, item: MedalInfoBean.DataBean.MedalBean.ListBean.GiftBean) {
            val image = helper.getView<ImageView>(R.id.item_honors_detail_image)
            val textView = helper.getView<TextView>(R.id.item_honors_detail_text)
            textView.text = item.name
            // Each bind sets the image to a 75dp square centered horizontally, matching the cell
            // width used in the button width calculation.
            val view_width = DimenUtil.dp2px(textView.context, 75.0f)
            val linearParams: LinearLayout.LayoutParams = LinearLayout.LayoutParams(view_width, view_width)
            linearParams.gravity = Gravity.CENTER_HORIZONTAL
            image.setLayoutParams(linearParams)
            GlideLoadUtil.getInstance().glideLoadNoDefault(image.context, item.url, image)
            image.setBackgroundResource(R.drawable.gray_bg)
        }

    }


}
