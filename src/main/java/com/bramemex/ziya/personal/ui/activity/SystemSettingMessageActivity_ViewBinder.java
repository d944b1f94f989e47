/*
 * Creates the binding that attaches SystemSettingMessageActivity's views and click handler; the
 * returned Unbinder reverses it.
 */
package com.bramemex.ziya.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SystemSettingMessageActivity_ViewBinder
    implements ViewBinder<SystemSettingMessageActivity>
{
  @Override
  public Unbinder bind(Finder finder, SystemSettingMessageActivity target, Object source) {
    return new SystemSettingMessageActivity_ViewBinding<>(target, finder, source);
  }
}
