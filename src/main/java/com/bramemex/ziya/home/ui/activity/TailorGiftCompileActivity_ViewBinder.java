/*
 * Creates the TailorGiftCompileActivity_ViewBinding for a target and its source, which ButterKnife
 * calls to bind the activity's views.
 */
package com.bramemex.ziya.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TailorGiftCompileActivity_ViewBinder implements ViewBinder<TailorGiftCompileActivity> {
  @Override public Unbinder bind(Finder finder, TailorGiftCompileActivity target, Object source) {
    return new TailorGiftCompileActivity_ViewBinding<>(target, finder, source);
  }
}
