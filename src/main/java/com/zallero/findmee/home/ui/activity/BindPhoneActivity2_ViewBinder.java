/*
 * ButterKnife's entry point for BindPhoneActivity2: every bind call builds a new binding, which
 * looks up the views at once and is returned as the Unbinder.
 */
package com.zallero.findmee.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Hands back the binding for BindPhoneActivity2's annotated views.
 */
public final class BindPhoneActivity2_ViewBinder implements ViewBinder<BindPhoneActivity2> {
  @Override
  public Unbinder bind(Finder finder, BindPhoneActivity2 target, Object source) {
    return new BindPhoneActivity2_ViewBinding<>(target, finder, source);
  }
}
