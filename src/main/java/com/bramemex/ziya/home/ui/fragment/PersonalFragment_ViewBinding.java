/*
 * Binds the personal page's RecyclerView into mRecyclerView and nulls it again on unbind, which
 * may run only once.
 */
package com.bramemex.ziya.home.ui.fragment;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bramemex.ziya.R;

/**
 * Binds the views of PersonalFragment into its fields (each one required) and clears them again on unbind.
 */
public class PersonalFragment_ViewBinding<T extends PersonalFragment> implements Unbinder {
  protected T target;

  public PersonalFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The personal_recycler id must exist in source and hold a RecyclerView, or the lookup throws
    // and construction fails.
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.personal_recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;

    this.target = null;
  }
}
