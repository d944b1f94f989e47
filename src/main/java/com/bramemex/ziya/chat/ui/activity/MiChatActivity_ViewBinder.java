/*
 * Links ButterKnife to MiChatActivity: bind passes the finder, target and source to a new
 * MiChatActivity_ViewBinding and returns it as the Unbinder.
 */
package com.bramemex.ziya.chat.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MiChatActivity_ViewBinder implements ViewBinder<MiChatActivity> {
  @Override
  public Unbinder bind(Finder finder, MiChatActivity target, Object source) {
    return new MiChatActivity_ViewBinding<>(target, finder, source);
  }
}
