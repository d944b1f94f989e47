/*
 * Butter Knife entry point that binds a TrendsListFragment by creating a
 * TrendsListFragment_ViewBinding and returning it as the Unbinder.
 */
package com.bramemex.ziya.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TrendsListFragment_ViewBinder implements ViewBinder<TrendsListFragment> {
  @Override
  public Unbinder bind(Finder finder, TrendsListFragment target, Object source) {
    return new TrendsListFragment_ViewBinding<>(target, finder, source);
  }
}
