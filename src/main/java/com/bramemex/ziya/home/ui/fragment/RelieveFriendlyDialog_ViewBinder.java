/*
 * Butter Knife entry point that builds a RelieveFriendlyDialog_ViewBinding for the dialog, passing
 * finder and source through unchanged.
 */
package com.bramemex.ziya.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RelieveFriendlyDialog_ViewBinder implements ViewBinder<RelieveFriendlyDialog> {
  @Override
  public Unbinder bind(Finder finder, RelieveFriendlyDialog target, Object source) {
    return new RelieveFriendlyDialog_ViewBinding<>(target, finder, source);
  }
}
