/*
 * The constructor writes six views from source into the dialog's fields, and unbind clears the
 * same six again, so both must list the same fields.
 */
package com.zallero.findmee.login.ui.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zallero.findmee.R;

/**
 * Binds BindPhoneDialog's phone and code fields, its two buttons and the close icon (the dialog
 * sets their listeners itself).
 */
public class BindPhoneDialog_ViewBinding<T extends BindPhoneDialog> implements Unbinder {
  protected T target;

  /**
   * Every lookup is required: a missing id, or a view of another type, fails right here with
   * ButterKnife's exception naming the field.
   */
  public BindPhoneDialog_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;
    target.inputPhoneEt = finder.findRequiredViewAsType(source, R.id.input_phone_et, "field 'inputPhoneEt'", EditText.class);
    // clearIv is taken as a plain View, so any view type with this id is accepted.
    target.clearIv = finder.findRequiredView(source, R.id.clear_iv, "field 'clearIv'");
    target.requestCodeBtn = finder.findRequiredViewAsType(source, R.id.request_code_btn, "field 'requestCodeBtn'", TextView.class);
    target.tvBindPhone = finder.findRequiredViewAsType(source, R.id.tv_bind_phone, "field 'tvBindPhone'", TextView.class);
    target.inputCodeEt = finder.findRequiredViewAsType(source, R.id.input_code_et, "field 'inputCodeEt'", EditText.class);
    target.ivClose = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.inputPhoneEt = null;
    target.clearIv = null;
    target.requestCodeBtn = null;
    target.tvBindPhone = null;
    target.inputCodeEt = null;
    target.ivClose = null;
    this.target = null;
  }
}
