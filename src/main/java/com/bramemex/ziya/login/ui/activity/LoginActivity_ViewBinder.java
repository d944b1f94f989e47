/*
 * Binds a LoginActivity by building a LoginActivity_ViewBinding, which does every view lookup in
 * its constructor and is returned for unbinding.
 */
package com.bramemex.ziya.login.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LoginActivity_ViewBinder implements ViewBinder<LoginActivity> {
  @Override public Unbinder bind(Finder finder, LoginActivity target, Object source) {
    return new LoginActivity_ViewBinding<>(target, finder, source);
  }
}
