/*
 * Connects a HomeFirstSpeedDialog to its layout: the view with id iv is stored in the target's iv
 * field, and its debounced clicks call onBack. unbind undoes both and may run only once.
 */
package com.zallero.findmee.home.ui.widget;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zallero.findmee.R;

public class HomeFirstSpeedDialog_ViewBinding<T extends HomeFirstSpeedDialog> implements Unbinder {
  protected T target;

  private View ivView;

  public HomeFirstSpeedDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Throws if the view is missing; the text names the field and method in that error.
    view = finder.findRequiredView(source, R.id.iv, "field 'iv' and method 'onBack'");
    target.iv = finder.castView(view, R.id.iv, "field 'iv'", ImageView.class);
    // Kept so unbind can detach the click listener.
    ivView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv = null;

    ivView.setOnClickListener(null);
    ivView = null;

    this.target = null;
  }
}
