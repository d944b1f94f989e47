/*
 * Connects the views of the fragment_other_data layout to typed, final fields so callers can reach
 * each one without their own findViewById calls. Both inflate overloads inflate the layout and
 * hand the result to bind. bind looks up every required id in a fixed order and stops at the first
 * one that is absent. If all are found, it builds the binding through the private constructor; if
 * one is absent, it throws an exception that names that id. Each instance keeps no state beyond
 * these references.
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
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zallero.findmee.R;
import com.mm.framework.widget.CircleImageView;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * Implements the ViewBinding contract, so getRoot gives back the top of the bound tree. An
 * instance can only come from bind or an inflate overload, and every field is final, so the
 * references never change after construction.
 */
public final class FragmentOtherDataBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. Its type is NestedScrollView because bind casts
   * the root to that type before calling the constructor.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout addIntimate;

  @NonNull
  public final RelativeLayout addIntimateImage;

  @NonNull
  public final LinearLayout addIntimateLayout;

  /**
   * The four CircleImageView fields come from the ids circle_iv_1 to circle_iv_4 in that order.
   * Since they share a type, keep that order when editing, because a swap would still compile.
   */
  @NonNull
  public final CircleImageView circleIv1;

  @NonNull
  public final CircleImageView circleIv2;

  @NonNull
  public final CircleImageView circleIv3;

  @NonNull
  public final CircleImageView circleIv4;

  @NonNull
  public final LinearLayout clearIntimate;

  @NonNull
  public final ImageView doubt;

  /**
   * Only the RecyclerView is found here. Nothing in this class sets an adapter or layout manager
   * on it or on the other RecyclerView fields, so the caller must attach them before items can
   * appear.
   */
  @NonNull
  public final RecyclerView flowImpression;

  @NonNull
  public final TextView intimateInfoTv;

  @NonNull
  public final TextView intimateInfoTv2;

  @NonNull
  public final TextView intimateNameTv;

  @NonNull
  public final TextView intimateNameTv2;

  @NonNull
  public final ImageView ivCheckLoveProcess;

  @NonNull
  public final LinearLayout llHead;

  @NonNull
  public final LinearLayout llImpression;

  @NonNull
  public final LinearLayout llIntimate;

  @NonNull
  public final TextView moreTv;

  @NonNull
  public final TextView myselfCharm1;

  @NonNull
  public final TextView myselfCharm2;

  @NonNull
  public final LinearLayout myselfPriceLayout;

  @NonNull
  public final TextView myselfSignature;

  @NonNull
  public final LinearLayout myselfSignatureLayout;

  @NonNull
  public final TextView myselfVideoPrice;

  @NonNull
  public final ImageView myselfVoiceBtn;

  @NonNull
  public final TextView myselfVoicePrice;

  /**
   * Two ConstraintLayout containers found under separate ids. Both are bound whatever the layout
   * shows, and this class never changes their visibility, so which one is visible is set by the
   * layout file or by the caller.
   */
  @NonNull
  public final ConstraintLayout otheruerifoAndOtherLayout;

  @NonNull
  public final ConstraintLayout otheruerifoAndSelfLayout;

  @NonNull
  public final TextView otheruerifoBoyNewMedalMoreText;

  @NonNull
  public final RecyclerView otheruerifoBoyNewMedalRecycler;

  @NonNull
  public final TextView otheruerifoBoyNewMedalText;

  @NonNull
  public final ConstraintLayout otheruerifoBoyNewMedalTitleLayout;

  @NonNull
  public final TextView otheruerifoEnd;

  @NonNull
  public final RecyclerView otheruerifoFlowRecyclerView;

  @NonNull
  public final TextView otheruerifoGiftMoreText;

  @NonNull
  public final RecyclerView otheruerifoGiftRecycler;

  @NonNull
  public final TextView otheruerifoGiftText;

  @NonNull
  public final ConstraintLayout otheruerifoGiftTitleLayout;

  @NonNull
  public final TextView otheruerifoHonorsMoreText;

  @NonNull
  public final RecyclerView otheruerifoHonorsRecycler;

  @NonNull
  public final TextView otheruerifoHonorsText;

  @NonNull
  public final ConstraintLayout otheruerifoHonorsTitleLayout;

  @NonNull
  public final TextView otheruerifoLeftGrade;

  @NonNull
  public final TextView otheruerifoLeftNumber;

  @NonNull
  public final TextView otheruerifoOnline;

  @NonNull
  public final TextView otheruerifoOut;

  @NonNull
  public final ConstraintLayout otheruerifoPacketTitleLayout;

  @NonNull
  public final TextView otheruerifoRedPacketMoreText;

  @NonNull
  public final RecyclerView otheruerifoRedPacketRecycler;

  @NonNull
  public final TextView otheruerifoRedPacketText;

  @NonNull
  public final TextView otheruerifoRightGrade;

  @NonNull
  public final TextView otheruerifoRightNumber;

  @NonNull
  public final TextView otheruerifoRule;

  /**
   * Five related references for small head images and their right-hand FrameLayout. Each must
   * exist in the layout, because bind fails on any of them being absent.
   */
  @NonNull
  public final CircleImageView otheruerifoSmallLeftHead;

  @NonNull
  public final CircleImageView otheruerifoSmallLeftMyHead;

  @NonNull
  public final CircleImageView otheruerifoSmallRightHead;

  @NonNull
  public final FrameLayout otheruerifoSmallRightLayout;

  @NonNull
  public final CircleImageView otheruerifoSmallRightMyHead;

  /**
   * Typed as the rating bar from the materialratingbar library. The layout element with id
   * ratingbar must therefore be of that class, or the assignment in bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final MaterialRatingBar ratingbar;

  @NonNull
  public final LinearLayout ratingbarWrap;

  @NonNull
  public final TextView score;

  @NonNull
  public final LinearLayout selfVoiceLayout;

  @NonNull
  public final TextView tvImpression;

  @NonNull
  public final TextView tvUpdatePrice;

  /**
   * Private, so bind is the only caller, and it passes views it has already checked for null.
   * Parameters are positional and many share a type, such as the runs of TextView, so reordering
   * the list here or at the call in bind would compile yet wire the wrong view to a field.
   */
  private FragmentOtherDataBinding(@NonNull NestedScrollView rootView, @NonNull LinearLayout addIntimate,
      @NonNull RelativeLayout addIntimateImage, @NonNull LinearLayout addIntimateLayout,
      @NonNull CircleImageView circleIv1, @NonNull CircleImageView circleIv2,
      @NonNull CircleImageView circleIv3, @NonNull CircleImageView circleIv4,
      @NonNull LinearLayout clearIntimate, @NonNull ImageView doubt,
      @NonNull RecyclerView flowImpression, @NonNull TextView intimateInfoTv,
      @NonNull TextView intimateInfoTv2, @NonNull TextView intimateNameTv,
      @NonNull TextView intimateNameTv2, @NonNull ImageView ivCheckLoveProcess,
      @NonNull LinearLayout llHead, @NonNull LinearLayout llImpression,
      @NonNull LinearLayout llIntimate, @NonNull TextView moreTv, @NonNull TextView myselfCharm1,
      @NonNull TextView myselfCharm2, @NonNull LinearLayout myselfPriceLayout,
      @NonNull TextView myselfSignature, @NonNull LinearLayout myselfSignatureLayout,
      @NonNull TextView myselfVideoPrice, @NonNull ImageView myselfVoiceBtn,
      @NonNull TextView myselfVoicePrice, @NonNull ConstraintLayout otheruerifoAndOtherLayout,
      @NonNull ConstraintLayout otheruerifoAndSelfLayout,
      @NonNull TextView otheruerifoBoyNewMedalMoreText,
      @NonNull RecyclerView otheruerifoBoyNewMedalRecycler,
      @NonNull TextView otheruerifoBoyNewMedalText,
      @NonNull ConstraintLayout otheruerifoBoyNewMedalTitleLayout,
      @NonNull TextView otheruerifoEnd,
      @NonNull RecyclerView otheruerifoFlowRecyclerView,
      @NonNull TextView otheruerifoGiftMoreText,
      @NonNull RecyclerView otheruerifoGiftRecycler,
      @NonNull TextView otheruerifoGiftText,
      @NonNull ConstraintLayout otheruerifoGiftTitleLayout,
      @NonNull TextView otheruerifoHonorsMoreText,
      @NonNull RecyclerView otheruerifoHonorsRecycler,
      @NonNull TextView otheruerifoHonorsText,
      @NonNull ConstraintLayout otheruerifoHonorsTitleLayout,
      @NonNull TextView otheruerifoLeftGrade,
      @NonNull TextView otheruerifoLeftNumber,
      @NonNull TextView otheruerifoOnline,
      @NonNull TextView otheruerifoOut,
      @NonNull ConstraintLayout otheruerifoPacketTitleLayout,
      @NonNull TextView otheruerifoRedPacketMoreText,
      @NonNull RecyclerView otheruerifoRedPacketRecycler,
      @NonNull TextView otheruerifoRedPacketText, @NonNull TextView otheruerifoRightGrade,
      @NonNull TextView otheruerifoRightNumber, @NonNull TextView otheruerifoRule,
      @NonNull CircleImageView otheruerifoSmallLeftHead,
      @NonNull CircleImageView otheruerifoSmallLeftMyHead,
      @NonNull CircleImageView otheruerifoSmallRightHead,
      @NonNull FrameLayout otheruerifoSmallRightLayout,
      @NonNull CircleImageView otheruerifoSmallRightMyHead,
      @NonNull MaterialRatingBar ratingbar, @NonNull LinearLayout ratingbarWrap,
      @NonNull TextView score, @NonNull LinearLayout selfVoiceLayout,
      @NonNull TextView tvImpression, @NonNull TextView tvUpdatePrice) {
    // Plain assignments with no checks, relying on bind. Each parameter goes to the field of the
    // same name, which keeps every field pointing at the view bind found for its id.
    this.rootView = rootView;
    this.addIntimate = addIntimate;
    this.addIntimateImage = addIntimateImage;
    this.addIntimateLayout = addIntimateLayout;
    this.circleIv1 = circleIv1;
    this.circleIv2 = circleIv2;
    this.circleIv3 = circleIv3;
    this.circleIv4 = circleIv4;
    this.clearIntimate = clearIntimate;
    this.doubt = doubt;
    this.flowImpression = flowImpression;
    this.intimateInfoTv = intimateInfoTv;
    this.intimateInfoTv2 = intimateInfoTv2;
    this.intimateNameTv = intimateNameTv;
    this.intimateNameTv2 = intimateNameTv2;
    this.ivCheckLoveProcess = ivCheckLoveProcess;
    this.llHead = llHead;
    this.llImpression = llImpression;
    this.llIntimate = llIntimate;
    this.moreTv = moreTv;
    this.myselfCharm1 = myselfCharm1;
    this.myselfCharm2 = myselfCharm2;
    this.myselfPriceLayout = myselfPriceLayout;
    this.myselfSignature = myselfSignature;
    this.myselfSignatureLayout = myselfSignatureLayout;
    this.myselfVideoPrice = myselfVideoPrice;
    this.myselfVoiceBtn = myselfVoiceBtn;
    this.myselfVoicePrice = myselfVoicePrice;
    this.otheruerifoAndOtherLayout = otheruerifoAndOtherLayout;
    this.otheruerifoAndSelfLayout = otheruerifoAndSelfLayout;
    this.otheruerifoBoyNewMedalMoreText = otheruerifoBoyNewMedalMoreText;
    this.otheruerifoBoyNewMedalRecycler = otheruerifoBoyNewMedalRecycler;
    this.otheruerifoBoyNewMedalText = otheruerifoBoyNewMedalText;
    this.otheruerifoBoyNewMedalTitleLayout = otheruerifoBoyNewMedalTitleLayout;
    this.otheruerifoEnd = otheruerifoEnd;
    this.otheruerifoFlowRecyclerView = otheruerifoFlowRecyclerView;
    this.otheruerifoGiftMoreText = otheruerifoGiftMoreText;
    this.otheruerifoGiftRecycler = otheruerifoGiftRecycler;
    this.otheruerifoGiftText = otheruerifoGiftText;
    this.otheruerifoGiftTitleLayout = otheruerifoGiftTitleLayout;
    this.otheruerifoHonorsMoreText = otheruerifoHonorsMoreText;
    this.otheruerifoHonorsRecycler = otheruerifoHonorsRecycler;
    this.otheruerifoHonorsText = otheruerifoHonorsText;
    this.otheruerifoHonorsTitleLayout = otheruerifoHonorsTitleLayout;
    this.otheruerifoLeftGrade = otheruerifoLeftGrade;
    this.otheruerifoLeftNumber = otheruerifoLeftNumber;
    this.otheruerifoOnline = otheruerifoOnline;
    this.otheruerifoOut = otheruerifoOut;
    this.otheruerifoPacketTitleLayout = otheruerifoPacketTitleLayout;
    this.otheruerifoRedPacketMoreText = otheruerifoRedPacketMoreText;
    this.otheruerifoRedPacketRecycler = otheruerifoRedPacketRecycler;
    this.otheruerifoRedPacketText = otheruerifoRedPacketText;
    this.otheruerifoRightGrade = otheruerifoRightGrade;
    this.otheruerifoRightNumber = otheruerifoRightNumber;
    this.otheruerifoRule = otheruerifoRule;
    this.otheruerifoSmallLeftHead = otheruerifoSmallLeftHead;
    this.otheruerifoSmallLeftMyHead = otheruerifoSmallLeftMyHead;
    this.otheruerifoSmallRightHead = otheruerifoSmallRightHead;
    this.otheruerifoSmallRightLayout = otheruerifoSmallRightLayout;
    this.otheruerifoSmallRightMyHead = otheruerifoSmallRightMyHead;
    this.ratingbar = ratingbar;
    this.ratingbarWrap = ratingbarWrap;
    this.score = score;
    this.selfVoiceLayout = selfVoiceLayout;
    this.tvImpression = tvImpression;
    this.tvUpdatePrice = tvUpdatePrice;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot from View to NestedScrollView. Callers get the
   * scroll view without casting, for example to return it from a fragment's view creation or to
   * scroll it.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Convenience form for when there is no parent. LayoutInflater ignores the root element's
   * layout_ attributes when no parent is given, so the returned root may carry no layout params
   * until it is added somewhere.
   */
  @NonNull
  public static FragmentOtherDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, which keeps the three-argument path
    // from touching the parent.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it in one step. The parent, when given, only supplies layout
   * params to the new root, and attaching is optional.
   */
  @NonNull
  public static FragmentOtherDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false as the attach flag, so the inflater returns the layout's own root rather
    // than the parent. That root is what bind must receive, because bind casts it to
    // NestedScrollView.
    View root = inflater.inflate(R.layout.fragment_other_data, parent, false);
    // Attaching is done by hand after inflation. This call requires a non-null parent whenever
    // attachToParent is true, or addView is invoked on null and throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing id throws only once the root may already be
    // in the parent. The caller then holds a partly set-up parent with no binding.
    return bind(root);
  }

  /**
   * Binds a tree that was already inflated, whether by the inflate overloads or elsewhere. The
   * view passed in must be the NestedScrollView root of this layout, because the cast only happens
   * after every lookup has succeeded.
   */
  @NonNull
  public static FragmentOtherDataBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Labeled block used as a single exit for failures. Any break jumps past the return to the
    // exception code with id still set to the lookup that failed. For example, if add_intimate is
    // found but add_intimate_image is not, the break leaves id equal to R.id.add_intimate_image,
    // and that name goes into the message.
    missingId: {
      id = R.id.add_intimate;
      // findViewById searches the root and its descendants and returns the first match. If the
      // layout ever held two views with this id, the first one found would be bound. The result is
      // assigned through findViewById's generic return, so a view of the wrong class throws
      // ClassCastException here rather than returning null.
      LinearLayout addIntimate = rootView.findViewById(id);
      // A null here means the id is not in this view tree, for instance when bind is given a view
      // from another layout. The break stops the remaining lookups.
      if (addIntimate == null) {
        break missingId;
      }

      id = R.id.add_intimate_image;
      RelativeLayout addIntimateImage = rootView.findViewById(id);
      if (addIntimateImage == null) {
        break missingId;
      }

      id = R.id.add_intimate_layout;
      LinearLayout addIntimateLayout = rootView.findViewById(id);
      if (addIntimateLayout == null) {
        break missingId;
      }

      id = R.id.circle_iv_1;
      CircleImageView circleIv1 = rootView.findViewById(id);
      if (circleIv1 == null) {
        break missingId;
      }

      id = R.id.circle_iv_2;
      CircleImageView circleIv2 = rootView.findViewById(id);
      if (circleIv2 == null) {
        break missingId;
      }

      id = R.id.circle_iv_3;
      CircleImageView circleIv3 = rootView.findViewById(id);
      if (circleIv3 == null) {
        break missingId;
      }

      id = R.id.circle_iv_4;
      CircleImageView circleIv4 = rootView.findViewById(id);
      if (circleIv4 == null) {
        break missingId;
      }

      id = R.id.clear_intimate;
      LinearLayout clearIntimate = rootView.findViewById(id);
      if (clearIntimate == null) {
        break missingId;
      }

      // Same pattern as each lookup: set id, look up, and break on null. The id is reassigned
      // before every lookup, which is what keeps the exception message accurate.
      id = R.id.doubt;
      ImageView doubt = rootView.findViewById(id);
      if (doubt == null) {
        break missingId;
      }

      id = R.id.flow_impression;
      RecyclerView flowImpression = rootView.findViewById(id);
      if (flowImpression == null) {
        break missingId;
      }

      id = R.id.intimate_info_tv;
      TextView intimateInfoTv = rootView.findViewById(id);
      if (intimateInfoTv == null) {
        break missingId;
      }

      id = R.id.intimate_info_tv_2;
      TextView intimateInfoTv2 = rootView.findViewById(id);
      if (intimateInfoTv2 == null) {
        break missingId;
      }

      id = R.id.intimate_name_tv;
      TextView intimateNameTv = rootView.findViewById(id);
      if (intimateNameTv == null) {
        break missingId;
      }

      id = R.id.intimate_name_tv_2;
      TextView intimateNameTv2 = rootView.findViewById(id);
      if (intimateNameTv2 == null) {
        break missingId;
      }

      // Lookups run in the same order as the constructor parameters. A new view needs its own step
      // in this sequence, its own constructor parameter and its own argument in the final call.
      id = R.id.iv_check_love_process;
      ImageView ivCheckLoveProcess = rootView.findViewById(id);
      if (ivCheckLoveProcess == null) {
        break missingId;
      }

      id = R.id.ll_head;
      LinearLayout llHead = rootView.findViewById(id);
      if (llHead == null) {
        break missingId;
      }

      id = R.id.ll_impression;
      LinearLayout llImpression = rootView.findViewById(id);
      if (llImpression == null) {
        break missingId;
      }

      id = R.id.ll_intimate;
      LinearLayout llIntimate = rootView.findViewById(id);
      if (llIntimate == null) {
        break missingId;
      }

      id = R.id.more_tv;
      TextView moreTv = rootView.findViewById(id);
      if (moreTv == null) {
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

      // Looked up as ConstraintLayout. If the layout declared this id on another view class, this
      // line throws ClassCastException instead of taking the missing-id path.
      id = R.id.otheruerifo_and_other_layout;
      ConstraintLayout otheruerifoAndOtherLayout = rootView.findViewById(id);
      if (otheruerifoAndOtherLayout == null) {
        break missingId;
      }

      id = R.id.otheruerifo_and_self_layout;
      ConstraintLayout otheruerifoAndSelfLayout = rootView.findViewById(id);
      if (otheruerifoAndSelfLayout == null) {
        break missingId;
      }

      id = R.id.otheruerifo_boy_new_medal_more_text;
      TextView otheruerifoBoyNewMedalMoreText = rootView.findViewById(id);
      if (otheruerifoBoyNewMedalMoreText == null) {
        break missingId;
      }

      id = R.id.otheruerifo_boy_new_medal_recycler;
      RecyclerView otheruerifoBoyNewMedalRecycler = rootView.findViewById(id);
      if (otheruerifoBoyNewMedalRecycler == null) {
        break missingId;
      }

      id = R.id.otheruerifo_boy_new_medal_text;
      TextView otheruerifoBoyNewMedalText = rootView.findViewById(id);
      if (otheruerifoBoyNewMedalText == null) {
        break missingId;
      }

      id = R.id.otheruerifo_boy_new_medal_title_layout;
      ConstraintLayout otheruerifoBoyNewMedalTitleLayout = rootView.findViewById(id);
      if (otheruerifoBoyNewMedalTitleLayout == null) {
        break missingId;
      }

      id = R.id.otheruerifo_end;
      TextView otheruerifoEnd = rootView.findViewById(id);
      if (otheruerifoEnd == null) {
        break missingId;
      }

      id = R.id.otheruerifo_flow_recycler_view;
      RecyclerView otheruerifoFlowRecyclerView = rootView.findViewById(id);
      if (otheruerifoFlowRecyclerView == null) {
        break missingId;
      }

      id = R.id.otheruerifo_gift_more_text;
      TextView otheruerifoGiftMoreText = rootView.findViewById(id);
      if (otheruerifoGiftMoreText == null) {
        break missingId;
      }

      id = R.id.otheruerifo_gift_recycler;
      RecyclerView otheruerifoGiftRecycler = rootView.findViewById(id);
      if (otheruerifoGiftRecycler == null) {
        break missingId;
      }

      id = R.id.otheruerifo_gift_text;
      TextView otheruerifoGiftText = rootView.findViewById(id);
      if (otheruerifoGiftText == null) {
        break missingId;
      }

      id = R.id.otheruerifo_gift_title_layout;
      ConstraintLayout otheruerifoGiftTitleLayout = rootView.findViewById(id);
      if (otheruerifoGiftTitleLayout == null) {
        break missingId;
      }

      id = R.id.otheruerifo_honors_more_text;
      TextView otheruerifoHonorsMoreText = rootView.findViewById(id);
      if (otheruerifoHonorsMoreText == null) {
        break missingId;
      }

      id = R.id.otheruerifo_honors_recycler;
      RecyclerView otheruerifoHonorsRecycler = rootView.findViewById(id);
      if (otheruerifoHonorsRecycler == null) {
        break missingId;
      }

      id = R.id.otheruerifo_honors_text;
      TextView otheruerifoHonorsText = rootView.findViewById(id);
      if (otheruerifoHonorsText == null) {
        break missingId;
      }

      id = R.id.otheruerifo_honors_title_layout;
      ConstraintLayout otheruerifoHonorsTitleLayout = rootView.findViewById(id);
      if (otheruerifoHonorsTitleLayout == null) {
        break missingId;
      }

      id = R.id.otheruerifo_left_grade;
      TextView otheruerifoLeftGrade = rootView.findViewById(id);
      if (otheruerifoLeftGrade == null) {
        break missingId;
      }

      id = R.id.otheruerifo_left_number;
      TextView otheruerifoLeftNumber = rootView.findViewById(id);
      if (otheruerifoLeftNumber == null) {
        break missingId;
      }

      id = R.id.otheruerifo_online;
      TextView otheruerifoOnline = rootView.findViewById(id);
      if (otheruerifoOnline == null) {
        break missingId;
      }

      id = R.id.otheruerifo_out;
      TextView otheruerifoOut = rootView.findViewById(id);
      if (otheruerifoOut == null) {
        break missingId;
      }

      id = R.id.otheruerifo_packet_title_layout;
      ConstraintLayout otheruerifoPacketTitleLayout = rootView.findViewById(id);
      if (otheruerifoPacketTitleLayout == null) {
        break missingId;
      }

      id = R.id.otheruerifo_red_packet_more_text;
      TextView otheruerifoRedPacketMoreText = rootView.findViewById(id);
      if (otheruerifoRedPacketMoreText == null) {
        break missingId;
      }

      id = R.id.otheruerifo_red_packet_recycler;
      RecyclerView otheruerifoRedPacketRecycler = rootView.findViewById(id);
      if (otheruerifoRedPacketRecycler == null) {
        break missingId;
      }

      id = R.id.otheruerifo_red_packet_text;
      TextView otheruerifoRedPacketText = rootView.findViewById(id);
      if (otheruerifoRedPacketText == null) {
        break missingId;
      }

      id = R.id.otheruerifo_right_grade;
      TextView otheruerifoRightGrade = rootView.findViewById(id);
      if (otheruerifoRightGrade == null) {
        break missingId;
      }

      id = R.id.otheruerifo_right_number;
      TextView otheruerifoRightNumber = rootView.findViewById(id);
      if (otheruerifoRightNumber == null) {
        break missingId;
      }

      id = R.id.otheruerifo_rule;
      TextView otheruerifoRule = rootView.findViewById(id);
      if (otheruerifoRule == null) {
        break missingId;
      }

      id = R.id.otheruerifo_small_left_head;
      CircleImageView otheruerifoSmallLeftHead = rootView.findViewById(id);
      if (otheruerifoSmallLeftHead == null) {
        break missingId;
      }

      id = R.id.otheruerifo_small_left_my_head;
      CircleImageView otheruerifoSmallLeftMyHead = rootView.findViewById(id);
      if (otheruerifoSmallLeftMyHead == null) {
        break missingId;
      }

      id = R.id.otheruerifo_small_right_head;
      CircleImageView otheruerifoSmallRightHead = rootView.findViewById(id);
      if (otheruerifoSmallRightHead == null) {
        break missingId;
      }

      id = R.id.otheruerifo_small_right_layout;
      FrameLayout otheruerifoSmallRightLayout = rootView.findViewById(id);
      if (otheruerifoSmallRightLayout == null) {
        break missingId;
      }

      id = R.id.otheruerifo_small_right_my_head;
      CircleImageView otheruerifoSmallRightMyHead = rootView.findViewById(id);
      if (otheruerifoSmallRightMyHead == null) {
        break missingId;
      }

      // The rating bar is looked up like any other required view. A null result breaks out with id
      // set to R.id.ratingbar.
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

      id = R.id.tv_impression;
      TextView tvImpression = rootView.findViewById(id);
      if (tvImpression == null) {
        break missingId;
      }

      // The last required lookup. Only once it passes has every local been checked, so
      // construction below cannot receive a null.
      id = R.id.tv_update_price;
      TextView tvUpdatePrice = rootView.findViewById(id);
      if (tvUpdatePrice == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView only at this point. A root of any other type
      // therefore passes every lookup and then fails here with ClassCastException, not with the
      // missing-view message.
      return new FragmentOtherDataBinding((NestedScrollView) rootView, addIntimate,
          addIntimateImage, addIntimateLayout, circleIv1, circleIv2, circleIv3, circleIv4,
          clearIntimate, doubt, flowImpression, intimateInfoTv, intimateInfoTv2, intimateNameTv,
          intimateNameTv2, ivCheckLoveProcess, llHead, llImpression, llIntimate, moreTv,
          myselfCharm1, myselfCharm2, myselfPriceLayout, myselfSignature, myselfSignatureLayout,
          myselfVideoPrice, myselfVoiceBtn, myselfVoicePrice, otheruerifoAndOtherLayout,
          otheruerifoAndSelfLayout, otheruerifoBoyNewMedalMoreText, otheruerifoBoyNewMedalRecycler,
          otheruerifoBoyNewMedalText, otheruerifoBoyNewMedalTitleLayout, otheruerifoEnd,
          otheruerifoFlowRecyclerView, otheruerifoGiftMoreText, otheruerifoGiftRecycler,
          otheruerifoGiftText, otheruerifoGiftTitleLayout, otheruerifoHonorsMoreText,
          otheruerifoHonorsRecycler, otheruerifoHonorsText, otheruerifoHonorsTitleLayout,
          otheruerifoLeftGrade, otheruerifoLeftNumber, otheruerifoOnline, otheruerifoOut,
          otheruerifoPacketTitleLayout, otheruerifoRedPacketMoreText, otheruerifoRedPacketRecycler,
          otheruerifoRedPacketText, otheruerifoRightGrade, otheruerifoRightNumber, otheruerifoRule,
          otheruerifoSmallLeftHead, otheruerifoSmallLeftMyHead, otheruerifoSmallRightHead,
          otheruerifoSmallRightLayout, otheruerifoSmallRightMyHead, ratingbar, ratingbarWrap, score,
          selfVoiceLayout, tvImpression, tvUpdatePrice);
    }
    // Reached only through a break, with id holding the first id that failed. getResourceName
    // turns it into the package:type/entry form, so for a missing score view the name ends in
    // id/score.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as an exception rather than as a null or partly filled binding.
    // Callers therefore either get every field set or get nothing, and the message names the first
    // absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
