/*
 * Every bind call makes a new ZifuFragment_ViewBinding for the given fragment and source and
 * returns it as the Unbinder.
 */
package com.zallero.findmee.message_center.v1.right;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Connects ZifuFragment to ZifuFragment_ViewBinding for ButterKnife.
 */
public final class ZifuFragment_ViewBinder implements ViewBinder<ZifuFragment> {
  @Override
  public Unbinder bind(Finder finder, ZifuFragment target, Object source) {
    return new ZifuFragment_ViewBinding<>(target, finder, source);
  }
}
