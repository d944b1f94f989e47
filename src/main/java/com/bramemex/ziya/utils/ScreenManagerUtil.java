/*
 * Static helpers that wake and unlock the screen through system services, and that keep an
 * activity's window on at full or near-zero brightness. onScreen and releaseScreenResouse share
 * static wake-lock state. onScreen lazily gets the PowerManager and a dim wake lock that turns the
 * screen on, and acquires it with a 5-second timeout. The acquire flag stops repeat calls from
 * acquiring again until release clears it.
 */
package com.bramemex.ziya.utils;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.os.PowerManager;
import android.view.WindowManager;

import com.bramemex.ziya.app.MiChatApplication;

/**
 * 屏幕管理
 */
public class ScreenManagerUtil {


    public static PowerManager.WakeLock mPowerWakeLock = null;
    public static PowerManager pm = null;
    /**
     * Set by onScreen and cleared only by releaseScreenResouse. It stays true after the 5 s
     * timeout lapses, so later onScreen calls skip acquiring until a release runs.
     */
    public static boolean acquire = false;
    public static void unlockScreen() {
        ///获取锁屏管理类实例
        KeyguardManager km = (KeyguardManager) MiChatApplication.getContext().getSystemService(Context.KEYGUARD_SERVICE);
        KeyguardManager.KeyguardLock kl = km.newKeyguardLock("unLock");
        //解锁
        kl.disableKeyguard();
    }

    public static void onScreen() {
        if (pm == null) {
            pm = (PowerManager) MiChatApplication.getContext().getSystemService(Context.POWER_SERVICE);
        }

        if (mPowerWakeLock == null) {
            // SCREEN_DIM_WAKE_LOCK keeps the screen on, possibly dimmed. ACQUIRE_CAUSES_WAKEUP
            // makes acquiring it switch the screen on. "SimpleTimer" is only the lock's tag.
            mPowerWakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK
                            | PowerManager.ACQUIRE_CAUSES_WAKEUP
                    , "SimpleTimer");
        }
        if (!acquire) {
            // The timeout makes the lock release itself after 5000 ms even if no release call
            // comes.
            mPowerWakeLock.acquire(5000);
        }
        acquire = true;
    }

    public static void releaseScreenResouse() {
        try {
            if (mPowerWakeLock != null) {
                // Release is only called while the lock is still held, since the timed lock
                // may already have expired by now.
                if (mPowerWakeLock.isHeld()) {
                    mPowerWakeLock.release();
                }
                acquire = false;
                // Dropping the lock makes the next onScreen create a new one; the PowerManager
                // stays cached.
                mPowerWakeLock = null;
            }
        } catch (Exception e) {
            // If release throws, the exception is printed and swallowed, and acquire and the lock
            // field keep their old values.
            e.printStackTrace();
        }
    }

    /**
     * 保持屏幕长亮
     * @param activity
     */
    public static void screenLongLight(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * 保持屏幕常亮并加至最高亮度
     * @param activity
     */
    public static void turnOnScreen(Activity activity) {
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        // 1F is maximum brightness; it applies to this window only, not to the system setting.
        layoutParams.screenBrightness = 1F;
        // Window attributes are a copy until set back, so the flag and brightness change take
        // effect only here.
        activity.getWindow().setAttributes(layoutParams);
    }

    /**
     * 保持屏幕常亮并将亮度调至最低
     *
     */
    public static void turnOffScreen(Activity activity) {

        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        /** WindowManager.LayoutParams.screenBrightness    : 范围 (float) -1 to 1
         * 表示窗口的屏幕亮度。如果screenBrightness小于0，那么使用的偏好屏幕亮度。
         * 否则，该值被强制设置在0到1之间。
         */
        layoutParams.screenBrightness = 0.001f;
        // As above, setting the attributes back is what applies the keep-on flag and the 0.001
        // brightness.
        activity.getWindow().setAttributes(layoutParams);
    }

}
