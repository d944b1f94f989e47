/*
 * Butter Knife binder for OtherGiftsViewHolder: bind passes target, finder and source to a new
 * view binding and returns that binding as the Unbinder.
 */
package com.bramemex.ziya.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PlatformGiftFragment$OtherGiftsViewHolder_ViewBinder implements ViewBinder<PlatformGiftFragment.OtherGiftsViewHolder> {
  @Override
  public Unbinder bind(Finder finder, PlatformGiftFragment.OtherGiftsViewHolder target, Object source) {
    return new PlatformGiftFragment$OtherGiftsViewHolder_ViewBinding<>(target, finder, source);
  }
}
