/*
 * Runs a started foreground service that shows a draggable overlay bubble while matching is on,
 * and repeatedly fetches match candidates to place a video call with. onStartCommand copies the
 * permission and start/stop extras into static fields, then opens or removes the overlay; the
 * static pauseService and restoreService re-send those values with servicePause toggled. Once the
 * overlay is shown, getPersonData takes a preloaded firstBean or requests the next candidate, and
 * startSeek shows its avatar and starts the call. EventBus events about call results or self
 * operations then call delayGetPersonData, which waits the candidate's countdown before fetching
 * again. Every wait runs on one Handler that is cleared on each reschedule and on stop, so at most
 * one timed fetch is queued.
 */
package com.zallero.findmee.seek_rob_video;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import android.support.v7.widget.CardView;

import com.zallero.findmee.R;
import com.bramemex.ziya.app.MiChatApplication;
import com.zallero.findmee.base.FloatingOnTouchListener;
import com.zallero.findmee.base.ServiceUtil;
import com.bramemex.ziya.chat.bean.PayTipBean;
import com.bramemex.ziya.chat.service.QuickSendServer;
import com.bramemex.ziya.chat.ui.activity.MiChatActivity;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.common.constants.AppConstants;
import com.bramemex.ziya.common.share.ThreadManager;
import com.bramemex.ziya.common.utils.GlideUtils;
import com.bramemex.ziya.home.ui.activity.HomeActivity2;
import com.zallero.findmee.home.ui.activity.HomeActivity2Extend;
import com.zallero.findmee.newcall.CallManager;
import com.zallero.findmee.newcall.ChatUtil;
import com.zallero.findmee.newcall.EventDto;
import com.zallero.findmee.newcall.service.FloatingSpeedDisplayService;
import com.zallero.findmee.newcall.service.FloatingSpeedVideoDisplayService;
import com.zallero.findmee.seek_rob_video.activity.SeekChooseActivity;
import com.zallero.findmee.seek_rob_video.bean.SeekRobNotifyBean;
import com.zallero.findmee.seek_rob_video.bean.SeekSelfOperateBean;
import com.zallero.findmee.seek_rob_video.bean.VieChatV3Bean;
import com.zallero.findmee.seek_rob_video.event.CancelWaitEvent;
import com.zallero.findmee.seek_rob_video.event.RobChatMessageCallEvent;
import com.zallero.findmee.seek_rob_video.event.SeekMatchingCallEvent;
import com.bramemex.ziya.utils.ClickUtil;
import com.bramemex.ziya.utils.DimenUtil;
import com.zallero.findmee.utils.SvgaUtil;
import com.bramemex.ziya.utils.ToastUtil;
import com.bramemex.ziya.utils.sendCustomCallRecordUtils;
import com.opensource.svgaplayer.SVGAImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SeekRobMatchService2 extends Service {

    private ActivityManager activityManager;
    private WindowManager windowManager;
    /**
     * The overlay view; it stays null until showFloatingWindow runs, and the removeView in
     * stopFloatWindows then throws and is caught.
     */
    private View displayView;
    /**
     * Last fetched candidate, static so it outlives a service instance; its countdown sets the
     * wait in delayGetPersonData and its user id is the greeting target.
     */
    public static VieChatV3Bean.Data currentBean;
    /**
     * Assigned only at the end of showFloatingWindow, so every image load here relies on the
     * window having been built first.
     */
    private ImageView ivAvatar;
    private Runnable runnable;
    private Handler mHandler = new Handler();
    /**
     * True while the overlay is up; it blocks a second addView, and timers and request callbacks
     * check it so nothing fetches or calls after a stop.
     */
    public static volatile boolean showFloatView;
    /**
     * While true, a due timer re-arms itself instead of fetching; this flag is separate from
     * servicePause.
     */
    public static volatile boolean isPause = false;


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Goes foreground with notification id 108 on every start command before any branch, the
        // stop path included.
        ServiceUtil.startForeground(SeekRobMatchService2.this, 108);
        // A null intent, which the default START_STICKY return below allows after a system
        // restart, keeps the static values from the last start.
        hasPermission = intent != null ? intent.getBooleanExtra(Extra_hasPermission, false) : hasPermission;
        // A missing extra defaults to 0, which equals Value_Stop, so an intent without it stops
        // the service.
        buttonStatus = intent != null ? intent.getIntExtra(Extra_start, 0) : buttonStatus;
        // Stop removes the overlay and the service; permission, no pause and a category show it;
        // permission otherwise removes only the overlay; no permission removes it only while
        // paused, else does nothing.
        if (buttonStatus == Value_Stop) {
            stopFloatWindows(true);
        } else {
            if (hasPermission) {
                if (!servicePause && !TextUtils.isEmpty(category_id)) {
                    startFloatWindows();
                    // Posted even when the overlay was already showing, since startFloatWindows
                    // returns early without reporting it.
                    EventBus.getDefault().post(new SeekRobNotifyBean("home_open"));
                } else {
                    stopFloatWindows(false);
                }
            } else {
                if (servicePause) {
                    stopFloatWindows(false);
                }
            }
        }

        return super.onStartCommand(intent, flags, startId);
    }

    private void startFloatWindows() {
        if (showFloatView) {
            return;
        } else {
            EventBus.getDefault().post(new SeekRobNotifyBean("seek_match_open"));
            SeekRobMatchService2.showFloatView = true;
            showFloatingWindow();
            // The first start fetches at once; later starts wait for the previous candidate's
            // countdown when there is one, else fetch at once.
            if (isFirst) {
                Log.d("TAG", "startFloatWindows: 0");
                delayGetPersonData(false);
                isFirst = false;
            } else {
                Log.d("TAG", "startFloatWindows: 1");
                delayGetPersonData(currentBean == null ? false : true);
            }
        }
    }

    private void getPersonData() {
        Log.d("startSeek", "startSeek: 0");
        // firstBean is consumed exactly once and nulled, so every later call goes to the network.
        if (firstBean != null) {
            currentBean = firstBean;
            firstBean = null;
            startSeek();
        } else {
            SeekRobService.getInstance().vie_chat_v3(category_id, new ReqCallback<VieChatV3Bean>() {
                @Override
                public void onSuccess(VieChatV3Bean vieChatV3Bean) {
                    // Overwrites the shared candidate before startSeek reads it.
                    currentBean = vieChatV3Bean.getData();
                    startSeek();
                }

                @Override
                public void onFail(int code, String error) {
                    ToastUtil.showShortToastCenter(error);
                    // Only 502 retries. With no candidate yet, delayGetPersonData posts nothing,
                    // so no retry occurs; any other failure just shows the toast, and polling
                    // waits for another event.
                    if (code == 502) {
                        delayGetPersonData(true);
                    }
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(SeekRobNotifyBean bean) {
        // A "seek_match_close" posted elsewhere stops the whole service, not just the overlay.
        if ("seek_match_close".equals(bean.getType())) {
            stopFloatWindows(true);
        }
    }

    private void startSeek() {
        // Replaces the random placeholder avatar with the candidate's real one.
        GlideUtils.loadImageView(getApplicationContext(), currentBean.getUserinfo().getHeadpho(), ivAvatar);
        ivAvatar.setVisibility(View.VISIBLE);
        // Test candidates are never called; the countdown wait restarts, so polling moves on to
        // the next one.
        if ("1".equals(currentBean.is_test_data())) {
            Log.d("TAG", "startFloatWindows: 2");
            delayGetPersonData(true);
        } else {
            // The overlay may have closed while the request was in flight; then no call is
            // started.
            if (!showFloatView) {
                return;
            }
            // The top activity is held weakly so the pending call does not keep it alive.
            ThreadManager.runOnUiThread(() -> {
                MiChatActivity.getMiChatActivityInstance().seekMatchingCallVideo(
                        new WeakReference<>(
                                MiChatApplication.getContext().getTopActivity()),
                        currentBean.getRecord_id(),
                        currentBean.getUserinfo().getUserid(),
                        category_id, currentBean.getTimeout());
            });
        }


    }

    private void stopFloatWindows(boolean isStopSelf) {
        showFloatView = false;
        // Drops any queued fetch so a timer cannot start a call after the stop.
        mHandler.removeCallbacksAndMessages(null);
        // removeView throws if the view was never added or was already removed; the exception is
        // swallowed so stopping still finishes.
        try {
            windowManager.removeView(displayView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (isStopSelf) {
            stopSelf();
        }
        // Posts CancelWaitEvent on both a full stop and a pause.
        exit();
    }

    private void exit() {
        EventBus.getDefault().post(new CancelWaitEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final EventDto event) {
        switch (event.getCode()) {
            case 152:
            case 153:
            case 154:
            case 155:
            case 156:
            case 157:
                Log.d("lins", "onMessageEvent: " + event.getCode());
                // Only fate_tag 2 belongs to this flow; other events return without rescheduling a
                // fetch.
                if (event.getChatSysBean().getFate_tag() != 2) {
                    return;
                }
                // Codes 152 to 154 greet the current candidate through QuickSendServer with
                // greetValue and send type 4; the list holds that candidate's user id.
                if (event.getCode() == 152 || event.getCode() == 153
                        || event.getCode() == 154) {
                    // 调用 Service 接口 打招呼
                    Intent intent = new Intent(MiChatApplication.getContext(), QuickSendServer.class);
                    List<String> recordIds = new ArrayList();
                    recordIds.add(currentBean.getUserinfo().getUserid());
                    intent.putStringArrayListExtra(QuickSendServer.QUICK_MANY_USER_LIST, (ArrayList<String>) recordIds);
                    intent.putExtra(QuickSendServer.QUICK_MANY_USER_TEXT, greetValue);
                    intent.putExtra(QuickSendServer.QUICK_SEND_TYPE, 4);
                    ServiceUtil.startService(intent);
                    // 153 and 154 also record a remote call end for the event's room, passing 2
                    // and 3 respectively.
                    if (event.getCode() == 153) {
                        sendCustomCallRecordUtils.onRemoteCallEnd(recordIds.get(0), 0, event.getChatSysBean().getRoom_id(),
                                2, 1000, sendCustomCallRecordUtils.mode, "endInfo");
                    }
                    if (event.getCode() == 154) {
                        sendCustomCallRecordUtils.onRemoteCallEnd(recordIds.get(0), 0, event.getChatSysBean().getRoom_id(),
                                3, 1000, sendCustomCallRecordUtils.mode, "endInfo");
                    }
                }
                // All six codes then wait the countdown and fetch the next candidate.
                delayGetPersonData(true);
                break;
        }
    }

    private int next_req_space = 0;


    private void delayGetPersonData(boolean delay) {
        Log.d("TAG", "startFloatWindows: 50");
        // false fetches at once; true shows a placeholder avatar and arms the timer.
        if (!delay) {
            getPersonData();
        } else {
            Random random = new Random();
            // headpho_arr must be non-empty here, since Random.nextInt(0) throws; with 3 entries
            // the index is 0, 1 or 2.
            GlideUtils.loadImageView(getApplicationContext(), headpho_arr.get(random.nextInt(headpho_arr.size())), ivAvatar);
            runnable = () -> {
                // A paused timer re-arms with the same countdown and a new placeholder, so polling
                // idles rather than ending.
                if (isPause) {
                    Log.d("TAG", "startFloatWindows: 4");
                    delayGetPersonData(true);
                    return;
                }
                if (showFloatView) {
                    Log.d("TAG", "startFloatWindows: 52");
                    getPersonData();
                }
            };
            Log.d("TAG", "startFloatWindows: 51");
            // Removes every pending message on the handler, so only the newest runnable can fire.
            mHandler.removeCallbacksAndMessages(null);
            // The wait is the countdown of the last fetched match, in seconds, so 5 gives 5000 ms.
            // With no match fetched yet there is no countdown, so no timer is posted.
            if (currentBean == null) {
                return;
            }
            // A countdown of 0 posts with no delay, so the fetch runs right after the current
            // message.
            mHandler.postDelayed(runnable, currentBean.getCountdown() * 1000);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final SeekSelfOperateBean bean) {
        Log.d("lins", "onMessageEvent: " + bean);
        Log.d("TAG", "startFloatWindows: 5");
        delayGetPersonData(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(RobChatMessageCallEvent event) {
        Log.d("RobChatMessageCallEvent", event.toString());
        // No call while any call or floating speed display service is active, or when ChatUtil
        // disallows it.
        if (CallManager.isAllCalling()
                || FloatingSpeedDisplayService.isStarted || FloatingSpeedVideoDisplayService.isStarted) {
            return;
        }
        if (!ChatUtil.isCanCall()) {
            return;
        }
        // Uses the pushed payTipBean values; currentBean and the timer are left untouched.
        PayTipBean payTipBean = event.getPayTipBean();
        MiChatActivity
                .getMiChatActivityInstance()
                .seekMatchingCallVideo(
                        new WeakReference<>(
                                MiChatApplication.getContext().getTopActivity()),
                        payTipBean.getRecord_id(),
                        payTipBean.getTo_user_id(),
                        category_id, payTipBean.getTimeout());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnCallStatus(final SeekMatchingCallEvent event) {
        if (event == null) {
            return;
        }
        int status = event.getStatus();
        Log.d("lins", "onMessageEvent: " + event);
        // Only status 3 posts CancelWaitEvent; other statuses are ignored.
        if (status == 3) {
            EventBus.getDefault().post(new CancelWaitEvent());
        }
    }

    /**
     * Intent extra keys read in onStartCommand; start status values are Value_Start 1 and
     * Value_Stop 0.
     */
    public static final String Extra_start = "start";
    public static final String Extra_hasPermission = "hasPermission";
    public static final int Value_Start = 1;
    public static final int Value_Stop = 0;


    @Override
    public void onCreate() {
        super.onCreate();
        // Registration is guarded because EventBus throws when one subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Log.d("SeekRobMatchService", "onCreate: ");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Clearing the timer and flag means late request callbacks still load images but start no
        // call.
        mHandler.removeCallbacksAndMessages(null);
        showFloatView = false;
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Started only; binding is not supported.
        return null;
    }

    /**
     * 权限更新 和 启动/暂停
     */

    public static volatile boolean hasPermission;
    /**
     * Last start status sent, Value_Start or Value_Stop.
     */
    public static volatile int buttonStatus;
    /**
     * Set by pauseService and cleared by restoreService; while set, onStartCommand never shows the
     * overlay.
     */
    public static volatile boolean servicePause;


    /**
     * Values travel in the intent, and onStartCommand copies them into the statics only when the
     * command runs, so the statics lag this call.
     */
    public static void startService(boolean hasPermission, int buttonStatus) {
        Intent intent = new Intent(MiChatApplication.getContext(), SeekRobMatchService2.class);
        intent.putExtra(Extra_hasPermission, hasPermission);
        intent.putExtra(Extra_start, buttonStatus);
        Log.d("startService", "pauseService: " + hasPermission + " " + SeekRobMatchService2.buttonStatus + "  " + buttonStatus);
        ServiceUtil.startService(intent);
    }

    /**
     * 服务暂停
     */
    public static void pauseService() {
        // Returns without pausing when SELF_SEX equals "2".
        if (AppConstants.SELF_SEX.equals("2")) {
            return;
        }
        servicePause = true;
        Log.d("pauseService", "pauseService: " + hasPermission + " " + SeekRobMatchService2.buttonStatus);
        // Re-sends the current values; with servicePause set, onStartCommand removes the overlay
        // but keeps the service running, unless the status is stop.
        startService(hasPermission, SeekRobMatchService2.buttonStatus);
        Log.d("123456", "onEventBus: 6" + hasPermission + " " + SeekRobMatchService2.buttonStatus);
    }

    public static void restoreService() {
        Log.d("TAG", "restoreService: ");
        // While a floating speed display service runs, restore is skipped and servicePause stays
        // set.
        if (FloatingSpeedDisplayService.isStarted || FloatingSpeedVideoDisplayService.isStarted) {
            return;
        }
        if (servicePause) {
            servicePause = false;
            // Re-sends the values; with permission and a category set, the overlay reopens.
            startService(hasPermission, buttonStatus);
            Log.d("123456", "onEventBus: 7" + hasPermission + " " + SeekRobMatchService2.buttonStatus);
            if (hasPermission && buttonStatus == Value_Start) {
                EventBus.getDefault().post(new SeekRobNotifyBean("open_result"));
            }
        }
    }


    public static String batch_id = "";
    /**
     * An empty value keeps the overlay closed; it is sent with each fetch and call.
     */
    public static String category_id = "";
    public static String category_text;
    public static String greetValue = "";
    /**
     * Placeholder avatars shown while waiting between candidates.
     */
    public static List<String> headpho_arr = new ArrayList<>();
    public static int greetTipIndex = 0;
    /**
     * Preloaded candidate used by the next fetch instead of a request.
     */
    public static VieChatV3Bean.Data firstBean;
    public static boolean isFirst = true;

    private void showFloatingWindow() {

        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // From API 26, overlays must use TYPE_APPLICATION_OVERLAY; older versions use
        // TYPE_SYSTEM_ALERT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }

        params.format = PixelFormat.RGBA_8888;
        params.gravity = Gravity.START | Gravity.TOP;
        // Not focusable keeps input with the app underneath; not touch modal lets touches outside
        // the bubble reach windows behind.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

        params.width = DimenUtil.dp2px(this, 100);
        params.height = DimenUtil.dp2px(this, 110);

        Point point = new Point();
        windowManager.getDefaultDisplay().getSize(point);

        HomeActivity2 instance = HomeActivity2.getInstance();

        int[] location = new int[2];
        // Fills location with the seek button's position; the bubble sits there, lifted by 150 dp.
        HomeActivity2Extend.INSTANCE.getSeekButtonParameter(instance, location);
        params.x = location[0];
        params.y = location[1] - DimenUtil.dp2px(this, 150);
        displayView = View.inflate(this, R.layout.window_seek, null);
        // The listener gets params and windowManager so it can update the window's position while
        // dragging.
        displayView.setOnTouchListener(new FloatingOnTouchListener(params, windowManager));

        windowManager.addView(displayView, params);
        TextView textView = displayView.findViewById(R.id.tv_category);
        textView.setText(category_text);
        displayView.setOnClickListener(v -> {
            Log.d("TAG", "showFloatingWindow: " + MiChatApplication.mCount);
            //如果是快速点击，就屏蔽本次点击
            if (ClickUtil.isFastClick()) {
                return;
            }

            // Already on the chooser screen, so no new one is opened.
            if (MiChatApplication.getContext().getTopActivity() instanceof SeekChooseActivity) {
                return;
            }
            Intent intent3;
            // With mCount 0 the click opens HomeActivity2, otherwise SeekChooseActivity.
            if (MiChatApplication.mCount == 0) {
                intent3 = new Intent(SeekRobMatchService2.this, HomeActivity2.class);
            } else {
                intent3 = new Intent(SeekRobMatchService2.this, SeekChooseActivity.class);
            }
            // A Service context has no task, so starting an activity needs FLAG_ACTIVITY_NEW_TASK.
            intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent3);
        });
        SVGAImageView svgaImageView = displayView.findViewById(R.id.image);
        CardView cardAvatar = displayView.findViewById(R.id.cv_avatar);
        SvgaUtil.getInstance().loadAssets("seek_dialog.svga", svgaImageView);
        // Assigned last; startSeek and delayGetPersonData load images into it.
        ivAvatar = displayView.findViewById(R.id.iv_avatar);
    }


    private void setMoveAimator(View view) {
        // Scales from 1.0 to 1.1 about the view's center, 2 s each way, reversing forever.
        ScaleAnimation anim = new ScaleAnimation(1.00f, 1.10f, 1.00f, 1.10f, Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(2000);// 设置动画显示时间
        anim.setRepeatCount(Animation.INFINITE);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setInterpolator(new AccelerateInterpolator());
        // Fades between 0.2 and 1.0 over 4 s each way, reversing forever.
        final AlphaAnimation animationa = new AlphaAnimation(0.2f, 1.0f);
        animationa.setDuration(4000);// 设置动画显示时间
        animationa.setFillAfter(false);// true表示保持动画结束时的最后一帧的效果
        animationa.setFillBefore(true);
        animationa.setRepeatMode(Animation.REVERSE);
        animationa.setRepeatCount(Animation.INFINITE);
        animationa.setInterpolator(new DecelerateInterpolator(1.5f));
        // false keeps each animation's own interpolator instead of sharing one.
        final AnimationSet livingSet = new AnimationSet(false);

        livingSet.addAnimation(animationa);
        livingSet.addAnimation(anim);
        view.setAnimation(livingSet);
        livingSet.start();
    }
}
