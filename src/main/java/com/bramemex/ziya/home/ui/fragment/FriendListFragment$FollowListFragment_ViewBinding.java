/*
 * Binds the nested fragment's list to its field when the viewer above builds it, and empties that
 * field in unbind.
 */
package com.bramemex.ziya.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bramemex.ziya.R;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;

/**
 * Binds the list view of FriendListFragment.FollowListFragment into its field and clears it again on unbind.
 */
public class FriendListFragment$FollowListFragment_ViewBinding<T extends FriendListFragment.FollowListFragment> implements Unbinder {
  protected T target;

  public FriendListFragment$FollowListFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The lookup throws if source lacks this id or holds another view type there.
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    this.target = null;
  }
}
