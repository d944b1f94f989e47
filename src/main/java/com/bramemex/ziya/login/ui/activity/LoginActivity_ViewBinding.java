/*
 * Connects LoginActivity's five login-option views to its fields when constructed, with no click
 * handlers, and nulls those fields in unbind. Every lookup is required, so a layout missing one of
 * the ids stops binding at once.
 */
package com.bramemex.ziya.login.ui.activity;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bramemex.ziya.R;
import com.mm.framework.widget.RoundButton;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  public LoginActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.dcbQqlogin = finder.findRequiredViewAsType(source, R.id.login_qq, "field 'dcbQqlogin'", TextView.class);
    target.one_key_login = finder.findRequiredViewAsType(source, R.id.quick_login_by_one_key, "field 'one_key_login'", TextView.class);
    target.mLoginImage = finder.findRequiredViewAsType(source, R.id.login_quick, "field 'mLoginImage'", RoundButton.class);
    target.loginWx = finder.findRequiredViewAsType(source, R.id.login_wx, "field 'loginWx'", TextView.class);
    target.login_by_sms = finder.findRequiredViewAsType(source, R.id.login_by_sms, "field 'login_by_sms'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared last, so a second unbind finds null and throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dcbQqlogin = null;
    target.one_key_login = null;
    target.mLoginImage = null;
    target.loginWx = null;
    target.login_by_sms = null;

    this.target = null;
  }
}
