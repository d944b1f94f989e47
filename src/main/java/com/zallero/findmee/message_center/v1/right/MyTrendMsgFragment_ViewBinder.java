/*
 * Each bind call creates a fresh MyTrendMsgFragment_ViewBinding for the given fragment and source,
 * and the returned Unbinder is what later releases it.
 */
package com.zallero.findmee.message_center.v1.right;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Connects MyTrendMsgFragment to MyTrendMsgFragment_ViewBinding for ButterKnife.
 */
public final class MyTrendMsgFragment_ViewBinder implements ViewBinder<MyTrendMsgFragment> {
  @Override
  public Unbinder bind(Finder finder, MyTrendMsgFragment target, Object source) {
    return new MyTrendMsgFragment_ViewBinding<>(target, finder, source);
  }
}
