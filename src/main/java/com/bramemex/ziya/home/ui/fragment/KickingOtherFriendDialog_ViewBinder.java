/*
 * Supplies ButterKnife's binder for KickingOtherFriendDialog: bind wraps the target, finder and
 * source in a KickingOtherFriendDialog_ViewBinding and returns it as the Unbinder.
 */
package com.bramemex.ziya.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class KickingOtherFriendDialog_ViewBinder
    implements ViewBinder<KickingOtherFriendDialog> {
  @Override
  public Unbinder bind(Finder finder, KickingOtherFriendDialog target, Object source) {
    return new KickingOtherFriendDialog_ViewBinding<>(target, finder, source);
  }
}
