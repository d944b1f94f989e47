/*
 * Binds the call screen's views to fields of a VideoActivity and wires their click handlers under
 * ButterKnife's Unbinder contract. The constructor looks up each view by id in source through the
 * Finder and stores it on the target. It routes the six video buttons to onViewClicked and the
 * float view to startFloatWindow. unbind reverses this once: it clears every target field,
 * detaches the listeners from the views it kept, and drops the target so that a second call fails.
 */
package com.zallero.findmee.newcall;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import android.support.v7.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zallero.findmee.R;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class VideoActivity_ViewBinding<T extends VideoActivity> implements Unbinder {
  /**
   * Views that received click listeners, kept here so unbind can remove those listeners after the
   * target's own fields are cleared.
   */
  private View videoBtn1View;
  private View videoBtn2View;
  private View videoBtn3View;
  private View videoBtn4View;
  private View videoBtn5View;
  private View videoBtn6View;
  private View floatViewClick;
  /**
   * Becomes null after unbind; unbind checks it to detect a repeated call.
   */
  protected T target;

  /**
   * Every lookup is required. Finder's required lookups fail with an error naming the description
   * string when an id is missing or the view has the wrong type, so the layout must contain all of
   * these ids.
   */
  public VideoActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener.
    View view;
    target.videoBrg = finder.findRequiredViewAsType(source, R.id.video_brg, "field 'videoBrg'", ImageView.class);
    target.videoHead = finder.findRequiredViewAsType(source, R.id.video_head, "field 'videoHead'", CircleImageView.class);
    target.cvVideoHead = finder.findRequiredViewAsType(source, R.id.cv_video_head, "field 'cvVideoHead'", CardView.class);
    target.videoName = finder.findRequiredViewAsType(source, R.id.video_name, "field 'videoName'", TextView.class);
    // Looked up untyped first so the same View can be kept for its listener and then cast into the
    // TextView field.
    view = finder.findRequiredView(source, R.id.video_btn1, "field 'videoBtn1' and method 'onViewClicked'");
    target.videoBtn1 = finder.castView(view, R.id.video_btn1, "field 'videoBtn1'", TextView.class);
    videoBtn1View = view;
    // The anonymous listener captures target, so it keeps the activity reachable until unbind
    // removes it. DebouncingOnClickListener drops further clicks until its posted reset runs, so a
    // rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern as video_btn1; all six buttons share onViewClicked, which must tell them apart
    // by the view it receives.
    view = finder.findRequiredView(source, R.id.video_btn2, "field 'videoBtn2' and method 'onViewClicked'");
    target.videoBtn2 = finder.castView(view, R.id.video_btn2, "field 'videoBtn2'", TextView.class);
    videoBtn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.video_btn3, "field 'videoBtn3' and method 'onViewClicked'");
    target.videoBtn3 = finder.castView(view, R.id.video_btn3, "field 'videoBtn3'", TextView.class);
    videoBtn3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.video_btn4, "field 'videoBtn4' and method 'onViewClicked'");
    target.videoBtn4 = finder.castView(view, R.id.video_btn4, "field 'videoBtn4'", TextView.class);
    videoBtn4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.video_btn5, "field 'videoBtn5' and method 'onViewClicked'");
    target.videoBtn5 = finder.castView(view, R.id.video_btn5, "field 'videoBtn5'", TextView.class);
    videoBtn5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.video_btn6, "field 'videoBtn6' and method 'onViewClicked'");
    target.videoBtn6 = finder.castView(view, R.id.video_btn6, "field 'videoBtn6'", TextView.class);
    videoBtn6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Typed lookup of TRTCVideoLayoutManager, so the layout must declare trtc_lay as that class or
    // a subclass.
    target.mTRTCVideoLayout = finder.findRequiredViewAsType(source, R.id.trtc_lay, "field 'mTRTCVideoLayout'", TRTCVideoLayoutManager.class);
    target.videoHeadBrg = finder.findRequiredViewAsType(source, R.id.video_head_brg, "field 'videoHeadBrg'", ImageView.class);
    target.videoProgress2 = finder.findRequiredViewAsType(source, R.id.video_progress2, "field 'videoProgress2'", SeekBar.class);
    target.videoProgressTxt1 = finder.findRequiredViewAsType(source, R.id.video_progress_txt1, "field 'videoProgressTxt1'", TextView.class);
    target.videoPlay1 = finder.findRequiredViewAsType(source, R.id.video_play1, "field 'videoPlay1'", LinearLayout.class);
    target.videoProgress1 = finder.findRequiredViewAsType(source, R.id.video_progress1, "field 'videoProgress1'", SeekBar.class);
    target.videoProgressTxt2 = finder.findRequiredViewAsType(source, R.id.video_progress_txt2, "field 'videoProgressTxt2'", TextView.class);
    target.videoPlay2 = finder.findRequiredViewAsType(source, R.id.video_play2, "field 'videoPlay2'", LinearLayout.class);
    target.mFloatView = finder.findRequiredViewAsType(source, R.id.callAudioFloat, "field 'mFloatView'", LinearLayout.class);
    // Plain findRequiredView with no cast, so this field only needs to be a View.
    target.call_video_top_layout = finder.findRequiredView(source, R.id.call_video_top_layout, "field 'call_video_top_layout'");
    target.call_video_top_state = finder.findRequiredViewAsType(source, R.id.call_video_top_state, "field 'call_video_top_state'", TextView.class);
    target.call_video_top_image = finder.findRequiredViewAsType(source, R.id.call_video_top_image, "field 'call_video_top_image'", ImageView.class);
    target.call_video_top_name = finder.findRequiredViewAsType(source, R.id.call_video_top_name, "field 'call_video_top_name'", TextView.class);
    target.call_video_top_follow = finder.findRequiredViewAsType(source, R.id.call_video_top_follow, "field 'call_video_top_follow'", RoundButton.class);
    target.video_time = finder.findRequiredViewAsType(source, R.id.video_time, "field 'video_time'", TextView.class);
    target.minImage = finder.findRequiredViewAsType(source, R.id.min_image, "field 'minImage'", ImageView.class);
    // Unlike the buttons, this handler takes no argument and calls startFloatWindow.
    view = finder.findRequiredView(source, R.id.float_view, "field 'floatView' and method 'startFloatWindow'");
    target.floatView = view;
    floatViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startFloatWindow();
      }
    });
    // The last binding; after it, every target field set above is non-null.
    target.videoView = finder.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", TXCloudVideoView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the null check and all the clearing below use one value.
    T target = this.target;
    // Throws on a second call because this.target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields lets the view hierarchy be released even while the activity object stays
    // alive.
    target.videoBrg = null;
    target.videoHead = null;
    target.cvVideoHead = null;
    target.videoName = null;
    target.videoBtn1 = null;
    target.videoBtn2 = null;
    target.videoBtn3 = null;
    target.videoBtn4 = null;
    target.videoBtn5 = null;
    target.videoBtn6 = null;
    target.mTRTCVideoLayout = null;
    target.videoHeadBrg = null;
    target.videoProgress2 = null;
    target.videoProgressTxt1 = null;
    target.videoPlay1 = null;
    target.videoProgress1 = null;
    target.videoProgressTxt2 = null;
    target.videoPlay2 = null;
    target.mFloatView = null;
    target.call_video_top_layout = null;
    target.call_video_top_state = null;
    target.call_video_top_image = null;
    target.call_video_top_name = null;
    target.call_video_top_follow = null;
    target.video_time = null;
    target.minImage = null;
    target.floatView = null;
    target.videoView = null;

    // Removing the listeners breaks the path from each view back to target through the anonymous
    // listener classes; the views are then dropped from this binding too.
    videoBtn1View.setOnClickListener(null);
    videoBtn1View = null;
    videoBtn2View.setOnClickListener(null);
    videoBtn2View = null;
    videoBtn3View.setOnClickListener(null);
    videoBtn3View = null;
    videoBtn4View.setOnClickListener(null);
    videoBtn4View = null;
    videoBtn5View.setOnClickListener(null);
    videoBtn5View = null;
    videoBtn6View.setOnClickListener(null);
    videoBtn6View = null;
    floatViewClick.setOnClickListener(null);
    floatViewClick = null;

    this.target = null;
  }
}
