/*
 * Declares an empty class holding only a private log tag constant.
 */
package com.bramemex.ziya.impush;

public class MyFirebaseInstanceIDService {

    private static final String TAG = "InstanceID";

}
