/*
 * Supplies the binder for VipChooseTimeActivity.VipHintViewHolder. bind only creates a
 * VipChooseTimeActivity$VipHintViewHolder_ViewBinding, which looks up the holder's views as soon
 * as it is constructed.
 */
package com.bramemex.ziya.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VipChooseTimeActivity$VipHintViewHolder_ViewBinder
    implements ViewBinder<VipChooseTimeActivity.VipHintViewHolder> {
  @Override
  public Unbinder bind(Finder finder, VipChooseTimeActivity.VipHintViewHolder target,
      Object source) {
    return new VipChooseTimeActivity$VipHintViewHolder_ViewBinding<>(target, finder, source);
  }
}
