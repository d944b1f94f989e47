/*
 * Runs a server-driven chain of prompt dialogs, one step at a time. getWindows schedules a
 * SettingService request for the step named by mNextStep. showDialog then uses window_name to
 * decide whether that prompt is still needed. When it is not needed (the permission is already
 * granted or the feature is already on), showDialog at once asks for next_step with next_req_time.
 * The companion fields are shared state: windowBean holds the last descriptor, mRunnable the
 * single pending request, and isFirstShow decides whether the next request waits. Display is held
 * back in 10-second retries while a call is active.
 */
package com.zallero.findmee.utils

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.provider.Settings
import android.util.Log
import android.support.v7.app.AppCompatActivity
import android.support.v4.app.NotificationManagerCompat
import com.zallero.findmee.R
import com.bramemex.ziya.app.MiChatApplication
import com.bramemex.ziya.chat.service.FriendshipService
import com.bramemex.ziya.common.callback.ReqCallback
import com.zallero.findmee.common.entity.WindowsBean
import com.bramemex.ziya.common.share.ThreadManager
import com.bramemex.ziya.home.entity.RandSendUserBean
import com.bramemex.ziya.home.ui.activity.FastActivity
import com.bramemex.ziya.home.ui.activity.HomeActivity2
import com.zallero.findmee.newcall.CallManager
import com.bramemex.ziya.personal.service.SettingService
import com.zallero.findmee.seek_rob_video.SeekOpenTipDialog
import com.zallero.findmee.seek_rob_video.SeekRobMatchService2
import com.zallero.findmee.seek_rob_video.activity.SeekChooseActivity
import com.zallero.findmee.seek_rob_video.bean.SeekRobNotifyBean
import com.bramemex.ziya.utils.AppUtil
import com.bramemex.ziya.utils.IntentUtil
import com.bramemex.ziya.utils.ToastUtil
import com.bramemex.ziya.utils.dialog.DialogUtil
import com.zallero.findmee.utils.dialog.FloatWindowDialog
import com.zallero.findmee.utils.dialog.FloatWindowDialog2
import org.greenrobot.eventbus.EventBus

class AppDialogShowHelper {
    companion object {
        @JvmStatic
        var windowBean: WindowsBean? = null
        @JvmStatic
        var mRunnable: Runnable? = null

        //是否是第一次弹窗，是否要延迟弹窗
        @JvmStatic
        var isFirstShow = true

        /**
         * 是否可以显示寻缘Rob弹窗
         */
        @JvmStatic
        fun canShowSeekRobDialog(){
            CallManager.isAllCalling()
        }

        /**
         * mNextStep 要弹得弹窗
         */
        @JvmStatic
        fun getWindows(
            activity: AppCompatActivity,
            mNextStep: String?,
            delayTime: Int = 0
        ) {
            Log.d("lins", "getWindows: " + mNextStep + " " + delayTime)
            // A delay of -1 ends the chain. The method returns before the pending mRunnable is
            // removed, so a request scheduled earlier still runs.
            if (delayTime == -1) {
                return
            }

            // next_req_time is in seconds. After a step was skipped (isFirstShow true) it is
            // ignored. After a dialog was shown (false), a value of 5 gives a 5000 ms delay.
            val time = if (isFirstShow) {
                0
            } else {
                delayTime * 1000
            }
            // Cancelling the earlier runnable means overlapping calls fetch only the step from the
            // latest call.
            if (mRunnable != null) {
                ThreadManager.removeCallbacks(mRunnable)
            }
            mRunnable = Runnable {
                SettingService().getWindows(mNextStep, object : ReqCallback<WindowsBean> {
                    override fun onSuccess(data: WindowsBean) {
                        windowBean = data
                        // While a call is active or FastActivity is on top, the dialog is put off
                        // in 10-second rounds instead of being shown over it.
                        if (CallManager.isAllCalling() || MiChatApplication.TopActivity is FastActivity) {
                            val handler = Handler()
                            handler.postDelayed(object : Runnable {
                                override fun run() {
                                    // The retry checks only isAllCalling. After the first 10
                                    // seconds the dialog shows even if FastActivity is still on
                                    // top.
                                    if (CallManager.isAllCalling()) {
                                        handler.postDelayed(this, 10000)
                                    } else {
                                        showDialog(data, activity)
                                    }
                                }
                            }, 10000)
                        } else {
                            showDialog(data, activity)
                        }
                    }

                    // A failed fetch only shows a toast, and the chain stops here.
                    override fun onFail(error: Int, message: String?) {
                        ToastUtil.showShortToastCenter(message)
                    }
                })
            }

            ThreadManager.postDelayed(mRunnable, time.toLong())
        }

        /**
         * Null data or an unknown window_name shows nothing and requests no next step. Every
         * branch that shows a dialog sets isFirstShow to false, and every branch that skips sets
         * it to true before calling getWindows again.
         */
        fun showDialog(data: WindowsBean?, activity: AppCompatActivity) {
            data?.let {
                try {
                    when (data.window_name) {
                        "msg_notice" -> { //推送通知（消息通知）
                            val notificationManagerCompat =
                                NotificationManagerCompat.from(MiChatApplication.getContext())
                            val isEnabled = notificationManagerCompat.areNotificationsEnabled()
                            // The prompt appears only when notifications are disabled. This branch
                            // does not request the next step itself.
                            if (!isEnabled) {
                                isFirstShow = false
                                //显示弹窗,  并且引导开启通知权限 (本地和平台都要没权限才能显示弹窗)
                                DialogUtil.showPushOpenDialog(activity, true)
                            } else {
                                // Notifications are already on, so this step is skipped and the
                                // next one is fetched without delay.
                                isFirstShow = true
                                //没有未读消息开关, 直接去接口
                                getWindows(activity, data.next_step, data.next_req_time)
                            }
                        }

                        "window_power" -> { //悬浮窗权限
                            if (!AppUtil.canDrawOverlays()) {
                                isFirstShow = false
                                // The dialog is attached to HomeActivity2's instance, while the
                                // settings result goes back to the activity that was passed in.
                                FloatWindowDialog2.showDialog(
                                    HomeActivity2.getInstance(),
                                    activity.getString(R.string.fate_call_tip),
                                    "请求悬浮窗权限",
                                    true,
                                    true,
                                    false,object : FloatWindowDialog.OnClickListener {
                                        override fun OnLeftClick() {
                                            // ACTION_MANAGE_OVERLAY_PERMISSION exists only from
                                            // API 23. Below that, or when no activity handles the
                                            // intent, the code falls back to
                                            // IntentUtil.recordingSettingIntent.
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                try {
                                                    val intent = Intent(
                                                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                                        Uri.parse("package:" + MiChatApplication.getContext().packageName)
                                                    )
                                                    // The result comes back to activity.onActivityResult
                                                    // with request code 100.
                                                    activity.startActivityForResult(intent, 100)
                                                } catch (e: Exception) {
                                                    IntentUtil.recordingSettingIntent(MiChatApplication.getContext())
                                                }
                                            } else {
                                                IntentUtil.recordingSettingIntent(MiChatApplication.getContext())
                                            }
                                        }

                                        override fun OnClose() {
                                            // Closing posts a "button_close" SeekRobNotifyBean on
                                            // the default EventBus for any subscriber.
                                            EventBus.getDefault().post(SeekRobNotifyBean("button_close"))
                                        }
                                    })
                            } else {
                                isFirstShow = true
                                getWindows(activity, data.next_step, data.next_req_time)
                            }

                        }

                        "vie_chat_power" -> { //寻缘Rob 视频匹配
                            //本地没有开启视频功能 && 非选人页
                            if (!SeekRobMatchService2.showFloatView && MiChatApplication.TopActivity !is SeekChooseActivity) {
                                // The tip shows only when the float view is off and the selection
                                // screen is not on top; otherwise the step is skipped.
                                isFirstShow = false
                                val dialog = SeekOpenTipDialog()
                                dialog.setViewPlayCount(data.vie_play_count)
                                dialog.show(
                                    HomeActivity2.getInstance().supportFragmentManager,
                                    "SeekOpenTipDialog"
                                )
                            } else {
                                isFirstShow = true
                                //触发下一步弹窗
                                getWindows(activity,
                                    data.next_step, data.next_req_time)
                            }

                        }

                        "charm_match" -> { // 魅力值状态
                            // This step always counts as shown. getRandSendUserList takes over and
                            // continues the chain on every outcome.
                            isFirstShow = false
                            //看接口 拿配置
                            getRandSendUserList(activity)
                        }

                    }
                } catch (e: Exception) {

                    // Any exception in the branches above makes this step count as skipped, and
                    // the next step is requested after 2000 ms.
                    ThreadManager.postDelayed(Runnable {
                        //不触发原有弹窗
                        isFirstShow = true
                        //触发下一步弹窗
                        getWindows(activity,
                            data.next_step, data.next_req_time)
                    }, 2000)
                }

            }
        }

        /**
         * 获取随机发送用户列表
         */
        private fun getRandSendUserList(activity: AppCompatActivity) {
            // Every outcome resumes the chain from windowBean: a click on OK, an empty list, or a
            // failed request. The dialog appears only when the list has entries.
            FriendshipService().getRandSendUserList(object : ReqCallback<RandSendUserBean> {
                override fun onSuccess(it: RandSendUserBean) {
                    if (!it.data.isNullOrEmpty()) {
                        DialogUtil.showMCheckDialog(
                            activity,
                            "",
                            false,
                            it
                        ).setOkListener {
                            // Here the chain goes on only after OK is pressed. A null windowBean
                            // falls back to a delay of 0.
                            getWindows(activity, windowBean?.next_step, windowBean?.next_req_time ?: 0)
                        }
                    } else {
                        getWindows(activity, windowBean?.next_step, windowBean?.next_req_time ?: 0)
                    }

                }

                override fun onFail(errorCode: Int, msg: String?) {
                    getWindows(activity, windowBean?.next_step, windowBean?.next_req_time ?: 0)
                }
            })
        }
    }
}
