/*
 * Carries one connected-or-not flag, set in the constructor and read through isConnected.
 */
package com.bramemex.ziya.common.event;

public class NetworkStateEvent {
    boolean isConnected;

    public boolean isConnected() {
        return isConnected;
    }

    public NetworkStateEvent(boolean isConnected) {
        this.isConnected = isConnected;
    }
}
