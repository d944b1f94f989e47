/*
 * Binds the fragment's ad web view and its list from source. Unbind nulls both so the fragment no
 * longer references them, and calling unbind twice throws.
 */
package com.bramemex.ziya.home.ui.fragment;

import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bramemex.ziya.R;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;

/**
 * Binds the views of OnlineFragment into its fields (each one required) and clears them again on unbind.
 */
public class OnlineFragment_ViewBinding<T extends OnlineFragment> implements Unbinder {
  protected T target;

  public OnlineFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The web view is bound first, so a missing wv_ad id throws before the list is looked up.
    target.wvAd = finder.findRequiredViewAsType(source, R.id.wv_ad, "field 'wvAd'", WebView.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wvAd = null;
    target.recyclerView = null;

    this.target = null;
  }
}
