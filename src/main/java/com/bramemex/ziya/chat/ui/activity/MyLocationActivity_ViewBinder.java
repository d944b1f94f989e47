/*
 * Links ButterKnife to MyLocationActivity: bind passes the finder, target and source to a new
 * MyLocationActivity_ViewBinding and returns it as the Unbinder.
 */
package com.bramemex.ziya.chat.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyLocationActivity_ViewBinder implements ViewBinder<MyLocationActivity> {
  @Override
  public Unbinder bind(Finder finder, MyLocationActivity target, Object source) {
    return new MyLocationActivity_ViewBinding<>(target, finder, source);
  }
}
