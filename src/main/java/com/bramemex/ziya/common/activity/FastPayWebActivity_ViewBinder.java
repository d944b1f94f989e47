/*
 * Returns a new FastPayWebActivity_ViewBinding built from the target, finder and source as the
 * Unbinder for that activity.
 */
package com.bramemex.ziya.common.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FastPayWebActivity_ViewBinder implements ViewBinder<FastPayWebActivity> {
  @Override
  public Unbinder bind(Finder finder, final FastPayWebActivity target, Object source) {
    return new FastPayWebActivity_ViewBinding<>(target, finder, source);
  }
}
