/*
 * Supplies ButterKnife with a new MyTrendMsgActivity_ViewBinding around the target and view source
 * on each bind call.
 */
package com.bramemex.ziya.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyTrendMsgActivity_ViewBinder implements ViewBinder<MyTrendMsgActivity> {
  @Override
  public Unbinder bind(Finder finder, MyTrendMsgActivity target, Object source) {
    return new MyTrendMsgActivity_ViewBinding<>(target, finder, source);
  }
}
