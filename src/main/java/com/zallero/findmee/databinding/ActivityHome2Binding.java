/*
 * Holds typed references to the views of the activity_home2 layout so callers can use them without
 * their own lookups or casts. Either inflate overload builds the view tree from the layout, and
 * both hand the root to bind. The bind method looks up each child by id in a fixed order and
 * passes every result to the private constructor. The constructor stores them in final fields, so
 * the returned object never changes. If any id is absent from the tree, bind throws instead of
 * returning a partly filled binding.
 */
package com.zallero.findmee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zallero.findmee.R;
import com.zallero.findmee.common.widget.RevampSwitchButton;
import com.zallero.findmee.common.widget.RevampSwitchButton2;
import com.zallero.findmee.douyin.view.NoticeView;
import com.zallero.findmee.home.ui.widget.BottomTabsIndicator;
import com.zallero.findmee.home.ui.widget.DigitalTextView;
import com.zallero.findmee.home.ui.widget.HomeNoticeView;
import com.zallero.findmee.home.ui.widget.UnreadImageView;
import com.mm.framework.widget.BottomTabView;
import com.mm.framework.widget.NoScrollViewPager;

/**
 * Each public field is set exactly once, by bind through the constructor, and is non-null because
 * bind checks every lookup before building the object.
 */
public final class ActivityHome2Binding implements ViewBinding {
  /**
   * The same view that bind received, after a cast to RelativeLayout. getRoot exposes it to
   * callers.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The fields follow the same order as the lookups in bind and the constructor parameters. Keep
   * all three in step when adding or removing a view.
   */
  @NonNull
  public final BottomTabsIndicator bottomTabsIndicator;

  @NonNull
  public final BottomTabView btvChat;

  @NonNull
  public final BottomTabView btvMain;

  @NonNull
  public final BottomTabView btvPerson;

  @NonNull
  public final BottomTabView btvRank;

  @NonNull
  public final BottomTabView btvSv;

  @NonNull
  public final BottomTabView btvTrind;

  @NonNull
  public final ConstraintLayout clUnread;

  @NonNull
  public final FrameLayout flFirstCharge;

  /**
   * A Guideline is looked up and checked like the other views, so the layout must give it an id.
   */
  @NonNull
  public final Guideline glUnread;

  @NonNull
  public final HomeNoticeView homeNoticeView;

  @NonNull
  public final ImageView ivFateClose;

  @NonNull
  public final ImageView ivFateTip;

  @NonNull
  public final ImageView ivFirstChargeBg;

  @NonNull
  public final ImageView ivHomeFuwuzaixia;

  @NonNull
  public final UnreadImageView ivUnread;

  @NonNull
  public final LinearLayout llSeekRobCategory;

  @NonNull
  public final LinearLayout llSwitch;

  @NonNull
  public final RecyclerView lvRobChat;

  @NonNull
  public final NoticeView noticeView;

  @NonNull
  public final RelativeLayout rlFateTip;

  @NonNull
  public final RevampSwitchButton sbCanaudio;

  @NonNull
  public final RevampSwitchButton sbCanvoido;

  @NonNull
  public final RevampSwitchButton2 sbFateAutoCall;

  @NonNull
  public final RevampSwitchButton sbSeekRobCall;

  @NonNull
  public final TextView speedTest;

  @NonNull
  public final ImageView toLoginBt;

  @NonNull
  public final ConstraintLayout toLoginLayout;

  @NonNull
  public final TextView toLoginTv;

  @NonNull
  public final DigitalTextView tvCountDown;

  @NonNull
  public final NoScrollViewPager viewPger;

  /**
   * Private so that instances come only from bind, which guarantees every argument has already
   * been found. It only assigns the arguments and does no checks of its own.
   */
  private ActivityHome2Binding(@NonNull RelativeLayout rootView,
      @NonNull BottomTabsIndicator bottomTabsIndicator, @NonNull BottomTabView btvChat,
      @NonNull BottomTabView btvMain, @NonNull BottomTabView btvPerson,
      @NonNull BottomTabView btvRank, @NonNull BottomTabView btvSv, @NonNull BottomTabView btvTrind,
      @NonNull ConstraintLayout clUnread, @NonNull FrameLayout flFirstCharge,
      @NonNull Guideline glUnread, @NonNull HomeNoticeView homeNoticeView,
      @NonNull ImageView ivFateClose, @NonNull ImageView ivFateTip,
      @NonNull ImageView ivFirstChargeBg, @NonNull ImageView ivHomeFuwuzaixia,
      @NonNull UnreadImageView ivUnread, @NonNull LinearLayout llSeekRobCategory,
      @NonNull LinearLayout llSwitch, @NonNull RecyclerView lvRobChat,
      @NonNull NoticeView noticeView, @NonNull RelativeLayout rlFateTip,
      @NonNull RevampSwitchButton sbCanaudio, @NonNull RevampSwitchButton sbCanvoido,
      @NonNull RevampSwitchButton2 sbFateAutoCall, @NonNull RevampSwitchButton sbSeekRobCall,
      @NonNull TextView speedTest, @NonNull ImageView toLoginBt,
      @NonNull ConstraintLayout toLoginLayout, @NonNull TextView toLoginTv,
      @NonNull DigitalTextView tvCountDown, @NonNull NoScrollViewPager viewPger) {
    this.rootView = rootView;
    this.bottomTabsIndicator = bottomTabsIndicator;
    this.btvChat = btvChat;
    this.btvMain = btvMain;
    this.btvPerson = btvPerson;
    this.btvRank = btvRank;
    this.btvSv = btvSv;
    this.btvTrind = btvTrind;
    this.clUnread = clUnread;
    this.flFirstCharge = flFirstCharge;
    this.glUnread = glUnread;
    this.homeNoticeView = homeNoticeView;
    this.ivFateClose = ivFateClose;
    this.ivFateTip = ivFateTip;
    this.ivFirstChargeBg = ivFirstChargeBg;
    this.ivHomeFuwuzaixia = ivHomeFuwuzaixia;
    this.ivUnread = ivUnread;
    this.llSeekRobCategory = llSeekRobCategory;
    this.llSwitch = llSwitch;
    this.lvRobChat = lvRobChat;
    this.noticeView = noticeView;
    this.rlFateTip = rlFateTip;
    this.sbCanaudio = sbCanaudio;
    this.sbCanvoido = sbCanvoido;
    this.sbFateAutoCall = sbFateAutoCall;
    this.sbSeekRobCall = sbSeekRobCall;
    this.speedTest = speedTest;
    this.toLoginBt = toLoginBt;
    this.toLoginLayout = toLoginLayout;
    this.toLoginTv = toLoginTv;
    this.tvCountDown = tvCountDown;
    this.viewPger = viewPger;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Declared as RelativeLayout rather than View, so callers get the concrete root type without a
    // cast.
    return rootView;
  }

  @NonNull
  public static ActivityHome2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent is dereferenced, so it must be non-null in that case.
   */
  @NonNull
  public static ActivityHome2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false while still giving the parent lets the inflater build layout params from the
    // parent without attaching yet. The attach then happens explicitly below.
    View root = inflater.inflate(R.layout.activity_home2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing view still throws even though the root may
    // already have been added to the parent.
    return bind(root);
  }

  /**
   * Accepts a view that is already inflated, for example one created by a fragment or adapter. The
   * view must be a RelativeLayout, or the cast before the constructor call fails with
   * ClassCastException after all the lookups succeed.
   */
  @NonNull
  public static ActivityHome2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // A labeled block, not nested ifs. Any failed lookup breaks out with id still holding the id
    // that was just tried, and the code after the block reports it.
    missingId: {
      // findViewById searches rootView and all its descendants, so each id must appear somewhere
      // in this tree. The first missing one, in this order, is the one reported.
      id = R.id.bottomTabsIndicator;
      BottomTabsIndicator bottomTabsIndicator = rootView.findViewById(id);
      if (bottomTabsIndicator == null) {
        break missingId;
      }

      // Each step sets id before the lookup, so that a break reports the id being searched. For
      // example, if btv_chat is absent, id is R.id.btv_chat when the block is left.
      id = R.id.btv_chat;
      BottomTabView btvChat = rootView.findViewById(id);
      if (btvChat == null) {
        break missingId;
      }

      id = R.id.btv_main;
      BottomTabView btvMain = rootView.findViewById(id);
      if (btvMain == null) {
        break missingId;
      }

      id = R.id.btv_person;
      BottomTabView btvPerson = rootView.findViewById(id);
      if (btvPerson == null) {
        break missingId;
      }

      id = R.id.btv_rank;
      BottomTabView btvRank = rootView.findViewById(id);
      if (btvRank == null) {
        break missingId;
      }

      id = R.id.btv_sv;
      BottomTabView btvSv = rootView.findViewById(id);
      if (btvSv == null) {
        break missingId;
      }

      id = R.id.btv_trind;
      BottomTabView btvTrind = rootView.findViewById(id);
      if (btvTrind == null) {
        break missingId;
      }

      id = R.id.cl_unread;
      ConstraintLayout clUnread = rootView.findViewById(id);
      if (clUnread == null) {
        break missingId;
      }

      id = R.id.fl_first_charge;
      FrameLayout flFirstCharge = rootView.findViewById(id);
      if (flFirstCharge == null) {
        break missingId;
      }

      id = R.id.gl_unread;
      Guideline glUnread = rootView.findViewById(id);
      if (glUnread == null) {
        break missingId;
      }

      id = R.id.home_notice_view;
      HomeNoticeView homeNoticeView = rootView.findViewById(id);
      if (homeNoticeView == null) {
        break missingId;
      }

      id = R.id.iv_fate_close;
      ImageView ivFateClose = rootView.findViewById(id);
      if (ivFateClose == null) {
        break missingId;
      }

      id = R.id.iv_fate_tip;
      ImageView ivFateTip = rootView.findViewById(id);
      if (ivFateTip == null) {
        break missingId;
      }

      id = R.id.iv_first_charge_bg;
      ImageView ivFirstChargeBg = rootView.findViewById(id);
      if (ivFirstChargeBg == null) {
        break missingId;
      }

      id = R.id.iv_home_fuwuzaixia;
      ImageView ivHomeFuwuzaixia = rootView.findViewById(id);
      if (ivHomeFuwuzaixia == null) {
        break missingId;
      }

      id = R.id.iv_unread;
      UnreadImageView ivUnread = rootView.findViewById(id);
      if (ivUnread == null) {
        break missingId;
      }

      id = R.id.ll_seek_rob_category;
      LinearLayout llSeekRobCategory = rootView.findViewById(id);
      if (llSeekRobCategory == null) {
        break missingId;
      }

      id = R.id.ll_switch;
      LinearLayout llSwitch = rootView.findViewById(id);
      if (llSwitch == null) {
        break missingId;
      }

      id = R.id.lv_rob_chat;
      RecyclerView lvRobChat = rootView.findViewById(id);
      if (lvRobChat == null) {
        break missingId;
      }

      id = R.id.notice_view;
      NoticeView noticeView = rootView.findViewById(id);
      if (noticeView == null) {
        break missingId;
      }

      id = R.id.rl_fate_tip;
      RelativeLayout rlFateTip = rootView.findViewById(id);
      if (rlFateTip == null) {
        break missingId;
      }

      id = R.id.sb_canaudio;
      RevampSwitchButton sbCanaudio = rootView.findViewById(id);
      if (sbCanaudio == null) {
        break missingId;
      }

      id = R.id.sb_canvoido;
      RevampSwitchButton sbCanvoido = rootView.findViewById(id);
      if (sbCanvoido == null) {
        break missingId;
      }

      id = R.id.sb_fate_auto_call;
      RevampSwitchButton2 sbFateAutoCall = rootView.findViewById(id);
      if (sbFateAutoCall == null) {
        break missingId;
      }

      id = R.id.sb_seek_rob_call;
      RevampSwitchButton sbSeekRobCall = rootView.findViewById(id);
      if (sbSeekRobCall == null) {
        break missingId;
      }

      id = R.id.speed_test;
      TextView speedTest = rootView.findViewById(id);
      if (speedTest == null) {
        break missingId;
      }

      id = R.id.to_login_bt;
      ImageView toLoginBt = rootView.findViewById(id);
      if (toLoginBt == null) {
        break missingId;
      }

      id = R.id.to_login_layout;
      ConstraintLayout toLoginLayout = rootView.findViewById(id);
      if (toLoginLayout == null) {
        break missingId;
      }

      id = R.id.to_login_tv;
      TextView toLoginTv = rootView.findViewById(id);
      if (toLoginTv == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      DigitalTextView tvCountDown = rootView.findViewById(id);
      if (tvCountDown == null) {
        break missingId;
      }

      // The last lookup. Reaching past it means all the views were found.
      id = R.id.viewPger;
      NoScrollViewPager viewPger = rootView.findViewById(id);
      if (viewPger == null) {
        break missingId;
      }

      // Returning from inside the block skips the exception code below, which runs only after a
      // break.
      return new ActivityHome2Binding((RelativeLayout) rootView, bottomTabsIndicator, btvChat,
          btvMain, btvPerson, btvRank, btvSv, btvTrind, clUnread, flFirstCharge, glUnread,
          homeNoticeView, ivFateClose, ivFateTip, ivFirstChargeBg, ivHomeFuwuzaixia, ivUnread,
          llSeekRobCategory, llSwitch, lvRobChat, noticeView, rlFateTip, sbCanaudio, sbCanvoido,
          sbFateAutoCall, sbSeekRobCall, speedTest, toLoginBt, toLoginLayout, toLoginTv,
          tvCountDown, viewPger);
    }
    // Turns the numeric id into its full resource name, in package:type/entry form, for a readable
    // message. getResourceName throws Resources.NotFoundException if the id is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException. In the btv_chat example the message ends with that view's
    // full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
