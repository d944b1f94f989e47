/*
 * Creates the view binding for AddTrendsActivity: bind passes the finder, activity and source to a
 * new AddTrendsActivity_ViewBinding.
 */
package com.bramemex.ziya.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddTrendsActivity_ViewBinder implements ViewBinder<AddTrendsActivity> {
  @Override public Unbinder bind(Finder finder, AddTrendsActivity target, Object source) {
    return new AddTrendsActivity_ViewBinding<>(target, finder, source);
  }
}
