/*
 * Supplies Butter Knife with the factory for VideoHeadRecordActivity; bind returns a new
 * VideoHeadRecordActivity_ViewBinding as the Unbinder the caller keeps.
 */
package com.bramemex.ziya.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VideoHeadRecordActivity_ViewBinder implements ViewBinder<VideoHeadRecordActivity> {
  @Override
  public Unbinder bind(Finder finder, VideoHeadRecordActivity target, Object source) {
    return new VideoHeadRecordActivity_ViewBinding<>(target, finder, source);
  }
}
