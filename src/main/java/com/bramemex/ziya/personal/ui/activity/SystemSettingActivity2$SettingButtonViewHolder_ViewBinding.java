/*
 * Fills a SettingButtonViewHolder's name text, hint text and switch from its source view by
 * resource id, and clears them on unbind. Each lookup asks the finder for a required view of the
 * given type and passes the field name for its error message.
 */
package com.bramemex.ziya.personal.ui.activity;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bramemex.ziya.R;
import com.mm.framework.widget.SwitchButton;

public class SystemSettingActivity2$SettingButtonViewHolder_ViewBinding<T extends SystemSettingActivity2.SettingButtonViewHolder> implements Unbinder {
  protected T target;

  public SystemSettingActivity2$SettingButtonViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvButtoname = finder.findRequiredViewAsType(source, R.id.tv_buttoname, "field 'tvButtoname'", TextView.class);
    target.tvHint = finder.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.sbSwitchbutton = finder.findRequiredViewAsType(source, R.id.sb_switchbutton, "field 'sbSwitchbutton'", SwitchButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The stored holder is nulled at the end, so a second unbind finds null and throws; each
    // binding can be released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvButtoname = null;
    target.tvHint = null;
    target.sbSwitchbutton = null;

    this.target = null;
  }
}
