// Stand-in for the maker's TLS sign-in entry (com.mm.qcloud.tlslib.service): start-up and logout of the TLS account service.
package com.mm.qcloud.tlslib.service;

import android.content.Context;

public class TlsBusiness {
    private TlsBusiness() {
    }

    /** The stand-in keeps its state in memory, so there is nothing to set up. */
    public static void init(Context context) {
    }

    public static void logout(String identifier) {
        TLSService.getInstance().logout(identifier);
    }
}
