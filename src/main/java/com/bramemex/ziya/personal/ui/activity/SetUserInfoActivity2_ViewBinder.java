/*
 * Binds a SetUserInfoActivity2 by creating a SetUserInfoActivity2_ViewBinding and returning it as
 * the Unbinder the caller later uses to release the views.
 */
package com.bramemex.ziya.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SetUserInfoActivity2_ViewBinder implements ViewBinder<SetUserInfoActivity2> {
  @Override public Unbinder bind(Finder finder, SetUserInfoActivity2 target, Object source) {
    return new SetUserInfoActivity2_ViewBinding<>(target, finder, source);
  }
}
