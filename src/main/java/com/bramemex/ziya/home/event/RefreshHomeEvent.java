/*
 * Marker event with no fields, so subscribers react to its class alone.
 */
package com.bramemex.ziya.home.event;

public class RefreshHomeEvent {
}
