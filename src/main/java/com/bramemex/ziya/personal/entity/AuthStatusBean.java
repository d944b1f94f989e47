/*
 * Carries one int status with a getter and no setter.
 */
package com.bramemex.ziya.personal.entity;

/**
 * Face check state of the user as the server reports it.
 */
public class AuthStatusBean {
    private int status;

    public int getStatus() {
        return status;
    }
}
