/*
 * ButterKnife entry point for UserPhotoFragment; bind delegates to UserPhotoFragment_ViewBinding,
 * which assigns the banner view and later clears it.
 */
package com.bramemex.ziya.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserPhotoFragment_ViewBinder implements ViewBinder<UserPhotoFragment> {
  @Override public Unbinder bind(Finder finder, UserPhotoFragment target, Object source) {
    return new UserPhotoFragment_ViewBinding<>(target, finder, source);
  }
}
