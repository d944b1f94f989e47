/*
 * bind hands the target and the source to a new MiChatMoreInfoDialog_ViewBinding, whose Unbinder
 * the caller keeps to release the views later.
 */
package com.zallero.findmee.chat.ui.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Connects MiChatMoreInfoDialog to MiChatMoreInfoDialog_ViewBinding for ButterKnife.
 */
public final class MiChatMoreInfoDialog_ViewBinder implements ViewBinder<MiChatMoreInfoDialog> {
  @Override
  public Unbinder bind(Finder finder, MiChatMoreInfoDialog target, Object source) {
    return new MiChatMoreInfoDialog_ViewBinding<>(target, finder, source);
  }
}
