// Stand-in for Tencent QALSDK's connection service: keeps the application context the SDK was started with.
package com.tencent.qalsdk.service;

import android.content.Context;

public class QalService {
    /** Set by ILiveSDK.initSdk. */
    public static Context context;
}
