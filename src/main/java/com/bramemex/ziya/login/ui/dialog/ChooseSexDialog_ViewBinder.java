/*
 * Supplies ChooseSexDialog bindings: bind returns a new ChooseSexDialog_ViewBinding over the
 * target, finder and source, which also serves as its Unbinder.
 */
package com.bramemex.ziya.login.ui.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChooseSexDialog_ViewBinder implements ViewBinder<ChooseSexDialog> {
  @Override
  public Unbinder bind(Finder finder, ChooseSexDialog target, Object source) {
    return new ChooseSexDialog_ViewBinding<>(target, finder, source);
  }
}
