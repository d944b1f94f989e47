/*
 * Connects MainBottomFragment's fields to the views of its layout. The constructor looks up each
 * view in source through the Finder and assigns it. Unbind sets every field back to null and drops
 * the target.
 */
package com.bramemex.ziya.home.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bramemex.ziya.R;

public class MainBottomFragment_ViewBinding<T extends MainBottomFragment> implements Unbinder {
  protected T target;

  public MainBottomFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // emptyWrap and openLocation are taken as plain views, while the other four are checked
    // against the named class. A missing id makes the Finder throw, with the quoted field in the
    // message.
    target.emptyWrap = finder.findRequiredView(source, R.id.emptyWrap, "field 'emptyWrap'");
    target.openLocation = finder.findRequiredView(source, R.id.openLocation, "field 'openLocation'");
    target.emptyIv = finder.findRequiredViewAsType(source, R.id.emptyIv, "field 'emptyIv'", ImageView.class);
    target.emptyText = finder.findRequiredViewAsType(source, R.id.emptyText, "field 'emptyText'", TextView.class);
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.main_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.main_recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.emptyWrap = null;
    target.openLocation = null;
    target.emptyIv = null;
    target.emptyText = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;

    this.target = null;
  }
}
