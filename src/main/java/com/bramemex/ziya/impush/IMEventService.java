/*
 * Runs as an Android service that triggers IM login and reacts to connectivity and app-exit
 * events. On creation it registers with EventBus and the RefreshEvent observable, calls LogToILVE,
 * and listens for screen and connectivity broadcasts. Network changes arrive two ways. The
 * broadcast receiver calls connEvent when the network is up and no TIM user is logged in. A
 * NetworkStateEvent on EventBus calls LogToILVE on every connect. An ExitAppEvent unregisters
 * push, requests logout and stops the service, after which onDestroy removes the receiver,
 * EventBus and RefreshEvent registrations made at creation.
 */
package com.bramemex.ziya.impush;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.Log;

import com.bramemex.ziya.R;
import com.bramemex.ziya.app.MiChatApplication;
import com.bramemex.ziya.call.ILiveSDKManager;
import com.bramemex.ziya.chat.bean.NewMessageBean;
import com.bramemex.ziya.chat.bean.SendFailedBean;
import com.bramemex.ziya.common.PopTipView.TipViewController;
import com.bramemex.ziya.common.control.ILIVELoginService;
import com.bramemex.ziya.common.event.NetworkStateEvent;
import com.bramemex.ziya.home.event.ExitAppEvent;
import com.bramemex.ziya.impush.imevent.MessageEvent;
import com.bramemex.ziya.impush.imevent.RefreshEvent;
import com.bramemex.ziya.utils.BadgeUtil;
import com.bramemex.ziya.utils.MessageFillterUtils;
import com.bramemex.ziya.utils.TCUtils;
import com.bramemex.ziya.utils.WriteLogFileUtil;
import com.mm.framework.klog.KLog;
import com.tencent.TIMManager;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.core.ILiveLoginManager;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.ExecutorService;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements Observer so it can be added to RefreshEvent in registerEvent and removed again in
 * unregisterEvent.
 */
public class IMEventService extends Service implements Observer {

    private static final String TAG = "IMEventService";
    long array_list_remove_count;
    ExecutorService fixedThreadPool = null;
    NotificationManager mNotificationManager;
    int recvice_total_num = 0;
    /**
     * Static, so the list is shared by every instance of the service and outlives a destroy and
     * recreate for as long as the process lives.
     */
    public static List<SendFailedBean> failedBeanList = new ArrayList<SendFailedBean>();
    private final int pushId = 10000;
    Context context;
    List<NewMessageBean> newMessageBeanList = new ArrayList<>();

    boolean threadFlag = true;
    private static String sLastsender;
    private static String sLastContent;
    private TipViewController mTipViewController;

    /**
     * Registered in onCreate for screen on, screen off and connectivity broadcasts, and
     * unregistered in onDestroy; the two screen cases only write a log line.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action){
                case Intent.ACTION_SCREEN_ON:
                    Log.e(TAG, "onReceive: 亮屏");
                    break;
                case Intent.ACTION_SCREEN_OFF:
                    Log.e(TAG, "onReceive: 熄屏");
                    break;
                case Intent.ACTION_USER_PRESENT:
                    break;
                case ConnectivityManager.CONNECTIVITY_ACTION:
                    Log.i(TAG, "onReceive: "+ TIMManager.getInstance().getLoginUser().equals(""));
                    // Login is requested only when a usable network exists and the TIM login user
                    // is the empty string, so a connectivity change while a user is logged in does
                    // nothing here.
                    if (TCUtils.isNetworkAvailable(context)&&TIMManager.getInstance().getLoginUser().equals("")){
                        connEvent();
                    }
                    break;
            }
        }
    };


    /**
     * Foreground notification id, 1024 * 5 = 5120; startForeground rejects an id of 0.
     */
    private final int CORE_SERVICE_ID = 1024 * 5;

    @Override
    public void onCreate() {

        super.onCreate();
        // registerEvent runs before context and mNotificationManager are assigned, so both fields
        // are still null while it runs.
        registerEvent();
        this.context = this;
        WriteLogFileUtil.writeFileToSD(TAG, "onCreate");
        mNotificationManager = (NotificationManager) MiChatApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(broadcastReceiver, intentFilter);

    }



    /**
     * Static so the broadcast receiver, or any caller, can request login without a service
     * reference; the getInstance result is discarded and the call serves only any effect of
     * obtaining that singleton.
     */
    public static void connEvent() {

        ILIVELoginService.getInstance().LogToILVE();

        ILiveSDKManager.getInstance();

    }




    /**
     * EventBus delivers this on the main thread. On a connected event it logs whether ILive
     * reports a login and whether a user id exists, but calls LogToILVE whatever those values are;
     * a null or disconnected event does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(NetworkStateEvent networkStateEvent) {
        WriteLogFileUtil.writeFileToSD(TAG, "onEventBus");
        if (networkStateEvent != null) {
            if (networkStateEvent.isConnected()) {
                WriteLogFileUtil.writeFileToSD(TAG, "onEventBus isConnected");
                boolean islogin = ILiveLoginManager.getInstance().isLogin();
                String identifier = ILiveLoginManager.getInstance().getMyUserId();
                if (identifier == null) {
                    WriteLogFileUtil.writeFileToSD(TAG, "identifier: is null");
                } else {
                    WriteLogFileUtil.writeFileToSD(TAG, "identifier: is ok");
                }
                WriteLogFileUtil.writeFileToSD(TAG, "onEventBus islogin: " + islogin);
                KLog.d(TAG, "HomeActivityonstart----------------needLogin");
                WriteLogFileUtil.writeFileToSD(TAG, "onEventBus needLogin: ");
                ILIVELoginService.getInstance().LogToILVE();
                WriteLogFileUtil.writeFileToSD(ILIVELoginService.class.getSimpleName(), "接受网络变化监听正在登陆LogToILVE");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(ExitAppEvent exitAppEvent) {
        if (exitAppEvent != null) {

            MiPushClient.unregisterPush(MiChatApplication.getContext());

            ILIVELoginService.getInstance().LogOutILIVE(new ILiveCallBack() {
                @Override
                public void onSuccess(Object data) {
                    KLog.d();
                }

                @Override
                public void onError(String module, int errCode, String errMsg) {

                }
            });

            stopSelf();
        }
    }


    /**
     * The EventBus registration pairs with the unregister in onDestroy; EventBus throws if the
     * same subscriber registers twice, so this must run once per instance, which onCreate
     * provides.
     */
    private void registerEvent() {
        EventBus.getDefault().register(this);
        ILIVELoginService.getInstance().LogToILVE();
        ILiveSDKManager.getInstance();
        MessageEvent.getInstance();
        RefreshEvent.getInstance().addObserver(this);
    }

    /**
     * Removing this service from RefreshEvent stops the observable from holding a reference to a
     * destroyed service; MessageEvent.getInstance is only fetched.
     */
    private void unregisterEvent() {
        MessageEvent.getInstance();
        RefreshEvent.getInstance().deleteObserver(this);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes the service start-only, so clients cannot bind to it.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        WriteLogFileUtil.writeFileToSD(TAG, "onStartCommand");
        // Enters the foreground with an icon-only notification and leaves it at once;
        // stopForeground(true) also removes that notification. The base Service result for current
        // targets is START_STICKY, so the system may recreate the service after killing it.
        startForeground(CORE_SERVICE_ID, getNotification());
        stopForeground(true);
        return super.onStartCommand(intent, flags, startId);
    }

    @SuppressLint("NewApi")
    private Notification getNotification() {
        Notification.Builder builder = new Notification.Builder(this);

        // Android 8.0 requires a notification channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26 and above the builder is tagged with this channel id before building.
            String channelId = "zallero";
            builder.setChannelId(channelId);
        }

        builder.setSmallIcon(R.drawable.app_logo);
        return builder.build();
    }

    /**
     * Synchronized so two threads cannot drain newMessageBeanList at the same time; it always
     * returns true, even when filtering a message throws.
     */
    synchronized boolean parse_message() {
        try {
            threadFlag = false;
            Iterator<NewMessageBean> ienewMessageBeanList = newMessageBeanList.iterator();
            while (ienewMessageBeanList.hasNext()) {
                NewMessageBean newMessageBean = ienewMessageBeanList.next();
                // Each entry is removed before it is filtered, so one whose filtering throws is
                // already gone, and the exception ends the loop leaving later entries in place:
                // with [a, b, c] and b throwing, a and b are removed and c remains.
                ienewMessageBeanList.remove();
                MessageFillterUtils.messageFillter(newMessageBean.getData(), context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public void update(Observable o, Object arg) {

    }

    /**
     * Passes BadgeNum + 1 to both badge utilities without changing BadgeNum here; with BadgeNum 4
     * both receive 5.
     */
    void setBadgeNum() {
        BadgeUtil.setBadgeNum(MiChatApplication.BadgeNum + 1);
        ShortcutBadger.applyCount(MiChatApplication.getContext(), MiChatApplication.BadgeNum+1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "onDestroy: " );
        // Pairs with registerReceiver in onCreate; unregistering a receiver that was never
        // registered throws IllegalArgumentException.
        unregisterReceiver(broadcastReceiver);
        WriteLogFileUtil.writeFileToSD(TAG, "onDestroy");
        EventBus.getDefault().unregister(this);
        unregisterEvent();
        // Skipped when no controller is set; otherwise its dismiss handler is detached before the
        // reference is dropped.
        if (mTipViewController != null) {
            mTipViewController.setViewDismissHandler(null);
            mTipViewController = null;
        }
    }


}
