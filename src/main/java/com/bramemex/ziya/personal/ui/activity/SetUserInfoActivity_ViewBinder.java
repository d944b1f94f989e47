/*
 * Supplies ButterKnife with the binder for SetUserInfoActivity: each bind call builds a new
 * SetUserInfoActivity_ViewBinding, which does the lookups and is returned as the Unbinder.
 */
package com.bramemex.ziya.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SetUserInfoActivity_ViewBinder implements ViewBinder<SetUserInfoActivity> {
  @Override public Unbinder bind(Finder finder, SetUserInfoActivity target, Object source) {
    return new SetUserInfoActivity_ViewBinding<>(target, finder, source);
  }
}
