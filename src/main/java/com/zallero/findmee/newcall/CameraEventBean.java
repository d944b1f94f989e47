/*
 * Command payload holding one room id; with no setter, it stays 0 unless filled by
 * deserialization.
 */
package com.zallero.findmee.newcall;

/** "restore_push_flow" command: the peer asks the call screen to push its camera again. */
public class CameraEventBean {
    private int room_id;

    public int getRoom_id() {
        return room_id;
    }
}
