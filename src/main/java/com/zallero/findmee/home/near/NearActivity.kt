/*
 * Shows recommended users after sign-up and asks the user to share their location before going on
 * to the home screen. initV binds the views, chooses titles and images from a stored registration
 * flag and AppConstants.SELF_SEX, and loads recommendations; pull-to-refresh loads them again.
 * Tapping submit asks for fine location permission. The first location fix is then sent to the
 * settings service, and a reply with a config leads into goHome. Giving up calls goHome directly,
 * which either refreshes the account through UserService and stores the session and saved ids
 * before opening home, or opens home at once.
 */
package com.zallero.findmee.home.near

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings
import android.view.View

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zallero.findmee.R
import com.bramemex.ziya.app.MiChatApplication
import com.zallero.findmee.base.BaseActivity
import com.zallero.findmee.base.LoadDialog
import com.zallero.findmee.base.LocationUtil
import com.bramemex.ziya.chat.service.FriendshipService
import com.bramemex.ziya.common.api.HttpApi
import com.bramemex.ziya.common.base.PaseJsonData
import com.bramemex.ziya.common.callback.ReqCallback
import com.bramemex.ziya.common.constants.AppConstants
import com.bramemex.ziya.home.HomeIntentManager
import com.zallero.findmee.home.entity.MomoUserBean
import com.bramemex.ziya.login.entity.UserSession
import com.zallero.findmee.new_login.UserLoginHelper
import com.bramemex.ziya.personal.model.EquipmentInfo
import com.bramemex.ziya.personal.model.SysParamBean
import com.bramemex.ziya.personal.service.SettingService
import com.bramemex.ziya.personal.service.UserService
import com.bramemex.ziya.utils.IntentUtil
import com.bramemex.ziya.utils.LifeCycleUtil
import com.bramemex.ziya.utils.SPUtil
import com.bramemex.ziya.utils.StringUtil
import com.bramemex.ziya.utils.ToastUtil
import com.zallero.findmee.utils.dialog.GeneralV2Dialog
import com.tbruyelle.rxpermissions2.RxPermissions
import com.tencent.map.geolocation.TencentLocation
import com.umeng.analytics.MobclickAgent

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.util.HashMap

import org.greenrobot.eventbus.EventBus

/**
 * 附近的，引导页面
 */
class NearActivity : BaseActivity() {

    /**
     * These lateinit views are assigned only in initV. The refresh callback in loadData reads
     * swipeRefreshLayout, so loadData must not run before initV.
     */
    lateinit var tvTitle1: android.widget.TextView
    lateinit var tvTitle2: android.widget.TextView

    lateinit var swipeRefreshLayout: android.support.v4.widget.SwipeRefreshLayout
    lateinit var recyclerView: android.support.v7.widget.RecyclerView
    lateinit var bottomLocalImage: android.widget.ImageView
    /**
     * Created in initV and reached with safe calls. A network reply that arrives earlier does
     * nothing to the list.
     */
    private var adapter: NearAdapter? = null

    override fun initV() {
        tvTitle1 = findViewById(R.id.tv_title1)
        tvTitle2 = findViewById(R.id.tv_title2)
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout)
        recyclerView = findViewById(R.id.recycler_view)
        bottomLocalImage = findViewById(R.id.bottom_local_image)
        // A stored is_register value of 2 is reset to 0 before the title is changed. The
        // congratulation title therefore shows only on the first visit after that value is
        // written.
        if (SPUtil.readSystemSettingSP("is_register") == 2) {
            SPUtil.writeSystemSettingSP("is_register", 0)
            tvTitle1.text = "恭喜，完成注册~"
        }
        // A SELF_SEX of "2" selects the "他们" title and, in loadData, "boy" recommendations. Any
        // other value, including null, gives the "她们" title and "girl".
        tvTitle2.text = if ("2" == AppConstants.SELF_SEX) "好巧，他们也在线" else "好巧，她们也在线"

        adapter = NearAdapter()
        recyclerView.adapter = adapter
        recyclerView.layoutManager = android.support.v7.widget.LinearLayoutManager(this)

        // This check tests "1", not "2". A SELF_SEX that is neither value gets "girl"
        // recommendations together with the man image.
        if ("1" == AppConstants.SELF_SEX) {
            bottomLocalImage.setImageResource(R.mipmap.near_dialog_bottom_woman_image)
        } else {
            bottomLocalImage.setImageResource(R.mipmap.near_dialog_bottom_man_image)
        }


        // Pull-to-refresh and the first load share loadData. Each call makes a new
        // FriendshipService request, and the list is replaced, not appended.
        swipeRefreshLayout.setOnRefreshListener {
            loadData()
        }
        loadData()
    }

    private fun loadData() {
        val friendshipService = FriendshipService()
        friendshipService.getRecommend(if ("2" == AppConstants.SELF_SEX) "boy" else "girl",
                object : ReqCallback<MomoUserBean?> {
                    override fun onSuccess(data: MomoUserBean?) {
                        // The reply can arrive after the activity has started finishing. The check
                        // stops it from touching the views in that case.
                        if (!LifeCycleUtil.isFinishing(this@NearActivity)) {
                            swipeRefreshLayout.isRefreshing = false
                            // The whole list is replaced with the reply's data field. A null reply
                            // or null data passes null to the adapter.
                            adapter?.list = data?.data
                        }
                    }

                    // Failures are ignored here. The list keeps whatever it showed before.
                    override fun onFail(error: Int, message: String?) {}
                })
    }


    /**
     * Public, and takes a View, so it can serve as a click handler. Both give-up ids lead to the
     * same path.
     */
    fun click(view: View) {
        when (view.id) {
            R.id.submit_view ->
                //开启GPS权限
                applyPermissions()
            R.id.give_up_iv, R.id.give_up_tv ->
                //直接进入首页
                goHome()
        }
    }

    private fun goHome() {
        // When either obliged check is true, the account is fetched again before home opens.
        // Otherwise the else branch opens home at once.
        if (UserLoginHelper.isObliged() || UserLoginHelper.isObligedNotStart()) {
            val userInfoService = UserService()
            userInfoService.getUseridV2(object : ReqCallback<EquipmentInfo?> {
                override fun onSuccess(t: EquipmentInfo?) {
                    // A null reply, or one without both userid and usersig, leaves the user on
                    // this page. The helper and AppConstants values set above it are still
                    // updated.
                    if (t != null) {
                        UserLoginHelper.setObliged(t.data.is_obliged)
                        UserLoginHelper.setVisitorOpenStatus(t.isTourist_off)
                        // SELF_SEX is updated here, before the session check, and again below.
                        // Later reads see the server's sex even when no session is saved.
                        AppConstants.SELF_SEX = t.data.sex
                        UserLoginHelper.setIS_MI(t.isIs_check)
                        UserLoginHelper.setIsPerfectUserInfo(t.data.isUserInfoOk) //是否已填写个人信息
                        AppConstants.INVITATION = t.isInvitation //是否可以填邀请码
                        AppConstants.INVITATION_CODE = t.invitation_code //用户的邀请码
                        UserLoginHelper.setLoginText(t.login_text)
                        // Only a reply carrying both userid and usersig is saved as a session,
                        // recorded in the saved-id stores, and allowed to navigate home.
                        if (!(StringUtil.isEmpty(t.data.userid) || StringUtil.isEmpty(t.data.usersig))) {
                            UserSession.setUserid(t.data.userid)
                            UserSession.setUserSex(t.data.sex)
                            UserSession.saveUserSex(t.data.sex)
                            UserSession.setUsersig(t.data.usersig)
                            UserSession.setSelfHeadpho(t.data.avatar)
                            UserLoginHelper.setIsVisitor(t.data.login_status) //设置是否为游客登录状态
                            // A login_status of "2" also copies the nickname and avatar into the
                            // VISITOR_ fields.
                            if ("2" == t.data.login_status) {
                                AppConstants.VISITOR_NAME = t.data.nickname
                                AppConstants.VISITOR_HEAD = t.data.avatar
                            }
                            UserSession.savePassword(t.data.pwd)
                            UserSession.saveSession()

                            AppConstants.SELF_SEX = t.data.sex
                            AppConstants.SELF_ID = t.data.userid
                            AppConstants.SELF_PASSWORD = t.data.pwd
                            MobclickAgent.onProfileSignIn(AppConstants.SELF_ID) //添加登录
                            // ids is a comma-separated list that starts from an empty string. For
                            // example, saving "123" and then "456" gives ",123" and then
                            // ",123,456". contains is a substring test on the whole string.
                            var ids = SPUtil("ids").getString("ids")
                            if (ids == null) {
                                ids = ""
                            }
                            if (!ids.contains(AppConstants.SELF_ID)) {
                                ids += "," + AppConstants.SELF_ID
                                SPUtil("ids").put("ids", ids)
                            }
                            // idms holds a JSON object that maps user id to password. If it is
                            // missing, an empty HashMap is used. If it is present, it is parsed
                            // with Gson and cast to a mutable map so the current entry can be
                            // added.
                            val idm = SPUtil("ids").getString("idms")
                            var ids_pwd: MutableMap<String?, String?> = HashMap()
                            if (idm != null) {
                                val gson = Gson()
                                val result: Map<String?, String?> = gson.fromJson(idm, object : TypeToken<Map<String?, String?>?>() {}.type)
                                ids_pwd = result as MutableMap<String?, String?>
                            }
                            // An existing entry for the same id is overwritten. The map is then
                            // written back to idms as JSON.
                            ids_pwd[AppConstants.SELF_ID] = AppConstants.SELF_PASSWORD
                            val gson = Gson()
                            val name_password = gson.toJson(ids_pwd)
                            SPUtil("ids").put("idms", name_password)
                            // finish() after navigation removes this page from the back stack, so
                            // Back from home does not return here.
                            HomeIntentManager.navToHomeActivity(this@NearActivity, 0)
                            finish()
                        }
                    }
                }

                override fun onFail(error: Int, message: String) {}
            })
        } else {
            HomeIntentManager.navToHomeActivity(this, 0)
            finish()
        }
    }

    private fun applyPermissions() {
        // The callback handles onNext only. A denial shows the manual-steps dialog, and errors and
        // completion are ignored.
        val rxPermissions = RxPermissions(this@NearActivity)
        rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(object : Observer<Boolean> {
                    override fun onError(e: Throwable) {}
                    override fun onComplete() {}
                    override fun onNext(aBoolean: Boolean) {
                        if (aBoolean) {
                            location()
                        } else {
                            //用户拒绝权限
                            showFloatWindowsPermissionDialog()
                        }
                    }

                    override fun onSubscribe(d: Disposable) {}
                })
    }

    /**
     * Builds a GeneralV2Dialog from bundle keys. It shows a title, the manual path to the location
     * permission with the app name filled in, and a right button. The left view is hidden and a
     * close view is shown.
     */
    private fun showFloatWindowsPermissionDialog() {
        val bundle = android.os.Bundle()
        bundle.putString("content_title", "提示")
        // trimIndent drops the first and last blank lines and removes the common leading
        // indentation, so the two steps print flush left.
        bundle.putString("content_text", """
     开启位置权限才不会错过附近的有缘人哦，步骤：
     【设置】 - 【应用】 - 【应用管理】- 【${MiChatApplication.getContext().getString(R.string.app_name)}】 - 【权限】 - 【位置信息】
     """.trimIndent())
        bundle.putString("right_title", "开启权限")
        bundle.putBoolean("text_center", false)
        bundle.putBoolean("show_left_view", false)
        bundle.putBoolean("show_close_view", true)
        val generalDialog = GeneralV2Dialog.getInstance(bundle)
        generalDialog.setOnClickListener(object : GeneralV2Dialog.OnClickListener {
            // Reachable only if the dialog shows its left view, which the bundle above turns off.
            override fun OnLeftClick() { //开启帮助手册
                PaseJsonData.parseWebViewTag(HttpApi.START_HELPER_W, this@NearActivity)
            }

            override fun OnRightClick() { //手机系统里面开启录屏权限开关
                IntentUtil.recordingSettingIntent(this@NearActivity)
            }
        })
        generalDialog.showDialog(supportFragmentManager, "GeneralV2Dialog")
    }

    /**
     * Shared by every location attempt on this page. getObservableSysBean uses it for both the
     * popup request and the sys-param request.
     */
    private val settingService = SettingService()

    /**
     * Set on the first location callback and cleared only when getSysParam fails. Any further
     * OnLocal calls are ignored until then. It is volatile because the location and network
     * callbacks may run on different threads.
     */
    @Volatile
    private var isGetLocation = false
    private fun location() {
        // The loading dialog is hidden on location failure, on sys-param failure, or on a
        // sys-param reply that has a config.
        LoadDialog.showLoadDialog(supportFragmentManager, "加载中")
        LocationUtil.getInstance().getLocal(object : LocationUtil.OnLocalListener {
            override fun OnLocal(mlat: Double, mlon: Double, location: TencentLocation) {
                if (!isGetLocation) {
                    isGetLocation = true
                    // The coordinates are read from the TencentLocation object, not from the mlat
                    // and mlon parameters. They are sent as decimal strings.
                    val strLatitude = location.latitude.toString()
                    val strLongitude = location.longitude.toString()
                    // The address and the place name are joined with two spaces. A null part
                    // becomes the text "null" through string concatenation.
                    val area = location.address + "  " + location.name //详细地址
                    getObservableSysBean(area, strLatitude, strLongitude)
                    // The event is posted sticky, so a subscriber that registers after this point
                    // still receives the latest NearToPageEvent.
                    EventBus.getDefault().postSticky(NearToPageEvent())
                }
            }

            override fun OnFail() {
                LoadDialog.hideLoadDialog()
                // 判断gps是否打开,如果没有打开,提示打开gps
                val locationManager = MiChatApplication.getContext()
                        .getSystemService(Context.LOCATION_SERVICE) as? LocationManager
                // gps is null when the system service cannot be cast, and then nothing further
                // happens. Only an explicit false opens the location source settings.
                val gps = locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER)
                if (gps == false) {
                    ToastUtil.showShortToastCenter("为给你更好的体验，请打开手机自身定位功能。")
                    // Request code 0 is used, and this class shows no onActivityResult. Returning
                    // from settings does not retry by itself.
                    startActivityForResult(
                            Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                            0
                    )
                }
            }
        })
    }

    fun getObservableSysBean(address: String, strLatitude: String, strLongitude: String) {
        // getAllPopup is started, and its result is not used here. getSysParam then sends the
        // address and coordinates with true as its first argument.
        settingService.getAllPopup()
        settingService.getSysParam(true, address, strLatitude, strLongitude,
                object : ReqCallback<SysParamBean?> {
                    override fun onSuccess(data: SysParamBean?) {
                        // Only a reply with a config hides the dialog and moves on. goHome then
                        // runs its own obliged check before opening home.
                        if (data != null && data.config != null) {
                            UserLoginHelper.setIS_MI(data.config.isSpecialCheck)
                            LoadDialog.hideLoadDialog()
                            goHome()
                        }
                    }

                    override fun onFail(error: Int, message: String) {
                        // Clearing the flag lets the next location callback, or a new submit tap,
                        // send the location again.
                        isGetLocation = false
                        LoadDialog.hideLoadDialog()
                        ToastUtil.showShortToastCenter(message)
                    }
                })
    }

    /**
     * Returns the layout whose view ids initV looks up with findViewById.
     */
    override fun layoutRes(): Int {
        return R.layout.activity_near
    }
}
