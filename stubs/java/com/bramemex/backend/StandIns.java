// Run helper for the stand-ins of the app's servers: called once, before the app's Application.onCreate,
// by the tests and the start run. Starts the backend stand-in, sends IM through it, points Qiniu's
// upload SDK at it and saves its host where the app reads its server (SPUtil "sys_setting").
package com.bramemex.backend;

import android.content.Context;

import com.qiniu.android.common.AutoZone;
import com.tencent.imsdk.stub.BackendImRelay;
import com.tencent.imsdk.stub.Relays;

import java.lang.reflect.Field;

public final class StandIns {
    private StandIns() {}

    /** app: the Application, attached to its base context but not yet created. */
    public static synchronized Backend start(Context app) throws Exception {
        Backend b = Backend.shared();
        com.tencent.callsdk.ILVCallManager.getInstance().init(null);   // a new start of the app has no call going
        if (!(Relays.get() instanceof BackendImRelay)) {
            Relays.set(new BackendImRelay(b.host()));
        }
        // Qiniu asks uc.qbox.me for its upload host, and reports statistics to its own server: neither is called.
        Field uc = AutoZone.class.getDeclaredField("ucServer");
        uc.setAccessible(true);
        uc.set(AutoZone.autoZone, "https://" + b.host());
        com.qiniu.android.collect.Config.isRecord = false;
        com.qiniu.android.collect.Config.isUpload = false;
        // HttpApi and MiChatApplication read the host (SPUtil.KEY_CURRENTHOST); Splash asks the server list (over http) for it.
        app.getSharedPreferences("sys_setting", Context.MODE_PRIVATE).edit()
                .putString("current_host", b.host())
                .putString("SERVER_IP_LIST", b.httpHost())
                .commit();
        return b;
    }
}
