/*
 * Creates the UserLoveRankViewHolder_ViewBinding for a holder and returns it as the Unbinder that
 * later clears the holder's fields.
 */
package com.bramemex.ziya.home.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserLoveRankViewHolder_ViewBinder implements ViewBinder<UserLoveRankViewHolder> {
  @Override public Unbinder bind(Finder finder, UserLoveRankViewHolder target, Object source) {
    return new UserLoveRankViewHolder_ViewBinding<>(target, finder, source);
  }
}
