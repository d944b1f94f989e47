// Stand-in for Tencent TLS account service as wrapped by the maker (com.mm.qcloud.tlslib.service): a user needs to sign in again once logged out in this run.
package com.mm.qcloud.tlslib.service;

import java.util.HashSet;
import java.util.Set;

public class TLSService {
    private static final TLSService INSTANCE = new TLSService();

    private final Set<String> loggedOut = new HashSet<>();

    public static TLSService getInstance() {
        return INSTANCE;
    }

    /** True for no identifier, or for one that has logged out. */
    public synchronized boolean needLogin(String identifier) {
        return identifier == null || identifier.isEmpty() || loggedOut.contains(identifier);
    }

    synchronized void logout(String identifier) {
        if (identifier != null) {
            loggedOut.add(identifier);
        }
    }
}
