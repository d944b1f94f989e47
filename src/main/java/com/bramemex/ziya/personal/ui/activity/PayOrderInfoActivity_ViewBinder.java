/*
 * Butter Knife binder that builds a PayOrderInfoActivity_ViewBinding, which binds the views
 * PayOrderInfoActivity marks with @BindView from the given Finder and source.
 */
package com.bramemex.ziya.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class PayOrderInfoActivity_ViewBinder implements ViewBinder<PayOrderInfoActivity> {
  /**
   * Called through ButterKnife.bind in PayOrderInfoActivity.onCreate; the Unbinder it returns
   * releases those views.
   */
  @Override public Unbinder bind(Finder finder, PayOrderInfoActivity target, Object source) {
    return new PayOrderInfoActivity_ViewBinding<>(target, finder, source);
  }
}
