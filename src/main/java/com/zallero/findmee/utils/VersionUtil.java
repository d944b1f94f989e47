// Version of the IM/call SDK the other side of a call runs, as the call check last reported it.
package com.zallero.findmee.utils;

public class VersionUtil {
    /**
     * A mutable static that other code reads and writes directly; nothing here sets it.
     */
    public static String newSDKVersion = "";
}
