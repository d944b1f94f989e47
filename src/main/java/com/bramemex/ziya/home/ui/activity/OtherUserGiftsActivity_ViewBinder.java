/*
 * Gives ButterKnife the binder for OtherUserGiftsActivity. Each bind call creates a new binding
 * that fills its grid view field.
 */
package com.bramemex.ziya.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OtherUserGiftsActivity_ViewBinder implements ViewBinder<OtherUserGiftsActivity> {
  @Override
  public Unbinder bind(Finder finder, OtherUserGiftsActivity target, Object source) {
    return new OtherUserGiftsActivity_ViewBinding<>(target, finder, source);
  }
}
