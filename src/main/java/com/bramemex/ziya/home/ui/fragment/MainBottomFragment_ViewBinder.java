/*
 * Returns a MainBottomFragment_ViewBinding built from the target, finder and source, passing it
 * back as the Unbinder for that fragment's bound views.
 */
package com.bramemex.ziya.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MainBottomFragment_ViewBinder implements ViewBinder<com.bramemex.ziya.home.ui.fragment.MainBottomFragment> {
  @Override
  public Unbinder bind(Finder finder, com.bramemex.ziya.home.ui.fragment.MainBottomFragment target, Object source) {
    return new com.bramemex.ziya.home.ui.fragment.MainBottomFragment_ViewBinding<>(target, finder, source);
  }
}
