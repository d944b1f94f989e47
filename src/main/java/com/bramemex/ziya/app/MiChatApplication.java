/*
 * The process-wide Application singleton. onCreate always loads the saved API host, but only in
 * the default process does it initialise storage, sound, logging, DBFlow and the shared OkHttp
 * client on a worker thread. After starting that thread it sets up, on the calling thread, the
 * foreground tracker, the TLS/IM services, read-receipt and offline-push listeners, the keep-alive
 * service unless locked, and activity tracking. Static fields hold state shared across screens:
 * hosts, call status, login flags and queue flags. Two separate activity lists exist. alive is
 * filled by the lifecycle callbacks and answers top-activity queries. activities holds only what
 * callers add and is what finishActivity and exit act on. storeMap is a key/value handoff with
 * optional remove-on-read.
 */
package com.bramemex.ziya.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.bramemex.ziya.app.event.OfflineRecCall;
import com.bramemex.ziya.call.ILiveSDKManager;
import com.bramemex.ziya.chat.bean.CallUserListBean;
import com.bramemex.ziya.chat.bean.OutLineReceiveCallBean;
import com.bramemex.ziya.chat.bean.UnReadUserTopListBean;
import com.bramemex.ziya.chat.event.ReadReceiptEvent;
import com.bramemex.ziya.chat.model.MissCallRecordBean;
import com.bramemex.ziya.common.api.HttpApi;
import com.bramemex.ziya.common.http.MichatOkHttpUtils;
import com.bramemex.ziya.common.http.RetryAndChangeIpInterceptor;
import com.bramemex.ziya.home.HomeIntentManager;
import com.bramemex.ziya.impush.IMEventService;
import com.bramemex.ziya.login.service.InitImService;
import com.bramemex.ziya.new_message_db.DBManager;
import com.bramemex.ziya.new_message_db.MessageDBUtils;
import com.bramemex.ziya.utils.FileUtil;
import com.bramemex.ziya.utils.SPUtil;
import com.bramemex.ziya.utils.SoundPlayUtils;
import com.bramemex.ziya.utils.StartCoreProcessUtil;
import com.bramemex.ziya.utils.rom.RomUtils;
import com.danikula.videocache.HttpProxyCacheServer;
import com.mm.framework.http.cookie.CookieJarImpl;
import com.mm.framework.http.cookie.store.MemoryCookieStore;

import com.mm.framework.klog.KLog;
import com.mm.qcloud.tlslib.service.TlsBusiness;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.tencent.TIMConversationType;
import com.tencent.TIMGroupReceiveMessageOpt;
import com.tencent.TIMManager;
import com.tencent.TIMMessageReceipt;
import com.tencent.TIMMessageReceiptListener;
import com.tencent.TIMOfflinePushListener;
import com.tencent.TIMOfflinePushNotification;
import com.tencent.qalsdk.sdk.MsfSdkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

public class MiChatApplication extends MultiDexApplication {
    private  static MiChatApplication instance;
    /**
     * Works only after the constructor has stored instance; it uses the application's resources.
     */
    public static String getResString(int id) {
        return getContext().getResources().getString(id);
    }

    public static MiChatApplication getContext() {
        return instance;
    }
    /**
     * initHost fills it with the default host. It is passed together with HOST to
     * RetryAndChangeIpInterceptor when the HTTP client is built.
     */
    public static List<String> hostList =new ArrayList<>();
    public static String HOST;
    public static List<MissCallRecordBean> missCallRecordBeanList = new ArrayList<>();
    public static List<CallUserListBean> callUserListBean = new ArrayList<>();
    public static int call_status = 0;
    public static int BadgeNum = 0;
    public static List<OutLineReceiveCallBean> hadHungupUserList   = new ArrayList<>();
    public static boolean isLoginngIM = false;
    public static boolean isLoginOk= false;
    public static boolean isLoginHomeActivity = false;
    public static boolean isBackground   =false;
    public static List<UnReadUserTopListBean> unReadUserTopListBeanList = new ArrayList<>();
    public static boolean needAutoStartPermission=false;
    // Call signalling of the other-version call screens (com.zallero.findmee.newcall): IM custom message ext and call status
    public static final String VOICE = "1";
    public static final String VIDEO = "2";
    public static final String SPEEDVIDEO = "3";
    public static final String HEART = "heart";
    public static final String GIFT = "gift";
    public static final String SYSTEM = "system";
    public static final String SAYHI = "sayhi";
    public static final String DYNAMIC = "dynamic";
    public static final String BALANCE = "balance";
    /**
     * Call status codes "1" to "8". VOICE and Call_Come both equal "1", so a value means something
     * only together with the field it was read from.
     */
    public static final String Call_Come = "1";
    public static final String Call_Answer = "2";
    public static final String Call_Cancel = "3";
    public static final String Call_Out = "4";
    public static final String Call_Refuse = "5";
    public static final String Call_End = "6";
    public static final String Call_SysEnd = "7";
    public static final String Call_Busy = "8";
    public static com.tencent.TIMCustomElem nowCallMsg;
    public static int CallRoomId = 0;
    public static boolean isRefuseCall = false;
    public static int fate_call_status = 0;
    public HashMap<String, Object> storeMap = new HashMap<>();
    public HashMap<Integer, String> endMap = new HashMap<>();
    public HashMap<Integer, String> startMap = new HashMap<>();

    /**
     * instance is set at construction, before onCreate, so getContext works from then on.
     */
    public MiChatApplication() {
        instance = this;
    }
    /**
     * Built lazily by getProxy and cached for the life of the process.
     */
    private HttpProxyCacheServer proxy;
    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before the process check and before the worker thread. HOST and hostList must be
        // set before the interceptor captures them.
        initHost();
        Log.e("kljllll", "onCreate: "+HOST);
        if (shouldInit()) {

            // These steps run in order on a new thread, so onCreate returns without waiting for
            // the database, cache directory or HTTP client to be ready.
            new Thread(new Runnable() {
                              @Override
                              public void run() {
                                  DBManager.init(getContext());
                                  FileUtil.createCacheDir();
                                  SoundPlayUtils.getInstance().init(MiChatApplication.this);
                                  KLog.init(false);
                                  FlowConfig flowConfig = new FlowConfig.
                                          Builder(MiChatApplication.this).build();
                                  FlowManager.init(flowConfig);
                                  CookieJarImpl cookieJarImpl = new CookieJarImpl(new MemoryCookieStore());
                                  // OkHttp's own retry on connection failure is off, and connect
                                  // and read each time out after 25 s. Cookies are kept in a
                                  // MemoryCookieStore, and RetryAndChangeIpInterceptor receives
                                  // the current host and host list.
                                  OkHttpClient client = new OkHttpClient.Builder()
                                          .retryOnConnectionFailure(false)
                                          .connectTimeout(25, TimeUnit.SECONDS)
                                          .readTimeout(25,TimeUnit.SECONDS)
                                          .cookieJar(cookieJarImpl)
                                          .addInterceptor(new RetryAndChangeIpInterceptor(HOST, hostList))
                                          .build();
                                  MichatOkHttpUtils.initClient(client);
                              }
                          }
            ).start();
            Foreground.init(this);
            TlsBusiness.init(getContext());
            InitImService.start(getContext());
            ILiveSDKManager.getInstance();
            // Receipt and offline-push listeners are registered only where MsfSdkUtils reports the
            // main process.
            if(MsfSdkUtils.isMainProcess(getContext())){
                TIMManager.getInstance().enableReadReceipt();//开启消息已读上报
                TIMManager.getInstance().setMessageReceiptListener(new TIMMessageReceiptListener() {
                    @Override
                    public void onRecvReceipt(List<TIMMessageReceipt> list) {
                        // A null or empty receipt list is ignored.
                        if (list == null ||list.size()==0) {
                            return;
                        }
                        try{
                            // Each iteration marks its peer read and then posts an event carrying
                            // the same array. With three receipts, three events are posted, and at
                            // each post the entries past the current index are still null.
                            int size = list.size();
                            String[] mString = new String[size];
                            for (int i= 0; i< list.size(); i++) {
                                mString[i] = list.get(i).getConversation().getPeer();
                                MessageDBUtils.updatePeerRead(mString[i]);
                                EventBus.getDefault().post(new ReadReceiptEvent(mString));
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
                TIMManager.getInstance().setOfflinePushListener(new TIMOfflinePushListener() {
                    @Override
                    public void handleNotification(TIMOfflinePushNotification notification) {
                        // Only notifications whose receive option is ReceiveAndNotify are passed
                        // on.
                        if (notification.getGroupReceiveMsgOpt() == TIMGroupReceiveMessageOpt.ReceiveAndNotify)  {
                            setNotificationToActivity(notification.getContent(),notification.getConversationId(),notification.getConversationType());
                        }
                    }
                });
            }
            // The keep-alive service starts unless KEY_ISLOCK in "sys_setting" is true; it
            // defaults to false.
            boolean islock= new SPUtil("sys_setting").getBoolean(SPUtil.KEY_ISLOCK,false);
            if (!islock){
              initLockService();
            }
            AppFirstLunchSetFlag();
            // Reset before registering the callbacks, so the started-minus-stopped count begins at
            // zero.
            mCount = 0;
            registerActivityLifecycleCallbacks();
        }
    }
    /**
     * On Android O and above it creates a minimum-importance channel and then starts the service
     * in the foreground. It also binds IMEventService with BIND_AUTO_CREATE, and it calls
     * StartCoreProcessUtil.start at the end.
     */
    public void  initLockService(){
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("zallero", "zallero", NotificationManager.IMPORTANCE_MIN);
            // Configure the notification channel.
            notificationManager.createNotificationChannel(notificationChannel);
        }
        Intent intent = new Intent(this, IMEventService.class);
        bindService(intent, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
            }
            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Each disconnect calls initLockService again, which binds a new connection and
                // restarts the service.
                initLockService();
            }
        }, Context.BIND_AUTO_CREATE);
        // android 8.0使用startForegroundService启动前台服务
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
        StartCoreProcessUtil.start();
    }

    private void initHost() {
        // Uses the host saved under KEY_CURRENTHOST, falling back to HttpApi.YUEPAOHOST. The
        // default is always added to the list.
        HOST =  new SPUtil("sys_setting").getString(SPUtil.KEY_CURRENTHOST,HttpApi.YUEPAOHOST);
        hostList.add(HttpApi.YUEPAOHOST);

    }

    void AppFirstLunchSetFlag()
    {
        // new Handler() uses the calling thread's looper, here the main thread. initFlag becomes
        // true once OfflineRecCall.appLunchTime milliseconds have passed after onCreate.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                OfflineRecCall.initFlag=true;
            }
        }, OfflineRecCall.appLunchTime);
    }


    private void initThirdPush() {
    }

    // Speed-call pages (com.zallero.findmee.speed_call): the man waits in the speed video / voice queue
    public static boolean isOnSpeed = false;
    public static boolean isOnSpeedAudio = false;
    // Activities alive now, oldest first (kept by the lifecycle callbacks)
    private final List<Activity> alive = new ArrayList<>();

    /**
     * "Top" means the most recently created activity that is not yet destroyed. If A is created
     * and then B, the top is B and the second is A. Once B is destroyed, the top is A and the
     * second is null.
     */
    public Activity getTopActivity() {
        return alive.isEmpty() ? null : alive.get(alive.size() - 1);
    }

    public Activity getTop2Activity() {
        return alive.size() < 2 ? null : alive.get(alive.size() - 2);
    }

    /**
     * This list is independent of alive: it holds only activities passed in here.
     */
    public void addActivity(Activity activity) {
        activities.add(activity);
    }
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activities.remove(activity);
            activity.finish();
        }
    }
    /**
     * Finishes every listed activity, then System.exit(0) ends the process immediately.
     */
    public void exit() {
        for (Activity activity : activities) {
            if (activity != null) {
                activity.finish();
            }
        }
        System.exit(0);
    }

    public void finishActivity() {
        List<Activity> activitieList = new ArrayList<>();
        // The loop runs over a copy because removing from the list being iterated would throw
        // ConcurrentModificationException.
        activitieList.addAll(activities); // 防止报错集合越界
        for (Activity activity : activitieList) {
            if (activity != null) {
                activities.remove(activity);
                activity.finish();
            }
        }
    }
    private List<Activity> activities = new ArrayList<Activity>();
    /**
     * Set to the last started activity and never cleared when it stops.
     */
    public static Activity TopActivity;//判断topactivity的类型
    /**
     * Number of started minus stopped activities. A value of 0 means the app is in the background,
     * and the step from 0 to 1 marks a return to the foreground.
     */
    public static int mCount;
    //注册activity生命周期回调
    public void registerActivityLifecycleCallbacks() {
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                alive.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                TopActivity = activity;
                mCount++;
                //应用返回前台时，如果没有开启自启动权限，弹窗提示一次
                if((RomUtils.isOppo()||RomUtils.isVivo())&&needAutoStartPermission&&mCount==1){
                    HomeIntentManager.navToCommonPermissionActivity("自启动权限没有开启，语音和视频来电可能会无法及时接听哦~","in://power?type=start","自启动权限未开启");
                }
            }
            @Override
            public void onActivityResumed(Activity activity){
            }

            @Override
            public void onActivityPaused(Activity activity){
            }

            @Override
            public void onActivityStopped(Activity activity) {
                mCount--;

                if(mCount==0){
                    KLog.d("michatapplication__test", "----mCount="+mCount+"----needAutoStartPermission="+needAutoStartPermission+"情侣前台到后台"+activity.getLocalClassName());
                }

            }
            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
            @Override
            public void onActivityDestroyed(Activity activity) {
                alive.remove(activity);
            }
        });
    }

    void setNotificationToActivity(String contentStr, String userId, TIMConversationType timConversationType) {
    }

    /**
     * True only when the running process with this pid is named after the package, meaning the
     * default process. Secondary processes skip the heavy setup.
     */
    private boolean shouldInit() {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A later put with the same key replaces the earlier value.
     */
    public void setDate(String key,Object value)
    {
        storeMap.put(key,value);
    }
    /**
     * A missing key returns null. When bool is true the entry is removed after reading, making it
     * a one-time handoff. bool must be non-null because it is unboxed.
     */
    public Object getDate(String key,Boolean bool)
    {
        Object object=storeMap.get(key);
        if(bool) {
            storeMap.remove(key);
        }
        return object;
    }


    /**
     * The context must belong to this app, since its application context is cast to
     * MiChatApplication. The proxy is created on the first call and reused afterwards.
     */
    public static HttpProxyCacheServer getProxy(Context context) {
        MiChatApplication app = (MiChatApplication) context.getApplicationContext();
        return app.proxy == null ? (app.proxy = app.newProxy()) : app.proxy;
    }
    private HttpProxyCacheServer newProxy() {
        // The cache limit is 512 × 1024 × 1024 = 536,870,912 bytes, which still fits in an int.
        return new HttpProxyCacheServer.Builder(this)
                .maxCacheSize(512 * 1024 * 1024)
                .build();
    }
}
