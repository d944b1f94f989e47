/*
 * Binds SessionListFragment's two tab radio buttons, tab radio group, frame layout and
 * matching_view from the given source. matching_view also forwards debounced clicks to the
 * fragment's onViewClicked. unbind clears all five fields, removes that click listener and drops
 * the target. After that, a second unbind throws IllegalStateException.
 */
package com.zallero.findmee.message_center.v3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zallero.findmee.R;

public class SessionListFragment_ViewBinding<T extends SessionListFragment> implements Unbinder {
  protected T target;

  private View matchingView;

  public SessionListFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tabRadioButton1 = finder.findRequiredViewAsType(source, R.id.tab_radio_button1, "field 'tabRadioButton1'", RadioButton.class);
    target.tabRadioButton2 = finder.findRequiredViewAsType(source, R.id.tab_radio_button2, "field 'tabRadioButton2'", RadioButton.class);
    target.tabRadioGroup = finder.findRequiredViewAsType(source, R.id.tab_radio_group, "field 'tabRadioGroup'", RadioGroup.class);
    target.frameLayout = finder.findRequiredViewAsType(source, R.id.frame_layout, "field 'frameLayout'", FrameLayout.class);
    view = finder.findRequiredView(source, R.id.matching_view, "field 'matching_view' and method 'onViewClicked'");
    target.matching_view = view;
    // A separate reference is kept so the listener can still be removed in unbind after the
    // target's matching_view field is cleared.
    matchingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // DebouncingOnClickListener passes on a click only if no other debounced click is being
        // handled, so fast repeat taps reach onViewClicked once.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabRadioButton1 = null;
    target.tabRadioButton2 = null;
    target.tabRadioGroup = null;
    target.frameLayout = null;
    target.matching_view = null;

    // The listener is removed before the reference is dropped, so the view no longer calls into
    // the fragment after unbinding.
    matchingView.setOnClickListener(null);
    matchingView = null;

    this.target = null;
  }
}
