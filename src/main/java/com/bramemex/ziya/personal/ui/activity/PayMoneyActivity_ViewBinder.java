/*
 * Butter Knife binder that builds a PayMoneyActivity_ViewBinding for PayMoneyActivity, so the
 * activity's annotated views get bound from a Finder and a source.
 */
package com.bramemex.ziya.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class PayMoneyActivity_ViewBinder implements ViewBinder<PayMoneyActivity> {
  /**
   * Called by ButterKnife.bind; the returned Unbinder releases the bound views.
   */
  @Override public Unbinder bind(Finder finder, PayMoneyActivity target, Object source) {
    return new PayMoneyActivity_ViewBinding<>(target, finder, source);
  }
}
