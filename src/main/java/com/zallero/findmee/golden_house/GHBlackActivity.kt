/*
 * Lists the users returned by UserService.blackGirls and lets each row be removed after a
 * confirmation dialog. initView builds the RecyclerView and GHBlackAdapter before the first
 * request, because the request callback writes into that adapter. A row's remove click passes its
 * girl and house ids to removeBlack, which shows GHTipsDialog type 1. Confirming calls
 * toBlackHouse, and a successful response reloads the list by calling addData again.
 */
package com.zallero.findmee.golden_house

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.zallero.findmee.R
import com.bramemex.ziya.common.base.MichatBaseActivity
import com.bramemex.ziya.common.callback.ReqCallback
import com.bramemex.ziya.douyin.entity.SResult
import com.zallero.findmee.golden_house.adapter.GHBlackAdapter
import com.zallero.findmee.golden_house.entry.BlackList
import com.bramemex.ziya.personal.service.UserService
import com.bramemex.ziya.utils.DimenUtil
import com.bramemex.ziya.utils.ToastUtil
import com.bramemex.ziya.utils.dialog.DialogUtil
import com.zallero.findmee.utils.dialog.GHTipsDialog
import com.mm.framework.easyrecyclerview.decoration.DividerDecoration

class GHBlackActivity : MichatBaseActivity() {
    /**
     * Sent with each blackGirls request; nothing in this class changes it, so every load asks for
     * page 1.
     */
    var page: Int = 1

    lateinit var rc: RecyclerView

    lateinit var adapter: GHBlackAdapter
    override fun initView() {
        super.initView()
        rc = findViewById(R.id.rc)
        findViewById<View>(R.id.iv_back).setOnClickListener {
            finish()
        }
        // initList must come before addData because adapter is lateinit and is first read in the
        // response callback.
        initList()
        addData()

    }

    private fun addData() {
        UserService.getInstance().blackGirls(page, object : ReqCallback<BlackList> {
            override fun onSuccess(data: BlackList) {
                if (data.errno == 0) {
                    // replaceData swaps the whole list rather than appending, so reloading after a
                    // removal shows only what the server now returns.
                    adapter.replaceData(data.data)
                    adapter.loadMoreComplete()
                } else {
                    ToastUtil.showShortToastCenter(data.content)
                }
            }

            override fun onFail(error: Int, message: String?) {
                ToastUtil.showShortToastCenter(message)
            }
        })
    }

    private fun initList() {
        rc.layoutManager = LinearLayoutManager(this)
        adapter = GHBlackAdapter(R.layout.gh_black_item, object : GHBlackAdapter.RemoveClickLisenter {
            override fun remoce(girlId: String, houseId: String) {
                removeBlack(girlId, houseId)
            }

        })
        val decoration = DividerDecoration(Color.parseColor("#f8f8f8"), DimenUtil.dp2px(this, 1f), DimenUtil.dp2px(this, 8f), DimenUtil.dp2px(this, 8f))
        decoration.setDrawLastItem(false)
        rc.addItemDecoration(decoration)
        rc.adapter = adapter
    }

    private fun removeBlack(girlId: String, houseId: String) {
        // Only the dialog's determine callback leads to toBlackHouse, so the server call waits for
        // the user's confirmation.
        DialogUtil.showGHTipsDialog(this, 1, object : GHTipsDialog.TipsClickLisenter {
            override fun determine() {
                toBlackHouse(girlId, houseId)
            }

        })
    }

    private fun toBlackHouse(girlId: String, houseId: String) {
        UserService.getInstance().toBlackHouse(girlId, houseId, object : ReqCallback<SResult> {
            override fun onSuccess(data: SResult) {
                ToastUtil.showShortToastCenter(data.content)
                // The toast shows for every response, but only errno 0 triggers the reload.
                if (data.errno == 0) {
                    addData()
                }
            }

            override fun onFail(error: Int, message: String?) {
                ToastUtil.showShortToastCenter(message)
            }
        })
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, GHBlackActivity::class.java))
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_ghblack
    }

    override fun hasTitleBar(): Boolean {
        return false
    }
}
