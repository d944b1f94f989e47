/*
 * bind creates a RejectDialog_ViewBinding from target, finder and source and returns it as the
 * Unbinder the caller keeps to release the views.
 */
package com.zallero.findmee.newcall.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Generated Butter Knife binder that creates the binding for RejectDialog.
 */
public final class RejectDialog_ViewBinder implements ViewBinder<RejectDialog> {
  @Override
  public Unbinder bind(Finder finder, RejectDialog target, Object source) {
    return new RejectDialog_ViewBinding<>(target, finder, source);
  }
}
