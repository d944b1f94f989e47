/*
 * bind builds a SystemFateCallDialog_ViewBinding from target, finder and source and returns it as
 * the Unbinder that releases the dialog's views later.
 */
package com.zallero.findmee.newcall.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Generated Butter Knife binder that creates the binding for SystemFateCallDialog.
 */
public final class SystemFateCallDialog_ViewBinder implements ViewBinder<SystemFateCallDialog> {
  @Override
  public Unbinder bind(Finder finder, SystemFateCallDialog target, Object source) {
    return new SystemFateCallDialog_ViewBinding<>(target, finder, source);
  }
}
