/*
 * ButterKnife entry point for UserHeadFragment: bind creates a UserHeadFragment_ViewBinding, which
 * looks up and assigns the fragment's views.
 */
package com.bramemex.ziya.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserHeadFragment_ViewBinder implements ViewBinder<UserHeadFragment> {
  @Override public Unbinder bind(Finder finder, UserHeadFragment target, Object source) {
    return new UserHeadFragment_ViewBinding<>(target, finder, source);
  }
}
