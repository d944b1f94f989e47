/*
 * Binds the recommend list and its swipe-refresh container from source and clears both on unbind.
 * Any missing or mistyped view throws during construction.
 */
package com.bramemex.ziya.home.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bramemex.ziya.R;

/**
 * Binds the views of RecommendFragment into its fields (each one required) and clears them again on unbind.
 */
public class RecommendFragment_ViewBinding<T extends RecommendFragment> implements Unbinder {
  protected T target;

  public RecommendFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The refresh layout comes from recommend_refresh and is bound after the list, so the list
    // field is already set if this lookup throws.
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.recommend_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.mRefreshLayout = null;

    this.target = null;
  }
}
