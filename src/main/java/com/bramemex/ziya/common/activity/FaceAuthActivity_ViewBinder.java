/*
 * Lets the binding library bind a FaceAuthActivity by passing the target, finder and source to a
 * new FaceAuthActivity_ViewBinding.
 */
package com.bramemex.ziya.common.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FaceAuthActivity_ViewBinder implements ViewBinder<FaceAuthActivity> {
  @Override
  public Unbinder bind(Finder finder, FaceAuthActivity target, Object source) {
    return new FaceAuthActivity_ViewBinding<>(target, finder, source);
  }
}
