/*
 * Logs the session user into the live audio/video SDK and its IM connection, and retries on
 * failure. LogToILVE only posts a message to a main-thread handler, which calls LogToILVEEx. That
 * method uses MiChatApplication.isLoginngIM as a guard, so a request made while a login is in
 * progress is dropped. It registers offline and connection listeners, then logs in with the stored
 * user id and usersig. On error the code chooses between restarting the app, showing a
 * forced-offline dialog, fetching a new usersig and retrying, or a plain delayed retry. Static
 * counters cap the retries at three.
 */
package com.bramemex.ziya.common.control;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.bramemex.ziya.CustomDialog;
import com.bramemex.ziya.R;
import com.bramemex.ziya.app.MiChatApplication;
import com.bramemex.ziya.call.ILiveSDKManager;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.login.entity.UserSession;
import com.bramemex.ziya.login.service.IMLoginService;
import com.bramemex.ziya.personal.service.UserService;
import com.bramemex.ziya.utils.AppUtil;
import com.bramemex.ziya.utils.WriteLogFileUtil;
import com.mm.framework.klog.KLog;
import com.tencent.TIMCallBack;
import com.tencent.TIMConnListener;
import com.tencent.TIMManager;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.core.ILiveLoginManager;
import com.tencent.qalsdk.service.QalService;

import org.greenrobot.eventbus.EventBus;

public class ILIVELoginService {

    /**
     * Created lazily on the first getInstance call and reused afterwards.
     */
    private static ILIVELoginService iliveLoginService;
    private final static int HANDLER_LOGIN_CODE = 0X01;
    private final static int HANDLER_TOAST_MSG = 0X02;
    private static String TAG = ILIVELoginService.class.getSimpleName();
    // 需要重新获取usersig的错误码
    private static final int[] userSigErrorCodes = {
            6206,
            70001,
            70002,
            70003,
            70005,
            70009,
            70013,
            70014,
            70016,
            70052,
            20003,
    };
    /**
     * Never reset in this class, so at most three usersig refreshes happen per process. A fourth
     * usersig error only increments the counter and does nothing else.
     */
    private static int usersigRequestCount = 0;//某些错误获取最新usersig并登录的最大次数
    private static final int USER_SIG_MAX_REQUEST_COUNT = 3;
    /**
     * Reset to zero on a successful login. It shares the limit of three with the usersig path.
     */
    private static int loginRetryCount = 0;//其他错误重新登录的次数
    private String loginErrorMsg = "";

    private ILIVELoginService() {

    }

    public static ILIVELoginService getInstance() {
        if (iliveLoginService == null) {
            iliveLoginService = new ILIVELoginService();
        }

        return iliveLoginService;
    }

    /**
     * The dialog is built on QalService.context. Exceptions are caught and printed, so a failure
     * to show the dialog does not crash the caller. Confirm dismisses the dialog and starts a new
     * login, and cancel only dismisses.
     */
    void onForceOfflineDialog() {

        try {
            String title = "温馨提示";
            String content = "你的账号已在其他终端登录,重新登录";
            new CustomDialog(QalService.context, R.style.CustomDialog
                    , content, new CustomDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    //点击是 关闭弹窗，重新登录
                    if (confirm) {
                        dialog.dismiss();
                        LogToILVE();
                        WriteLogFileUtil.writeFileToSD("ILIVELoginService", "onForceOfflineDialog正在登陆LogToILVE");
                    } else {
                        dialog.dismiss();
                    }
                }
            }).setTitle(title).show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Bound to the main looper, so LogToILVEEx always runs on the main thread, even when LogToILVE
     * is called from the background thread started after a usersig refresh. HANDLER_TOAST_MSG is
     * accepted but does nothing.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLER_LOGIN_CODE:
                    LogToILVEEx();
                    break;
                case HANDLER_TOAST_MSG:
                    break;
                default:
                    super.handleMessage(msg);

            }
        }
    };

    //登录
    private void LogToILVEEx() {
        // The flag is set before login starts and cleared in onSuccess, onError and
        // onForceOffline. While it is set, further calls return without doing anything.
        if (!MiChatApplication.isLoginngIM) {
            MiChatApplication.isLoginngIM = true;
            //1.设置用户状态监听
            ILiveLoginManager.getInstance().setUserStatusListener(new ILiveLoginManager.TILVBStatusListener() {
                @Override
                public void onForceOffline(int error, String message) {
                    onForceOfflineDialog();
                    MiChatApplication.isLoginngIM = false;
                    KLog.w("LogToILVE" + ", onForceOffline" + " --error=" + error + ", msg=" + message);
                }
            });

            //设置timManager连接监听
            TIMManager.getInstance().setConnectionListener(new TIMConnListener() {
                @Override
                public void onConnected() {
                    Log.e(TAG, "onConnected: 连接建立");
                }

                @Override
                public void onDisconnected(int code, String desc) {
                    Log.e(TAG, "onDisconnected: 连接断开");

                    KLog.w("LogToILVE" + ", TIMManager" + " --onDisconnected--" +
                            "--code" + code + ", desc=" + desc);
                }

                @Override
                public void onWifiNeedAuth(String s) {
                    Log.e(TAG, "onWifiNeedAuth: " + s);
                }
            });

            //2. 登录 iLiveLoginManager
            ILiveSDKManager.iLiveLogin(UserSession.getUserid(), UserSession.getUsersig(), new ILiveCallBack() {
                @Override
                public void onSuccess(Object data) {
                    Log.e(TAG, "onSuccess: 登录 ");
                    MiChatApplication.isLoginngIM = false;
                    MiChatApplication.isLoginOk = true;
                    // Only the plain retry counter is reset here, not usersigRequestCount.
                    loginRetryCount = 0;
                    String islogin = "";

                    if (ILiveLoginManager.getInstance().isLogin()) {
                        islogin = "已登录";
                    } else {
                        islogin = "需要登录";
                    }

                    WriteLogFileUtil.writeFileToSD("ILIVELoginService", "onsuccess -----islogin--------" + islogin);

                    //保存并重新加载session
                    UserSession.saveSession();
                    // Subscribers to String events on the default EventBus receive "-1" once the
                    // session has been saved and reloaded.
                    UserSession.initSession();
                    EventBus.getDefault().post("-1");
                    KLog.w("LogToILVE", "LogToILVE ok");
                }

                @Override
                public void onError(String module, int errCode, String errMsg) {
                    loginErrorMsg = errCode + "  " + errMsg;
                    Log.e(TAG, "onError: " + loginErrorMsg + "   module " + module);
                    mHandler.sendEmptyMessage(HANDLER_TOAST_MSG);
                    MiChatApplication.isLoginOk = false;
                    // Both flags are cleared before any retry below, so the guard in LogToILVEEx
                    // does not block the new attempt.
                    MiChatApplication.isLoginngIM = false;

                    if (ILiveLoginManager.getInstance().isLogin()) {
                    }

                    // These checks are separate ifs, so the same code can also enter the retry
                    // chain below. For example, 6012 calls LogToILVE at once and, being neither a
                    // usersig code nor 1001 or 8011, also schedules a delayed retry. That second
                    // retry is dropped if the first attempt is still running.
                    if (errCode == 6205) {
                        AppUtil.restartApp();
                    }

                    if (errCode == 6012) {
                        LogToILVE();
                    }

                    if (errCode == 6208 || errCode == 6023) {
                        onForceOfflineDialog();
                    }

                    // Errors 1001 and 8011 end without any retry.
                    if (errCode == 1001 || errCode == 8011) {
                        // 不重试
                    } else if (judgeIsUserSigError(errCode) || errCode == 8051) {         //usersig相关错误码
                        // The counter is pre-incremented, so the first three usersig errors each
                        // fetch a new signature and retry. When the fetch fails it is only logged,
                        // and no further login is attempted.
                        ++usersigRequestCount;
                        if (usersigRequestCount <= USER_SIG_MAX_REQUEST_COUNT) {
                            UserService userService = new UserService();
                            userService.getNewUserSig(UserSession.getUserid(), new ReqCallback<String>() {
                                @Override
                                public void onSuccess(String data) {
                                    Log.e(TAG, "onSuccess: data= " + data);
                                    UserSession.setUsersig(data);
                                    //保存并重新加载session
                                    UserSession.saveSession();
                                    UserSession.initSession();
                                    // Waits one second off the main thread, then posts the login.
                                    // The handler moves the work back to the main thread.
                                    Thread thread = new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                Thread.sleep(1000);
                                            } catch (InterruptedException e) {
                                                e.printStackTrace();
                                            }
                                            LogToILVE();
                                        }
                                    });
                                    thread.start();
                                }

                                @Override
                                public void onFail(int error, String message) {
                                    Log.e(TAG, "onFail: message= " + message);
                                }
                            });
                        }
                    } else if (++loginRetryCount <= USER_SIG_MAX_REQUEST_COUNT) {
                        mHandler.sendEmptyMessageDelayed(HANDLER_LOGIN_CODE, 1000);
                    }

                }
            });
        }
    }

    //需要重新获取usersig进行登录
    private boolean judgeIsUserSigError(int errorcode) {
        // Linear scan over the fixed code table. It returns true on the first match.
        boolean result = false;
        for (int errcode : userSigErrorCodes) {
            if (errorcode == errcode) {
                result = true;
                break;
            }
        }
        return result;
    }

    //登录音视频系统
    public void LogToILVE() {
        // Returns immediately. The login runs later on the main thread, and the result is visible
        // only through the MiChatApplication flags, the session and the EventBus post.
        mHandler.sendEmptyMessage(HANDLER_LOGIN_CODE);
    }

    public void LogToILVE(String userId, String userSin) {
        mHandler.sendEmptyMessage(HANDLER_TOAST_MSG);
    }

    public void LogOutILIVE(final ILiveCallBack callBack) {
        // Delegates straight to the SDK's logout, which reports back through the caller's
        // callback.
        ILiveLoginManager.getInstance().iLiveLogout(callBack);
    }

    public void LogOutIM(TIMCallBack callBack) {
        // Delegates IM logout to IMLoginService. The result is reported to the given callback.
        IMLoginService.logout(callBack);
    }
}
