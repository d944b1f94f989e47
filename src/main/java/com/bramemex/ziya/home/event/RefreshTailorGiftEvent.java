package com.bramemex.ziya.home.event;

/**
 * Marker event with no data; receivers reload tailored gifts.
 */
public class RefreshTailorGiftEvent {
}
