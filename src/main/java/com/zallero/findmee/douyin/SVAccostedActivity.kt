/*
 * Shows the accosted list. initView sets up a vertical list backed by an AccostedAdapter over
 * item_sv_accosted. initData then calls UserService.getSVAccosted once and hands the answer's list
 * to the adapter. The adapter is lateinit, so initView must run before the callback arrives. A
 * failure only shows the server message.
 */
package com.zallero.findmee.douyin

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.bramemex.ziya.common.base.MichatBaseActivity
import com.bramemex.ziya.common.callback.ReqCallback
import com.bramemex.ziya.personal.service.UserService
import com.bramemex.ziya.utils.ToastUtil
import com.zallero.findmee.R
import com.zallero.findmee.douyin.adapter.AccostedAdapter
import com.zallero.findmee.douyin.entity.Accosted

/**
 * 谁搭讪了我：the people who greeted her on her short videos, newest first.
 */
class SVAccostedActivity : MichatBaseActivity() {

    companion object {
        /**
         * Puts no extras in the intent; the screen loads everything itself in initData.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, SVAccostedActivity::class.java))
        }
    }

    private lateinit var adapter: AccostedAdapter

    override fun getLayoutResId(): Int {
        return R.layout.activity_sv_accosted
    }

    override fun getBarTitle(): String {
        return "谁搭讪了我"
    }

    override fun initView() {
        super.initView()
        val rc = findViewById<RecyclerView>(R.id.rc)
        rc.layoutManager = LinearLayoutManager(this)
        // Each row is inflated from item_sv_accosted. The adapter field keeps this adapter so the
        // request callback can fill it later.
        adapter = AccostedAdapter(R.layout.item_sv_accosted)
        rc.adapter = adapter
    }

    override fun initData() {
        super.initData()
        UserService.getInstance().getSVAccosted(object : ReqCallback<Accosted> {
            override fun onSuccess(data: Accosted?) {
                // A null answer skips the update. data and list have non-null defaults, so an
                // answer without them gives replaceData an empty list.
                data?.let { adapter.replaceData(it.data.list) }
            }

            override fun onFail(error: Int, message: String?) {
                // The message may be null; the list keeps whatever it showed before.
                ToastUtil.showShortToastCenter(message)
            }
        })
    }
}
