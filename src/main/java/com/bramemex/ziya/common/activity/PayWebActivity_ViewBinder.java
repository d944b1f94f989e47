/*
 * ButterKnife binder that creates a PayWebActivity_ViewBinding to bind the activity's annotated
 * views from the given finder and source.
 */
package com.bramemex.ziya.common.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PayWebActivity_ViewBinder implements ViewBinder<PayWebActivity> {
  @Override public Unbinder bind(Finder finder, PayWebActivity target, Object source) {
    return new PayWebActivity_ViewBinding<>(target, finder, source);
  }
}
