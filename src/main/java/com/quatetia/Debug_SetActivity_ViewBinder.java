/*
 * ButterKnife's ViewBinder entry for Debug_SetActivity: bind creates the
 * Debug_SetActivity_ViewBinding, which does the view lookups and serves as the Unbinder.
 */
package com.quatetia;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class Debug_SetActivity_ViewBinder implements ViewBinder<Debug_SetActivity> {
  @Override
  public Unbinder bind(Finder finder, Debug_SetActivity target, Object source) {
    return new Debug_SetActivity_ViewBinding<>(target, finder, source);
  }
}
