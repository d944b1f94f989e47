/*
 * Binds a SetMemotextActivity by creating a SetMemotextActivity_ViewBinding, which fills its
 * fields and is returned so the caller can unbind later.
 */
package com.bramemex.ziya.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SetMemotextActivity_ViewBinder implements ViewBinder<SetMemotextActivity> {
  @Override public Unbinder bind(Finder finder, SetMemotextActivity target, Object source) {
    return new SetMemotextActivity_ViewBinding<>(target, finder, source);
  }
}
