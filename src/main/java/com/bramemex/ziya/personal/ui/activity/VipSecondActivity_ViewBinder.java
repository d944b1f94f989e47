/*
 * Lets ButterKnife bind a VipSecondActivity by creating a VipSecondActivity_ViewBinding for it,
 * which is returned as the Unbinder.
 */
package com.bramemex.ziya.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VipSecondActivity_ViewBinder implements ViewBinder<VipSecondActivity> {
  @Override
  public Unbinder bind(final Finder finder, final VipSecondActivity target, Object source) {
    return new VipSecondActivity_ViewBinding<>(target, finder, source);
  }
}
