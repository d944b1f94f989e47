/*
 * Looks up each required view of the message settings screen by id, casts it to its widget type
 * and stores it in the activity's field. Clicks on the time row go through a debouncing listener
 * to onViewClicked, which receives the clicked view. unbind clears every field, removes that
 * listener and drops the target, so a second call throws IllegalStateException.
 */
package com.bramemex.ziya.personal.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bramemex.ziya.R;
import com.mm.framework.widget.SuperTextView;
import com.mm.framework.widget.SwitchButton;

public class SystemSettingMessageActivity_ViewBinding<T extends SystemSettingMessageActivity>
    implements Unbinder
{
  protected T target;

  /**
   * Holds the time row separately so its listener can be removed in unbind after the activity's
   * field is cleared.
   */
  private View stvChoosetimeView;

  public SystemSettingMessageActivity_ViewBinding(final T target, Finder finder, Object source)
  {
    this.target = target;

    target.sbNewmsgvoice = finder.findRequiredViewAsType(source, R.id.sb_newmsgvoice, "field 'sbNewmsgvoice'", SwitchButton.class);
    target.sbNewmsgshake = finder.findRequiredViewAsType(source, R.id.sb_newmsgshake, "field 'sbNewmsgshake'", SwitchButton.class);
    target.sbNewcallvoice = finder.findRequiredViewAsType(source, R.id.sb_newcallvoice, "field 'sbNewcallvoice'", SwitchButton.class);
    target.sbNewcallshake = finder.findRequiredViewAsType(source, R.id.sb_newcallshake, "field 'sbNewcallshake'", SwitchButton.class);
    target.disturbenable = finder.findRequiredViewAsType(source, R.id.disturbenable, "field 'disturbenable'", SwitchButton.class);
    target.llDisturbenable = finder.findRequiredViewAsType(source, R.id.ll_disturbenable, "field 'llDisturbenable'", LinearLayout.class);
    // One lookup serves both the field and the click handler, and the description names both uses
    // so a lookup error reports each of them.
    View view = finder.findRequiredView(source, R.id.stv_choosetime, "field 'stvChoosetime' and method 'onViewClicked'");
    target.stvChoosetime = finder.castView(view, R.id.stv_choosetime, "field 'stvChoosetime'", SuperTextView.class);
    stvChoosetimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on because the activity's handler switches on its id.
        target.onViewClicked(p0);
      }
    });
    target.sbFllowerhint = finder.findRequiredViewAsType(source, R.id.sb_fllowerhint, "field 'sbFllowerhint'", SwitchButton.class);
    target.llfollowhint = finder.findRequiredViewAsType(source, R.id.llfollowhint, "field 'llfollowhint'", LinearLayout.class);
    target.Tvnotify = finder.findRequiredViewAsType(source, R.id.tv_setting_notify_content, "field 'Tvnotify'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end of unbind, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sbNewmsgvoice = null;
    target.sbNewmsgshake = null;
    target.sbNewcallvoice = null;
    target.sbNewcallshake = null;
    target.disturbenable = null;
    target.llDisturbenable = null;
    target.stvChoosetime = null;
    target.sbFllowerhint = null;
    target.llfollowhint = null;
    target.Tvnotify = null;

    stvChoosetimeView.setOnClickListener(null);
    stvChoosetimeView = null;

    this.target = null;
  }
}
