/*
 * ButterKnife binder for UserTrendsPhotoViewHolder: bind passes the target, finder and source into
 * a new UserTrendsPhotoViewHolder_ViewBinding and returns it as the Unbinder.
 */
package com.bramemex.ziya.home.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserTrendsPhotoViewHolder_ViewBinder implements ViewBinder<UserTrendsPhotoViewHolder> {
  @Override
  public Unbinder bind(Finder finder, UserTrendsPhotoViewHolder target, Object source) {
    return new UserTrendsPhotoViewHolder_ViewBinding<>(target, finder, source);
  }
}
