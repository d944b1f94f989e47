/*
 * Gives ButterKnife the binder for OtherUserGiftsActivity2. Each bind call creates a binding that
 * fills its view fields and click handlers.
 */
package com.bramemex.ziya.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OtherUserGiftsActivity2_ViewBinder implements ViewBinder<OtherUserGiftsActivity2> {
  @Override
  public Unbinder bind(Finder finder, OtherUserGiftsActivity2 target, Object source) {
    return new OtherUserGiftsActivity2_ViewBinding<>(target, finder, source);
  }
}
