/*
 * The constructor fills target.webView; unbind nulls it and drops the target, so a second unbind
 * throws.
 */
package com.bramemex.ziya.common.activity;

import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bramemex.ziya.R;

/**
 * ButterKnife binding for FastPayWebActivity2: its one WebView field.
 */
public class FastPayWebActivity2_ViewBinding<T extends FastPayWebActivity2> implements Unbinder {
    protected T target;

    public FastPayWebActivity2_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // Fails at bind time if the layout has no R.id.webview or that view is not a WebView; the
        // string names the field in that error.
        target.webView = finder.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.webView = null;

        this.target = null;
    }
}
