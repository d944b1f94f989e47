/*
 * Binds RankListFragment's list view from source on construction and releases it on unbind, so the
 * fragment drops the view reference. Unbind may be called only once.
 */
package com.bramemex.ziya.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bramemex.ziya.R;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;

/**
 * Binds the views of RankListFragment into its fields (each one required) and clears them again on unbind.
 */
public class RankListFragment_ViewBinding<T extends RankListFragment> implements Unbinder {
  protected T target;

  public RankListFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, which makes a repeated call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    this.target = null;
  }
}
