/*
 * Lets ButterKnife bind a LockSelfAccountDialog by creating its ViewBinding from the finder,
 * target and source.
 */
package com.bramemex.ziya.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LockSelfAccountDialog_ViewBinder implements ViewBinder<LockSelfAccountDialog> {
  @Override public Unbinder bind(Finder finder, LockSelfAccountDialog target, Object source) {
    return new LockSelfAccountDialog_ViewBinding<>(target, finder, source);
  }
}
