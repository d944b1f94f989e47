/*
 * Builds the binding object for a UserTrendsVideoViewHolder and returns it as the Unbinder that
 * Butter Knife uses to clear the holder's view fields later.
 */
package com.bramemex.ziya.home.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserTrendsVideoViewHolder_ViewBinder implements ViewBinder<UserTrendsVideoViewHolder> {
  @Override
  public Unbinder bind(Finder finder, UserTrendsVideoViewHolder target, Object source) {
    return new UserTrendsVideoViewHolder_ViewBinding<>(target, finder, source);
  }
}
