/*
 * Binds a VideoPlayer3 screen to its views. The constructor stores a TXCloudVideoView, a cover
 * image, a preview icon, a seek bar and a time label in the target, and hooks three views to one
 * debouncing handler, onViewClicked. The back and more views are wired only for clicks and are
 * never stored in the target. unbind nulls the five target fields, detaches the three listeners
 * and clears the target; a second call throws.
 */
package com.zallero.findmee.common.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zallero.findmee.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class VideoPlayer3_ViewBinding<T extends VideoPlayer3> implements Unbinder {
  protected T target;

  private View viewRecordPreview;

  private View viewTopback;

  private View viewTopmore;

  public VideoPlayer3_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mTXCloudVideoView = finder.findRequiredViewAsType(source, R.id.video_view, "field 'mTXCloudVideoView'", TXCloudVideoView.class);
    target.mImageViewBg = finder.findRequiredViewAsType(source, R.id.cover, "field 'mImageViewBg'", ImageView.class);
    // This view is both the mStartPreview field and a click source, so it is looked up once and
    // cast rather than found twice.
    view = finder.findRequiredView(source, R.id.record_preview, "field 'mStartPreview' and method 'onViewClicked'");
    target.mStartPreview = finder.castView(view, R.id.record_preview, "field 'mStartPreview'", ImageView.class);
    viewRecordPreview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mSeekBar = finder.findRequiredViewAsType(source, R.id.seekbar, "field 'mSeekBar'", SeekBar.class);
    target.mProgressTime = finder.findRequiredViewAsType(source, R.id.progress_time, "field 'mProgressTime'", TextView.class);
    // The description names only the method because no field receives this view; viewTopback holds
    // the sole reference for unbind.
    view = finder.findRequiredView(source, R.id.ib_topback, "method 'onViewClicked'");
    viewTopback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ib_topmore, "method 'onViewClicked'");
    viewTopmore = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTXCloudVideoView = null;
    target.mImageViewBg = null;
    target.mStartPreview = null;
    target.mSeekBar = null;
    target.mProgressTime = null;

    // The three listeners capture the target, so removing them is what stops these views from
    // holding the screen after unbind.
    viewRecordPreview.setOnClickListener(null);
    viewRecordPreview = null;
    viewTopback.setOnClickListener(null);
    viewTopback = null;
    viewTopmore.setOnClickListener(null);
    viewTopmore = null;

    this.target = null;
  }
}
