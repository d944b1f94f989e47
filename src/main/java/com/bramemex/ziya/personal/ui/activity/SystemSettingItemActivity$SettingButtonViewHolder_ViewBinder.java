/*
 * Builds the binding for a SettingButtonViewHolder from source and returns it as the Unbinder that
 * later releases the holder's label, hint and switch fields.
 */
package com.bramemex.ziya.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SystemSettingItemActivity$SettingButtonViewHolder_ViewBinder implements ViewBinder<SystemSettingItemActivity.SettingButtonViewHolder> {
  @Override
  public Unbinder bind(Finder finder, SystemSettingItemActivity.SettingButtonViewHolder target, Object source) {
    return new SystemSettingItemActivity$SettingButtonViewHolder_ViewBinding<>(target, finder, source);
  }
}
