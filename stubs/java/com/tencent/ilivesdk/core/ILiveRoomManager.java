// Stand-in for Tencent iLiveSDK: the room a call runs in, with the beauty and whitening levels.
package com.tencent.ilivesdk.core;

import com.tencent.ilivesdk.ILiveCallBack;

public class ILiveRoomManager {
    public static final int ERR_NOT_IN_ROOM = 8006;
    private static final ILiveRoomManager INSTANCE = new ILiveRoomManager();
    private int roomId;
    private float beauty;
    private float white;

    public static ILiveRoomManager getInstance() {
        return INSTANCE;
    }

    public int joinRoom(int roomId) {
        this.roomId = roomId;
        return 0;
    }

    public int getRoomId() {
        return roomId;
    }

    public boolean isEnterRoom() {
        return roomId != 0;
    }

    /** Level 0 to 9; out-of-range values are refused. */
    public int enableBeauty(float level) {
        if (level < 0 || level > 9) {
            return -1;
        }
        // Only stored; no beauty filter is applied to the camera image here, unlike the real
        // iLiveSDK.
        beauty = level;
        return 0;
    }

    public int enableWhite(float level) {
        if (level < 0 || level > 9) {
            return -1;
        }
        // Only stored; no whitening is applied to the camera image, unlike the real iLiveSDK.
        white = level;
        return 0;
    }

    public float getBeauty() {
        return beauty;
    }

    public float getWhite() {
        return white;
    }

    public int quitRoom(ILiveCallBack cb) {
        boolean was = roomId != 0;
        roomId = 0;
        if (cb != null) {
            if (was) {
                cb.onSuccess(null);
            } else {
                cb.onError("ILiveSDK", ERR_NOT_IN_ROOM, "not in a room");
            }
        }
        return was ? 0 : ERR_NOT_IN_ROOM;
    }
}
