/*
 * Binds the views of the activity_video_speed_new layout to typed, final fields so callers reach
 * them without repeated lookups. Both inflate overloads build the layout from a LayoutInflater and
 * hand its root to bind. bind looks up each of the 38 child views by id and throws on the first
 * one it cannot find. Otherwise it passes them all to the private constructor, so a binding exists
 * only when every view was found and no field is ever null. The layout's top element must be a
 * ConstraintLayout, since bind casts the root to it.
 */
package com.zallero.findmee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.kelin.banner.view.BannerView;
import com.zallero.findmee.R;
import com.zallero.findmee.newcall.TRTCVideoLayoutManager;
import com.mm.framework.widget.CircleImageView;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Holds one reference per view id in the layout. The fields are public and final and are assigned
 * once in the private constructor, so a binding cannot be pointed at other views after bind
 * returns.
 */
public final class ActivityVideoSpeedNewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same view object that was passed to
   * bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BannerView banner;

  @NonNull
  public final LinearLayout callAudioFloat;

  @NonNull
  public final ImageView headBgView;

  @NonNull
  public final CircleImageView headImage;

  @NonNull
  public final TextView ivAnswer;

  @NonNull
  public final TextView ivAnswerQ;

  @NonNull
  public final ImageView ivIncomeBg;

  @NonNull
  public final ImageView ivPaySpeed;

  @NonNull
  public final TextView ivReject;

  @NonNull
  public final ImageView minImage;

  @NonNull
  public final TextView nickNameTv;

  /**
   * Typed as TRTCVideoLayoutManager from this app's newcall package, so the view the layout
   * declares for trtc_lay must be of that class or one derived from it.
   */
  @NonNull
  public final TRTCVideoLayoutManager trtcLay;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvLastContents;

  @NonNull
  public final TextView tvLasts;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvShow;

  @NonNull
  public final TextView tvShowContents;

  @NonNull
  public final ImageView videoBrg;

  /**
   * videoBtn1 to videoBtn6 are six separate TextView fields bound from video_btn1 to video_btn6;
   * they are not held in an array, so code that walks them must name each one.
   */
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

  /**
   * videoProgress1 and videoProgress2 are bound independently; nothing here ties a SeekBar to the
   * videoProgressTxt field with the same suffix, so keeping the two in step is left to the calling
   * code.
   */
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
  public final TextView videoTxt;

  @NonNull
  public final TXCloudVideoView videoView;

  @NonNull
  public final ImageView videoZoom;

  /**
   * Private, so the only way to get an instance is through bind, which guarantees each argument is
   * a found view. The parameter order must match the argument list at the end of bind exactly,
   * because many neighbouring parameters share a type and a swap would still compile.
   */
  private ActivityVideoSpeedNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerView banner, @NonNull LinearLayout callAudioFloat,
      @NonNull ImageView headBgView, @NonNull CircleImageView headImage, @NonNull TextView ivAnswer,
      @NonNull TextView ivAnswerQ, @NonNull ImageView ivIncomeBg, @NonNull ImageView ivPaySpeed,
      @NonNull TextView ivReject, @NonNull ImageView minImage, @NonNull TextView nickNameTv,
      @NonNull TRTCVideoLayoutManager trtcLay, @NonNull TextView tvChange,
      @NonNull TextView tvLastContents, @NonNull TextView tvLasts, @NonNull TextView tvNum,
      @NonNull TextView tvShow, @NonNull TextView tvShowContents, @NonNull ImageView videoBrg,
      @NonNull TextView videoBtn1, @NonNull TextView videoBtn2, @NonNull TextView videoBtn3,
      @NonNull TextView videoBtn4, @NonNull TextView videoBtn5, @NonNull TextView videoBtn6,
      @NonNull CircleImageView videoHead, @NonNull ImageView videoHeadBrg,
      @NonNull TextView videoName, @NonNull LinearLayout videoPlay1,
      @NonNull LinearLayout videoPlay2, @NonNull SeekBar videoProgress1,
      @NonNull SeekBar videoProgress2, @NonNull TextView videoProgressTxt1,
      @NonNull TextView videoProgressTxt2, @NonNull TextView videoTime, @NonNull TextView videoTxt,
      @NonNull TXCloudVideoView videoView, @NonNull ImageView videoZoom) {
    // Plain field assignments; no view is touched, so building the binding has no effect on the
    // layout itself.
    this.rootView = rootView;
    this.banner = banner;
    this.callAudioFloat = callAudioFloat;
    this.headBgView = headBgView;
    this.headImage = headImage;
    this.ivAnswer = ivAnswer;
    this.ivAnswerQ = ivAnswerQ;
    this.ivIncomeBg = ivIncomeBg;
    this.ivPaySpeed = ivPaySpeed;
    this.ivReject = ivReject;
    this.minImage = minImage;
    this.nickNameTv = nickNameTv;
    this.trtcLay = trtcLay;
    this.tvChange = tvChange;
    this.tvLastContents = tvLastContents;
    this.tvLasts = tvLasts;
    this.tvNum = tvNum;
    this.tvShow = tvShow;
    this.tvShowContents = tvShowContents;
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
    this.videoTxt = videoTxt;
    this.videoView = videoView;
    this.videoZoom = videoZoom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view handed to bind, not the parent it may have been added to in inflate.
    return rootView;
  }

  @NonNull
  public static ActivityVideoSpeedNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and stays detached for
    // the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoSpeedNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the inflater returns the new root rather than the
    // parent, which bind needs. A non-null parent still supplies layout parameters for that root.
    View root = inflater.inflate(R.layout.activity_video_speed_new, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookup by id happens only in bind, so both inflate overloads and direct bind calls go
    // through the same checks.
    return bind(root);
  }

  @NonNull
  public static ActivityVideoSpeedNewBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it below.
    int id;
    // Checks run in this fixed order, so only one absent view is ever named. For example, with
    // banner found but both callAudioFloat and head_bg_view absent, id holds R.id.callAudioFloat
    // at the break and only that name reaches the message.
    missingId: {
      id = R.id.banner;
      BannerView banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.callAudioFloat;
      LinearLayout callAudioFloat = rootView.findViewById(id);
      if (callAudioFloat == null) {
        break missingId;
      }

      id = R.id.head_bg_view;
      ImageView headBgView = rootView.findViewById(id);
      if (headBgView == null) {
        break missingId;
      }

      id = R.id.head_image;
      CircleImageView headImage = rootView.findViewById(id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.iv_answer;
      TextView ivAnswer = rootView.findViewById(id);
      if (ivAnswer == null) {
        break missingId;
      }

      id = R.id.iv_answer_q;
      TextView ivAnswerQ = rootView.findViewById(id);
      if (ivAnswerQ == null) {
        break missingId;
      }

      id = R.id.iv_income_bg;
      ImageView ivIncomeBg = rootView.findViewById(id);
      if (ivIncomeBg == null) {
        break missingId;
      }

      id = R.id.iv_pay_speed;
      ImageView ivPaySpeed = rootView.findViewById(id);
      if (ivPaySpeed == null) {
        break missingId;
      }

      id = R.id.iv_reject;
      TextView ivReject = rootView.findViewById(id);
      if (ivReject == null) {
        break missingId;
      }

      id = R.id.min_image;
      ImageView minImage = rootView.findViewById(id);
      if (minImage == null) {
        break missingId;
      }

      id = R.id.nick_name_tv;
      TextView nickNameTv = rootView.findViewById(id);
      if (nickNameTv == null) {
        break missingId;
      }

      id = R.id.trtc_lay;
      TRTCVideoLayoutManager trtcLay = rootView.findViewById(id);
      if (trtcLay == null) {
        break missingId;
      }

      id = R.id.tv_change;
      TextView tvChange = rootView.findViewById(id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tv_last_contents;
      TextView tvLastContents = rootView.findViewById(id);
      if (tvLastContents == null) {
        break missingId;
      }

      id = R.id.tv_lasts;
      TextView tvLasts = rootView.findViewById(id);
      if (tvLasts == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_show;
      TextView tvShow = rootView.findViewById(id);
      if (tvShow == null) {
        break missingId;
      }

      id = R.id.tv_show_contents;
      TextView tvShowContents = rootView.findViewById(id);
      if (tvShowContents == null) {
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

      id = R.id.video_txt;
      TextView videoTxt = rootView.findViewById(id);
      if (videoTxt == null) {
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

      // Reached only when all lookups succeed. The cast requires the layout's top element to be a
      // ConstraintLayout; otherwise a ClassCastException is thrown here.
      return new ActivityVideoSpeedNewBinding((ConstraintLayout) rootView, banner, callAudioFloat,
          headBgView, headImage, ivAnswer, ivAnswerQ, ivIncomeBg, ivPaySpeed, ivReject, minImage,
          nickNameTv, trtcLay, tvChange, tvLastContents, tvLasts, tvNum, tvShow, tvShowContents,
          videoBrg, videoBtn1, videoBtn2, videoBtn3, videoBtn4, videoBtn5, videoBtn6, videoHead,
          videoHeadBrg, videoName, videoPlay1, videoPlay2, videoProgress1, videoProgress2,
          videoProgressTxt1, videoProgressTxt2, videoTime, videoTxt, videoView, videoZoom);
    }
    // Turns the numeric id into its full resource name, in the form package:type/entry, so the
    // message names the failed view instead of showing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is returned on this path, so callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
