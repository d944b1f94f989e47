/*
 * Subclasses the call SDK's option type so the app can build call options for one host id.
 */
package com.bramemex.ziya.chat.ExCallOption;

import com.tencent.callsdk.ILVCallOption;

/**
 * The app's call options: a call to the given host with the SDK's settings.
 */
public class ExCallOption extends ILVCallOption {

    public ExCallOption(String hostId) {
        super(hostId);
    }
}
