package com.zallero.findmee.home.near;

/**
 * Posted (sticky) once the near-you page has the user's location, before it goes on to home.
 */
public class NearToPageEvent {
}
