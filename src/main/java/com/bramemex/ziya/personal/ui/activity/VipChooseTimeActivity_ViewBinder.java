/*
 * Supplies the binder for VipChooseTimeActivity; bind only creates a
 * VipChooseTimeActivity_ViewBinding for the given target and source.
 */
package com.bramemex.ziya.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VipChooseTimeActivity_ViewBinder implements ViewBinder<VipChooseTimeActivity> {
  @Override
  public Unbinder bind(Finder finder, VipChooseTimeActivity target, Object source) {
    return new VipChooseTimeActivity_ViewBinding<>(target, finder, source);
  }
}
