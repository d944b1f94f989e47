/*
 * Supplies the binding for a SettingPageViewHolder: bind passes the holder, finder and source to a
 * new SettingPageViewHolder_ViewBinding and returns it as the Unbinder.
 */
package com.bramemex.ziya.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SystemSettingActivity2$SettingPageViewHolder_ViewBinder implements ViewBinder<SystemSettingActivity2.SettingPageViewHolder> {
  @Override
  public Unbinder bind(Finder finder, SystemSettingActivity2.SettingPageViewHolder target,
      Object source) {
    return new com.bramemex.ziya.personal.ui.activity.SystemSettingActivity2$SettingPageViewHolder_ViewBinding<>(target, finder, source);
  }
}
