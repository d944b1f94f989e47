/*
 * Bundles three head-photo strings passed in one constructor call. The fields are public and not
 * final, so they can be changed after construction, and nulls are stored as given.
 */
package com.bramemex.ziya.app.event;

/**
 * 人脸认证成功
 */

public class FaceAuthOkEvent {

    public  String  temp_headpho;
    public  String   temp_smallheadpho;
    public  String   temp_midleheadpho;

    public FaceAuthOkEvent(String temp_headpho, String temp_smallheadpho, String temp_midleheadpho) {
        this.temp_headpho = temp_headpho;
        this.temp_smallheadpho = temp_smallheadpho;
        this.temp_midleheadpho = temp_midleheadpho;
    }
}
