/*
 * Creates a PhotoPreViewActivity2_ViewBinding for the target, passes on the finder and source, and
 * returns it as the Unbinder.
 */
package com.bramemex.ziya.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PhotoPreViewActivity2_ViewBinder implements ViewBinder<PhotoPreViewActivity2> {
  @Override
  public Unbinder bind(Finder finder, PhotoPreViewActivity2 target, Object source) {
    return new PhotoPreViewActivity2_ViewBinding<>(target, finder, source);
  }
}
