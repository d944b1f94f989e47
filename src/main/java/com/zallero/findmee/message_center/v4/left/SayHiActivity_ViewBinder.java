/*
 * ButterKnife entry point for SayHiActivity. bind creates the view binding for the given target
 * and source, and the returned Unbinder releases it.
 */
package com.zallero.findmee.message_center.v4.left;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Connects SayHiActivity to SayHiActivity_ViewBinding for ButterKnife.
 */
public final class SayHiActivity_ViewBinder implements ViewBinder<SayHiActivity> {
  @Override
  public Unbinder bind(Finder finder, SayHiActivity target, Object source) {
    return new SayHiActivity_ViewBinding<>(target, finder, source);
  }
}
