/*
 * Builds the binding for a SettingPageViewHolder from source and returns it as the Unbinder that
 * later releases its single page row.
 */
package com.bramemex.ziya.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SystemSettingItemActivity$SettingPageViewHolder_ViewBinder implements ViewBinder<SystemSettingItemActivity.SettingPageViewHolder> {
  @Override
  public Unbinder bind(Finder finder, SystemSettingItemActivity.SettingPageViewHolder target, Object source) {
    return new SystemSettingItemActivity$SettingPageViewHolder_ViewBinding<>(target, finder, source);
  }
}
