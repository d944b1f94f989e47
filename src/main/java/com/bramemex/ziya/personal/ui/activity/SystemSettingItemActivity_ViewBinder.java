/*
 * Creates the SystemSettingItemActivity binding for target from source and returns it as the
 * Unbinder that later releases those views.
 */
package com.bramemex.ziya.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SystemSettingItemActivity_ViewBinder implements ViewBinder<SystemSettingItemActivity> {
  @Override
  public Unbinder bind(Finder finder, SystemSettingItemActivity target, Object source) {
    return new SystemSettingItemActivity_ViewBinding<>(target, finder, source);
  }
}
