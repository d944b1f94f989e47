/*
 * Looks up a RecyclerView and a WebView by id in source and sets them on the activity. unbind
 * nulls both and then the target, so it can run only once.
 */
package com.bramemex.ziya.personal.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bramemex.ziya.R;

/**
 * Binds the views of VipActivity into its fields (each one required) and clears them again on unbind.
 */
public class VipActivity_ViewBinding<T extends VipActivity> implements Unbinder {
  protected T target;

  public VipActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.vip_recycler, "field 'mRecyclerView'", RecyclerView.class);
    // The field is wvAd but the id is mainadurl, the same id that PayMoneyActivity's binding uses.
    target.wvAd = finder.findRequiredViewAsType(source, R.id.mainadurl, "field 'wvAd'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.wvAd = null;

    this.target = null;
  }
}
