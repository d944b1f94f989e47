/*
 * Binds the activity_myselfuserinfo layout, a tree rooted at a CoordinatorLayout with 36 required
 * child views, each held in its own public final field. inflate builds the tree without attaching
 * it, adds it to a parent when asked, and passes the root to bind. bind searches the tree for each
 * id in a fixed sequence and either builds the binding with all 36 views or throws for the first
 * id it cannot find. Nothing is cached or shared between instances; each bind call repeats every
 * lookup on the tree it is given.
 */
package com.zallero.findmee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.zallero.findmee.R;
import com.zallero.findmee.douyin.view.VoiceAnimateView2;
import com.zallero.findmee.home.ui.widget.ScaleTabLayout;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * Instances come only from bind, so each one holds a full set of non-null views taken from a
 * single tree.
 */
public final class ActivityMyselfuserinfoBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot; its type matches the cast at the end of bind.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView doubt;

  @NonNull
  public final ImageView editMemoTextIcon;

  @NonNull
  public final TextView editMemoTextTv;

  @NonNull
  public final ImageView fateCallVoicePlayIcon;

  /**
   * Declared with the androidx ConstraintLayout class, so the view with id ll_content must be that
   * class for the assignment in bind to succeed.
   */
  @NonNull
  public final ConstraintLayout llContent;

  @NonNull
  public final ImageView manChatVipIv;

  @NonNull
  public final TextView memotext;

  @NonNull
  public final LinearLayout memotextView;

  /**
   * bind checks only that this AppBarLayout exists and has the right class; it sets up no behavior
   * on it.
   */
  @NonNull
  public final AppBarLayout myselfAppbar;

  @NonNull
  public final ImageView myselfBreak;

  /**
   * myselfCharm1 and myselfCharm2 are both TextViews found under myself_charm1 and myself_charm2;
   * nothing but those ids keeps them from being mixed up.
   */
  @NonNull
  public final TextView myselfCharm1;

  @NonNull
  public final TextView myselfCharm2;

  @NonNull
  public final TextView myselfEditData;

  @NonNull
  public final LinearLayout myselfFaceStatusLayout;

  /**
   * The binding holds only this FrameLayout container itself, found by the id myself_fragment.
   */
  @NonNull
  public final FrameLayout myselfFragment;

  @NonNull
  public final ImageView myselfHeadImage;

  @NonNull
  public final TextView myselfId;

  @NonNull
  public final TextView myselfName;

  @NonNull
  public final LinearLayout myselfPriceLayout;

  @NonNull
  public final TextView myselfSignature;

  @NonNull
  public final LinearLayout myselfSignatureLayout;

  @NonNull
  public final TextView myselfVideoPrice;

  @NonNull
  public final LinearLayout myselfVipDataLayout;

  @NonNull
  public final ImageView myselfVoiceBtn;

  @NonNull
  public final TextView myselfVoicePrice;

  @NonNull
  public final ImageView otherFloatBg;

  /**
   * The field name and its id otheruerifo_tab are spelled alike, so renaming the id in the layout
   * means changing the R.id reference used in bind as well.
   */
  @NonNull
  public final ScaleTabLayout otheruerifoTab;

  /**
   * ratingbar and ratingbarWrap come from separate ids, and bind searches the whole tree for each,
   * so it never checks that one sits inside the other.
   */
  @NonNull
  public final MaterialRatingBar ratingbar;

  @NonNull
  public final LinearLayout ratingbarWrap;

  @NonNull
  public final TextView score;

  @NonNull
  public final LinearLayout selfVoiceLayout;

  /**
   * Declared as VoiceAnimateView2, so the view at voice_animate_view must be that class or a
   * subclass of it.
   */
  @NonNull
  public final VoiceAnimateView2 voiceAnimateView;

  @NonNull
  public final TextView voiceTime;

  /**
   * voiceUpView1, voiceUpView2, voiceView and selfVoiceLayout are four LinearLayouts with voice in
   * their names, told apart only by their ids.
   */
  @NonNull
  public final LinearLayout voiceUpView1;

  @NonNull
  public final LinearLayout voiceUpView2;

  @NonNull
  public final LinearLayout voiceView;

  /**
   * Takes the root plus 36 views, 37 arguments in field order, and bind passes them in that same
   * order; many parameters share a type, so a swapped argument would compile and bind a field to
   * the wrong view.
   */
  private ActivityMyselfuserinfoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView doubt, @NonNull ImageView editMemoTextIcon,
      @NonNull TextView editMemoTextTv, @NonNull ImageView fateCallVoicePlayIcon,
      @NonNull ConstraintLayout llContent, @NonNull ImageView manChatVipIv,
      @NonNull TextView memotext, @NonNull LinearLayout memotextView,
      @NonNull AppBarLayout myselfAppbar, @NonNull ImageView myselfBreak,
      @NonNull TextView myselfCharm1, @NonNull TextView myselfCharm2,
      @NonNull TextView myselfEditData, @NonNull LinearLayout myselfFaceStatusLayout,
      @NonNull FrameLayout myselfFragment, @NonNull ImageView myselfHeadImage,
      @NonNull TextView myselfId, @NonNull TextView myselfName,
      @NonNull LinearLayout myselfPriceLayout, @NonNull TextView myselfSignature,
      @NonNull LinearLayout myselfSignatureLayout, @NonNull TextView myselfVideoPrice,
      @NonNull LinearLayout myselfVipDataLayout, @NonNull ImageView myselfVoiceBtn,
      @NonNull TextView myselfVoicePrice, @NonNull ImageView otherFloatBg,
      @NonNull ScaleTabLayout otheruerifoTab, @NonNull MaterialRatingBar ratingbar,
      @NonNull LinearLayout ratingbarWrap, @NonNull TextView score,
      @NonNull LinearLayout selfVoiceLayout, @NonNull VoiceAnimateView2 voiceAnimateView,
      @NonNull TextView voiceTime, @NonNull LinearLayout voiceUpView1,
      @NonNull LinearLayout voiceUpView2, @NonNull LinearLayout voiceView) {
    this.rootView = rootView;
    this.doubt = doubt;
    this.editMemoTextIcon = editMemoTextIcon;
    this.editMemoTextTv = editMemoTextTv;
    this.fateCallVoicePlayIcon = fateCallVoicePlayIcon;
    this.llContent = llContent;
    this.manChatVipIv = manChatVipIv;
    this.memotext = memotext;
    this.memotextView = memotextView;
    this.myselfAppbar = myselfAppbar;
    this.myselfBreak = myselfBreak;
    this.myselfCharm1 = myselfCharm1;
    this.myselfCharm2 = myselfCharm2;
    this.myselfEditData = myselfEditData;
    this.myselfFaceStatusLayout = myselfFaceStatusLayout;
    this.myselfFragment = myselfFragment;
    this.myselfHeadImage = myselfHeadImage;
    this.myselfId = myselfId;
    this.myselfName = myselfName;
    this.myselfPriceLayout = myselfPriceLayout;
    this.myselfSignature = myselfSignature;
    this.myselfSignatureLayout = myselfSignatureLayout;
    this.myselfVideoPrice = myselfVideoPrice;
    this.myselfVipDataLayout = myselfVipDataLayout;
    this.myselfVoiceBtn = myselfVoiceBtn;
    this.myselfVoicePrice = myselfVoicePrice;
    this.otherFloatBg = otherFloatBg;
    this.otheruerifoTab = otheruerifoTab;
    this.ratingbar = ratingbar;
    this.ratingbarWrap = ratingbarWrap;
    this.score = score;
    this.selfVoiceLayout = selfVoiceLayout;
    this.voiceAnimateView = voiceAnimateView;
    this.voiceTime = voiceTime;
    this.voiceUpView1 = voiceUpView1;
    this.voiceUpView2 = voiceUpView2;
    this.voiceView = voiceView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the CoordinatorLayout that bind was given, which is the inflated top view when the
    // binding was created through inflate.
    return rootView;
  }

  @NonNull
  public static ActivityMyselfuserinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent: the root is inflated without parent layout params and left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyselfuserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even with a parent, so inflate returns the layout's own root rather
    // than the parent, and attaching is left to the next step.
    View root = inflater.inflate(R.layout.activity_myselfuserinfo, parent, false);
    if (attachToParent) {
      // Valid only with a non-null parent; attachToParent true with a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyselfuserinfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the view that failed; if
    // memotext_view is absent, doubt through memotext are found and id ends as R.id.memotext_view.
    missingId: {
      id = R.id.doubt;
      ImageView doubt = rootView.findViewById(id);
      if (doubt == null) {
        break missingId;
      }

      id = R.id.edit_memo_text_icon;
      ImageView editMemoTextIcon = rootView.findViewById(id);
      if (editMemoTextIcon == null) {
        break missingId;
      }

      id = R.id.edit_memo_text_tv;
      TextView editMemoTextTv = rootView.findViewById(id);
      if (editMemoTextTv == null) {
        break missingId;
      }

      id = R.id.fate_call_voice_play_icon;
      ImageView fateCallVoicePlayIcon = rootView.findViewById(id);
      if (fateCallVoicePlayIcon == null) {
        break missingId;
      }

      id = R.id.ll_content;
      // The implicit cast on assignment throws ClassCastException if ll_content is some other
      // class, so a type mismatch never reaches the missing-view message.
      ConstraintLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.man_chat_vip_iv;
      ImageView manChatVipIv = rootView.findViewById(id);
      if (manChatVipIv == null) {
        break missingId;
      }

      id = R.id.memotext;
      TextView memotext = rootView.findViewById(id);
      if (memotext == null) {
        break missingId;
      }

      id = R.id.memotext_view;
      LinearLayout memotextView = rootView.findViewById(id);
      if (memotextView == null) {
        break missingId;
      }

      id = R.id.myself_appbar;
      AppBarLayout myselfAppbar = rootView.findViewById(id);
      if (myselfAppbar == null) {
        break missingId;
      }

      id = R.id.myself_break;
      ImageView myselfBreak = rootView.findViewById(id);
      if (myselfBreak == null) {
        break missingId;
      }

      id = R.id.myself_charm1;
      TextView myselfCharm1 = rootView.findViewById(id);
      if (myselfCharm1 == null) {
        break missingId;
      }

      id = R.id.myself_charm2;
      TextView myselfCharm2 = rootView.findViewById(id);
      if (myselfCharm2 == null) {
        break missingId;
      }

      id = R.id.myself_edit_data;
      TextView myselfEditData = rootView.findViewById(id);
      if (myselfEditData == null) {
        break missingId;
      }

      id = R.id.myself_face_status_layout;
      LinearLayout myselfFaceStatusLayout = rootView.findViewById(id);
      if (myselfFaceStatusLayout == null) {
        break missingId;
      }

      id = R.id.myself_fragment;
      FrameLayout myselfFragment = rootView.findViewById(id);
      if (myselfFragment == null) {
        break missingId;
      }

      id = R.id.myself_head_image;
      ImageView myselfHeadImage = rootView.findViewById(id);
      if (myselfHeadImage == null) {
        break missingId;
      }

      id = R.id.myself_id;
      TextView myselfId = rootView.findViewById(id);
      if (myselfId == null) {
        break missingId;
      }

      id = R.id.myself_name;
      TextView myselfName = rootView.findViewById(id);
      if (myselfName == null) {
        break missingId;
      }

      id = R.id.myself_price_layout;
      LinearLayout myselfPriceLayout = rootView.findViewById(id);
      if (myselfPriceLayout == null) {
        break missingId;
      }

      id = R.id.myself_signature;
      TextView myselfSignature = rootView.findViewById(id);
      if (myselfSignature == null) {
        break missingId;
      }

      id = R.id.myself_signature_layout;
      LinearLayout myselfSignatureLayout = rootView.findViewById(id);
      if (myselfSignatureLayout == null) {
        break missingId;
      }

      id = R.id.myself_video_price;
      TextView myselfVideoPrice = rootView.findViewById(id);
      if (myselfVideoPrice == null) {
        break missingId;
      }

      id = R.id.myself_vip_data_layout;
      LinearLayout myselfVipDataLayout = rootView.findViewById(id);
      if (myselfVipDataLayout == null) {
        break missingId;
      }

      id = R.id.myself_voice_btn;
      ImageView myselfVoiceBtn = rootView.findViewById(id);
      if (myselfVoiceBtn == null) {
        break missingId;
      }

      id = R.id.myself_voice_price;
      TextView myselfVoicePrice = rootView.findViewById(id);
      if (myselfVoicePrice == null) {
        break missingId;
      }

      id = R.id.other_float_bg;
      ImageView otherFloatBg = rootView.findViewById(id);
      if (otherFloatBg == null) {
        break missingId;
      }

      id = R.id.otheruerifo_tab;
      // A view at otheruerifo_tab that is not a ScaleTabLayout fails in the same way, with a
      // ClassCastException rather than a null.
      ScaleTabLayout otheruerifoTab = rootView.findViewById(id);
      if (otheruerifoTab == null) {
        break missingId;
      }

      id = R.id.ratingbar;
      MaterialRatingBar ratingbar = rootView.findViewById(id);
      if (ratingbar == null) {
        break missingId;
      }

      id = R.id.ratingbar_wrap;
      LinearLayout ratingbarWrap = rootView.findViewById(id);
      if (ratingbarWrap == null) {
        break missingId;
      }

      id = R.id.score;
      TextView score = rootView.findViewById(id);
      if (score == null) {
        break missingId;
      }

      id = R.id.self_voice_layout;
      LinearLayout selfVoiceLayout = rootView.findViewById(id);
      if (selfVoiceLayout == null) {
        break missingId;
      }

      id = R.id.voice_animate_view;
      VoiceAnimateView2 voiceAnimateView = rootView.findViewById(id);
      if (voiceAnimateView == null) {
        break missingId;
      }

      id = R.id.voice_time;
      TextView voiceTime = rootView.findViewById(id);
      if (voiceTime == null) {
        break missingId;
      }

      id = R.id.voice_up_view1;
      LinearLayout voiceUpView1 = rootView.findViewById(id);
      if (voiceUpView1 == null) {
        break missingId;
      }

      id = R.id.voice_up_view2;
      LinearLayout voiceUpView2 = rootView.findViewById(id);
      if (voiceUpView2 == null) {
        break missingId;
      }

      id = R.id.voice_view;
      LinearLayout voiceView = rootView.findViewById(id);
      if (voiceView == null) {
        break missingId;
      }

      // Casting to CoordinatorLayout requires the view passed to bind to be one; handing bind a
      // subtree with another root fails here after all 36 lookups have succeeded.
      return new ActivityMyselfuserinfoBinding((CoordinatorLayout) rootView, doubt,
          editMemoTextIcon, editMemoTextTv, fateCallVoicePlayIcon, llContent, manChatVipIv,
          memotext, memotextView, myselfAppbar, myselfBreak, myselfCharm1, myselfCharm2,
          myselfEditData, myselfFaceStatusLayout, myselfFragment, myselfHeadImage, myselfId,
          myselfName, myselfPriceLayout, myselfSignature, myselfSignatureLayout, myselfVideoPrice,
          myselfVipDataLayout, myselfVoiceBtn, myselfVoicePrice, otherFloatBg, otheruerifoTab,
          ratingbar, ratingbarWrap, score, selfVoiceLayout, voiceAnimateView, voiceTime,
          voiceUpView1, voiceUpView2, voiceView);
    }
    // getResourceName yields the package:type/entry form, so when only the last lookup fails the
    // message ends in id/voice_view.
    String missingId = rootView.getResources().getResourceName(id);
    // Only one id is ever reported, even when several are absent, because the block is left at the
    // first failed lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
