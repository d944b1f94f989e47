/*
 * Butter Knife entry point for OtherGiftsViewHolder. bind wraps target, finder and source in a new
 * ExclusiveGiftFragment$OtherGiftsViewHolder_ViewBinding, whose constructor does the view lookups.
 */
package com.bramemex.ziya.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ExclusiveGiftFragment$OtherGiftsViewHolder_ViewBinder implements ViewBinder<ExclusiveGiftFragment.OtherGiftsViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ExclusiveGiftFragment.OtherGiftsViewHolder target, Object source) {
    return new ExclusiveGiftFragment$OtherGiftsViewHolder_ViewBinding<>(target, finder, source);
  }
}
