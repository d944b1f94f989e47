/*
 * Looks up ZifuFragment's four radio buttons, its radio group and its ViewPager in the source and
 * assigns them to the fragment's fields. findRequiredViewAsType fails if an id is missing or the
 * view has another type. unbind sets the same six fields and the target to null.
 */
package com.zallero.findmee.message_center.v1.right;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zallero.findmee.R;

public class ZifuFragment_ViewBinding<T extends ZifuFragment> implements Unbinder {
  protected T target;

  public ZifuFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.radioButton1 = finder.findRequiredViewAsType(source, R.id.radio_button1, "field 'radioButton1'", RadioButton.class);
    target.radioButton2 = finder.findRequiredViewAsType(source, R.id.radio_button2, "field 'radioButton2'", RadioButton.class);
    target.radioButton3 = finder.findRequiredViewAsType(source, R.id.radio_button3, "field 'radioButton3'", RadioButton.class);
    target.radioButton4 = finder.findRequiredViewAsType(source, R.id.radio_button4, "field 'radioButton4'", RadioButton.class);
    target.radioGroup = finder.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, because the last step below clears it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.radioButton1 = null;
    target.radioButton2 = null;
    target.radioButton3 = null;
    target.radioButton4 = null;
    target.radioGroup = null;
    target.viewPager = null;

    this.target = null;
  }
}
