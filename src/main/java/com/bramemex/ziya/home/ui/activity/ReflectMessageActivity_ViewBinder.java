/*
 * Creates the binding for ReflectMessageActivity: bind returns a
 * ReflectMessageActivity_ViewBinding, whose constructor looks up and assigns every annotated view
 * at once.
 */
package com.bramemex.ziya.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReflectMessageActivity_ViewBinder implements ViewBinder<ReflectMessageActivity> {
  @Override
  public Unbinder bind(Finder finder, ReflectMessageActivity target, Object source) {
    return new ReflectMessageActivity_ViewBinding<>(target, finder, source);
  }
}
