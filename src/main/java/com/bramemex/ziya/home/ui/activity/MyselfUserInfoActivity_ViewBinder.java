/*
 * Supplies ButterKnife with a new MyselfUserInfoActivity_ViewBinding around the target and view
 * source on every bind call.
 */
package com.bramemex.ziya.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyselfUserInfoActivity_ViewBinder implements ViewBinder<MyselfUserInfoActivity> {
  @Override
  public Unbinder bind(Finder finder, MyselfUserInfoActivity target, Object source) {
    return new MyselfUserInfoActivity_ViewBinding<>(target, finder, source);
  }
}
