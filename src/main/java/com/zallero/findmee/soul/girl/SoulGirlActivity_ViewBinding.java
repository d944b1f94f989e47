/*
 * Connects a SoulGirlActivity to its layout. The constructor fills the target's status-bar view
 * and frame layout fields, and a debounced click listener makes the back view call target.back.
 * The clicked view is kept in a private field only so unbind can detach that listener. unbind then
 * clears the fields and the target, and a second call throws IllegalStateException.
 */
package com.zallero.findmee.soul.girl;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zallero.findmee.R;

public class SoulGirlActivity_ViewBinding<T extends SoulGirlActivity> implements Unbinder {
  protected T target;

  private View view2131296435;

  public SoulGirlActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.statusBarView = finder.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.frameLayout = finder.findRequiredViewAsType(source, R.id.frame_layout, "field 'frameLayout'", FrameLayout.class);
    view = finder.findRequiredView(source, R.id.back_iv, "method 'back'");
    view2131296435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.statusBarView = null;
    target.frameLayout = null;

    view2131296435.setOnClickListener(null);
    view2131296435 = null;

    this.target = null;
  }
}
