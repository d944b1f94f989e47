/*
 * Fills AccusationUserActivity's spinner, memo field and image fields by id through the Finder,
 * and clears them again on unbind. The constructor fails if any id is missing or has the wrong
 * type, and the string argument names the field in that error. unbind nulls the fields and the
 * stored target, so a second call throws.
 */
package com.bramemex.ziya.home.ui.activity;

import android.support.v7.widget.AppCompatSpinner;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bramemex.ziya.R;

public class AccusationUserActivity_ViewBinding<T extends AccusationUserActivity> implements Unbinder {
  protected T target;

  public AccusationUserActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.spinnerMode = finder.findRequiredViewAsType(source, R.id.spinner_mode, "field 'spinnerMode'", AppCompatSpinner.class);
    target.etMemo = finder.findRequiredViewAsType(source, R.id.et_memo, "field 'etMemo'", EditText.class);
    target.ivAccusationpho = finder.findRequiredViewAsType(source, R.id.iv_accusationpho, "field 'ivAccusationpho'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.spinnerMode = null;
    target.etMemo = null;
    target.ivAccusationpho = null;

    this.target = null;
  }
}
