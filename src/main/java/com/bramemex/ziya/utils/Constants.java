/*
 * Holds process-wide static settings and the Application, which stays null until setApplication
 * has been called.
 */
package com.bramemex.ziya.utils;

import android.app.Application;

/**
 * app 静态信息配置类
 */

public class Constants {

    public static Application application = null;
    public static final int PjlogLevel = 4;
    public static boolean openPjFileDebug = false;
    public static String account = "";

    public static Application getApplication() {
        return Constants.application;
    }

    public static void setApplication(Application a) {
        Constants.application = a;
    }

}
