/*
 * Implements ButterKnife's ViewBinder for TrendsActivity by returning a new
 * TrendsActivity_ViewBinding built from the given target, finder and source.
 */
package com.bramemex.ziya.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TrendsActivity_ViewBinder implements ViewBinder<com.bramemex.ziya.personal.ui.activity.TrendsActivity> {
  @Override
  public Unbinder bind(final Finder finder, final com.bramemex.ziya.personal.ui.activity.TrendsActivity target, Object source) {
    return new TrendsActivity_ViewBinding<>(target, finder, source);
  }
}
