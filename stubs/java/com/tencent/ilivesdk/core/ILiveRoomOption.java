// Stand-in for Tencent iLiveSDK: options of a room (role, and who is told when members' video is ready).
package com.tencent.ilivesdk.core;

import com.tencent.av.sdk.AVView;

public class ILiveRoomOption {
    private String controlRole = "";
    private onRequestViewListener requestViewListener;

    public interface onRequestViewListener {
        void onComplete(String[] identifierList, AVView[] viewList, int count, int result, String errMsg);
    }

    public ILiveRoomOption controlRole(String role) {
        controlRole = role == null ? "" : role;
        return this;
    }

    public String getControlRole() {
        return controlRole;
    }

    public ILiveRoomOption setRequestViewLisenter(onRequestViewListener l) {
        requestViewListener = l;
        return this;
    }

    public onRequestViewListener getRequestViewLisenter() {
        return requestViewListener;
    }
}
