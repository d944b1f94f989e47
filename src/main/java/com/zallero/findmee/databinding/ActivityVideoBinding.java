/*
 * Gives typed access to the child views of the activity_video layout, so callers use fields
 * instead of doing their own id lookups. An instance comes either from inflate, which inflates the
 * layout and passes the root to bind, or from bind called on a view tree that is already inflated.
 * bind looks up all 31 child views by id in a fixed order and builds the object only when every
 * lookup succeeds; otherwise it throws with the resource name of the first id it could not find.
 * The root must be a ConstraintLayout, because bind casts it. Every field is final and is set once
 * in the private constructor, so later changes to the view tree do not update these references.
 */
package com.zallero.findmee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.constraint.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zallero.findmee.R;
import com.zallero.findmee.newcall.TRTCVideoLayoutManager;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * The public fields use the exact classes that bind assigns them as, so changing a view's class or
 * id in the layout means changing the field, the constructor parameter, the lookup and the
 * constructor call here together.
 */
public final class ActivityVideoBinding implements ViewBinding {
  /**
   * This is the same view object that was handed to bind, kept after the cast, and it is reachable
   * only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout callAudioFloat;

  @NonNull
  public final RoundButton callVideoTopFollow;

  @NonNull
  public final FrameLayout callVideoTopHeadLayout;

  @NonNull
  public final CircleImageView callVideoTopImage;

  @NonNull
  public final ConstraintLayout callVideoTopLayout;

  @NonNull
  public final TextView callVideoTopName;

  @NonNull
  public final TextView callVideoTopState;

  @NonNull
  public final CardView cvVideoHead;

  @NonNull
  public final LinearLayout floatView;

  @NonNull
  public final ConstraintLayout llCallLayout;

  @NonNull
  public final ImageView minImage;

  /**
   * This field holds a view class from the app's own package, so it is found by the same generic
   * lookup as the platform widgets.
   */
  @NonNull
  public final TRTCVideoLayoutManager trtcLay;

  @NonNull
  public final ImageView videoBrg;

  @NonNull
  public final TextView videoBtn1;

  @NonNull
  public final TextView videoBtn2;

  @NonNull
  public final TextView videoBtn3;

  @NonNull
  public final TextView videoBtn4;

  @NonNull
  public final TextView videoBtn5;

  @NonNull
  public final TextView videoBtn6;

  @NonNull
  public final CircleImageView videoHead;

  @NonNull
  public final ImageView videoHeadBrg;

  @NonNull
  public final TextView videoName;

  @NonNull
  public final LinearLayout videoPlay1;

  @NonNull
  public final LinearLayout videoPlay2;

  @NonNull
  public final SeekBar videoProgress1;

  @NonNull
  public final SeekBar videoProgress2;

  @NonNull
  public final TextView videoProgressTxt1;

  @NonNull
  public final TextView videoProgressTxt2;

  @NonNull
  public final TextView videoTime;

  @NonNull
  public final TXCloudVideoView videoView;

  @NonNull
  public final ImageView videoZoom;

  /**
   * Because the constructor is private, instances only come from bind, which reaches this call
   * only after all 31 lookups return non-null. The annotations are not checked at runtime here.
   */
  private ActivityVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout callAudioFloat, @NonNull RoundButton callVideoTopFollow,
      @NonNull FrameLayout callVideoTopHeadLayout, @NonNull CircleImageView callVideoTopImage,
      @NonNull ConstraintLayout callVideoTopLayout, @NonNull TextView callVideoTopName,
      @NonNull TextView callVideoTopState, @NonNull CardView cvVideoHead,
      @NonNull LinearLayout floatView, @NonNull ConstraintLayout llCallLayout,
      @NonNull ImageView minImage, @NonNull TRTCVideoLayoutManager trtcLay,
      @NonNull ImageView videoBrg, @NonNull TextView videoBtn1, @NonNull TextView videoBtn2,
      @NonNull TextView videoBtn3, @NonNull TextView videoBtn4, @NonNull TextView videoBtn5,
      @NonNull TextView videoBtn6, @NonNull CircleImageView videoHead,
      @NonNull ImageView videoHeadBrg, @NonNull TextView videoName,
      @NonNull LinearLayout videoPlay1, @NonNull LinearLayout videoPlay2,
      @NonNull SeekBar videoProgress1, @NonNull SeekBar videoProgress2,
      @NonNull TextView videoProgressTxt1, @NonNull TextView videoProgressTxt2,
      @NonNull TextView videoTime, @NonNull TXCloudVideoView videoView,
      @NonNull ImageView videoZoom) {
    this.rootView = rootView;
    this.callAudioFloat = callAudioFloat;
    this.callVideoTopFollow = callVideoTopFollow;
    this.callVideoTopHeadLayout = callVideoTopHeadLayout;
    this.callVideoTopImage = callVideoTopImage;
    this.callVideoTopLayout = callVideoTopLayout;
    this.callVideoTopName = callVideoTopName;
    this.callVideoTopState = callVideoTopState;
    this.cvVideoHead = cvVideoHead;
    this.floatView = floatView;
    this.llCallLayout = llCallLayout;
    this.minImage = minImage;
    this.trtcLay = trtcLay;
    this.videoBrg = videoBrg;
    this.videoBtn1 = videoBtn1;
    this.videoBtn2 = videoBtn2;
    this.videoBtn3 = videoBtn3;
    this.videoBtn4 = videoBtn4;
    this.videoBtn5 = videoBtn5;
    this.videoBtn6 = videoBtn6;
    this.videoHead = videoHead;
    this.videoHeadBrg = videoHeadBrg;
    this.videoName = videoName;
    this.videoPlay1 = videoPlay1;
    this.videoPlay2 = videoPlay2;
    this.videoProgress1 = videoProgress1;
    this.videoProgress2 = videoProgress2;
    this.videoProgressTxt1 = videoProgressTxt1;
    this.videoProgressTxt2 = videoProgressTxt2;
    this.videoTime = videoTime;
    this.videoView = videoView;
    this.videoZoom = videoZoom;
  }

  /**
   * Returns the outer layout that holds every bound child, which is what the ViewBinding interface
   * requires.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout parameters are not resolved against any
   * container and nothing is attached.
   */
  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching by hand afterwards keeps root as the inflated layout itself.
    // With true, LayoutInflater would return the parent instead, and bind would then search and
    // cast the wrong view. A non-null parent is still used to build the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_video, parent, false);
    // If attachToParent is true while parent is null, addView is called on null and throws a
    // NullPointerException, so a parent is required whenever attaching is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches the given view and its descendants, and the result is assigned straight
   * to a typed local. A view that has the right id but the wrong class therefore fails with a
   * ClassCastException at that assignment, not through the missing-id path. For example, if only
   * video_btn3 is absent, the first fourteen lookups succeed, id is left holding R.id.video_btn3,
   * and the break skips construction. When several views are missing, this lookup order decides
   * which id is reported.
   */
  @NonNull
  public static ActivityVideoBinding bind(@NonNull View rootView) {
    // Each lookup that fails leaves the block with the id of the missing view.
    int id;
    // Locals declared inside the labelled block are out of scope after it, so id is the only state
    // that reaches the error path below.
    missingId: {
      id = R.id.callAudioFloat;
      LinearLayout callAudioFloat = rootView.findViewById(id);
      if (callAudioFloat == null) {
        break missingId;
      }

      id = R.id.call_video_top_follow;
      RoundButton callVideoTopFollow = rootView.findViewById(id);
      if (callVideoTopFollow == null) {
        break missingId;
      }

      id = R.id.call_video_top_head_layout;
      FrameLayout callVideoTopHeadLayout = rootView.findViewById(id);
      if (callVideoTopHeadLayout == null) {
        break missingId;
      }

      id = R.id.call_video_top_image;
      CircleImageView callVideoTopImage = rootView.findViewById(id);
      if (callVideoTopImage == null) {
        break missingId;
      }

      id = R.id.call_video_top_layout;
      ConstraintLayout callVideoTopLayout = rootView.findViewById(id);
      if (callVideoTopLayout == null) {
        break missingId;
      }

      id = R.id.call_video_top_name;
      TextView callVideoTopName = rootView.findViewById(id);
      if (callVideoTopName == null) {
        break missingId;
      }

      id = R.id.call_video_top_state;
      TextView callVideoTopState = rootView.findViewById(id);
      if (callVideoTopState == null) {
        break missingId;
      }

      id = R.id.cv_video_head;
      CardView cvVideoHead = rootView.findViewById(id);
      if (cvVideoHead == null) {
        break missingId;
      }

      id = R.id.float_view;
      LinearLayout floatView = rootView.findViewById(id);
      if (floatView == null) {
        break missingId;
      }

      id = R.id.ll_call_layout;
      ConstraintLayout llCallLayout = rootView.findViewById(id);
      if (llCallLayout == null) {
        break missingId;
      }

      id = R.id.min_image;
      ImageView minImage = rootView.findViewById(id);
      if (minImage == null) {
        break missingId;
      }

      id = R.id.trtc_lay;
      TRTCVideoLayoutManager trtcLay = rootView.findViewById(id);
      if (trtcLay == null) {
        break missingId;
      }

      id = R.id.video_brg;
      ImageView videoBrg = rootView.findViewById(id);
      if (videoBrg == null) {
        break missingId;
      }

      id = R.id.video_btn1;
      TextView videoBtn1 = rootView.findViewById(id);
      if (videoBtn1 == null) {
        break missingId;
      }

      id = R.id.video_btn2;
      TextView videoBtn2 = rootView.findViewById(id);
      if (videoBtn2 == null) {
        break missingId;
      }

      id = R.id.video_btn3;
      TextView videoBtn3 = rootView.findViewById(id);
      if (videoBtn3 == null) {
        break missingId;
      }

      id = R.id.video_btn4;
      TextView videoBtn4 = rootView.findViewById(id);
      if (videoBtn4 == null) {
        break missingId;
      }

      id = R.id.video_btn5;
      TextView videoBtn5 = rootView.findViewById(id);
      if (videoBtn5 == null) {
        break missingId;
      }

      id = R.id.video_btn6;
      TextView videoBtn6 = rootView.findViewById(id);
      if (videoBtn6 == null) {
        break missingId;
      }

      id = R.id.video_head;
      CircleImageView videoHead = rootView.findViewById(id);
      if (videoHead == null) {
        break missingId;
      }

      id = R.id.video_head_brg;
      ImageView videoHeadBrg = rootView.findViewById(id);
      if (videoHeadBrg == null) {
        break missingId;
      }

      id = R.id.video_name;
      TextView videoName = rootView.findViewById(id);
      if (videoName == null) {
        break missingId;
      }

      id = R.id.video_play1;
      LinearLayout videoPlay1 = rootView.findViewById(id);
      if (videoPlay1 == null) {
        break missingId;
      }

      id = R.id.video_play2;
      LinearLayout videoPlay2 = rootView.findViewById(id);
      if (videoPlay2 == null) {
        break missingId;
      }

      id = R.id.video_progress1;
      SeekBar videoProgress1 = rootView.findViewById(id);
      if (videoProgress1 == null) {
        break missingId;
      }

      id = R.id.video_progress2;
      SeekBar videoProgress2 = rootView.findViewById(id);
      if (videoProgress2 == null) {
        break missingId;
      }

      id = R.id.video_progress_txt1;
      TextView videoProgressTxt1 = rootView.findViewById(id);
      if (videoProgressTxt1 == null) {
        break missingId;
      }

      id = R.id.video_progress_txt2;
      TextView videoProgressTxt2 = rootView.findViewById(id);
      if (videoProgressTxt2 == null) {
        break missingId;
      }

      id = R.id.video_time;
      TextView videoTime = rootView.findViewById(id);
      if (videoTime == null) {
        break missingId;
      }

      id = R.id.video_view;
      TXCloudVideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.video_zoom;
      ImageView videoZoom = rootView.findViewById(id);
      if (videoZoom == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root is not a ConstraintLayout. This happens
      // only after every child lookup has succeeded.
      return new ActivityVideoBinding((ConstraintLayout) rootView, callAudioFloat,
          callVideoTopFollow, callVideoTopHeadLayout, callVideoTopImage, callVideoTopLayout,
          callVideoTopName, callVideoTopState, cvVideoHead, floatView, llCallLayout, minImage,
          trtcLay, videoBrg, videoBtn1, videoBtn2, videoBtn3, videoBtn4, videoBtn5, videoBtn6,
          videoHead, videoHeadBrg, videoName, videoPlay1, videoPlay2, videoProgress1, videoProgress2,
          videoProgressTxt1, videoProgressTxt2, videoTime, videoView, videoZoom);
    }
    // getResourceName turns the numeric id into its "package:type/entry" name so the message
    // points at the layout entry. It throws Resources.NotFoundException if id is not a known
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    // This is an unchecked exception, so callers of bind and inflate need no try block, but a
    // layout that lacks any required view fails at bind time rather than later at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
