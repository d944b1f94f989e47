/*
 * Gives ButterKnife the binder for the gift-grid row holder. Each bind call creates a new binding,
 * which fills the holder's view fields from the source.
 */
package com.bramemex.ziya.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OtherUserGiftsActivity$OtherGiftsViewHolder_ViewBinder implements ViewBinder<OtherUserGiftsActivity.OtherGiftsViewHolder> {
  @Override
  public Unbinder bind(Finder finder, OtherUserGiftsActivity.OtherGiftsViewHolder target, Object source) {
    return new OtherUserGiftsActivity$OtherGiftsViewHolder_ViewBinding<>(target, finder, source);
  }
}
