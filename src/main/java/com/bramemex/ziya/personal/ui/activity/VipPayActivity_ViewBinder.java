/*
 * Supplies the binder for VipPayActivity; bind only creates a VipPayActivity_ViewBinding for the
 * given target and source.
 */
package com.bramemex.ziya.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VipPayActivity_ViewBinder implements ViewBinder<VipPayActivity> {
  @Override
  public Unbinder bind(Finder finder, VipPayActivity target, Object source) {
    return new VipPayActivity_ViewBinding<>(target, finder, source);
  }
}
