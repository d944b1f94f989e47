/*
 * Binds a FreeThroughTrainDialog's title, content and validity-day text views into its fields and
 * sends clicks on the to_tv view to the dialog's no-argument onViewClicked. The clicked view is
 * stored only here, not on the dialog, so that unbind can remove its listener after clearing the
 * three fields. unbind throws if called again after the bindings are cleared.
 */
package com.zallero.findmee.message_center.v1.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zallero.findmee.R;

public class FreeThroughTrainDialog_ViewBinding<T extends FreeThroughTrainDialog> implements Unbinder {
  protected T target;

  private View toTvView;

  public FreeThroughTrainDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.titleTv = finder.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.contentTv = finder.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.validityDayTv = finder.findRequiredViewAsType(source, R.id.validity_day_tv, "field 'validityDayTv'", TextView.class);
    View view;
    // This view is used only for its click listener, so it is not cast, and any View type with
    // this id is accepted.
    view = finder.findRequiredView(source, R.id.to_tv, "method 'onViewClicked'");
    toTvView = view;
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

    target.titleTv = null;
    target.contentTv = null;
    target.validityDayTv = null;

    toTvView.setOnClickListener(null);
    toTvView = null;

    this.target = null;
  }
}
