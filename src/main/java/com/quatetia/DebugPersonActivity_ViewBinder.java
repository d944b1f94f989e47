/*
 * Supplies ButterKnife's ViewBinder for DebugPersonActivity by returning a new
 * DebugPersonActivity_ViewBinding built from the target, finder and source.
 */
package com.quatetia;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DebugPersonActivity_ViewBinder implements ViewBinder<DebugPersonActivity> {
  @Override
  public Unbinder bind(Finder finder, DebugPersonActivity target, Object source) {
    return new DebugPersonActivity_ViewBinding<>(target, finder, source);
  }
}
