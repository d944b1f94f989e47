/*
 * Hands ButterKnife a RankListFragment_ViewBinding that binds the fragment's annotated views
 * against the given source.
 */
package com.bramemex.ziya.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RankListFragment_ViewBinder implements ViewBinder<RankListFragment> {
  @Override public Unbinder bind(Finder finder, RankListFragment target, Object source) {
    return new RankListFragment_ViewBinding<>(target, finder, source);
  }
}
