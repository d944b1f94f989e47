/*
 * Butter Knife entry point that binds a FriendListActivity by creating its view binding from the
 * given finder and source.
 */
package com.bramemex.ziya.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FriendListActivity_ViewBinder implements ViewBinder<FriendListActivity> {
  @Override
  public Unbinder bind(Finder finder, FriendListActivity target, Object source) {
    return new FriendListActivity_ViewBinding<>(target, finder, source);
  }
}
