/*
 * Assigns the holder's rbBai and rbHui from the source view when constructed, and nulls them in
 * unbind. findRequiredViewAsType throws if either id is missing or is not a RoundButton, so a
 * broken item layout fails at bind time instead of at first use.
 */
package com.bramemex.ziya.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bramemex.ziya.R;
import com.mm.framework.widget.RoundButton;

public class VipChooseTimeActivity$VipHintViewHolder_ViewBinding<T extends VipChooseTimeActivity.VipHintViewHolder> implements Unbinder {
  protected T target;

  public VipChooseTimeActivity$VipHintViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.rbBai = finder.findRequiredViewAsType(source, R.id.rb_bai, "field 'rbBai'", RoundButton.class);
    target.rbHui = finder.findRequiredViewAsType(source, R.id.rb_hui, "field 'rbHui'", RoundButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rbBai = null;
    target.rbHui = null;

    this.target = null;
  }
}
