// Stand-in for Tencent CallSDK: call settings (answer timeout, automatic busy reply).
package com.tencent.callsdk;

public class ILVCallConfig {
    private int timeOut = 30;
    private boolean autoBusy;

    /** Seconds an outgoing call waits for an answer. */
    public ILVCallConfig setTimeOut(int seconds) {
        timeOut = seconds;
        return this;
    }

    public int getTimeOut() {
        return timeOut;
    }

    /** Answers busy by itself to a call that comes in during another one. */
    public ILVCallConfig setAutoBusy(boolean autoBusy) {
        this.autoBusy = autoBusy;
        return this;
    }

    public boolean isAutoBusy() {
        return autoBusy;
    }
}
