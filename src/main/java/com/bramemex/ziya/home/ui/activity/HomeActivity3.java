/*
 * Declares an Activity subclass with no members of its own.
 */
package com.bramemex.ziya.home.ui.activity;

import android.app.Activity;

public class HomeActivity3 extends Activity {

}
