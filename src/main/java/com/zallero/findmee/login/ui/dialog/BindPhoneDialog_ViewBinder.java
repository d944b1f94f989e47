/*
 * Each bind call builds a new BindPhoneDialog_ViewBinding, which looks up the dialog's six views
 * at once, and returns it as the Unbinder.
 */
package com.zallero.findmee.login.ui.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Connects BindPhoneDialog to BindPhoneDialog_ViewBinding for ButterKnife.
 */
public final class BindPhoneDialog_ViewBinder implements ViewBinder<BindPhoneDialog> {
  @Override
  public Unbinder bind(Finder finder, BindPhoneDialog target, Object source) {
    return new BindPhoneDialog_ViewBinding<>(target, finder, source);
  }
}
