/*
 * Binds the views of the activity_video_invitation layout into one object of typed, non-null
 * fields, so callers reach each child without their own findViewById calls. Callers either inflate
 * the layout through one of the two inflate methods, which both end in bind, or hand an existing
 * root view straight to bind. bind looks up every child id in a fixed order and builds the object
 * only when all of them are found. getRoot then returns the ConstraintLayout those lookups ran
 * against.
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
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import androidx.viewbinding.ViewBinding;

import com.zallero.findmee.R;
import com.zallero.findmee.newcall.TRTCVideoLayoutManager;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Instances come only from bind, since the constructor is private, and all fields are final, so
 * one binding points at the same view objects for its whole life.
 */
public final class ActivityVideoInvitationBinding implements ViewBinding {
  /**
   * The root stays private and is exposed only through getRoot, which returns it typed as
   * ConstraintLayout rather than plain View.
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
  public final LinearLayout floatView;

  /**
   * A ConstraintLayout Group sets visibility for all the views it references at once; which views
   * those are is decided in the layout, not here.
   */
  @NonNull
  public final Group gAnswer;

  @NonNull
  public final ConstraintLayout llCallLayout;

  @NonNull
  public final ImageView minImage;

  /**
   * Typed as TRTCVideoLayoutManager from the newcall package, so the layout must put that class at
   * trtc_lay or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final TRTCVideoLayoutManager trtcLay;

  @NonNull
  public final TextView tvAgreeBottom;

  @NonNull
  public final TextView tvAgreeTop;

  @NonNull
  public final TextView tvPrompt;

  @NonNull
  public final TextView tvRefuse;

  /**
   * vAgree, vBg and vRefuse are held as plain View, so any view class at those ids satisfies bind.
   */
  @NonNull
  public final View vAgree;

  @NonNull
  public final View vBg;

  @NonNull
  public final View vRefuse;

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

  /**
   * Like trtcLay, the class placed at video_view in the layout must match this imported type for
   * bind to succeed.
   */
  @NonNull
  public final TXCloudVideoView videoView;

  @NonNull
  public final ImageView videoZoom;

  private ActivityVideoInvitationBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout callAudioFloat, @NonNull RoundButton callVideoTopFollow,
      @NonNull FrameLayout callVideoTopHeadLayout, @NonNull CircleImageView callVideoTopImage,
      @NonNull ConstraintLayout callVideoTopLayout, @NonNull TextView callVideoTopName,
      @NonNull TextView callVideoTopState, @NonNull LinearLayout floatView, @NonNull Group gAnswer,
      @NonNull ConstraintLayout llCallLayout, @NonNull ImageView minImage,
      @NonNull TRTCVideoLayoutManager trtcLay, @NonNull TextView tvAgreeBottom,
      @NonNull TextView tvAgreeTop, @NonNull TextView tvPrompt, @NonNull TextView tvRefuse,
      @NonNull View vAgree, @NonNull View vBg, @NonNull View vRefuse, @NonNull ImageView videoBrg,
      @NonNull TextView videoBtn1, @NonNull TextView videoBtn2, @NonNull TextView videoBtn3,
      @NonNull TextView videoBtn4, @NonNull TextView videoBtn5, @NonNull TextView videoBtn6,
      @NonNull CircleImageView videoHead, @NonNull TextView videoName,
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
    this.floatView = floatView;
    this.gAnswer = gAnswer;
    this.llCallLayout = llCallLayout;
    this.minImage = minImage;
    this.trtcLay = trtcLay;
    this.tvAgreeBottom = tvAgreeBottom;
    this.tvAgreeTop = tvAgreeTop;
    this.tvPrompt = tvPrompt;
    this.tvRefuse = tvRefuse;
    this.vAgree = vAgree;
    this.vBg = vBg;
    this.vRefuse = vRefuse;
    this.videoBrg = videoBrg;
    this.videoBtn1 = videoBtn1;
    this.videoBtn2 = videoBtn2;
    this.videoBtn3 = videoBtn3;
    this.videoBtn4 = videoBtn4;
    this.videoBtn5 = videoBtn5;
    this.videoBtn6 = videoBtn6;
    this.videoHead = videoHead;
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
   * Returns the same object bind received, so repeated calls on one binding give the identical
   * instance.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater applies none of the layout_ attributes on the top element, so
   * the root has no layout parameters until the caller adds it to a container.
   */
  @NonNull
  public static ActivityVideoInvitationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout parameters for
    // the root, and in this mode LayoutInflater returns the inflated root itself rather than the
    // parent, which is why the result can go straight to bind.
    View root = inflater.inflate(R.layout.activity_video_invitation, parent, false);
    // When attachToParent is true the parent must be non-null; with null, addView throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a child is missing the exception is thrown while the root
    // already sits inside the parent.
    return bind(root);
  }

  /**
   * Works on any root that already holds this layout's children, such as one inflated elsewhere,
   * and throws rather than returning a partial binding when a child is absent.
   */
  @NonNull
  public static ActivityVideoInvitationBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    // The labeled block has one normal exit, the return at its end; each break skips past it to
    // the error path, with id still holding the value whose lookup failed.
    missingId: {
      id = R.id.callAudioFloat;
      // findViewById searches rootView and its descendants and returns null when nothing matches;
      // a view found under the id but of another class throws ClassCastException on this
      // assignment instead of taking the null path.
      LinearLayout callAudioFloat = rootView.findViewById(id);
      if (callAudioFloat == null) {
        break missingId;
      }

      // Lookups follow the constructor's parameter order, so when several views are absent only
      // the first in this order is reported; if both tv_prompt and video_time are missing, the
      // message names tv_prompt.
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

      id = R.id.float_view;
      LinearLayout floatView = rootView.findViewById(id);
      if (floatView == null) {
        break missingId;
      }

      id = R.id.g_answer;
      Group gAnswer = rootView.findViewById(id);
      if (gAnswer == null) {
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

      id = R.id.tv_agree_bottom;
      TextView tvAgreeBottom = rootView.findViewById(id);
      if (tvAgreeBottom == null) {
        break missingId;
      }

      id = R.id.tv_agree_top;
      TextView tvAgreeTop = rootView.findViewById(id);
      if (tvAgreeTop == null) {
        break missingId;
      }

      id = R.id.tv_prompt;
      TextView tvPrompt = rootView.findViewById(id);
      if (tvPrompt == null) {
        break missingId;
      }

      id = R.id.tv_refuse;
      TextView tvRefuse = rootView.findViewById(id);
      if (tvRefuse == null) {
        break missingId;
      }

      id = R.id.v_agree;
      View vAgree = rootView.findViewById(id);
      if (vAgree == null) {
        break missingId;
      }

      id = R.id.v_bg;
      View vBg = rootView.findViewById(id);
      if (vBg == null) {
        break missingId;
      }

      id = R.id.v_refuse;
      View vRefuse = rootView.findViewById(id);
      if (vRefuse == null) {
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

      // The cast requires the view given to bind to be a ConstraintLayout; any other root type
      // throws ClassCastException here, after all lookups have succeeded.
      return new ActivityVideoInvitationBinding((ConstraintLayout) rootView, callAudioFloat,
          callVideoTopFollow, callVideoTopHeadLayout, callVideoTopImage, callVideoTopLayout,
          callVideoTopName, callVideoTopState, floatView, gAnswer, llCallLayout, minImage, trtcLay,
          tvAgreeBottom, tvAgreeTop, tvPrompt, tvRefuse, vAgree, vBg, vRefuse, videoBrg, videoBtn1,
          videoBtn2, videoBtn3, videoBtn4, videoBtn5, videoBtn6, videoHead, videoName, videoPlay1,
          videoPlay2, videoProgress1, videoProgress2, videoProgressTxt1, videoProgressTxt2,
          videoTime, videoView, videoZoom);
    }
    // getResourceName turns the numeric id back into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is signalled with an unchecked NullPointerException, so callers need no handling
    // code and the error reaches whoever called bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
