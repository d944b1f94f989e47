/*
 * Shows a bottom sheet comparing two users: their avatars, a header background, a day count, an
 * intimacy value and a list of love-process items. getInstance packs six strings into the fragment
 * arguments, and initView reads them back, fills the views and then requests the list from
 * UserService. The request's callback fills the adapter, so the adapter must exist before the
 * request starts. Tapping the check-info text opens LoveProcessActivity for the same userId.
 */
package com.zallero.findmee.chat.ui.dialog

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

import com.zallero.findmee.R
import com.zallero.findmee.base.BaseDialog
import com.zallero.findmee.chat.adapter.BothInfoAdapter
import com.zallero.findmee.chat.bean.LoveProcessBean
import com.zallero.findmee.chat.ui.activity.LoveProcessActivity
import com.bramemex.ziya.common.callback.ReqCallback
import com.zallero.findmee.common.utils.GlideInstance
import com.bramemex.ziya.personal.service.UserService
import com.zallero.findmee.utils.PicLoadUtil
import com.zallero.findmee.utils.ScreenUtil
import com.mm.framework.widget.CircleImageView

class BothInfoDialog() : BaseDialog() {
    private val TAG = "BothInfoDialog"
    lateinit  var circleIv1: CircleImageView
    lateinit  var circleIv2: CircleImageView
    lateinit var tvDay: TextView
    lateinit var tvIntimate: TextView
    lateinit var tvCheckInfo: TextView
    lateinit var recyclerview: RecyclerView

    private lateinit var bothInfoAdapter: BothInfoAdapter

    /**
     * These fields are copied from the arguments in initView; userId is used later by both the
     * list request and the click handler.
     */
    private var myHeadUrl: String? = null
    private var otherHeadUrl: String? = null
    private var headBgUrl: String? = null
    private var knowDay: String? = null
    private var intimate: String? = null
    private var userId: String? = null

    lateinit var llHead: LinearLayout

    override fun initView() {
        circleIv1 = rootView.findViewById(R.id.circle_iv1)
        circleIv2 = rootView.findViewById(R.id.circle_iv2)
        tvDay = rootView.findViewById(R.id.tv_day)
        tvIntimate = rootView.findViewById(R.id.tv_intimate)
        tvCheckInfo = rootView.findViewById(R.id.tv_check_info)
        recyclerview = rootView.findViewById(R.id.recyclerview)
        llHead = rootView.findViewById(R.id.ll_head)
        // With no arguments, the images and texts stay unset and userId stays null, which is then
        // passed to the request and the intent.
        arguments?.let {

            myHeadUrl = it.getString("myHeadUrl")
            otherHeadUrl = it.getString("otherHeadUrl")
            headBgUrl = it.getString("headBgUrl")
            // knowDay is shown without its last character, so "30d" displays as "30"; a non-null
            // value needs at least one character, and null leaves the text empty.
            knowDay = it.getString("knowDay")
            intimate = it.getString("intimate")
            userId = it.getString("userId")

            GlideInstance.with(this)
                .load(myHeadUrl)
                .into(circleIv1)

            PicLoadUtil.LoadImgToBackground(context,headBgUrl,llHead)

            GlideInstance.with(this)
                .load(otherHeadUrl)
                .into(circleIv2)


            // drop the last character of the day text
            tvDay.text = knowDay?.let { day -> day.substring(0, day.length - 1) }
            tvIntimate.text = intimate
        }


        // Starts empty; getLoveProcess fills it through replaceData once the server answers.
        bothInfoAdapter = BothInfoAdapter(R.layout.item_both_info, 0)

        // Vertical scrolling is turned off for this list, so items below the visible area cannot
        // be scrolled to inside the list.
        val layoutManager: LinearLayoutManager =
            object : LinearLayoutManager(this.activity) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
        recyclerview.layoutManager = layoutManager
        recyclerview.adapter = bothInfoAdapter

        tvCheckInfo.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                val intent = Intent(activity, LoveProcessActivity::class.java)
                // LoveProcessActivity gets the id under the lowercase key "userid", not the
                // "userId" key used in the arguments.
                intent.putExtra("userid",userId)
                startActivity(intent)
            }

        })

        // Must run after the adapter is assigned, because the callback calls bothInfoAdapter,
        // which is lateinit.
        getLoveProcess()
    }

    private fun getLoveProcess() {
        // The userId read from the arguments selects whose process to fetch; failures are only
        // logged, leaving the list empty.
        UserService().getLoveProcess(userId, 1,2,object : ReqCallback<LoveProcessBean> {
            override fun onFail(error: Int, message: String) {
                Log.e(TAG, "onFail: "+message)
            }

            override fun onSuccess(t: LoveProcessBean?) {
                Log.e(TAG, "onSuccess: "+t)
                // A null response or null data list returns early and keeps whatever the adapter
                // already shows.
                t?:return

                val data = t.data
                data?:return

                // replaceData swaps the whole list rather than appending, so a repeat call does
                // not duplicate items.
                bothInfoAdapter.replaceData(data)

            }

        })
    }


    override fun getLayoutRes(): Int {
        return R.layout.dialog_both_info
    }

    override fun getDialogLayoutParams(layoutParams: WindowManager.LayoutParams): WindowManager.LayoutParams {
        // -1 is MATCH_PARENT, so the sheet spans the full width.
        layoutParams.width = -1
        // Integer math multiplies before dividing, so a 1920-pixel screen gives 1920 * 3 / 4 =
        // 1440 pixels.
        layoutParams.height = ScreenUtil.getScreenHeight() * 3 / 4
        layoutParams.gravity = Gravity.BOTTOM
        return layoutParams
    }

    override fun getAnimation(): Int {
        return R.style.SelectHeadPicDialogAnimation
    }

    companion object {
        /**
         * Use this instead of the constructor: initView reads these exact argument keys, and any
         * null value passes through as a missing field.
         */
        fun getInstance(
            myHeadUrl: String?,
            otherHeadUrl: String?,
            headBgUrl: String?,
            knowDay: String?,
            intimate: String?,
            userId: String?
        ): BothInfoDialog {
            val selectHeadPicDialog = BothInfoDialog()
            val bundle = Bundle()
            bundle.putString("myHeadUrl", myHeadUrl)
            bundle.putString("otherHeadUrl", otherHeadUrl)
            bundle.putString("headBgUrl", headBgUrl)
            bundle.putString("knowDay", knowDay)
            bundle.putString("intimate", intimate)
            bundle.putString("userId", userId)
            selectHeadPicDialog.arguments = bundle
            return selectHeadPicDialog
        }
    }

}
