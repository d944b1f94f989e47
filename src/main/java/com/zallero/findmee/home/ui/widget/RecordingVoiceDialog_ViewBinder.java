/*
 * Each bind call creates a fresh RecordingVoiceDialog_ViewBinding for the given dialog and source,
 * and the returned Unbinder is what later releases that binding.
 */
package com.zallero.findmee.home.ui.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Connects RecordingVoiceDialog to RecordingVoiceDialog_ViewBinding for ButterKnife.
 */
public final class RecordingVoiceDialog_ViewBinder implements ViewBinder<RecordingVoiceDialog> {
  @Override
  public Unbinder bind(Finder finder, RecordingVoiceDialog target, Object source) {
    return new RecordingVoiceDialog_ViewBinding<>(target, finder, source);
  }
}
