package com.bramemex.ziya.app.ui.activity;

import com.bramemex.ziya.common.base.MichatBaseActivity;

/**
 * The same screen base as MichatBaseActivity (title bar, bindings, toasts), under the name its
 * screens use.
 */
public abstract class MyBaseActivity extends MichatBaseActivity {
}
