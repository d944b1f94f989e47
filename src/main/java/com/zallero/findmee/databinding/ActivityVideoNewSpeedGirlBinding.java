/*
 * Holds typed references to the views of the activity_video_new_speed_girl layout so callers can
 * use them without repeated lookups. Callers get an instance from one of the two inflate methods,
 * which build the view tree and hand its root to bind, or they call bind directly on a tree they
 * already have. bind finds every required id under that root in a fixed order. It either returns a
 * fully populated object or throws, naming the first id it could not find. Once built, the object
 * only stores references: it keeps no other state and does not change the views.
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
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import androidx.viewbinding.ViewBinding;

import com.zallero.findmee.R;
import com.zallero.findmee.newcall.TRTCVideoLayoutManager;
import com.mm.framework.widget.CircleImageView;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Every field is final and set once by the private constructor, which only bind calls. Any
 * instance that exists therefore has its root and all 49 child views present and non-null. The
 * ViewBinding interface lets generic code reach the root through getRoot.
 */
public final class ActivityVideoNewSpeedGirlBinding implements ViewBinding {
  /**
   * This is the same view object that was passed to bind, cast to ConstraintLayout. It is the top
   * of the tree, not one of the looked-up children, and getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AVLoadingIndicatorView av;

  @NonNull
  public final LinearLayout callAudioFloat;

  @NonNull
  public final CircleImageView civHead;

  @NonNull
  public final ConstraintLayout clSpeed;

  @NonNull
  public final ConstraintLayout clTop;

  /**
   * This is a ConstraintLayout Group, so visibility or elevation set on it is applied to every
   * view it references rather than to a view of its own.
   */
  @NonNull
  public final Group fateCallGroup;

  @NonNull
  public final ImageView fateCallHangup;

  @NonNull
  public final TextView fateCallHint1;

  @NonNull
  public final TextView fateCallHint2;

  @NonNull
  public final TextView fateCallHint3;

  /**
   * The field is typed as TextView, so the layout entry under iv_back must be a TextView or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final TextView ivBack;

  @NonNull
  public final ImageView ivBig;

  @NonNull
  public final ImageView ivSmall;

  @NonNull
  public final LinearLayout llFateCallHint;

  @NonNull
  public final ImageView minImage;

  @NonNull
  public final ImageView systemFateCallActivityBg;

  /**
   * Declared as a plain View, so bind accepts any widget under this id and callers see only View
   * methods.
   */
  @NonNull
  public final View systemFateCallActivityBgTop;

  @NonNull
  public final ImageView systemFateCallHintIcon;

  @NonNull
  public final TextView systemFateCallHintTv;

  /**
   * Typed with the app's own TRTCVideoLayoutManager class, so the layout must declare that class
   * or a subclass under trtc_lay for the lookup's implicit cast to pass.
   */
  @NonNull
  public final TRTCVideoLayoutManager trtcLay;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvBackHome;

  @NonNull
  public final TextView tvLastContents;

  @NonNull
  public final TextView tvLasts;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvNums;

  @NonNull
  public final TextView tvPeople;

  @NonNull
  public final CircleImageView userHead2;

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
  public final TextView videoTxt;

  @NonNull
  public final ImageView videoZoom;

  /**
   * Private, so instances come only from bind. The parameter order matches the field order and the
   * argument list at the end of bind, so adding a view means changing all three places together.
   */
  private ActivityVideoNewSpeedGirlBinding(@NonNull ConstraintLayout rootView,
      @NonNull AVLoadingIndicatorView av, @NonNull LinearLayout callAudioFloat,
      @NonNull CircleImageView civHead, @NonNull ConstraintLayout clSpeed,
      @NonNull ConstraintLayout clTop, @NonNull Group fateCallGroup,
      @NonNull ImageView fateCallHangup, @NonNull TextView fateCallHint1,
      @NonNull TextView fateCallHint2, @NonNull TextView fateCallHint3, @NonNull TextView ivBack,
      @NonNull ImageView ivBig, @NonNull ImageView ivSmall, @NonNull LinearLayout llFateCallHint,
      @NonNull ImageView minImage, @NonNull ImageView systemFateCallActivityBg,
      @NonNull View systemFateCallActivityBgTop, @NonNull ImageView systemFateCallHintIcon,
      @NonNull TextView systemFateCallHintTv, @NonNull TRTCVideoLayoutManager trtcLay,
      @NonNull TextView tv, @NonNull TextView tvBackHome, @NonNull TextView tvLastContents,
      @NonNull TextView tvLasts, @NonNull TextView tvMoney, @NonNull TextView tvName,
      @NonNull TextView tvNum, @NonNull TextView tvNums, @NonNull TextView tvPeople,
      @NonNull CircleImageView userHead2, @NonNull ImageView videoBrg, @NonNull TextView videoBtn1,
      @NonNull TextView videoBtn2, @NonNull TextView videoBtn3, @NonNull TextView videoBtn4,
      @NonNull TextView videoBtn5, @NonNull TextView videoBtn6, @NonNull CircleImageView videoHead,
      @NonNull ImageView videoHeadBrg, @NonNull TextView videoName,
      @NonNull LinearLayout videoPlay1, @NonNull LinearLayout videoPlay2,
      @NonNull SeekBar videoProgress1, @NonNull SeekBar videoProgress2,
      @NonNull TextView videoProgressTxt1, @NonNull TextView videoProgressTxt2,
      @NonNull TextView videoTime, @NonNull TextView videoTxt, @NonNull ImageView videoZoom) {
    // These are plain assignments with no checks. Non-null values are guaranteed by bind's
    // lookups, not here.
    this.rootView = rootView;
    this.av = av;
    this.callAudioFloat = callAudioFloat;
    this.civHead = civHead;
    this.clSpeed = clSpeed;
    this.clTop = clTop;
    this.fateCallGroup = fateCallGroup;
    this.fateCallHangup = fateCallHangup;
    this.fateCallHint1 = fateCallHint1;
    this.fateCallHint2 = fateCallHint2;
    this.fateCallHint3 = fateCallHint3;
    this.ivBack = ivBack;
    this.ivBig = ivBig;
    this.ivSmall = ivSmall;
    this.llFateCallHint = llFateCallHint;
    this.minImage = minImage;
    this.systemFateCallActivityBg = systemFateCallActivityBg;
    this.systemFateCallActivityBgTop = systemFateCallActivityBgTop;
    this.systemFateCallHintIcon = systemFateCallHintIcon;
    this.systemFateCallHintTv = systemFateCallHintTv;
    this.trtcLay = trtcLay;
    this.tv = tv;
    this.tvBackHome = tvBackHome;
    this.tvLastContents = tvLastContents;
    this.tvLasts = tvLasts;
    this.tvMoney = tvMoney;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvNums = tvNums;
    this.tvPeople = tvPeople;
    this.userHead2 = userHead2;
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
    this.videoZoom = videoZoom;
  }

  /**
   * Returns the root captured at bind time; repeated calls give the same object.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's own layout_ attributes are not turned into LayoutParams
   * and the caller is responsible for placing the returned root.
   */
  @NonNull
  public static ActivityVideoNewSpeedGirlBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with parent null and attachToParent false, a
    // combination that never touches the parent.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because the view is added
   * with parent.addView. When it is false, parent may be null and is only used to shape
   * LayoutParams.
   */
  @NonNull
  public static ActivityVideoNewSpeedGirlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching is requested, so inflate
    // returns the layout's own root rather than the parent. Passing parent still lets the inflater
    // build LayoutParams of the parent's type from the root's layout_ attributes.
    View root = inflater.inflate(R.layout.activity_video_new_speed_girl, parent, false);
    // Attaching by hand after inflation keeps root as the view handed to bind. For example, with a
    // FrameLayout parent and true, the root is added as the parent's last child and bind then
    // searches only the new subtree.
    if (attachToParent) {
      parent.addView(root);
    }
    // A lookup failure surfaces here as the exception from bind, possibly after the view has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Works on any view tree, including one inflated elsewhere, as long as the root is a
   * ConstraintLayout and each id below exists with a compatible type.
   */
  @NonNull
  public static ActivityVideoNewSpeedGirlBinding bind(@NonNull View rootView) {
    // Each lookup records its id; the first missing view breaks out to the error below.
    int id;
    // The labelled block lets one shared error path serve all 49 lookups. A successful run returns
    // from inside the block, so control reaches the code after it only through a break.
    missingId: {
      // findViewById checks rootView itself and then its descendants. The order of lookups here
      // only decides which absent id gets reported when several are missing.
      id = R.id.av;
      // The generic findViewById result is cast to the declared type on assignment. A view of the
      // wrong class under this id therefore throws ClassCastException instead of taking the
      // missing-id path.
      AVLoadingIndicatorView av = rootView.findViewById(id);
      if (av == null) {
        break missingId;
      }

      id = R.id.callAudioFloat;
      LinearLayout callAudioFloat = rootView.findViewById(id);
      if (callAudioFloat == null) {
        break missingId;
      }

      id = R.id.civ_head;
      CircleImageView civHead = rootView.findViewById(id);
      if (civHead == null) {
        break missingId;
      }

      id = R.id.cl_speed;
      ConstraintLayout clSpeed = rootView.findViewById(id);
      if (clSpeed == null) {
        break missingId;
      }

      id = R.id.cl_top;
      ConstraintLayout clTop = rootView.findViewById(id);
      if (clTop == null) {
        break missingId;
      }

      // A Group is itself a view in the tree, so findViewById finds it like any other child, and
      // it must be present even though it draws nothing.
      id = R.id.fate_call_group;
      Group fateCallGroup = rootView.findViewById(id);
      if (fateCallGroup == null) {
        break missingId;
      }

      id = R.id.fate_call_hangup;
      ImageView fateCallHangup = rootView.findViewById(id);
      if (fateCallHangup == null) {
        break missingId;
      }

      id = R.id.fate_call_hint1;
      TextView fateCallHint1 = rootView.findViewById(id);
      if (fateCallHint1 == null) {
        break missingId;
      }

      id = R.id.fate_call_hint2;
      TextView fateCallHint2 = rootView.findViewById(id);
      if (fateCallHint2 == null) {
        break missingId;
      }

      id = R.id.fate_call_hint3;
      TextView fateCallHint3 = rootView.findViewById(id);
      if (fateCallHint3 == null) {
        break missingId;
      }

      id = R.id.iv_back;
      TextView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_big;
      ImageView ivBig = rootView.findViewById(id);
      if (ivBig == null) {
        break missingId;
      }

      id = R.id.iv_small;
      ImageView ivSmall = rootView.findViewById(id);
      if (ivSmall == null) {
        break missingId;
      }

      id = R.id.ll_fate_call_hint;
      LinearLayout llFateCallHint = rootView.findViewById(id);
      if (llFateCallHint == null) {
        break missingId;
      }

      id = R.id.min_image;
      ImageView minImage = rootView.findViewById(id);
      if (minImage == null) {
        break missingId;
      }

      id = R.id.system_fate_call_activity_bg;
      ImageView systemFateCallActivityBg = rootView.findViewById(id);
      if (systemFateCallActivityBg == null) {
        break missingId;
      }

      id = R.id.system_fate_call_activity_bg_top;
      View systemFateCallActivityBgTop = rootView.findViewById(id);
      if (systemFateCallActivityBgTop == null) {
        break missingId;
      }

      id = R.id.system_fate_call_hint_icon;
      ImageView systemFateCallHintIcon = rootView.findViewById(id);
      if (systemFateCallHintIcon == null) {
        break missingId;
      }

      id = R.id.system_fate_call_hint_tv;
      TextView systemFateCallHintTv = rootView.findViewById(id);
      if (systemFateCallHintTv == null) {
        break missingId;
      }

      // This lookup follows the same rule as the others, but a layout entry of another class under
      // trtc_lay fails with ClassCastException at this assignment.
      id = R.id.trtc_lay;
      TRTCVideoLayoutManager trtcLay = rootView.findViewById(id);
      if (trtcLay == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv_back_home;
      TextView tvBackHome = rootView.findViewById(id);
      if (tvBackHome == null) {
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

      id = R.id.tv_money;
      TextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_nums;
      TextView tvNums = rootView.findViewById(id);
      if (tvNums == null) {
        break missingId;
      }

      id = R.id.tv_people;
      TextView tvPeople = rootView.findViewById(id);
      if (tvPeople == null) {
        break missingId;
      }

      id = R.id.user_head2;
      CircleImageView userHead2 = rootView.findViewById(id);
      if (userHead2 == null) {
        break missingId;
      }

      id = R.id.video_brg;
      ImageView videoBrg = rootView.findViewById(id);
      if (videoBrg == null) {
        break missingId;
      }

      // The six button lookups are independent checks in sequence. If, say, video_btn4 is absent,
      // btn1 to btn3 were found but nothing is returned, and the error names video_btn4.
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

      id = R.id.video_zoom;
      ImageView videoZoom = rootView.findViewById(id);
      if (videoZoom == null) {
        break missingId;
      }

      // Reached only when all 49 lookups succeeded. The cast to ConstraintLayout throws
      // ClassCastException if the root is some other layout, even though every child was found.
      return new ActivityVideoNewSpeedGirlBinding((ConstraintLayout) rootView, av, callAudioFloat,
          civHead, clSpeed, clTop, fateCallGroup, fateCallHangup, fateCallHint1, fateCallHint2,
          fateCallHint3, ivBack, ivBig, ivSmall, llFateCallHint, minImage, systemFateCallActivityBg,
          systemFateCallActivityBgTop, systemFateCallHintIcon, systemFateCallHintTv, trtcLay, tv,
          tvBackHome, tvLastContents, tvLasts, tvMoney, tvName, tvNum, tvNums, tvPeople, userHead2,
          videoBrg, videoBtn1, videoBtn2, videoBtn3, videoBtn4, videoBtn5, videoBtn6, videoHead,
          videoHeadBrg, videoName, videoPlay1, videoPlay2, videoProgress1, videoProgress2,
          videoProgressTxt1, videoProgressTxt2, videoTime, videoTxt, videoZoom);
    }
    // id still holds the value set just before the failing lookup, so getResourceName turns it
    // into the full name, in the form package:type/entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so the failure shows up at bind time rather than as a null
    // field later. No partial binding is returned or kept.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
