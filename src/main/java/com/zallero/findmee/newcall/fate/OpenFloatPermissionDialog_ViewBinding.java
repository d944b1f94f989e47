/*
 * ButterKnife binding that wires the dialog's left_tv and right_tv views to its OnClick method and
 * keeps both views, so that unbind can remove the listeners.
 */
package com.zallero.findmee.newcall.fate;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zallero.findmee.R;

public class OpenFloatPermissionDialog_ViewBinding<T extends OpenFloatPermissionDialog> implements Unbinder {
  protected T target;

  private View view2131297715;

  private View view2131298482;

  public OpenFloatPermissionDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails if the layout lacks the id.
    view = finder.findRequiredView(source, R.id.left_tv, "method 'OnClick'");
    view2131297715 = view;
    // The debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.right_tv, "method 'OnClick'");
    view2131298482 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws because target was already cleared.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

    view2131297715.setOnClickListener(null);
    view2131297715 = null;
    view2131298482.setOnClickListener(null);
    view2131298482 = null;

    this.target = null;
  }
}
