/*
 * Looks up BindPhoneActivity's WebView and finish bar by id and attaches a click listener to the
 * bar that calls onViewClicked. The bar's raw View is kept in bindphonefinshView so that unbind
 * can remove the listener after nulling the activity's fields. A second unbind throws.
 */
package com.bramemex.ziya.home.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bramemex.ziya.R;

public class BindPhoneActivity_ViewBinding<T extends BindPhoneActivity> implements Unbinder {
  protected T target;

  private View bindphonefinshView;

  public BindPhoneActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.bindphone = finder.findRequiredViewAsType(source, R.id.bindphone, "field 'bindphone'", WebView.class);
    View view;
    view = finder.findRequiredView(source, R.id.bindphonefinsh, "field 'bindphonefinsh' and method 'onViewClicked'");
    target.bindphonefinsh = finder.castView(view, R.id.bindphonefinsh, "field 'bindphonefinsh'", RelativeLayout.class);
    bindphonefinshView = view;
    // The debouncing listener suppresses rapid repeated clicks, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bindphone = null;
    target.bindphonefinsh = null;

    // Removing the listener drops its reference to target, which would otherwise keep the activity
    // reachable from the view.
    bindphonefinshView.setOnClickListener(null);
    bindphonefinshView = null;

    this.target = null;
  }
}
