/*
 * bind wraps target, finder and source in a new VoiceActivity_ViewBinding and returns it as the
 * Unbinder that later releases the bound views.
 */
package com.zallero.findmee.newcall;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Generated Butter Knife binder that creates the binding for VoiceActivity.
 */
public final class VoiceActivity_ViewBinder implements ViewBinder<VoiceActivity> {
  @Override
  public Unbinder bind(Finder finder, VoiceActivity target, Object source) {
    return new VoiceActivity_ViewBinding<>(target, finder, source);
  }
}
