/*
 * Looks up a SettingPageViewHolder's single SuperTextView row by id when constructed and, on
 * unbind, nulls that field and the stored holder. Calling unbind again throws
 * IllegalStateException because the holder is already gone.
 */
package com.bramemex.ziya.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bramemex.ziya.R;
import com.mm.framework.widget.SuperTextView;

public class SystemSettingActivity2$SettingPageViewHolder_ViewBinding<T extends SystemSettingActivity2.SettingPageViewHolder> implements Unbinder {
  protected T target;

  public SystemSettingActivity2$SettingPageViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.stvPage = finder.findRequiredViewAsType(source, R.id.stv_page, "field 'stvPage'", SuperTextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.stvPage = null;

    this.target = null;
  }
}
