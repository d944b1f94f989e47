/*
 * Hands ButterKnife a MainFragment02_ViewBinding for each bind call; that object binds the views
 * and can later undo it.
 */
package com.bramemex.ziya.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MainFragment02_ViewBinder implements ViewBinder<MainFragment02> {
  @Override public Unbinder bind(Finder finder, MainFragment02 target, Object source) {
    return new MainFragment02_ViewBinding<>(target, finder, source);
  }
}
