/*
 * Binds a GeneralDialog's title, submit and cancel text views by resource id and routes clicks on
 * submit_tv to onSubmitTvClicked and cancel_tv to onCancelTvClicked. The two private view
 * references exist so unbind can later detach those listeners, clear the dialog's fields and mark
 * the binding spent.
 */
package com.zallero.findmee.utils.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zallero.findmee.R;

public class GeneralDialog_ViewBinding<T extends GeneralDialog> implements Unbinder {
  protected T target;

  private View submitTvView;

  private View cancelTvView;

  public GeneralDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.title_tv = finder.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    View view;
    // Throws if submit_tv is missing from source; the same view then fills submitTv and gets the
    // debounced click handler.
    view = finder.findRequiredView(source, R.id.submit_tv, "field 'submitTv' and method 'onSubmitTvClicked'");
    target.submitTv = finder.castView(view, R.id.submit_tv, "field 'submitTv'", TextView.class);
    submitTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitTvClicked();
      }
    });;
    view = finder.findRequiredView(source, R.id.cancel_tv, "field 'cancelTv' and method 'onCancelTvClicked'");
    target.cancelTv = finder.castView(view, R.id.cancel_tv, "field 'cancelTv'", TextView.class);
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
    T target = this.target;
    // unbind may run once; after it, target is null and another call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.title_tv = null;
    target.submitTv = null;
    target.cancelTv = null;

    // Clearing listeners keeps a late click from reaching a dialog whose view fields were just
    // nulled.
    submitTvView.setOnClickListener(null);
    submitTvView = null;
    cancelTvView.setOnClickListener(null);
    cancelTvView = null;

    this.target = null;
  }
}
