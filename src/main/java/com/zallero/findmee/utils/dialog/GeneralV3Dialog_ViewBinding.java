/*
 * Binds a GeneralV3Dialog: title, submit, cancel, content and close views fill the dialog's
 * fields, and debounced listeners route submit_tv to onSubmitTvClicked, cancel_tv to
 * onCancelTvClicked, iv_close to onClose and commit_tv to onCommit. Four view references are kept
 * so unbind can detach each listener; unbind then clears five fields and nulls target, and a
 * second call throws.
 */
package com.zallero.findmee.utils.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zallero.findmee.R;

public class GeneralV3Dialog_ViewBinding<T extends GeneralV3Dialog> implements Unbinder {
  protected T target;

  private View submitTvView;

  private View cancelTvView;

  private View ivCloseView;

  private View commitTvView;

  public GeneralV3Dialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.title_tv = finder.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    View view;
    // findRequiredView fails fast with the description in its message if submit_tv is not in the
    // layout.
    view = finder.findRequiredView(source, R.id.submit_tv, "field 'submitTv' and method 'onSubmitTvClicked'");
    target.submitTv = finder.castView(view, R.id.submit_tv, "field 'submitTv'", TextView.class);
    submitTvView = view;
    // Debouncing stops a rapid repeat tap from calling onSubmitTvClicked a second time while the
    // listener is still disabled.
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
    target.contentTv = finder.findRequiredViewAsType(source, R.id.content_text, "field 'contentTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_close, "field 'closeView' and method 'onClose'");
    target.closeView = view;
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });;
    // commit_tv has a handler but no field on the dialog, so commitTvView is the only reference
    // kept to it.
    view = finder.findRequiredView(source, R.id.commit_tv, "method 'onCommit'");
    commitTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommit();
      }
    });;
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Null target means this binding was already unbound; throwing avoids touching the nulled view
    // references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.title_tv = null;
    target.submitTv = null;
    target.cancelTv = null;
    target.contentTv = null;
    target.closeView = null;

    // Each of the four listeners set above is removed, so no click can reach the dialog after its
    // fields are cleared.
    submitTvView.setOnClickListener(null);
    submitTvView = null;
    cancelTvView.setOnClickListener(null);
    cancelTvView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    // Missing this pair would leave onCommit reachable from commit_tv after unbind.
    commitTvView.setOnClickListener(null);
    commitTvView = null;

    this.target = null;
  }
}
