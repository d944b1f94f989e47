/*
 * Binds LoveRankListFragment's ranking list view into its field on construction and nulls it on
 * unbind. A repeated unbind throws.
 */
package com.bramemex.ziya.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bramemex.ziya.R;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;

/**
 * Binds the views of LoveRankListFragment into its fields (each one required) and clears them again on unbind.
 */
public class LoveRankListFragment_ViewBinding<T extends LoveRankListFragment> implements Unbinder {
  protected T target;

  public LoveRankListFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Throws when source has no recyclerView id or when the view there is not an EasyRecyclerView.
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    this.target = null;
  }
}
