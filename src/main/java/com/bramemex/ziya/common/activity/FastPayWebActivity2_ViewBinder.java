/*
 * Returns a new FastPayWebActivity2_ViewBinding built from the target, finder and source as the
 * Unbinder for that activity.
 */
package com.bramemex.ziya.common.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FastPayWebActivity2_ViewBinder implements ViewBinder<FastPayWebActivity2> {
  @Override
  public Unbinder bind(Finder finder, final FastPayWebActivity2 target, Object source) {
    return new FastPayWebActivity2_ViewBinding<>(target, finder, source);
  }
}
