/*
 * The constructor fills five fields of the activity straight from the source view tree. Every
 * lookup is required, so a layout that lacks one of the ids, or holds a view of another type,
 * fails at bind time with ButterKnife's exception naming the field.
 */
package com.zallero.findmee.home.ui.activity;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zallero.findmee.R;
import com.zallero.findmee.login.ui.widget.LoginBgView;

/**
 * Binds BindPhoneActivity2's @BindView fields.
 */
public class BindPhoneActivity2_ViewBinding<T extends BindPhoneActivity2> implements Unbinder {
  protected T target;

  public BindPhoneActivity2_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;
    target.loginBgView = finder.findRequiredViewAsType(source, R.id.loginBgView, "field 'loginBgView'", LoginBgView.class);
    target.inputPhoneEt = finder.findRequiredViewAsType(source, R.id.input_phone_et, "field 'inputPhoneEt'", EditText.class);
    target.inputCodeEt = finder.findRequiredViewAsType(source, R.id.input_code_et, "field 'inputCodeEt'", EditText.class);
    target.requestCodeBtn = finder.findRequiredViewAsType(source, R.id.requestCodeBtn, "field 'requestCodeBtn'", TextView.class);
    target.tvBindPhone = finder.findRequiredViewAsType(source, R.id.tv_bind_phone, "field 'tvBindPhone'", TextView.class);
  }

  @Override
  public void unbind() {
    // Unbinding only drops this object's link to the activity; the activity's view fields keep
    // their values.
    this.target = null;
  }
}
