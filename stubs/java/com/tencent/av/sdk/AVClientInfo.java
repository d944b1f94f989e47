// Stand-in for Tencent AVSDK: facts about the app the SDK runs in.
package com.tencent.av.sdk;

import com.tencent.qalsdk.service.QalService;

public class AVClientInfo {
    public static String getPackageName() {
        return QalService.context == null ? "" : QalService.context.getPackageName();
    }
}
