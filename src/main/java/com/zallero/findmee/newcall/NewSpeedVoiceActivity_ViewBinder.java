/*
 * Hands Butter Knife a new NewSpeedVoiceActivity_ViewBinding for the activity, passing on the
 * finder and source it was given.
 */
package com.zallero.findmee.newcall;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Generated Butter Knife binder that creates the binding for NewSpeedVoiceActivity.
 */
public final class NewSpeedVoiceActivity_ViewBinder implements ViewBinder<NewSpeedVoiceActivity> {
  @Override
  public Unbinder bind(Finder finder, NewSpeedVoiceActivity target, Object source) {
    return new NewSpeedVoiceActivity_ViewBinding<>(target, finder, source);
  }
}
