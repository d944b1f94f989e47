/*
 * Binds VideoPlayer3's views by id, casting each to its declared type and failing if a view is
 * missing. Clicks on the preview, back and more views all go to onViewClicked through debouncing
 * listeners. unbind nulls the fields, detaches the listeners and may be called only once.
 */
package com.bramemex.ziya.common.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bramemex.ziya.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class VideoPlayer3_ViewBinding<T extends VideoPlayer3> implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View recordPreviewView;

  private View ibTopbackView;

  private View ibTopmoreView;

  public VideoPlayer3_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.mTXCloudVideoView = finder.findRequiredViewAsType(source, R.id.video_view, "field 'mTXCloudVideoView'", TXCloudVideoView.class);
    target.mImageViewBg = finder.findRequiredViewAsType(source, R.id.cover, "field 'mImageViewBg'", ImageView.class);
    View view;
    // The view is found and cast in two steps so the raw View can be stored and given a click
    // listener.
    view = finder.findRequiredView(source, R.id.record_preview, "field 'mStartPreview' and method 'onViewClicked'");
    target.mStartPreview = finder.castView(view, R.id.record_preview, "field 'mStartPreview'", ImageView.class);
    recordPreviewView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before the previous click has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSeekBar = finder.findRequiredViewAsType(source, R.id.seekbar, "field 'mSeekBar'", SeekBar.class);
    target.mProgressTime = finder.findRequiredViewAsType(source, R.id.progress_time, "field 'mProgressTime'", TextView.class);
    target.rlPlayRoot = finder.findRequiredViewAsType(source, R.id.rl_play_root, "field 'rlPlayRoot'", RelativeLayout.class);
    // Same find, cast and listener pattern as the preview view, sending its clicks to the same
    // onViewClicked.
    view = finder.findRequiredView(source, R.id.ib_topback, "field 'ibTopback' and method 'onViewClicked'");
    target.ibTopback = finder.castView(view, R.id.ib_topback, "field 'ibTopback'", ImageView.class);
    ibTopbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ib_topmore, "field 'ibTopmore' and method 'onViewClicked'");
    target.ibTopmore = finder.castView(view, R.id.ib_topmore, "field 'ibTopmore'", ImageView.class);
    ibTopmoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTXCloudVideoView = null;
    target.mImageViewBg = null;
    target.mStartPreview = null;
    target.mSeekBar = null;
    target.mProgressTime = null;
    target.rlPlayRoot = null;
    target.ibTopback = null;
    target.ibTopmore = null;

    // Detaching the listeners stops the views from keeping the activity reachable through target.
    recordPreviewView.setOnClickListener(null);
    recordPreviewView = null;
    ibTopbackView.setOnClickListener(null);
    ibTopbackView = null;
    ibTopmoreView.setOnClickListener(null);
    ibTopmoreView = null;

    this.target = null;
  }
}
