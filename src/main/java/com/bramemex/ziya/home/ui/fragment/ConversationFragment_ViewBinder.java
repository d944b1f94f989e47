/*
 * ButterKnife entry point that binds a ConversationFragment by creating its
 * ConversationFragment_ViewBinding, which performs the view lookups and unbinding.
 */
package com.bramemex.ziya.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ConversationFragment_ViewBinder implements ViewBinder<ConversationFragment> {
  @Override
  public Unbinder bind(Finder finder, ConversationFragment target, Object source) {
    return new ConversationFragment_ViewBinding<>(target, finder, source);
  }
}
