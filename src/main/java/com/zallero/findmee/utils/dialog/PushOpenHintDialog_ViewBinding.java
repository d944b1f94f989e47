/*
 * Wires PushOpenHintDialog's two clickable views: iv_close calls onSubmitTvClicked and cancel_tv
 * calls onCancelTvClicked, each through a debounced listener. No dialog fields are set, so the
 * binding only tracks the two views for cleanup in unbind.
 */
package com.zallero.findmee.utils.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zallero.findmee.R;

public class PushOpenHintDialog_ViewBinding<T extends PushOpenHintDialog> implements Unbinder {
  protected T target;

  private View ivCloseView;

  private View cancelTvView;

  public PushOpenHintDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Throws if iv_close is missing from source, naming the method it was meant for.
    view = finder.findRequiredView(source, R.id.iv_close, "method 'onSubmitTvClicked'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitTvClicked();
      }
    });;
    view = finder.findRequiredView(source, R.id.cancel_tv, "method 'onCancelTvClicked'");
    cancelTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelTvClicked();
      }
    });;
  }

  @Override
  public void unbind() {
    // With no dialog fields to clear, unbind only detaches listeners and nulls target; a second
    // call throws.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

    // Removing the listeners keeps a later click from calling into the dialog after unbinding.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    cancelTvView.setOnClickListener(null);
    cancelTvView = null;


    this.target = null;
  }
}
