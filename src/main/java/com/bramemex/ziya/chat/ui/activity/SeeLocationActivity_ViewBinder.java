/*
 * Links ButterKnife to SeeLocationActivity: bind passes the finder, target and source to a new
 * SeeLocationActivity_ViewBinding and returns it as the Unbinder.
 */
package com.bramemex.ziya.chat.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SeeLocationActivity_ViewBinder implements ViewBinder<SeeLocationActivity> {
  @Override
  public Unbinder bind(Finder finder, SeeLocationActivity target, Object source) {
    return new SeeLocationActivity_ViewBinding<>(target, finder, source);
  }
}
