/*
 * Lets Butter Knife bind the nested follow-list fragment: bind builds the binding below and
 * returns it as the Unbinder the caller keeps.
 */
package com.bramemex.ziya.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Hands back the generated binding for FriendListFragment.FollowListFragment's annotated members.
 */
public final class FriendListFragment$FollowListFragment_ViewBinder implements ViewBinder<FriendListFragment.FollowListFragment> {
  @Override
  public Unbinder bind(Finder finder, FriendListFragment.FollowListFragment target, Object source) {
    // Each call makes a fresh binding, so each one needs its own unbind.
    return new FriendListFragment$FollowListFragment_ViewBinding<>(target, finder, source);
  }
}
