/*
 * Foreground service that shows or removes a 110dp overlay window with a waiting animation, driven
 * by intents that carry a start/stop value and a permission flag. Static volatile fields hold the
 * state it shares with callers: the last permission flag, the button status, the pause flag and
 * whether the window is showing. startService builds the intent, and pauseService and
 * restoreService flip servicePause and then re-send the last values, so onStartCommand removes or
 * shows the window again. While it runs, the service listens on EventBus and answers a
 * SystemFateCallEvent by placing a call to the event's boy id, unless one of several guards
 * applies.
 */
package com.zallero.findmee.newcall.fate;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.zallero.findmee.R;
import com.bramemex.ziya.app.MiChatApplication;
import com.zallero.findmee.base.FloatingOnTouchListener;
import com.zallero.findmee.base.ServiceUtil;
import com.bramemex.ziya.chat.ui.activity.MiChatActivity;
import com.bramemex.ziya.common.activity.WebActivity;
import com.zallero.findmee.common.api.FateTelApi;
import com.bramemex.ziya.common.api.HttpApi;
import com.bramemex.ziya.common.constants.AppConstants;
import com.bramemex.ziya.home.ui.activity.HomeActivity2;
import com.zallero.findmee.home.ui.activity.HomeActivity2Extend;
import com.zallero.findmee.newcall.CallManager;
import com.zallero.findmee.newcall.service.FloatingSpeedDisplayService;
import com.zallero.findmee.newcall.service.FloatingSpeedVideoDisplayService;
import com.bramemex.ziya.personal.service.UserService;
import com.bramemex.ziya.utils.DimenUtil;
import com.bramemex.ziya.utils.SPUtil;
import com.zallero.findmee.utils.SvgaUtil;
import com.opensource.svgaplayer.SVGAImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FateWaitService extends Service {

    public final static String Extra_start = "start";
    public final static String Extra_hasPermission = "hasPermission";

    public final static int Value_Start = 1;
    public final static int Value_Stop = 0;

    /**
     * Last permission flag read from an intent; pauseService and restoreService send it back
     * unchanged.
     */
    public static volatile boolean hasPermission = false;

    /**
     * Value_Start or Value_Stop from the last intent; while Stop, OnSystemFateCall ignores events.
     */
    public static volatile int buttonStatus = Value_Stop;

    /**
     * While true, a Start intent removes the window instead of showing it; pauseService sets it
     * and restoreService clears it.
     */
    public static volatile boolean servicePause = false;//service是否被暂停

    private WindowManager windowManager;

    private ActivityManager activityManager;

    private View displayView;

    /**
     * Guards against adding the view twice; startFloatWindows sets it and stopFloatWindows clears
     * it.
     */
    public static volatile boolean showFloatView = false;

    /**
     * Returning null means the service can only be started, not bound.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs on every start command, including the null-intent path that stops the service at
        // once.
        ServiceUtil.startForeground(this, 107);

        // A null intent arrives when the system restarts the service; it is stopped rather than
        // rebuilt with default state.
        if (intent == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        hasPermission = intent.getBooleanExtra(Extra_hasPermission, false);
        // A missing extra counts as Stop.
        buttonStatus = intent.getIntExtra(Extra_start, Value_Stop);

        // Stop removes the window, ends the service and persists FATE_CALL as false.
        if (buttonStatus == Value_Stop) {
            stopFloatWindows(true);
            new SPUtil("sys_setting").put("FATE_CALL", false);
        } else {
            HomeActivity2.fateCallShowed = true;

            // Start with permission and no pause posts the event, shows the window and persists
            // true; start with permission while paused only removes the window; start without
            // permission removes it only when paused and otherwise does nothing.
            if (hasPermission) {
                if (!servicePause) {
                    EventBus.getDefault().post(new FateServiceStartEvent());

                    //展示浮窗
                    startFloatWindows();
                    new SPUtil("sys_setting").put("FATE_CALL", true);
                } else {
                    //暂停中，只移除浮窗
                    stopFloatWindows(false);
                }
            } else {
                if (servicePause) {
                    stopFloatWindows(false);
                }
            }
        }

        // The default return value decides whether the system restarts the service.
        return super.onStartCommand(intent, flags, startId);
    }

    private void startFloatWindows() {
        // Early return keeps a second view from being added; stopFloatWindows must clear the flag
        // before the window can show again.
        if (showFloatView) {
            return;
        }

        new SPUtil("sys_setting").put("FATE_CALL_LAST_STATUS", true);

        Log.d("TAG", "onActivityStopped: " + new SPUtil("sys_setting").getBoolean("FATE_CALL_LAST_STATUS", false));
        showFloatView = true;
        showFloatingWindow();
    }

    private void showFloatingWindow() {
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // TYPE_APPLICATION_OVERLAY is the overlay type from API 26 on; older versions use
        // TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//8.0新特性
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.gravity = Gravity.START | Gravity.TOP;
        // Not focusable and not touch-modal, so keys and touches outside the small window still
        // reach the app behind it.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        layoutParams.width = DimenUtil.dp2px(this, 110);
        layoutParams.height = DimenUtil.dp2px(this, 110);
        Point size = new Point();
        windowManager.getDefaultDisplay().getSize(size);
        HomeActivity2 activity2 = HomeActivity2.getInstance();
        int[] location = new int[2];
        // location is filled with the fate button's position; the window takes its x and sits
        // 150dp higher, e.g. y 1600 minus 450px gives 1150 on a density of 3.
        HomeActivity2Extend.INSTANCE.getFateButtonParameter(activity2, location);
        layoutParams.x = location[0];
        layoutParams.y = location[1] - DimenUtil.dp2px(this, 150);
        displayView = View.inflate(this, R.layout.view_fate_wait_float_window, null);
        // The listener gets the same layoutParams and windowManager that addView uses below.
        displayView.setOnTouchListener(new FloatingOnTouchListener(layoutParams, windowManager));

        windowManager.addView(displayView, layoutParams);

        SVGAImageView image = displayView.findViewById(R.id.image);

        displayView.setOnClickListener(v -> {
            // The click opens HomeActivity2 only when mCount is 0; otherwise it does nothing.
            if (MiChatApplication.mCount == 0) {
                Intent intent = new Intent(FateWaitService.this, HomeActivity2.class);
                // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a Service context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        displayView.findViewById(R.id.tv_more).setOnClickListener(v -> {
            Intent intent;
            // When mCount is 0 this opens HomeActivity2; otherwise it opens WebActivity with the
            // rule URI for MiChatApplication.HOST and an empty title.
            if (MiChatApplication.mCount == 0) {
                intent = new Intent(FateWaitService.this, HomeActivity2.class);
            } else {
                intent = new Intent(FateWaitService.this, WebActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("URI", FateTelApi.getInstance().RULE(MiChatApplication.HOST));
                bundle.putString("title", "");
                intent.putExtras(bundle);
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        });

        // The animation loads into the view after it is attached.
        SvgaUtil.getInstance().loadAssets("fate_call_wait_animation.svga", image);
    }

    //停止浮窗
    private void stopFloatWindows(boolean end) {
        // Cleared before removal, so a later start can show the window even if removeView fails.
        showFloatView = false;
        try {
            // If the window was never shown, windowManager or displayView is null, and the
            // resulting exception is caught here.
            windowManager.removeView(displayView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only a Stop intent passes true; pause and onDestroy remove the window without calling
        // stopSelf.
        if (end) {
            stopSelf();
        }
    }

    /**
     * MAIN thread mode runs the call on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnSystemFateCall(SystemFateCallEvent event) {
        if (event == null) {
            return;
        }

        if (MiChatApplication.isRefuseCall) {
            return;
        }

        // No new call while any call is active or either floating speed service is running.
        if (CallManager.isAllCalling() ||
                FloatingSpeedDisplayService.isStarted ||
                FloatingSpeedVideoDisplayService.isStarted
        ) {
            return;
        }

        if (buttonStatus == Value_Stop) {
            return;
        }

        call(event.getFateInvitationParam().getBoy_id());
    }

    /**
     * The server is told about the call with ACTION_CALL before the call screen is opened.
     */
    private void call(String boyId) {
        (new UserService()).fateCallAction(HttpApi.Speed.ACTION_CALL, boyId);

        MiChatActivity.getMiChatActivityInstance().callAudioOrVideo(
                MiChatApplication.getContext(),
                1000, boyId, "userinfo", null);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The check avoids the exception EventBus throws when a subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        //停止浮窗
        stopFloatWindows(false);
        showFloatView = false;
        // true also removes the foreground notification.
        stopForeground(true);
    }

    public static void startService(boolean hasPermission, int start) {
        Intent intent = new Intent(MiChatApplication.getContext(), FateWaitService.class);
        intent.putExtra(Extra_hasPermission, hasPermission);
        intent.putExtra(Extra_start, start);
        // Each call reaches onStartCommand of the running instance, or creates one first.
        MiChatApplication.getContext().startService(intent);
    }

    public static void pauseService() {
        // Does nothing when SELF_SEX is "1".
        if (AppConstants.SELF_SEX.equals("1")) {
            return;
        }

        // Pauses only while the window is showing; the last values are re-sent, so onStartCommand
        // sees servicePause and removes the window.
        if (showFloatView) {
            servicePause = true;
            EventBus.getDefault().post(new OnFateCallBtStatusEvent(false, true));
            startService(FateWaitService.hasPermission, FateWaitService.buttonStatus);
        }
    }

    public static void restoreService() {
        // While a floating speed service runs, restore is skipped and servicePause stays true.
        if (
                FloatingSpeedDisplayService.isStarted ||
                        FloatingSpeedVideoDisplayService.isStarted
        ) {
            return;
        }

        if (servicePause) {
            servicePause = false;
            EventBus.getDefault().post(new OnFateCallBtStatusEvent(true, true));
            startService(FateWaitService.hasPermission, FateWaitService.buttonStatus);
        }
    }

}
