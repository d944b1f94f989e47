/*
 * Keeps a draggable floating button over other apps while the app is in use, by adding an inflated
 * layout to the WindowManager as an overlay window. A receiver for UPDATE_ACTION lets other code
 * force the button shown or hidden. A Timer started in onStartCommand wakes every 1200 ms and
 * posts show or hide to the main-thread Handler, based on whether the app's process is foreground.
 * The window parameters, the shown flag and the invitation flag are shared by the receiver, the
 * timer task, the touch listener and the lifecycle methods. Pressing the close image stops the
 * service, and onDestroy then detaches the view, cancels the timer and unregisters the receiver.
 */
package com.bramemex.ziya.home.ui.activity;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bramemex.ziya.R;
import com.bramemex.ziya.common.api.HttpApi;
import com.bramemex.ziya.personal.UserIntentManager;
import com.bramemex.ziya.utils.CheckValidUtil;
import com.bramemex.ziya.utils.DimenUtil;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class FloatViewService extends Service {

    /**
     * Shared by createFloatView, show and the touch listener, so a button that is hidden and shown
     * again comes back at the last dragged position.
     */
    WindowManager.LayoutParams wmParams;
    WindowManager mWindowManager;
    private View mFloatLayout;
    private FloatViewReceiver mReceiver;

    public static final String UPDATE_ACTION = "com.liang.lib.ACTIVE_NUMBER";
    /**
     * Values sent in the FLOAT_MSG int extra of an UPDATE_ACTION broadcast; a missing extra reads
     * as -1 and any unmatched value is ignored.
     */
    public static int SHOW_RECEIVER = 1;
    public static int HIDE_RECEIVER = 2;
    public static String FLOAT_MSG = "msg";

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered before the view exists and unregistered only in onDestroy, so broadcasts are
        // handled for the whole life of the service.
        mReceiver = new FloatViewReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(UPDATE_ACTION);
        registerReceiver(mReceiver, filter);
        createFloatView();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // onStartCommand runs on every startService call; the null check keeps it to one timer,
        // whose first tick runs at once and then every 1200 ms.
        if (mTimer == null) {
            mTimer = new Timer();
            mTimer.scheduleAtFixedRate(new RefreshTask(), 0, 1200);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * HIDE also sets isInvitation, which makes RefreshTask skip its work, so the button stays
     * hidden in the foreground until a SHOW broadcast clears the flag.
     */
    public class FloatViewReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            int type = intent.getIntExtra(FLOAT_MSG, -1);
            if (type == HIDE_RECEIVER) {
                hide();
                isInvitation = true;
            } else if (type == SHOW_RECEIVER) {
                show();
                isInvitation = false;
            }
        }
    }

    private Timer mTimer;
    private boolean mHasShown;//表示当前是否显示了悬浮按钮 默认false

    private void createFloatView() {
        // Gravity END | CENTER_VERTICAL makes x an offset leftward from the right edge and y an
        // offset from the vertical centre, so (0, 0) puts the button at the right edge, halfway
        // down.
        wmParams = new WindowManager.LayoutParams();
        mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // The overlay window type depends on API level: TYPE_APPLICATION_OVERLAY from O onward,
        // TYPE_SYSTEM_ALERT before it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            wmParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        wmParams.format = PixelFormat.RGBA_8888;
        // FLAG_NOT_FOCUSABLE keeps key input with the windows behind the button.
        wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        wmParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        wmParams.x = 0;//可根据自己的需求,设置自己想要的位置
        wmParams.y = 0;
        wmParams.width = DimenUtil.dp2px(this, 60);//可根据自己的需求来设置想要的大小;
        wmParams.height = DimenUtil.dp2px(this, 83);

        mFloatLayout = LayoutInflater.from(this).inflate(R.layout.float_layout, null);
        mWindowManager.addView(mFloatLayout, wmParams);
        // The flag pairs each addView with exactly one removeView in hide or onDestroy.
        mHasShown = true;
        SVGAImageView svgaView = (SVGAImageView) mFloatLayout.findViewById(R.id.float_image);
        svgaView.setOnClickListener(clickListener);
        svgaView.setOnTouchListener(touchListener);
        ImageView closeImage = (ImageView) mFloatLayout.findViewById(R.id.float_close);
        closeImage.setOnClickListener(closeListener);
    }


    /**
     * Turns raw touch positions into window offsets that fit the END gravity. For example, on a
     * 1080 px wide screen with the finger at rawX 900 and 20 px into the view, x becomes 1080 -
     * 900 - 20 = 160 from the right edge.
     */
    View.OnTouchListener touchListener = new View.OnTouchListener() {
        private float xInView;
        private float yInView;
        private float xInScreen;
        private float yInScreen;
        private float startRawX;
        private float startRawY;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    xInView = event.getX();
                    yInView = event.getY();
                    startRawX = event.getRawX();
                    startRawY = event.getRawY();
                    xInScreen = event.getRawX();
                    //换算为相对屏幕垂直中线的纵坐标
                    yInScreen = event.getRawY() - DimenUtil.getScreenHeight(FloatViewService.this) / 2 + DimenUtil.getStatusBarHeight(FloatViewService.this);
                    break;
                case MotionEvent.ACTION_MOVE:
                    xInScreen = event.getRawX();
                    //换算为相对屏幕垂直中线的纵坐标
                    yInScreen = event.getRawY() - DimenUtil.getScreenHeight(FloatViewService.this) / 2 + DimenUtil.getStatusBarHeight(FloatViewService.this);
                    wmParams.x = (int) (DimenUtil.getScreenWidth(FloatViewService.this) - xInScreen - xInView);
                    wmParams.y = (int) (yInScreen - yInView);
                    mWindowManager.updateViewLayout(mFloatLayout, wmParams);  //刷新
                    break;
                // On release the button snaps to a side. A finger left of the middle sets
                // xInScreen to the screen width, giving x = 1080 - 20 = 1060, near the left edge.
                // Otherwise xInScreen becomes 0, giving x = -20, flush right.
                case MotionEvent.ACTION_UP:
                    if (xInScreen < (DimenUtil.getScreenWidth(FloatViewService.this) / 2)) {
                        xInScreen = DimenUtil.getScreenWidth(FloatViewService.this);
                    } else {
                        xInScreen = 0;
                    }
                    wmParams.x = (int) (xInScreen - xInView);
                    wmParams.y = (int) (yInScreen - yInView);
                    mWindowManager.updateViewLayout(mFloatLayout, wmParams);  //刷新
                    float endX = event.getRawX();
                    float endY = event.getRawY();
                    // The touch counts as a drag and is consumed when either axis moved more
                    // than 6 px. Otherwise it returns false, so the click listener can still fire.
                    if (Math.abs(endX - startRawX) > 6 || Math.abs(endY - startRawY) > 6) {
                        return true;
                    }
                    break;
            }
            // DOWN and short taps return false so the view's own click handling still sees the
            // event.
            return false;
        }
    };

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Opens an in-app page for HttpApi.INVITATION through UserIntentManager. It passes the
            // result of CheckValidUtil.isIntermal on that value, a title string and
            // HttpApi.INVITATION_RULE.
            UserIntentManager.navToIntermalActivity(FloatViewService.this,CheckValidUtil.isIntermal(HttpApi.INVITATION),
                    HttpApi.INVITATION,"","奖励规则",HttpApi.INVITATION_RULE);
        }
    };

    View.OnClickListener closeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Stopping the service leads to onDestroy, which removes the window and ends the
            // polling.
            FloatViewService.this.stopSelf();
        }
    };

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, not bound.
        return null;
    }

    /**
     * 隐藏悬浮按钮
     */
    public void hide() {
        // The inflated view is detached but kept, because show() needs mFloatLayout non-null
        // before it inflates a replacement.
        if (mHasShown) {
            if (mFloatLayout != null) {
                mWindowManager.removeView(mFloatLayout);
                mHasShown = false;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The view is removed only if it is still attached, because removing a detached view from
        // WindowManager throws.
        if (mHasShown) {
            if (mFloatLayout != null) {
                mWindowManager.removeView(mFloatLayout);
            }
        }
        // The timer is cancelled so no further show or hide posts are made after the service is
        // gone.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        unregisterReceiver(mReceiver);
    }

    /**
     * 显示
     */
    public void show() {
        // Inflates a fresh layout and wires its listeners again, reusing wmParams. The flag makes
        // repeated calls from the timer add the view only once.
        if (!mHasShown) {
            if (mFloatLayout != null) {
                mFloatLayout = LayoutInflater.from(this).inflate(R.layout.float_layout, null);
                mWindowManager.addView(mFloatLayout, wmParams);
                mHasShown = true;
                SVGAImageView svgaView = (SVGAImageView) mFloatLayout.findViewById(R.id.float_image);
                svgaView.setOnClickListener(clickListener);
                svgaView.setOnTouchListener(touchListener);
                ImageView closeImage = (ImageView) mFloatLayout.findViewById(R.id.float_close);
                closeImage.setOnClickListener(closeListener);
                mHasShown = true;
            }
        }
    }

    /**
     * Created as the service instance is built on the main thread, so posted runnables run there,
     * where the overlay view may be changed.
     */
    private Handler mHandler = new Handler();
    /**
     * Set by the receiver on the main thread and read by RefreshTask on the timer thread.
     */
    public boolean isInvitation = false;

    /**
     * Each tick does nothing while isInvitation is true. Otherwise it shows the button when the
     * app is foreground and hides it when it is background or locked. Repeated identical results
     * are harmless because show and hide check mHasShown.
     */
    class RefreshTask extends TimerTask {
        @Override
        public void run() {
            if (!isInvitation) {
                if (!isBackground(FloatViewService.this)) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            show();
                        }
                    });
                } else {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            hide();
                        }
                    });
                }
            }
        }
    }


    /**
     * Finds the first running process whose name equals the package name. It reports background
     * when that process's importance is neither VISIBLE nor FOREGROUND, or when the keyguard
     * restricts input. A null process list or no match returns false, which makes the timer show
     * the button.
     */
    public boolean isBackground(Context context) {
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        boolean flag = false;
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        // getRunningAppProcesses can return null, in which case no process is found.
        if (appProcesses == null) {
            return flag;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (TextUtils.equals(appProcess.processName,context.getPackageName())) {
                boolean isbackground = (appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE) && (appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
                boolean isKeyguardSecure = keyguardManager.inKeyguardRestrictedInputMode();//锁屏
                if (isbackground || isKeyguardSecure) {
                    flag = true;
                }
                break;
            }
        }
        return flag;

    }

}
