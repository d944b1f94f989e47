/*
 * Binds a SetNicknameActivity by creating a SetNicknameActivity_ViewBinding, which fills its
 * fields and is returned so the caller can unbind later.
 */
package com.bramemex.ziya.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SetNicknameActivity_ViewBinder implements ViewBinder<SetNicknameActivity> {
  @Override public Unbinder bind(Finder finder, SetNicknameActivity target, Object source) {
    return new SetNicknameActivity_ViewBinding<>(target, finder, source);
  }
}
