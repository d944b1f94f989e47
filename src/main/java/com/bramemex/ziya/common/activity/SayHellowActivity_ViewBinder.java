/*
 * Lets ButterKnife bind a SayHellowActivity by returning a SayHellowActivity_ViewBinding for the
 * given target, finder and source.
 */
package com.bramemex.ziya.common.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SayHellowActivity_ViewBinder implements ViewBinder<SayHellowActivity> {
  @Override
  public Unbinder bind(Finder finder, SayHellowActivity target, Object source) {
    return new SayHellowActivity_ViewBinding<>(target, finder, source);
  }
}
