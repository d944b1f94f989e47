/*
 * Eager singleton that builds the call-record endpoint by appending the script path to
 * HttpApi.BASE_URL each time it is asked.
 */
package com.zallero.findmee.message_center.v4.right;

import com.bramemex.ziya.common.api.HttpApi;

/**
 * Address of the call-record list.
 */
public class CallRecordApi {
    private static final CallRecordApi instance = new CallRecordApi();

    public static CallRecordApi getInstance() {
        return instance;
    }

    public String getCallRecordApi() {
        return HttpApi.BASE_URL + "/call/get_call_record.php";
    }
}
