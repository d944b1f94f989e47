/*
 * An eager singleton whose RULE joins BASE_URL_HEAD, the caller's host and the rules path; with
 * host h the result ends in h/html/fate_call_rule.php.
 */
package com.zallero.findmee.common.api;

import com.bramemex.ziya.common.api.HttpApi;

/** Pages of the fate call (缘分电话). */
public class FateTelApi {
    private static final FateTelApi instance = new FateTelApi();

    public static FateTelApi getInstance() {
        return instance;
    }

    /** The rules page of the fate call. */
    public String RULE(String headHost) {
        return HttpApi.BASE_URL_HEAD + headHost + "/html/fate_call_rule.php";
    }
}
