/*
 * One bind call yields one GeneralV2Dialog_ViewBinding; the target, finder and source are passed
 * on unchanged, and the result serves as its Unbinder.
 */
package com.zallero.findmee.utils.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Connects GeneralV2Dialog to GeneralV2Dialog_ViewBinding for ButterKnife.
 */
public final class GeneralV2Dialog_ViewBinder implements ViewBinder<GeneralV2Dialog> {
  @Override
  public Unbinder bind(Finder finder, GeneralV2Dialog target, Object source) {
    return new GeneralV2Dialog_ViewBinding<>(target, finder, source);
  }
}
