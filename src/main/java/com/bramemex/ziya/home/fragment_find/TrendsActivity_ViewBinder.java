/*
 * Creates the binding for a TrendsActivity by handing the target, finder and source to
 * TrendsActivity_ViewBinding.
 */
package com.bramemex.ziya.home.fragment_find;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TrendsActivity_ViewBinder implements ViewBinder<TrendsActivity> {
  @Override
  public Unbinder bind(Finder finder, TrendsActivity target, Object source) {
    return new TrendsActivity_ViewBinding<>(target, finder, source);
  }
}
