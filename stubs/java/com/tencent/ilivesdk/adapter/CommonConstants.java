// Stand-in for Tencent iLiveSDK: shared constants.
package com.tencent.ilivesdk.adapter;

public class CommonConstants {
    /** Which connection the SDK uses for its signalling. */
    public enum E_ChannelMode {
        E_ChannelIMSDK
    }
}
