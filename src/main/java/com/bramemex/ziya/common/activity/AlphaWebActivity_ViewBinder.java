/*
 * ButterKnife calls bind with the activity and its view source; the returned
 * AlphaWebActivity_ViewBinding fills the bound fields and is the Unbinder that clears them later.
 */
package com.bramemex.ziya.common.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Links ButterKnife to the binding class for AlphaWebActivity.
 */
public final class AlphaWebActivity_ViewBinder implements ViewBinder<AlphaWebActivity> {
  @Override
  public Unbinder bind(Finder finder, AlphaWebActivity target, Object source) {
    return new AlphaWebActivity_ViewBinding<>(target, finder, source);
  }
}
