/*
 * Binds the success and retry panels of a FaceVerifyActivity and sends clicks on the back, exit
 * and retry images to its onViewClicked method. The constructor resolves views by resource id from
 * source and keeps the three clickable views so unbind can detach their listeners. A second unbind
 * throws IllegalStateException.
 */
package com.zallero.findmee.common.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zallero.findmee.R;

public class FaceVerifyActivity_ViewBinding<T extends FaceVerifyActivity> implements Unbinder {
  protected T target;

  private View view2131296435;

  private View view2131296979;

  private View view2131298457;

  public FaceVerifyActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.successView = finder.findRequiredViewAsType(source, R.id.success_view, "field 'successView'", LinearLayout.class);
    target.retryView = finder.findRequiredViewAsType(source, R.id.retry_view, "field 'retryView'", LinearLayout.class);
    // These three images have no fields on the target and share a single handler, so onViewClicked
    // must branch on the passed view's id.
    view = finder.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    view2131296435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.exit_iv, "method 'onViewClicked'");
    view2131296979 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.retry_iv, "method 'onViewClicked'");
    view2131298457 = view;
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
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.successView = null;
    target.retryView = null;

    // Listeners are removed before each kept reference is nulled, which stops the clicks from
    // reaching a target whose bindings are gone.
    view2131296435.setOnClickListener(null);
    view2131296435 = null;
    view2131296979.setOnClickListener(null);
    view2131296979 = null;
    view2131298457.setOnClickListener(null);
    view2131298457 = null;

    this.target = null;
  }
}
