/*
 * ButterKnife's Finder-based binding calls this to build the OtherUserInfoFragment4 binding; the
 * Unbinder it returns undoes that binding.
 */
package com.bramemex.ziya.douyin;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OtherUserInfoFragment4_ViewBinder implements ViewBinder<OtherUserInfoFragment4> {
  @Override public Unbinder bind(final Finder finder, final OtherUserInfoFragment4 target, Object source) {
    return new OtherUserInfoFragment4_ViewBinding<>(target, finder, source);
  }
}
