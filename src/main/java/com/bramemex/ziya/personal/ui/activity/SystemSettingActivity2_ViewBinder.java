/*
 * Gives ButterKnife the binder for SystemSettingActivity2: bind returns a new
 * SystemSettingActivity2_ViewBinding for the given finder and source, typed as an Unbinder.
 */
package com.bramemex.ziya.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SystemSettingActivity2_ViewBinder implements ViewBinder<SystemSettingActivity2> {
  @Override public Unbinder bind(Finder finder, SystemSettingActivity2 target, Object source) {
    return new SystemSettingActivity2_ViewBinding<>(target, finder, source);
  }
}
