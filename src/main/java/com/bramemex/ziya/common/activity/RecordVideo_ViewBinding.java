/*
 * Connects a RecordVideo screen to its layout: the constructor looks up a texture view and three
 * buttons in source, stores them in the target's fields, and gives each button a debouncing
 * listener that forwards to the same onViewClicked. unbind reverses this by clearing the target's
 * fields, detaching the listeners and dropping the target. The constructor must run first, and
 * unbind may run only once.
 */
package com.bramemex.ziya.common.activity;

import android.view.TextureView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bramemex.ziya.R;

public class RecordVideo_ViewBinding<T extends RecordVideo> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the record button's listener; that listener holds the target, so
   * leaving it attached keeps the screen reachable from the view.
   */
  private View viewRecord;

  private View viewCancle;

  private View viewTakepicture;

  public RecordVideo_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvRecord = finder.findRequiredViewAsType(source, R.id.tv_record, "field 'tvRecord'", TextureView.class);
    view = finder.findRequiredView(source, R.id.record, "field 'record' and method 'onViewClicked'");
    target.record = finder.castView(view, R.id.record, "field 'record'", Button.class);
    viewRecord = view;
    // All three buttons share onViewClicked, so the target must tell them apart by the view it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.cancle, "field 'cancle' and method 'onViewClicked'");
    target.cancle = finder.castView(view, R.id.cancle, "field 'cancle'", Button.class);
    viewCancle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.takepicture, "field 'takepicture' and method 'onViewClicked'");
    target.takepicture = finder.castView(view, R.id.takepicture, "field 'takepicture'", Button.class);
    viewTakepicture = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call fails here, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvRecord = null;
    target.record = null;
    target.cancle = null;
    target.takepicture = null;

    viewRecord.setOnClickListener(null);
    viewRecord = null;
    viewCancle.setOnClickListener(null);
    viewCancle = null;
    viewTakepicture.setOnClickListener(null);
    viewTakepicture = null;

    this.target = null;
  }
}
