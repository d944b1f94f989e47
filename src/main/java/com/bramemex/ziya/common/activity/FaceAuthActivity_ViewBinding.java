/*
 * Fills the three status panel fields of a FaceAuthActivity from a view source and later clears
 * them; the constructor binds, and unbind may run once per binding.
 */
package com.bramemex.ziya.common.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bramemex.ziya.R;

public class FaceAuthActivity_ViewBinding<T extends FaceAuthActivity> implements Unbinder {
  protected T target;

  public FaceAuthActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.unAuthorizedView = finder.findRequiredView(source, R.id.face_auth_unauthorized_view, "field 'unAuthorizedView'");
    target.authSuccessView = finder.findRequiredView(source, R.id.face_auth_success_view, "field 'authSuccessView'");
    target.reviewView = finder.findRequiredView(source, R.id.review_view, "field 'reviewView'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target, so a second call finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.unAuthorizedView = null;
    target.authSuccessView = null;
    target.reviewView = null;

    this.target = null;
  }
}
