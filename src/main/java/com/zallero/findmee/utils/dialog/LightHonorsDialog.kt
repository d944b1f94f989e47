/*
 * Shows a modal detail card for one medal entry: its image, a tips text, a horizontal row of gift
 * images and an action button whose label depends on whether the viewed user is the session user
 * and on the entry's status. Each of the three constructors inflates the same layout and wires the
 * buttons, but the views are filled only later, when onCreate calls initData with the current
 * userId and dataInfo. Taps on either action button and on gift cells are not handled here; they
 * are passed to the caller's LightClick. The close icon only dismisses the dialog.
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
import com.bramemex.ziya.home.entity.OtherUserInfoHonors
import com.bramemex.ziya.login.entity.UserSession
import com.bramemex.ziya.utils.DimenUtil
import com.bramemex.ziya.utils.rom.GlideLoadUtil
import com.mm.framework.easyrecyclerview.decoration.SpaceDecoration
import com.mm.framework.widget.RoundButton

class LightHonorsDialog : Dialog {
    /**
     * Compared with the session user id in initData to pick the button label; every constructor
     * must assign it because it has no initializer.
     */
    var userId: String
    var dataInfo: OtherUserInfoHonors.DataBean.MedalBean.ListBean
    /**
     * Declared lateinit, yet each constructor assigns it; the click lambdas read it only when a
     * button is tapped, so assigning it at the end of the constructor is early enough.
     */
    lateinit var lightClick: LightClick

    /**
     * Implemented by the caller: click receives taps on either action button, adapterItemClick
     * receives the gift adapter and the tapped position.
     */
    interface LightClick {
        fun adapterItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, position: Int)
        fun click()
    }

    /**
     * Each overload passes its own arguments to the matching Dialog constructor and then repeats
     * the same setup, so a change to that setup has to be made in all three.
     */
    constructor(context: Context, userId: String, dataInfo: OtherUserInfoHonors.DataBean.MedalBean.ListBean, lightClick: LightClick) : super(context) {
        // requestWindowFeature has to run before setContentView, and the views looked up below
        // exist only once the layout is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.activity_honorsdetail_dialog)
        findViewById<View>(R.id.honors_detail_btn).setOnClickListener {
            this.lightClick.click()
        }
        // The second action button triggers the same callback as the first; initData never sets
        // its label.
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
     * Same setup as the first constructor, with a theme resource passed on to Dialog.
     */
    constructor(context: Context, themeResId: Int, userId: String, dataInfo: OtherUserInfoHonors.DataBean.MedalBean.ListBean,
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
     * Same setup, with cancelability and an optional, possibly null, cancel listener passed on to
     * Dialog.
     */
    constructor(context: Context, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener?, userId: String,
                dataInfo: OtherUserInfoHonors.DataBean.MedalBean.ListBean, lightClick: LightClick) : super(context, cancelable, cancelListener) {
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
     * Dialog runs onCreate when it is first created, normally on the first show, so views are
     * filled from the field values at that moment; later changes to userId or dataInfo are not
     * redrawn.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
    }

    /**
     * 初始化勋章详情视图
     */
    private fun initData() {
       val honorsDetailText =  findViewById<TextView>(R.id.honors_detail_text);
       val honorsDetailBtn =  findViewById<RoundButton>(R.id.honors_detail_btn)
       val img =  findViewById<ImageView>(R.id.iv_img)
       GlideLoadUtil.getInstance().glideLoadNoDefault(context, dataInfo.img, img)

       // The adapter is built directly on dataInfo.gift, one cell per gift; an empty list gives a
       // row with no cells.
       val GiftAdapter = GiftViewHolder(dataInfo.gift)
       val honorsDetailRecycler =  findViewById<RecyclerView>(R.id.honors_detail_recycler)
       honorsDetailRecycler.layoutManager = LinearLayoutManager(context, LinearLayout.HORIZONTAL, false)
       honorsDetailRecycler.adapter = GiftAdapter
       //设置间隔
       val rightPadding = DimenUtil.dp2px(context, 6.0f)
       val decoration = SpaceDecoration(rightPadding)
       decoration.setPaddingEdgeSide(false)
       decoration.setPaddingStart(false)
       decoration.setPaddingHeaderFooter(true)
       honorsDetailRecycler.addItemDecoration(decoration)

       val height = DimenUtil.dp2px(context, 45.0f)
       // The button spans four 75dp gift cells plus the three gaps between them; if dp2px gives
       // 150 for 75dp and 12 for 6dp, width1 = 150*4 + 12*3 = 636 px.
       val width1 = DimenUtil.dp2px(context, 75.0f)*4+rightPadding*3  //根据间隔和cell宽度算出总宽度

       // These params replace the button's XML layout params: it sits below the recycler with a
       // 30dp top margin, and being tied to both the left and right of honors_detail_layout at a
       // fixed width centers it horizontally.
       val lp = ConstraintLayout.LayoutParams(width1, height)
       lp.topToBottom = R.id.honors_detail_recycler
       lp.leftToLeft = R.id.honors_detail_layout
       val topMargin = DimenUtil.dp2px(context, 30.0f)
       lp.topMargin = topMargin
       lp.rightToRight = R.id.honors_detail_layout
       honorsDetailBtn.layoutParams = lp
       // When the viewed user is the session user, status "1" picks one label and any other status
       // a second; for anyone else a third label is set first and is replaced by a fourth when
       // status is "1". Kotlin == calls equals, so a null session id simply counts as another
       // user.
       if (UserSession.getUserid() == userId) {  //自己点亮
           // Putting the literal first makes a null status compare as false instead of failing.
           if ("1" == dataInfo.status)
               honorsDetailBtn.text = "\u5206\u4eab\u52cb\u7ae0"
           else
               honorsDetailBtn.text = "\u8bf7\u6c42\u597d\u53cb\u70b9\u4eae";

       } else {
           honorsDetailBtn.text = "\u4e00\u952e\u70b9\u4eae";
           if ("1" == dataInfo.status)
               honorsDetailBtn.text = "\u518d\u6b21\u70b9\u4eae";

       }
       honorsDetailText.text = dataInfo.medal_tips

       // Only the adapter and position reach the caller; the tapped view is dropped.
       GiftAdapter.setOnItemClickListener { adapter, view, position ->
            lightClick.adapterItemClick(adapter, position)
       }
    }

    /**
     * Adapter for the gift row, binding each GiftBean into an item_honors_details_gift cell.
     */
    class GiftViewHolder(data: List<OtherUserInfoHonors.DataBean.MedalBean.ListBean.GiftBean>) : BaseQuickAdapter<OtherUserInfoHonors.DataBean.MedalBean.ListBean.GiftBean, BaseViewHolder>(R.layout.item_honors_details_gift,
            data)  {
        override fun convert(helper: BaseViewHolder, item: OtherUserInfoHonors.DataBean.MedalBean.ListBean.GiftBean) {
            val image = helper.getView<ImageView>(R.id.item_honors_detail_image)
            val textView = helper.getView<TextView>(R.id.item_honors_detail_text)
            textView.text = item.name
            // On each bind the image gets new params, a 75dp square centered horizontally; this is
            // the same 75dp cell width that initData uses for the button width.
            val view_width = DimenUtil.dp2px(textView.context, 75.0f)
            val linearParams: LinearLayout.LayoutParams = LinearLayout.LayoutParams(view_width, view_width)
            linearParams.gravity = Gravity.CENTER_HORIZONTAL
            image.layoutParams = linearParams
            GlideLoadUtil.getInstance().glideLoadNoDefault(image.context, item.url, image)
            image.setBackgroundResource(R.drawable.gray_bg)
        }

    }

}
