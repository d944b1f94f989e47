/*
 * Butter Knife binder for PlatformGiftFragment: bind wraps target, finder and source in a new
 * PlatformGiftFragment_ViewBinding and returns it as the Unbinder.
 */
package com.bramemex.ziya.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PlatformGiftFragment_ViewBinder implements ViewBinder<PlatformGiftFragment> {
  @Override
  public Unbinder bind(Finder finder, PlatformGiftFragment target, Object source) {
    return new PlatformGiftFragment_ViewBinding<>(target, finder, source);
  }
}
