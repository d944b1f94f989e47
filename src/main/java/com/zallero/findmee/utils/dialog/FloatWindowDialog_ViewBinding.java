/*
 * Wires a FloatWindowDialog to its layout with the same views and handlers as its sibling binding:
 * title, content, tip, hint image, rightTv and closeView fields are filled by id, right_tv calls
 * onCancelTvClicked, iv_close calls onClose and left_tv calls onSubmitTvClicked. The constructor
 * must finish before unbind, which clears fields and listeners and may run only once.
 */
package com.zallero.findmee.utils.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zallero.findmee.R;

public class FloatWindowDialog_ViewBinding<T extends FloatWindowDialog> implements Unbinder {
  protected T target;

  private View rightTvView;

  private View ivCloseView;

  private View leftTvView;

  public FloatWindowDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.title_tv = finder.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.contentTv = finder.findRequiredViewAsType(source, R.id.content_text, "field 'contentTv'", TextView.class);
    View view;
    // A missing right_tv throws during construction, with the description naming both the field
    // and the method bound to it.
    view = finder.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'onCancelTvClicked'");
    target.rightTv = finder.castView(view, R.id.right_tv, "field 'rightTv'", TextView.class);
    rightTvView = view;
    // Debouncing ignores a click that comes while the listener is still disabled from the previous
    // one, so one tap burst reaches onCancelTvClicked once.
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
    // No dialog field is set for left_tv; only the click binding exists, and leftTvView keeps the
    // view for cleanup.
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
    // Guards against a second unbind, which would otherwise hit the view fields already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.title_tv = null;
    target.contentTv = null;
    target.rightTv = null;
    target.tvTip = null;
    target.ivHint = null;
    target.closeView = null;

    // Listeners are removed so the views stop calling back into the dialog after its fields are
    // cleared.
    rightTvView.setOnClickListener(null);
    rightTvView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    leftTvView.setOnClickListener(null);
    leftTvView = null;

    this.target = null;
  }
}
