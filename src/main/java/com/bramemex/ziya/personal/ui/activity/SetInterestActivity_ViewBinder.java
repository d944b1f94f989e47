/*
 * Binds a SetInterestActivity by creating a SetInterestActivity_ViewBinding, which fills its
 * fields and is returned so the caller can unbind later.
 */
package com.bramemex.ziya.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SetInterestActivity_ViewBinder implements ViewBinder<SetInterestActivity> {
  @Override public Unbinder bind(Finder finder, SetInterestActivity target, Object source) {
    return new SetInterestActivity_ViewBinding<>(target, finder, source);
  }
}
