/*
 * Connects an AlphaWebActivity's webView and webviewprogress fields to the WebView and ProgressBar
 * in its inflated layout, and clears them again on unbind.
 */
package com.bramemex.ziya.common.activity;

import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bramemex.ziya.R;

@SuppressWarnings("unchecked")
public class AlphaWebActivity_ViewBinding<T extends AlphaWebActivity> implements Unbinder {
    protected T target;

    public AlphaWebActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // findRequiredViewAsType throws if the ID is absent or the view has another type, so the
        // layout must contain both views.
        target.webView = finder.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
        target.webviewprogress = finder.findRequiredViewAsType(source, R.id.webview_progress, "field 'webviewprogress'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.webView = null;
        target.webviewprogress = null;

        this.target = null;
    }
}
