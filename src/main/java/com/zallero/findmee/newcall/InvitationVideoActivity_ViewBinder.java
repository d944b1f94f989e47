/*
 * Hands Butter Knife a new InvitationVideoActivity_ViewBinding for the activity, passing on the
 * finder and source it was given.
 */
package com.zallero.findmee.newcall;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Generated Butter Knife binder that creates the binding for InvitationVideoActivity.
 */
public final class InvitationVideoActivity_ViewBinder implements ViewBinder<InvitationVideoActivity> {
  @Override
  public Unbinder bind(Finder finder, InvitationVideoActivity target, Object source) {
    return new InvitationVideoActivity_ViewBinding<>(target, finder, source);
  }
}
