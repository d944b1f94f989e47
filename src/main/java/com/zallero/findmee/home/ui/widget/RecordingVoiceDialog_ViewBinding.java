/*
 * Wires the dialog's layout views to its fields and routes clicks on the close, play, left and
 * right views to onViewClicked. The clicked view is passed along so the dialog can branch on its
 * id. Each lookup goes through ButterKnife's required finder, which fails if the layout lacks the
 * id. Each clickable view is also kept in its own field so that unbind can detach its listener.
 * unbind nulls every bound field and may run only once.
 */
package com.zallero.findmee.home.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zallero.findmee.R;

public class RecordingVoiceDialog_ViewBinding<T extends RecordingVoiceDialog> implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * The six view fields keep the clickable views so unbind can remove their listeners; they are
   * not exposed to the dialog.
   */
  private View view2131297445;

  private View view2131298248;

  private View view2131297710;

  private View view2131297713;

  private View view2131298478;

  private View view2131298481;

  public RecordingVoiceDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // animateBgView, titleTv, timeTv and hintText are only assigned and get no click listener.
    target.animateBgView = finder.findRequiredViewAsType(source, R.id.animate_bg_view, "field 'animateBgView'", AnimateBgView.class);
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view2131297445 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's re-enable
    // has run on the main thread, across all such listeners. This comes on top of the dialog's own
    // FastClickUtil check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleTv = finder.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.timeTv = finder.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.play_icon, "field 'playIcon' and method 'onViewClicked'");
    // castView checks the view found for the play icon against ImageView and fails on a mismatch
    // instead of assigning it.
    target.playIcon = finder.castView(view, R.id.play_icon, "field 'playIcon'", ImageView.class);
    view2131298248 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.left_icon, "field 'leftIcon' and method 'onViewClicked'");
    target.leftIcon = finder.castView(view, R.id.left_icon, "field 'leftIcon'", ImageView.class);
    view2131297710 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.left_text, "field 'leftText' and method 'onViewClicked'");
    target.leftText = finder.castView(view, R.id.left_text, "field 'leftText'", TextView.class);
    view2131297713 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.right_icon, "field 'rightIcon' and method 'onViewClicked'");
    target.rightIcon = finder.castView(view, R.id.right_icon, "field 'rightIcon'", ImageView.class);
    view2131298478 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.right_text, "field 'rightText' and method 'onViewClicked'");
    target.rightText = finder.castView(view, R.id.right_text, "field 'rightText'", TextView.class);
    view2131298481 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.hintText = finder.findRequiredViewAsType(source, R.id.hint_text, "field 'hintText'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every bound field on the dialog is nulled so the dialog keeps no reference to the layout's
    // views.
    target.animateBgView = null;
    target.ivClose = null;
    target.titleTv = null;
    target.timeTv = null;
    target.playIcon = null;
    target.leftIcon = null;
    target.leftText = null;
    target.rightIcon = null;
    target.rightText = null;
    target.hintText = null;

    // Removing the listeners stops these views from calling back into the dialog after unbinding.
    view2131297445.setOnClickListener(null);
    view2131297445 = null;
    view2131298248.setOnClickListener(null);
    view2131298248 = null;
    view2131297710.setOnClickListener(null);
    view2131297710 = null;
    view2131297713.setOnClickListener(null);
    view2131297713 = null;
    view2131298478.setOnClickListener(null);
    view2131298478 = null;
    view2131298481.setOnClickListener(null);
    view2131298481 = null;

    this.target = null;
  }
}
