/*
 * Entry point that binds a ChooseSexActivity by creating a ChooseSexActivity_ViewBinding, which
 * does the view lookups and is returned as the Unbinder.
 */
package com.bramemex.ziya.login.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChooseSexActivity_ViewBinder implements ViewBinder<ChooseSexActivity> {
  @Override public Unbinder bind(Finder finder, ChooseSexActivity target, Object source) {
    return new ChooseSexActivity_ViewBinding<>(target, finder, source);
  }
}
