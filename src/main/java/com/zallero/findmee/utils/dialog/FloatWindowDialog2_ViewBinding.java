/*
 * Wires a FloatWindowDialog2 to its inflated layout: the constructor finds each view in source by
 * resource id through the Finder, fills the dialog's title, content, tip, hint image, rightTv and
 * closeView fields, and attaches click listeners that send right_tv to onCancelTvClicked, iv_close
 * to onClose and left_tv to onSubmitTvClicked. unbind reverses all of it and works once per
 * instance.
 */
package com.zallero.findmee.utils.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zallero.findmee.R;

public class FloatWindowDialog2_ViewBinding<T extends FloatWindowDialog2> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can detach the listener later; all three view fields are null after
   * unbind.
   */
  private View rightTvView;

  private View ivCloseView;

  private View leftTvView;

  public FloatWindowDialog2_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.title_tv = finder.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.contentTv = finder.findRequiredViewAsType(source, R.id.content_text, "field 'contentTv'", TextView.class);
    View view;
    // findRequiredView throws if the id is missing from source, and the description string names
    // the field and method in that error; the one view both fills rightTv and takes the click
    // handler.
    view = finder.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'onCancelTvClicked'");
    target.rightTv = finder.castView(view, R.id.right_tv, "field 'rightTv'", TextView.class);
    rightTvView = view;
    // ButterKnife's debouncing listener ignores clicks that arrive while it is still disabled
    // after a previous click, so a quick second tap does not run the handler again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelTvClicked();
      }
    });;
    target.tvTip = finder.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.ivHint = finder.findRequiredViewAsType(source, R.id.iv_hint, "field 'ivHint'", ImageView.class);
    view = finder.findRequiredView(source, R.id.iv_close, "field 'closeView' and method 'onClose'");
    target.closeView = view;
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });;
    // left_tv is bound to a method only, with no dialog field, so this reference exists just for
    // unbind.
    view = finder.findRequiredView(source, R.id.left_tv, "method 'onSubmitTvClicked'");
    leftTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitTvClicked();
      }
    });;
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; a second call throws instead of dereferencing the
    // nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.title_tv = null;
    target.contentTv = null;
    target.rightTv = null;
    target.tvTip = null;
    target.ivHint = null;
    target.closeView = null;

    // Detaching listeners stops a late click on a still-attached view from calling into a dialog
    // whose fields are now null.
    rightTvView.setOnClickListener(null);
    rightTvView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    leftTvView.setOnClickListener(null);
    leftTvView = null;

    this.target = null;
  }
}
