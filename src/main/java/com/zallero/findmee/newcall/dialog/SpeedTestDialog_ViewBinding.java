/*
 * Binds a SpeedTestDialog's radio1, radioGroup1 and userid fields, and routes clicks on the cancel
 * and start views to its onViewClicked through debouncing listeners. The two buttons are not
 * stored on the dialog, only in private fields here, so that unbind can remove their listeners.
 * unbind nulls the dialog's three fields and then target, so it may run only once.
 */
package com.zallero.findmee.newcall.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zallero.findmee.R;

public class SpeedTestDialog_ViewBinding<T extends SpeedTestDialog> implements Unbinder {
  protected T target;

  private View view2131296597;

  private View view2131298739;

  public SpeedTestDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.radio1 = finder.findRequiredViewAsType(source, R.id.radio1, "field 'radio1'", RadioButton.class);
    target.radioGroup1 = finder.findRequiredViewAsType(source, R.id.radio_group1, "field 'radioGroup1'", RadioGroup.class);
    target.userid = finder.findRequiredViewAsType(source, R.id.userid, "field 'userid'", EditText.class);
    // The dialog has no field for this view, so its description string names only the method.
    view = finder.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
    view2131296597 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.start, "method 'onViewClicked'");
    view2131298739 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Stops a repeated unbind once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.radio1 = null;
    target.radioGroup1 = null;
    target.userid = null;

    view2131296597.setOnClickListener(null);
    view2131296597 = null;
    view2131298739.setOnClickListener(null);
    view2131298739 = null;

    this.target = null;
  }
}
