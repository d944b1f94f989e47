/*
 * Creates the UserRankViewHolder_ViewBinding for a holder and returns it as the Unbinder that
 * later clears its view fields.
 */
package com.bramemex.ziya.home.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserRankViewHolder_ViewBinder implements ViewBinder<UserRankViewHolder> {
  @Override public Unbinder bind(Finder finder, UserRankViewHolder target, Object source) {
    return new UserRankViewHolder_ViewBinding<>(target, finder, source);
  }
}
