/*
 * Lets the user switch among previously saved accounts. addData reads a comma-separated id list
 * from SPUtil, asks UserService for their details and appends them to a two-column grid. Tapping
 * an account stores its id, and the value getPW returns for it, in UserService statics. It then
 * restarts the app from SplashActivity in a fresh task and clears login data. The footer instead
 * opens LoginActivity.
 */
package com.zallero.findmee.login.ui.activity

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zallero.findmee.R
import com.bramemex.ziya.app.ui.activity.SplashActivity
import com.bramemex.ziya.common.base.MichatBaseActivity
import com.bramemex.ziya.common.callback.ReqCallback
import com.bramemex.ziya.common.constants.AppConstants
import com.bramemex.ziya.login.LoginConfigUtils
import com.zallero.findmee.login.entity.IdBean
import com.zallero.findmee.login.ui.adapter.ChooseIdAdapter
import com.bramemex.ziya.login.ui.activity.LoginActivity
import com.zallero.findmee.new_login.UserLoginHelper
import com.zallero.findmee.newcall.CallManager
import com.bramemex.ziya.personal.service.UserService
import com.bramemex.ziya.utils.SPUtil
import com.bramemex.ziya.utils.ToastUtil

class ChooseIdActivity : MichatBaseActivity() {
    /**
     * Created in initList, which initView runs before addData, so the request callback always
     * finds it set.
     */
    lateinit var adapter: ChooseIdAdapter

    lateinit var rc: RecyclerView


    companion object {
        fun start(context: Context) {
            context.startActivity(
                Intent(
                    context,
                    ChooseIdActivity::class.java
                )
            )
        }
    }

    override fun getLayoutResId(): Int = R.layout.activity_choose_id
    override fun hasTitleBar(): Boolean {
        return false
    }

    override fun initView() {
        super.initView()
        findViewById<View>(R.id.iv_left).setOnClickListener {
            this@ChooseIdActivity.finish()
        }
        rc = findViewById(R.id.rc)
        initList()
        addData()
    }

    private fun addData() {
        var spUtil = SPUtil("ids")
        var ids = spUtil.getString("ids")
        // With no saved ids no request is made, and the grid shows only the footer.
        if (ids.isNullOrEmpty()){
            return
        }
        // For example, "101,202" becomes ["101","202"], and both ids go out in one getIdsInfo
        // request.
        var split: List<String> = ids.split(",")
        var list = ArrayList<String>()
        list.addAll(split)
        UserService().getIdsInfo(
            list, object:ReqCallback<IdBean>{
                override fun onFail(error: Int, message: String?) {
                    ToastUtil.showShortToastCenter(message)
                }

                override fun onSuccess(data: IdBean) {
                    // An empty result leaves the grid unchanged; otherwise the accounts are
                    // appended to whatever the adapter already holds.
                    if (data.data.isNotEmpty()){
                        adapter.addData(data.data)
                        adapter.notifyDataSetChanged()
                    }
                }
            }

        )
    }

    private fun initList() {
        // Two accounts per row.
        rc.layoutManager = GridLayoutManager(this, 2)
        adapter = ChooseIdAdapter(R.layout.choose_id_item)

        var footer =
            LayoutInflater.from(this).inflate(R.layout.choose_id_footer, null, false)
        footer.setOnClickListener {
            // Opens the login screen with isOldInterface set to true, while this screen stays on
            // the back stack.
            startActivity(Intent(this,LoginActivity::class.java).putExtra("isOldInterface", true))
        }
        adapter.addFooterView(footer)

        rc.adapter = adapter

        adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>?,
                view: View?,
                position: Int
            ) {
                // Switching is refused while a call is in progress.
                if (CallManager.isCallingAndShowToast()){
                    return
                }
                var dataBean : IdBean.DataBean = adapter!!.data.get(position) as IdBean.DataBean
                var userId = dataBean.user_id
                // Picking the account that is already logged in only shows a toast and changes
                // nothing.
                if (userId == AppConstants.SELF_ID){
                    ToastUtil.showShortToastCenter("当前账号")
                    return
                }
                UserService.userOldID = userId
                var spUtil = SPUtil("ids")

                // Passwords are stored apart from the id list, under key "idms", as a JSON object
                // keyed by user id that Gson parses into a HashMap here.
                var ids = spUtil.getString("idms")
                var storedPwds =
                    Gson().fromJson<HashMap<String, String>>(
                        ids,
                        object : TypeToken<HashMap<String, String>>() {}.getType()
                    )
                var pwd = dataBean.getPW(storedPwds.get(userId))
                UserService.oldPwd = pwd

                // NEW_TASK combined with CLEAR_TASK discards the current back stack, so the app
                // restarts from SplashActivity with the statics set above.
                val intent = Intent(this@ChooseIdActivity.getApplicationContext(), SplashActivity::class.java)
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)


                // Right after launching the splash, this marks the next start as a first install
                // and wipes the saved login configuration.
                UserLoginHelper.setFirstInstall(true)
                LoginConfigUtils.clearAllData()
            }

        })
    }

}
