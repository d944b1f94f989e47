/*
 * Fills a SettingPageViewHolder's page row field from source, throwing if R.id.stv_page is absent
 * or is not a SuperTextView. unbind nulls that field and target, after which another unbind throws
 * IllegalStateException.
 */
package com.bramemex.ziya.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bramemex.ziya.R;
import com.mm.framework.widget.SuperTextView;

public class SystemSettingItemActivity$SettingPageViewHolder_ViewBinding<T extends SystemSettingItemActivity.SettingPageViewHolder> implements Unbinder {
  protected T target;

  public SystemSettingItemActivity$SettingPageViewHolder_ViewBinding(T target, Finder finder, Object source) {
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
