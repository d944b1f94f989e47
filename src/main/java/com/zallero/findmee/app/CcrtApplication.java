/*
 * One eagerly created instance holds the bindWX flag for the whole process. The flag starts false
 * and only setBindWX changes it.
 */
package com.zallero.findmee.app;

/**
 * App-wide account flags of the other-version screens: whether the account is still to bind WeChat.
 */
public class CcrtApplication {
    private static final CcrtApplication instance = new CcrtApplication();
    private boolean bindWX;

    public static CcrtApplication getInstance() {
        return instance;
    }

    public void setBindWX(boolean bindWX) {
        this.bindWX = bindWX;
    }
}
