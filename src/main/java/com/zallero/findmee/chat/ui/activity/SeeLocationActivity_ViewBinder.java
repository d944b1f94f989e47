/*
 * Hands ButterKnife a new SeeLocationActivity_ViewBinding, whose constructor does the binding and
 * which is returned as the Unbinder.
 */
package com.zallero.findmee.chat.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SeeLocationActivity_ViewBinder implements ViewBinder<SeeLocationActivity> {
  @Override
  public Unbinder bind(Finder finder, SeeLocationActivity target, Object source) {
    return new SeeLocationActivity_ViewBinding<>(target, finder, source);
  }
}
