/*
 * Each bind call makes a new GeneralDialog_ViewBinding from the target, finder and source and
 * returns it, so each binding can be undone on its own.
 */
package com.zallero.findmee.utils.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Connects GeneralDialog to GeneralDialog_ViewBinding for ButterKnife.
 */
public final class GeneralDialog_ViewBinder implements ViewBinder<GeneralDialog> {
  @Override
  public Unbinder bind(Finder finder, GeneralDialog target, Object source) {
    return new GeneralDialog_ViewBinding<>(target, finder, source);
  }
}
