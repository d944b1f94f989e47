/*
 * Two static entry points, sendKeepAliveMessage and stopTimer, both with empty bodies.
 */
package com.bramemex.ziya.message;

public class SendKeepAliveMessage {

    public static void sendKeepAliveMessage() {
    }


    public static void stopTimer() {
    }
}
