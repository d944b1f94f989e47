/*
 * Butter Knife entry point for CallAudioActivity: each bind creates a new
 * CallAudioActivity_ViewBinding, which looks up the views at once and clears them on unbind.
 */
package com.bramemex.ziya.call.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CallAudioActivity_ViewBinder implements ViewBinder<com.bramemex.ziya.call.ui.activity.CallAudioActivity> {
  @Override
  public Unbinder bind(Finder finder, com.bramemex.ziya.call.ui.activity.CallAudioActivity target, Object source) {
    return new com.bramemex.ziya.call.ui.activity.CallAudioActivity_ViewBinding<>(target, finder, source);
  }
}
