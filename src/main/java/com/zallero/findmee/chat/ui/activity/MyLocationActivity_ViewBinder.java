/*
 * Creates the binding for a MyLocationActivity's views and returns it as the Unbinder the caller
 * later uses to release them.
 */
package com.zallero.findmee.chat.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyLocationActivity_ViewBinder implements ViewBinder<MyLocationActivity> {
  @Override
  public Unbinder bind(Finder finder, MyLocationActivity target, Object source) {
    return new MyLocationActivity_ViewBinding<>(target, finder, source);
  }
}
