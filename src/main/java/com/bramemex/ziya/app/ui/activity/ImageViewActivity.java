/*
 * Empty class with no members; it does not extend any Android Activity.
 */
package com.bramemex.ziya.app.ui.activity;

public class ImageViewActivity {

}
