/*
 * Implements ButterKnife's ViewBinder for VideoHeadChoosePicActivity by returning a
 * VideoHeadChoosePicActivity_ViewBinding built from the given target, finder and source.
 */
package com.bramemex.ziya.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VideoHeadChoosePicActivity_ViewBinder implements ViewBinder<com.bramemex.ziya.personal.ui.activity.VideoHeadChoosePicActivity> {
  @Override
  public Unbinder bind(final Finder finder, final com.bramemex.ziya.personal.ui.activity.VideoHeadChoosePicActivity target, Object source) {
    return new VideoHeadChoosePicActivity_ViewBinding<>(target, finder, source);
  }
}
