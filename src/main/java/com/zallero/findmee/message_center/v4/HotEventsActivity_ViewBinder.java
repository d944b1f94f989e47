/*
 * Each bind call creates a fresh HotEventsActivity_ViewBinding for the given activity and source,
 * and the returned Unbinder later releases those views.
 */
package com.zallero.findmee.message_center.v4;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Connects HotEventsActivity to HotEventsActivity_ViewBinding for ButterKnife.
 */
public final class HotEventsActivity_ViewBinder implements ViewBinder<HotEventsActivity> {
  @Override
  public Unbinder bind(Finder finder, HotEventsActivity target, Object source) {
    return new HotEventsActivity_ViewBinding<>(target, finder, source);
  }
}
