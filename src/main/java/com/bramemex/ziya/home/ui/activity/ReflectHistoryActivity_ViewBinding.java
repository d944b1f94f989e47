/*
 * Fills ReflectHistoryActivity's recycler view and refresh layout from source when constructed,
 * and sets both fields back to null on unbind.
 */
package com.bramemex.ziya.home.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bramemex.ziya.R;

/**
 * Binds the views of ReflectHistoryActivity into its fields (each one required) and clears them again on unbind.
 */
public class ReflectHistoryActivity_ViewBinding<T extends ReflectHistoryActivity> implements Unbinder {
  protected T target;

  public ReflectHistoryActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.reflect_history_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.reflect_history_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mRefreshLayout = null;

    // Dropping the target releases the activity and marks this binding as spent.
    this.target = null;
  }
}
