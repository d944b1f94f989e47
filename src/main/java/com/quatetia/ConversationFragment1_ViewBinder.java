/*
 * ButterKnife ViewBinder for ConversationFragment1; bind wraps target, finder and source in a
 * ConversationFragment1_ViewBinding and returns it as the Unbinder.
 */
package com.quatetia;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ConversationFragment1_ViewBinder implements ViewBinder<ConversationFragment1> {
  @Override
  public Unbinder bind(Finder finder, ConversationFragment1 target, Object source) {
    return new ConversationFragment1_ViewBinding<>(target, finder, source);
  }
}
