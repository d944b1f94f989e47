/*
 * Builds the view binding for SeekRobVideoActivity: bind passes target, finder and source straight
 * into a new SeekRobVideoActivity_ViewBinding, which is the Unbinder the caller keeps to release
 * the views later.
 */
package com.zallero.findmee.newcall;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Generated Butter Knife binder that creates the binding for SeekRobVideoActivity.
 */
public final class SeekRobVideoActivity_ViewBinder implements ViewBinder<SeekRobVideoActivity> {
  @Override
  public Unbinder bind(Finder finder, SeekRobVideoActivity target, Object source) {
    return new SeekRobVideoActivity_ViewBinding<>(target, finder, source);
  }
}
