/*
 * Butter Knife entry point for CallVideoActivity: each bind creates a new
 * CallVideoActivity_ViewBinding, which looks up the views at once and clears them on unbind.
 */
package com.bramemex.ziya.call.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CallVideoActivity_ViewBinder implements ViewBinder<com.bramemex.ziya.call.ui.activity.CallVideoActivity> {
  @Override
  public Unbinder bind(Finder finder, com.bramemex.ziya.call.ui.activity.CallVideoActivity target, Object source) {
    return new com.bramemex.ziya.call.ui.activity.CallVideoActivity_ViewBinding<>(target, finder, source);
  }
}
