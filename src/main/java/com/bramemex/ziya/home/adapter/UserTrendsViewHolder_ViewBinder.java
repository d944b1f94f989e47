/*
 * Butter Knife entry point for UserTrendsViewHolder: bind wraps the finder, holder and source in a
 * UserTrendsViewHolder_ViewBinding, which fills the view fields and is returned as the Unbinder.
 */
package com.bramemex.ziya.home.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("all") /// Generated code from Butter Knife. Do not modify!
public final class UserTrendsViewHolder_ViewBinder implements ViewBinder<UserTrendsViewHolder> {
  @Override
  public Unbinder bind(Finder finder, UserTrendsViewHolder target, Object source) {
    return new UserTrendsViewHolder_ViewBinding<>(target, finder, source);
  }
}
