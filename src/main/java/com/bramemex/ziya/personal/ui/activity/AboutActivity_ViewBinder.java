/*
 * Creates the view binding for AboutActivity: bind hands the finder, activity and source to a new
 * AboutActivity_ViewBinding, which fills the fields at once.
 */
package com.bramemex.ziya.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AboutActivity_ViewBinder implements ViewBinder<AboutActivity> {
  @Override public Unbinder bind(Finder finder, AboutActivity target, Object source) {
    return new AboutActivity_ViewBinding<>(target, finder, source);
  }
}
