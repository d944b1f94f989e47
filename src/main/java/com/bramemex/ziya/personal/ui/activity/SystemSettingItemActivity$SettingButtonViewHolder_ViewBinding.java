/*
 * Fills a SettingButtonViewHolder's label, hint and switch fields from source, throwing if any id
 * is missing or has another type. unbind nulls the three fields and target, and a second call
 * throws IllegalStateException.
 */
package com.bramemex.ziya.personal.ui.activity;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bramemex.ziya.R;
import com.mm.framework.widget.SwitchButton;

public class SystemSettingItemActivity$SettingButtonViewHolder_ViewBinding<T extends SystemSettingItemActivity.SettingButtonViewHolder> implements Unbinder {
  protected T target;

  public SystemSettingItemActivity$SettingButtonViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The holder's own constructor also fills these same three fields through $.
    target.tvButtoname = finder.findRequiredViewAsType(source, R.id.tv_buttoname, "field 'tvButtoname'", TextView.class);
    target.tvHint = finder.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.sbSwitchbutton = finder.findRequiredViewAsType(source, R.id.sb_switchbutton, "field 'sbSwitchbutton'", SwitchButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target becomes null only through a previous unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvButtoname = null;
    target.tvHint = null;
    target.sbSwitchbutton = null;

    this.target = null;
  }
}
