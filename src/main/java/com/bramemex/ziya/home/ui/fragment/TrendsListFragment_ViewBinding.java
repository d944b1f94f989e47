/*
 * Butter Knife view binding for TrendsListFragment. The constructor looks up the refresh layout
 * and the list by id under source and writes them into the fragment's fields. unbind later sets
 * those fields back to null.
 */
package com.bramemex.ziya.home.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bramemex.ziya.R;

/**
 * Binds the views of TrendsListFragment into its fields (each one required) and clears them again on unbind.
 */
public class TrendsListFragment_ViewBinding<T extends TrendsListFragment> implements Unbinder {
  protected T target;

  public TrendsListFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type. The
    // quoted field name is used only in that error message.
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.fragment_trends_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.fragment_trends_recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRefreshLayout = null;
    target.recyclerView = null;

    this.target = null;
  }
}
