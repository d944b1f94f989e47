/*
 * Connects an MlppGuideDialog to its layout by routing debounced clicks on cst_view to its Onclick
 * method. No fields are bound, so unbind only detaches that listener and clears references, and it
 * may run only once.
 */
package com.zallero.findmee.home.ui.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zallero.findmee.R;

public class MlppGuideDialog_ViewBinding<T extends MlppGuideDialog> implements Unbinder {
  protected T target;

  private View cstView;

  public MlppGuideDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Throws if cst_view is missing from the source.
    view = finder.findRequiredView(source, R.id.cst_view, "method 'Onclick'");
    cstView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    cstView.setOnClickListener(null);
    cstView = null;

    this.target = null;
  }
}
