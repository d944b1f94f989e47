/*
 * Finds a RecyclerView and a WebView by id in source and stores them in the activity's fields.
 * unbind sets both back to null and then drops the target, so it may run only once.
 */
package com.bramemex.ziya.personal.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bramemex.ziya.R;

/**
 * Binds the views of PayMoneyActivity into its fields (each one required) and clears them again on unbind.
 */
public class PayMoneyActivity_ViewBinding<T extends PayMoneyActivity> implements Unbinder {
  protected T target;

  public PayMoneyActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails with this field description when the id is missing or the view
    // is not of the given class.
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mainadurl = finder.findRequiredViewAsType(source, R.id.mainadurl, "field 'mainadurl'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.mainadurl = null;

    this.target = null;
  }
}
