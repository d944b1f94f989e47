/*
 * Binds a GuardDialog by creating a GuardDialog_ViewBinding, which is returned as the Unbinder.
 */
package com.bramemex.ziya.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GuardDialog_ViewBinder implements ViewBinder<GuardDialog> {
  @Override public Unbinder bind(Finder finder, GuardDialog target, Object source) {
    return new GuardDialog_ViewBinding<>(target, finder, source);
  }
}
