/*
 * Fills a SetInterestActivity's input field and byte counter from the views with the matching ids,
 * and fails if either is missing or of the wrong type. unbind nulls both fields and throws if the
 * binding was already cleared, so it can be called only once.
 */
package com.bramemex.ziya.personal.ui.activity;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bramemex.ziya.R;

public class SetInterestActivity_ViewBinding<T extends SetInterestActivity> implements Unbinder {
  protected T target;

  public SetInterestActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.etInput = finder.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.tvMaxLength = finder.findRequiredViewAsType(source, R.id.tv_maxLength, "field 'tvMaxLength'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etInput = null;
    target.tvMaxLength = null;

    this.target = null;
  }
}
