/*
 * Creates an OnlineFragment_ViewBinding so ButterKnife can bind the fragment's annotated views
 * from source and later unbind them.
 */
package com.bramemex.ziya.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OnlineFragment_ViewBinder implements ViewBinder<OnlineFragment> {
  @Override
  public Unbinder bind(Finder finder, OnlineFragment target, Object source) {
    return new OnlineFragment_ViewBinding<>(target, finder, source);
  }
}
