/*
 * Assigns the fragment's cover and recordPreview from the layout on construction and fails if a
 * required view is missing; unbind nulls them again.
 */
package com.bramemex.ziya.home.ui.fragment;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bramemex.ziya.R;

public class UserHeadFragment_ViewBinding<T extends UserHeadFragment> implements Unbinder {
  protected T target;

  public UserHeadFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.cover = finder.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    target.recordPreview = finder.findRequiredViewAsType(source, R.id.record_preview, "field 'recordPreview'", ImageView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind finds target already cleared and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cover = null;
    target.recordPreview = null;

    this.target = null;
  }
}
