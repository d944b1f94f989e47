// Web pages of the seek-chat flow: its rules and the video-date invitation rules.
package com.zallero.findmee.seek_rob_video;

import com.bramemex.ziya.common.api.HttpApi;

public class SeekRobApi {
    private static SeekRobApi instance;

    /**
     * Lazy singleton without locking; the class holds no state, so it only saves building new
     * instances.
     */
    public static SeekRobApi getInstance() {
        if (instance == null) {
            instance = new SeekRobApi();
        }
        return instance;
    }

    /**
     * Both URLs are built on every call from HttpApi.BASE_URL, so a changed base URL takes effect
     * at once.
     */
    public String rule() {
        return HttpApi.BASE_URL + "/vie_chat/rule.php";
    }

    public String invitation() {
        return HttpApi.BASE_URL + "/vie_chat/invitation_rule.php";
    }
}
