/*
 * ButterKnife entry point that binds a DebugPersonalFragment by creating its
 * DebugPersonalFragment_ViewBinding, which performs the view lookups and unbinding.
 */
package com.bramemex.ziya.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DebugPersonalFragment_ViewBinder implements ViewBinder<DebugPersonalFragment> {
  @Override
  public Unbinder bind(Finder finder, DebugPersonalFragment target, Object source) {
    return new DebugPersonalFragment_ViewBinding<>(target, finder, source);
  }
}
