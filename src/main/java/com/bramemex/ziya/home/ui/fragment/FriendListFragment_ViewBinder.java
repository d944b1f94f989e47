/*
 * Butter Knife entry point for FriendListFragment; bind hands target, finder and source to a new
 * FriendListFragment_ViewBinding.
 */
package com.bramemex.ziya.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FriendListFragment_ViewBinder implements ViewBinder<FriendListFragment> {
  @Override
  public Unbinder bind(Finder finder, FriendListFragment target, Object source) {
    return new FriendListFragment_ViewBinding<>(target, finder, source);
  }
}
