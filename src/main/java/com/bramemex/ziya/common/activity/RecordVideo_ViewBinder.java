/*
 * Lets ButterKnife bind a RecordVideo by returning a RecordVideo_ViewBinding for the given target,
 * finder and source as its Unbinder.
 */
package com.bramemex.ziya.common.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecordVideo_ViewBinder implements ViewBinder<RecordVideo> {
  @Override
  public Unbinder bind(Finder finder, RecordVideo target, Object source) {
    return new RecordVideo_ViewBinding<>(target, finder, source);
  }
}
