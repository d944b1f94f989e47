/*
 * Butter Knife entry point for ExclusiveGiftFragment; bind returns a new
 * ExclusiveGiftFragment_ViewBinding that performs the lookup.
 */
package com.bramemex.ziya.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ExclusiveGiftFragment_ViewBinder implements ViewBinder<ExclusiveGiftFragment> {
  @Override
  public Unbinder bind(Finder finder, ExclusiveGiftFragment target, Object source) {
    return new ExclusiveGiftFragment_ViewBinding<>(target, finder, source);
  }
}
