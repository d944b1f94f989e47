/*
 * Each bind call makes a fresh SessionListFragment_ViewBinding for the given fragment and source,
 * and the returned Unbinder later releases that binding.
 */
package com.zallero.findmee.message_center.v4;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Connects SessionListFragment to SessionListFragment_ViewBinding for ButterKnife.
 */
public final class SessionListFragment_ViewBinder implements ViewBinder<SessionListFragment> {
  @Override
  public Unbinder bind(Finder finder, SessionListFragment target, Object source) {
    return new SessionListFragment_ViewBinding<>(target, finder, source);
  }
}
