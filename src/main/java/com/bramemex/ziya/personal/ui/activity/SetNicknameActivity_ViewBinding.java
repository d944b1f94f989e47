/*
 * Fills a SetNicknameActivity's input field and clear button from the views with the matching ids,
 * and fails if either is missing or of the wrong type. unbind nulls both fields and throws if the
 * binding was already cleared, so it can be called only once per binding.
 */
package com.bramemex.ziya.personal.ui.activity;

import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bramemex.ziya.R;

public class SetNicknameActivity_ViewBinding<T extends SetNicknameActivity> implements Unbinder {
  protected T target;

  public SetNicknameActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.etInput = finder.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.clearNumberImageView = finder.findRequiredViewAsType(source, R.id.clearNumberImageView, "field 'clearNumberImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etInput = null;
    target.clearNumberImageView = null;

    this.target = null;
  }
}
