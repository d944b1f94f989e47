/*
 * Binds a VipActivity by creating a VipActivity_ViewBinding for it and returning that as the
 * Unbinder.
 */
package com.bramemex.ziya.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VipActivity_ViewBinder implements ViewBinder<VipActivity> {
  @Override
  public Unbinder bind(Finder finder, VipActivity target, Object source) {
    return new VipActivity_ViewBinding<>(target, finder, source);
  }
}
