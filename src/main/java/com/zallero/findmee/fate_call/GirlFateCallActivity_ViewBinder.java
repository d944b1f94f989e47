/*
 * Butter Knife calls bind for GirlFateCallActivity. It returns a GirlFateCallActivity_ViewBinding
 * built from the finder and source, and that Unbinder releases the bound views when unbind is
 * called.
 */
package com.zallero.findmee.fate_call;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Generated Butter Knife binder that creates the binding for GirlFateCallActivity.
 */
public final class GirlFateCallActivity_ViewBinder implements ViewBinder<GirlFateCallActivity> {
  @Override
  public Unbinder bind(Finder finder, GirlFateCallActivity target, Object source) {
    return new GirlFateCallActivity_ViewBinding<>(target, finder, source);
  }
}
