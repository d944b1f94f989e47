/*
 * Binds a ConfirmDialog's titleTv, medalIv, view1 and giftNameTv fields to views looked up in
 * source, and routes debounced clicks on the close and submit views to the dialog's onViewClicked.
 * unbind reverses this and may run only once. It nulls the four fields, detaches both listeners
 * and clears target, and a second call throws IllegalStateException.
 */
package com.zallero.findmee.harem;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zallero.findmee.R;

public class ConfirmDialog_ViewBinding<T extends ConfirmDialog> implements Unbinder {
  protected T target;

  /**
   * Keeps the close view so unbind can remove its listener later. The field below does the same
   * for the submit view.
   */
  private View view2131296725;

  private View view2131298804;

  public ConfirmDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.titleTv = finder.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.medalIv = finder.findRequiredViewAsType(source, R.id.medal_iv, "field 'medalIv'", ImageView.class);
    target.view1 = finder.findRequiredView(source, R.id.view1, "field 'view1'");
    target.giftNameTv = finder.findRequiredViewAsType(source, R.id.gift_name_tv, "field 'giftNameTv'", TextView.class);
    // Both listeners pass the clicked view on, so onViewClicked must tell close from submit by the
    // view it receives.
    view = finder.findRequiredView(source, R.id.close_iv, "method 'onViewClicked'");
    view2131296725 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.submit_tv, "method 'onViewClicked'");
    view2131298804 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, because the last step below clears it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.medalIv = null;
    target.view1 = null;
    target.giftNameTv = null;

    view2131296725.setOnClickListener(null);
    view2131296725 = null;
    view2131298804.setOnClickListener(null);
    view2131298804 = null;

    this.target = null;
  }
}
