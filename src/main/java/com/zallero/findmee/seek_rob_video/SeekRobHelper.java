// State of the seek-chat flow shared between its services: the category being sought ("" once a call is answered).
package com.zallero.findmee.seek_rob_video;

public class SeekRobHelper {
    /**
     * Starts empty; any code may overwrite it, and readers see the last write.
     */
    public static String mCategoryId = "";
}
