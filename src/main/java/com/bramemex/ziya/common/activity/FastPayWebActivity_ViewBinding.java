/*
 * Binds FastPayWebActivity's views: the constructor looks up the WebView with id webview and the
 * close ImageView with id im_fast_vip_close in source and assigns them to the target's fields, and
 * unbind clears both fields and drops the target reference.
 */
package com.bramemex.ziya.common.activity;

import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bramemex.ziya.R;

public class FastPayWebActivity_ViewBinding<T extends FastPayWebActivity> implements Unbinder {
  protected T target;

  public FastPayWebActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.webView = finder.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.ImClose = finder.findRequiredViewAsType(source, R.id.im_fast_vip_close, "field 'ImClose'", ImageView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // The target is nulled at the end of the first unbind, so a second call always throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;
    target.ImClose = null;

    this.target = null;
  }
}
