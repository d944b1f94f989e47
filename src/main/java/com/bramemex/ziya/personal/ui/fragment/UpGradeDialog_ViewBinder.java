/*
 * Lets ButterKnife bind an UpGradeDialog by creating an UpGradeDialog_ViewBinding for the given
 * target and source, returned as its Unbinder.
 */
package com.bramemex.ziya.personal.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UpGradeDialog_ViewBinder implements ViewBinder<UpGradeDialog> {
  @Override
  public Unbinder bind(final Finder finder, final UpGradeDialog target, Object source) {
    return new UpGradeDialog_ViewBinding<>(target, finder, source);
  }
}
