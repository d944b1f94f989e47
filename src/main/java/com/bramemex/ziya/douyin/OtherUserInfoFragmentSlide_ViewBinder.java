/*
 * ButterKnife's Finder-based binding calls this to build the OtherUserInfoFragmentSlide binding;
 * the Unbinder it returns undoes that binding.
 */
package com.bramemex.ziya.douyin;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OtherUserInfoFragmentSlide_ViewBinder implements ViewBinder<OtherUserInfoFragmentSlide> {
  @Override public Unbinder bind(final Finder finder, final OtherUserInfoFragmentSlide target, Object source) {
    return new OtherUserInfoFragmentSlide_ViewBinding<>(target, finder, source);
  }
}
