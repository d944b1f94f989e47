/*
 * Hands ButterKnife a binder for SingleHeadPhoPreviewActivity: every bind call creates a fresh
 * SingleHeadPhoPreviewActivity_ViewBinding, which finds the views and is returned as the Unbinder.
 */
package com.bramemex.ziya.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SingleHeadPhoPreviewActivity_ViewBinder implements ViewBinder<SingleHeadPhoPreviewActivity> {
  @Override public Unbinder bind(Finder finder, SingleHeadPhoPreviewActivity target, Object source) {
    return new SingleHeadPhoPreviewActivity_ViewBinding<>(target, finder, source);
  }
}
