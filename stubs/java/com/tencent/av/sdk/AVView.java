// Stand-in for Tencent AVSDK: names one member's video stream.
package com.tencent.av.sdk;

public class AVView {
    public static final int VIDEO_SRC_TYPE_CAMERA = 1;
    public String identifier;
    public int videoSrcType;

    public AVView(String identifier, int videoSrcType) {
        this.identifier = identifier;
        this.videoSrcType = videoSrcType;
    }
}
