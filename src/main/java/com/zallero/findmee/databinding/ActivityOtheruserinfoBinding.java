/*
 * Binds the views of the activity_otheruserinfo layout into one object whose public final fields
 * hold typed references, so callers skip repeated id lookups. Callers either use inflate, which
 * inflates the layout, optionally attaches it to a parent and hands the root to bind, or call bind
 * directly on a root that is already inflated. bind looks up each required id in a fixed order and
 * stops at the first one that is absent, turning that id into a NullPointerException that names
 * the resource. Only when every lookup succeeds does it call the private constructor, which stores
 * the references. The root must be a LinearLayout, which getRoot returns.
 */
package com.zallero.findmee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zallero.findmee.R;
import com.bramemex.ziya.common.widget.MZbanner.MZBannerView;
import com.bramemex.ziya.home.ui.widget.DrawableCenterButton;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.AutofitTextView;
import com.mm.framework.widget.BottomTabView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.framework.widget.SuperTextView;

/**
 * Holds nothing but view references set in the constructor, all final, and instances come only
 * from bind because the constructor is private.
 */
public final class ActivityOtheruserinfoBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot; it is the same object
   * stored in layoutOtherinfo, because bind passes the root itself for both.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field below is final and assigned once in the constructor; bind rejects a missing
   * view before constructing, so a built instance has no null field, matching the NonNull
   * annotations.
   */
  @NonNull
  public final AutofitTextView aftvManMemotext;

  @NonNull
  public final BottomTabView btvChat;

  @NonNull
  public final BottomTabView btvPhone;

  @NonNull
  public final BottomTabView btvSayhellow;

  @NonNull
  public final BottomTabView btvVideo;

  @NonNull
  public final DrawableCenterButton dcbKicking;

  @NonNull
  public final DrawableCenterButton dcbLadyFollowuser;

  /**
   * Although it shares the dcb prefix with the DrawableCenterButton fields, this field is typed
   * RoundButton, as is dcbManMemosound, and bind looks it up as one; changing its type means
   * changing both this declaration and the matching local in bind.
   */
  @NonNull
  public final RoundButton dcbLadyMemosound;

  @NonNull
  public final DrawableCenterButton dcbManFollowuser;

  @NonNull
  public final RoundButton dcbManMemosound;

  @NonNull
  public final DrawableCenterButton dcbMyselfstate;

  @NonNull
  public final EasyRecyclerView easyrectclerviewGift;

  @NonNull
  public final EasyRecyclerView easyrectclerviewHonors;

  @NonNull
  public final EasyRecyclerView easyrectclerviewPhoto;

  @NonNull
  public final EasyRecyclerView easyrectclerviewTrends;

  @NonNull
  public final MZBannerView headbanner;

  @NonNull
  public final ImageView ibTopback;

  @NonNull
  public final ImageView ibTopmore;

  /**
   * imageView and imageView2 are bound from the ids imageView and imageView2, which, with
   * rb_responseRate, are the ids here written in mixed case rather than with underscores only.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView ivDivForgifts;

  @NonNull
  public final ImageView ivDivForhonors;

  @NonNull
  public final ImageView ivDivFormanparams;

  @NonNull
  public final ImageView ivDivForphoto;

  @NonNull
  public final ImageView ivDivFortrends;

  @NonNull
  public final ImageView ivHeadpho;

  @NonNull
  public final ImageView ivManVerify;

  @NonNull
  public final LinearLayout layoutGifts;

  @NonNull
  public final LinearLayout layoutHonors;

  /**
   * Not found by id: bind casts the root view into this field, so this field and getRoot return
   * the same LinearLayout.
   */
  @NonNull
  public final LinearLayout layoutOtherinfo;

  @NonNull
  public final LinearLayout layoutPhoto;

  @NonNull
  public final LinearLayout layoutTrends;

  @NonNull
  public final LinearLayout llLadyInfo;

  @NonNull
  public final LinearLayout llLadyParams;

  @NonNull
  public final LinearLayout llLadyPrice;

  @NonNull
  public final LinearLayout llLadyWc;

  @NonNull
  public final LinearLayout llManFriendly;

  @NonNull
  public final LinearLayout llManInfo;

  @NonNull
  public final LinearLayout llManParams;

  @NonNull
  public final RoundButton rbAssess;

  @NonNull
  public final RoundButton rbLadyCharmvalue;

  @NonNull
  public final RoundButton rbManCharmvalue;

  @NonNull
  public final RoundButton rbManFriendtitle;

  @NonNull
  public final RoundButton rbManNexttitle;

  @NonNull
  public final RoundButton rbPlutevalue;

  @NonNull
  public final RoundButton rbResponseRate;

  @NonNull
  public final CircleImageView rivFriendhead;

  @NonNull
  public final CircleImageView rivMyselfheadpho;

  @NonNull
  public final CircleImageView rivOtherfriendhead;

  @NonNull
  public final RelativeLayout rlBgforfriendly;

  @NonNull
  public final RelativeLayout rlFriend;

  @NonNull
  public final RelativeLayout rlHeadpho;

  @NonNull
  public final RelativeLayout rlLadyFriendly;

  @NonNull
  public final RelativeLayout rlMyself;

  @NonNull
  public final RelativeLayout rlMyselftitle;

  @NonNull
  public final RelativeLayout rlOtherfriend;

  @NonNull
  public final RelativeLayout rlOtherfriendtitle;

  @NonNull
  public final SuperTextView stvMoregifts;

  @NonNull
  public final SuperTextView stvMorehonors;

  @NonNull
  public final SuperTextView stvMorepho;

  @NonNull
  public final SuperTextView stvMorethends;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvCanxxoo;

  @NonNull
  public final TextView tvFriendtitlenext;

  @NonNull
  public final TextView tvHeight;

  @NonNull
  public final TextView tvInterest;

  @NonNull
  public final TextView tvLadyMemotext;

  @NonNull
  public final TextView tvLadyNickname;

  @NonNull
  public final TextView tvLadyUsernum;

  @NonNull
  public final TextView tvManNextvalue;

  @NonNull
  public final TextView tvManNickname;

  @NonNull
  public final TextView tvManUsernum;

  @NonNull
  public final TextView tvMarried;

  @NonNull
  public final TextView tvOtherfriendtitle;

  @NonNull
  public final TextView tvOtherfriendtitlenext;

  @NonNull
  public final TextView tvSelftitle;

  @NonNull
  public final TextView tvSex;

  @NonNull
  public final TextView tvSoundprice;

  @NonNull
  public final TextView tvVideoprice;

  @NonNull
  public final TextView tvWc;

  @NonNull
  public final TextView tvWork;

  /**
   * Takes the root plus one argument per public field, in field declaration order; bind passes
   * them by position, so reordering or adding a parameter needs the same change in the call at the
   * end of bind.
   */
  private ActivityOtheruserinfoBinding(@NonNull LinearLayout rootView,
      @NonNull AutofitTextView aftvManMemotext, @NonNull BottomTabView btvChat,
      @NonNull BottomTabView btvPhone, @NonNull BottomTabView btvSayhellow,
      @NonNull BottomTabView btvVideo, @NonNull DrawableCenterButton dcbKicking,
      @NonNull DrawableCenterButton dcbLadyFollowuser, @NonNull RoundButton dcbLadyMemosound,
      @NonNull DrawableCenterButton dcbManFollowuser, @NonNull RoundButton dcbManMemosound,
      @NonNull DrawableCenterButton dcbMyselfstate, @NonNull EasyRecyclerView easyrectclerviewGift,
      @NonNull EasyRecyclerView easyrectclerviewHonors,
      @NonNull EasyRecyclerView easyrectclerviewPhoto,
      @NonNull EasyRecyclerView easyrectclerviewTrends, @NonNull MZBannerView headbanner,
      @NonNull ImageView ibTopback, @NonNull ImageView ibTopmore, @NonNull ImageView imageView,
      @NonNull ImageView imageView2, @NonNull ImageView ivDivForgifts,
      @NonNull ImageView ivDivForhonors, @NonNull ImageView ivDivFormanparams,
      @NonNull ImageView ivDivForphoto, @NonNull ImageView ivDivFortrends,
      @NonNull ImageView ivHeadpho, @NonNull ImageView ivManVerify,
      @NonNull LinearLayout layoutGifts, @NonNull LinearLayout layoutHonors,
      @NonNull LinearLayout layoutOtherinfo, @NonNull LinearLayout layoutPhoto,
      @NonNull LinearLayout layoutTrends, @NonNull LinearLayout llLadyInfo,
      @NonNull LinearLayout llLadyParams, @NonNull LinearLayout llLadyPrice,
      @NonNull LinearLayout llLadyWc, @NonNull LinearLayout llManFriendly,
      @NonNull LinearLayout llManInfo, @NonNull LinearLayout llManParams,
      @NonNull RoundButton rbAssess, @NonNull RoundButton rbLadyCharmvalue,
      @NonNull RoundButton rbManCharmvalue, @NonNull RoundButton rbManFriendtitle,
      @NonNull RoundButton rbManNexttitle, @NonNull RoundButton rbPlutevalue,
      @NonNull RoundButton rbResponseRate, @NonNull CircleImageView rivFriendhead,
      @NonNull CircleImageView rivMyselfheadpho, @NonNull CircleImageView rivOtherfriendhead,
      @NonNull RelativeLayout rlBgforfriendly, @NonNull RelativeLayout rlFriend,
      @NonNull RelativeLayout rlHeadpho, @NonNull RelativeLayout rlLadyFriendly,
      @NonNull RelativeLayout rlMyself, @NonNull RelativeLayout rlMyselftitle,
      @NonNull RelativeLayout rlOtherfriend, @NonNull RelativeLayout rlOtherfriendtitle,
      @NonNull SuperTextView stvMoregifts, @NonNull SuperTextView stvMorehonors,
      @NonNull SuperTextView stvMorepho, @NonNull SuperTextView stvMorethends, @NonNull TextView tvAge,
      @NonNull TextView tvArea, @NonNull TextView tvBirthday, @NonNull TextView tvCanxxoo,
      @NonNull TextView tvFriendtitlenext, @NonNull TextView tvHeight, @NonNull TextView tvInterest,
      @NonNull TextView tvLadyMemotext, @NonNull TextView tvLadyNickname,
      @NonNull TextView tvLadyUsernum, @NonNull TextView tvManNextvalue,
      @NonNull TextView tvManNickname, @NonNull TextView tvManUsernum, @NonNull TextView tvMarried,
      @NonNull TextView tvOtherfriendtitle, @NonNull TextView tvOtherfriendtitlenext,
      @NonNull TextView tvSelftitle, @NonNull TextView tvSex, @NonNull TextView tvSoundprice,
      @NonNull TextView tvVideoprice, @NonNull TextView tvWc, @NonNull TextView tvWork) {
    // Plain stores with no null checks; the non-null guarantee comes from the lookups in bind, not
    // from this constructor.
    this.rootView = rootView;
    this.aftvManMemotext = aftvManMemotext;
    this.btvChat = btvChat;
    this.btvPhone = btvPhone;
    this.btvSayhellow = btvSayhellow;
    this.btvVideo = btvVideo;
    this.dcbKicking = dcbKicking;
    this.dcbLadyFollowuser = dcbLadyFollowuser;
    this.dcbLadyMemosound = dcbLadyMemosound;
    this.dcbManFollowuser = dcbManFollowuser;
    this.dcbManMemosound = dcbManMemosound;
    this.dcbMyselfstate = dcbMyselfstate;
    this.easyrectclerviewGift = easyrectclerviewGift;
    this.easyrectclerviewHonors = easyrectclerviewHonors;
    this.easyrectclerviewPhoto = easyrectclerviewPhoto;
    this.easyrectclerviewTrends = easyrectclerviewTrends;
    this.headbanner = headbanner;
    this.ibTopback = ibTopback;
    this.ibTopmore = ibTopmore;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.ivDivForgifts = ivDivForgifts;
    this.ivDivForhonors = ivDivForhonors;
    this.ivDivFormanparams = ivDivFormanparams;
    this.ivDivForphoto = ivDivForphoto;
    this.ivDivFortrends = ivDivFortrends;
    this.ivHeadpho = ivHeadpho;
    this.ivManVerify = ivManVerify;
    this.layoutGifts = layoutGifts;
    this.layoutHonors = layoutHonors;
    this.layoutOtherinfo = layoutOtherinfo;
    this.layoutPhoto = layoutPhoto;
    this.layoutTrends = layoutTrends;
    this.llLadyInfo = llLadyInfo;
    this.llLadyParams = llLadyParams;
    this.llLadyPrice = llLadyPrice;
    this.llLadyWc = llLadyWc;
    this.llManFriendly = llManFriendly;
    this.llManInfo = llManInfo;
    this.llManParams = llManParams;
    this.rbAssess = rbAssess;
    this.rbLadyCharmvalue = rbLadyCharmvalue;
    this.rbManCharmvalue = rbManCharmvalue;
    this.rbManFriendtitle = rbManFriendtitle;
    this.rbManNexttitle = rbManNexttitle;
    this.rbPlutevalue = rbPlutevalue;
    this.rbResponseRate = rbResponseRate;
    this.rivFriendhead = rivFriendhead;
    this.rivMyselfheadpho = rivMyselfheadpho;
    this.rivOtherfriendhead = rivOtherfriendhead;
    this.rlBgforfriendly = rlBgforfriendly;
    this.rlFriend = rlFriend;
    this.rlHeadpho = rlHeadpho;
    this.rlLadyFriendly = rlLadyFriendly;
    this.rlMyself = rlMyself;
    this.rlMyselftitle = rlMyselftitle;
    this.rlOtherfriend = rlOtherfriend;
    this.rlOtherfriendtitle = rlOtherfriendtitle;
    this.stvMoregifts = stvMoregifts;
    this.stvMorehonors = stvMorehonors;
    this.stvMorepho = stvMorepho;
    this.stvMorethends = stvMorethends;
    this.tvAge = tvAge;
    this.tvArea = tvArea;
    this.tvBirthday = tvBirthday;
    this.tvCanxxoo = tvCanxxoo;
    this.tvFriendtitlenext = tvFriendtitlenext;
    this.tvHeight = tvHeight;
    this.tvInterest = tvInterest;
    this.tvLadyMemotext = tvLadyMemotext;
    this.tvLadyNickname = tvLadyNickname;
    this.tvLadyUsernum = tvLadyUsernum;
    this.tvManNextvalue = tvManNextvalue;
    this.tvManNickname = tvManNickname;
    this.tvManUsernum = tvManUsernum;
    this.tvMarried = tvMarried;
    this.tvOtherfriendtitle = tvOtherfriendtitle;
    this.tvOtherfriendtitlenext = tvOtherfriendtitlenext;
    this.tvSelftitle = tvSelftitle;
    this.tvSex = tvSex;
    this.tvSoundprice = tvSoundprice;
    this.tvVideoprice = tvVideoprice;
    this.tvWc = tvWc;
    this.tvWork = tvWork;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params generated from a container and is
   * not attached anywhere; the caller decides where it goes.
   */
  @NonNull
  public static ActivityOtheruserinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, the one combination of the
    // three-argument overload that never dereferences parent.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true it is dereferenced by addView,
   * so a null parent there throws NullPointerException.
   */
  @NonNull
  public static ActivityOtheruserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching so that inflate returns the inflated root itself; with
    // true, LayoutInflater would return the parent instead, and bind would search and cast the
    // parent rather than the layout root. A non-null parent still supplies layout params for the
    // root.
    View root = inflater.inflate(R.layout.activity_otheruserinfo, parent, false);
    // Attaching by hand afterwards gives the same tree as attaching during inflation while keeping
    // root as the value handed to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so when a lookup fails and bind throws, the root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Accepts a view that is already inflated, whose tree must contain every id looked up below and
   * which must itself be a LinearLayout; each findViewById searches the root and its descendants,
   * so views nested at any depth are found.
   */
  @NonNull
  public static ActivityOtheruserinfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    // Each failed lookup breaks out of this labelled block and skips the constructor call, so
    // control reaches the code after the block only with id holding the id that was not found;
    // full success returns from inside the block.
    missingId: {
      // id is set before each lookup rather than after it, so that at a break it still names the
      // view just searched for.
      id = R.id.aftv_man_memotext;
      // findViewById is generic, so this assignment casts to the declared type; a view that exists
      // with this id but is of another class fails here with ClassCastException, not with the
      // missing-view message.
      AutofitTextView aftvManMemotext = rootView.findViewById(id);
      if (aftvManMemotext == null) {
        break missingId;
      }

      // Lookups run in the order of the field list, and the first missing one ends the search:
      // with both btv_chat and tv_work absent, only btv_chat is reported, and tv_work surfaces on
      // a later bind once btv_chat is present.
      id = R.id.btv_chat;
      BottomTabView btvChat = rootView.findViewById(id);
      if (btvChat == null) {
        break missingId;
      }

      id = R.id.btv_phone;
      BottomTabView btvPhone = rootView.findViewById(id);
      if (btvPhone == null) {
        break missingId;
      }

      id = R.id.btv_sayhellow;
      BottomTabView btvSayhellow = rootView.findViewById(id);
      if (btvSayhellow == null) {
        break missingId;
      }

      id = R.id.btv_video;
      BottomTabView btvVideo = rootView.findViewById(id);
      if (btvVideo == null) {
        break missingId;
      }

      id = R.id.dcb_kicking;
      DrawableCenterButton dcbKicking = rootView.findViewById(id);
      if (dcbKicking == null) {
        break missingId;
      }

      id = R.id.dcb_lady_followuser;
      DrawableCenterButton dcbLadyFollowuser = rootView.findViewById(id);
      if (dcbLadyFollowuser == null) {
        break missingId;
      }

      id = R.id.dcb_lady_memosound;
      RoundButton dcbLadyMemosound = rootView.findViewById(id);
      if (dcbLadyMemosound == null) {
        break missingId;
      }

      id = R.id.dcb_man_followuser;
      DrawableCenterButton dcbManFollowuser = rootView.findViewById(id);
      if (dcbManFollowuser == null) {
        break missingId;
      }

      id = R.id.dcb_man_memosound;
      RoundButton dcbManMemosound = rootView.findViewById(id);
      if (dcbManMemosound == null) {
        break missingId;
      }

      id = R.id.dcb_myselfstate;
      DrawableCenterButton dcbMyselfstate = rootView.findViewById(id);
      if (dcbMyselfstate == null) {
        break missingId;
      }

      id = R.id.easyrectclerview_gift;
      EasyRecyclerView easyrectclerviewGift = rootView.findViewById(id);
      if (easyrectclerviewGift == null) {
        break missingId;
      }

      id = R.id.easyrectclerview_honors;
      EasyRecyclerView easyrectclerviewHonors = rootView.findViewById(id);
      if (easyrectclerviewHonors == null) {
        break missingId;
      }

      id = R.id.easyrectclerview_photo;
      EasyRecyclerView easyrectclerviewPhoto = rootView.findViewById(id);
      if (easyrectclerviewPhoto == null) {
        break missingId;
      }

      id = R.id.easyrectclerview_trends;
      EasyRecyclerView easyrectclerviewTrends = rootView.findViewById(id);
      if (easyrectclerviewTrends == null) {
        break missingId;
      }

      id = R.id.headbanner;
      MZBannerView headbanner = rootView.findViewById(id);
      if (headbanner == null) {
        break missingId;
      }

      id = R.id.ib_topback;
      ImageView ibTopback = rootView.findViewById(id);
      if (ibTopback == null) {
        break missingId;
      }

      id = R.id.ib_topmore;
      ImageView ibTopmore = rootView.findViewById(id);
      if (ibTopmore == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.iv_div_forgifts;
      ImageView ivDivForgifts = rootView.findViewById(id);
      if (ivDivForgifts == null) {
        break missingId;
      }

      id = R.id.iv_div_forhonors;
      ImageView ivDivForhonors = rootView.findViewById(id);
      if (ivDivForhonors == null) {
        break missingId;
      }

      id = R.id.iv_div_formanparams;
      ImageView ivDivFormanparams = rootView.findViewById(id);
      if (ivDivFormanparams == null) {
        break missingId;
      }

      id = R.id.iv_div_forphoto;
      ImageView ivDivForphoto = rootView.findViewById(id);
      if (ivDivForphoto == null) {
        break missingId;
      }

      id = R.id.iv_div_fortrends;
      ImageView ivDivFortrends = rootView.findViewById(id);
      if (ivDivFortrends == null) {
        break missingId;
      }

      id = R.id.iv_headpho;
      ImageView ivHeadpho = rootView.findViewById(id);
      if (ivHeadpho == null) {
        break missingId;
      }

      id = R.id.iv_man_verify;
      ImageView ivManVerify = rootView.findViewById(id);
      if (ivManVerify == null) {
        break missingId;
      }

      id = R.id.layout_gifts;
      LinearLayout layoutGifts = rootView.findViewById(id);
      if (layoutGifts == null) {
        break missingId;
      }

      id = R.id.layout_honors;
      LinearLayout layoutHonors = rootView.findViewById(id);
      if (layoutHonors == null) {
        break missingId;
      }

      // The root is cast, not searched for, so no null check follows; a root that is not a
      // LinearLayout throws ClassCastException here, after the earlier lookups have succeeded. id
      // still holds the layout_honors value, but it is read only after a later lookup has
      // overwritten it.
      LinearLayout layoutOtherinfo = (LinearLayout) rootView;

      id = R.id.layout_photo;
      LinearLayout layoutPhoto = rootView.findViewById(id);
      if (layoutPhoto == null) {
        break missingId;
      }

      id = R.id.layout_trends;
      LinearLayout layoutTrends = rootView.findViewById(id);
      if (layoutTrends == null) {
        break missingId;
      }

      id = R.id.ll_lady_info;
      LinearLayout llLadyInfo = rootView.findViewById(id);
      if (llLadyInfo == null) {
        break missingId;
      }

      id = R.id.ll_lady_params;
      LinearLayout llLadyParams = rootView.findViewById(id);
      if (llLadyParams == null) {
        break missingId;
      }

      id = R.id.ll_lady_price;
      LinearLayout llLadyPrice = rootView.findViewById(id);
      if (llLadyPrice == null) {
        break missingId;
      }

      id = R.id.ll_lady_wc;
      LinearLayout llLadyWc = rootView.findViewById(id);
      if (llLadyWc == null) {
        break missingId;
      }

      id = R.id.ll_man_friendly;
      LinearLayout llManFriendly = rootView.findViewById(id);
      if (llManFriendly == null) {
        break missingId;
      }

      id = R.id.ll_man_info;
      LinearLayout llManInfo = rootView.findViewById(id);
      if (llManInfo == null) {
        break missingId;
      }

      id = R.id.ll_man_params;
      LinearLayout llManParams = rootView.findViewById(id);
      if (llManParams == null) {
        break missingId;
      }

      id = R.id.rb_assess;
      RoundButton rbAssess = rootView.findViewById(id);
      if (rbAssess == null) {
        break missingId;
      }

      id = R.id.rb_lady_charmvalue;
      RoundButton rbLadyCharmvalue = rootView.findViewById(id);
      if (rbLadyCharmvalue == null) {
        break missingId;
      }

      id = R.id.rb_man_charmvalue;
      RoundButton rbManCharmvalue = rootView.findViewById(id);
      if (rbManCharmvalue == null) {
        break missingId;
      }

      id = R.id.rb_man_friendtitle;
      RoundButton rbManFriendtitle = rootView.findViewById(id);
      if (rbManFriendtitle == null) {
        break missingId;
      }

      id = R.id.rb_man_nexttitle;
      RoundButton rbManNexttitle = rootView.findViewById(id);
      if (rbManNexttitle == null) {
        break missingId;
      }

      id = R.id.rb_plutevalue;
      RoundButton rbPlutevalue = rootView.findViewById(id);
      if (rbPlutevalue == null) {
        break missingId;
      }

      // The id searched for here is rb_responseRate, with an upper-case letter, unlike the
      // lower-case ids around it; the R.id constant must match the layout's spelling exactly.
      id = R.id.rb_responseRate;
      RoundButton rbResponseRate = rootView.findViewById(id);
      if (rbResponseRate == null) {
        break missingId;
      }

      id = R.id.riv_friendhead;
      CircleImageView rivFriendhead = rootView.findViewById(id);
      if (rivFriendhead == null) {
        break missingId;
      }

      id = R.id.riv_myselfheadpho;
      CircleImageView rivMyselfheadpho = rootView.findViewById(id);
      if (rivMyselfheadpho == null) {
        break missingId;
      }

      id = R.id.riv_otherfriendhead;
      CircleImageView rivOtherfriendhead = rootView.findViewById(id);
      if (rivOtherfriendhead == null) {
        break missingId;
      }

      id = R.id.rl_bgforfriendly;
      RelativeLayout rlBgforfriendly = rootView.findViewById(id);
      if (rlBgforfriendly == null) {
        break missingId;
      }

      id = R.id.rl_friend;
      RelativeLayout rlFriend = rootView.findViewById(id);
      if (rlFriend == null) {
        break missingId;
      }

      id = R.id.rl_headpho;
      RelativeLayout rlHeadpho = rootView.findViewById(id);
      if (rlHeadpho == null) {
        break missingId;
      }

      id = R.id.rl_lady_friendly;
      RelativeLayout rlLadyFriendly = rootView.findViewById(id);
      if (rlLadyFriendly == null) {
        break missingId;
      }

      id = R.id.rl_myself;
      RelativeLayout rlMyself = rootView.findViewById(id);
      if (rlMyself == null) {
        break missingId;
      }

      id = R.id.rl_myselftitle;
      RelativeLayout rlMyselftitle = rootView.findViewById(id);
      if (rlMyselftitle == null) {
        break missingId;
      }

      id = R.id.rl_otherfriend;
      RelativeLayout rlOtherfriend = rootView.findViewById(id);
      if (rlOtherfriend == null) {
        break missingId;
      }

      id = R.id.rl_otherfriendtitle;
      RelativeLayout rlOtherfriendtitle = rootView.findViewById(id);
      if (rlOtherfriendtitle == null) {
        break missingId;
      }

      id = R.id.stv_moregifts;
      SuperTextView stvMoregifts = rootView.findViewById(id);
      if (stvMoregifts == null) {
        break missingId;
      }

      id = R.id.stv_morehonors;
      SuperTextView stvMorehonors = rootView.findViewById(id);
      if (stvMorehonors == null) {
        break missingId;
      }

      id = R.id.stv_morepho;
      SuperTextView stvMorepho = rootView.findViewById(id);
      if (stvMorepho == null) {
        break missingId;
      }

      id = R.id.stv_morethends;
      SuperTextView stvMorethends = rootView.findViewById(id);
      if (stvMorethends == null) {
        break missingId;
      }

      id = R.id.tv_age;
      TextView tvAge = rootView.findViewById(id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_area;
      TextView tvArea = rootView.findViewById(id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tv_birthday;
      TextView tvBirthday = rootView.findViewById(id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tv_canxxoo;
      TextView tvCanxxoo = rootView.findViewById(id);
      if (tvCanxxoo == null) {
        break missingId;
      }

      id = R.id.tv_friendtitlenext;
      TextView tvFriendtitlenext = rootView.findViewById(id);
      if (tvFriendtitlenext == null) {
        break missingId;
      }

      id = R.id.tv_height;
      TextView tvHeight = rootView.findViewById(id);
      if (tvHeight == null) {
        break missingId;
      }

      id = R.id.tv_interest;
      TextView tvInterest = rootView.findViewById(id);
      if (tvInterest == null) {
        break missingId;
      }

      id = R.id.tv_lady_memotext;
      TextView tvLadyMemotext = rootView.findViewById(id);
      if (tvLadyMemotext == null) {
        break missingId;
      }

      id = R.id.tv_lady_nickname;
      TextView tvLadyNickname = rootView.findViewById(id);
      if (tvLadyNickname == null) {
        break missingId;
      }

      id = R.id.tv_lady_usernum;
      TextView tvLadyUsernum = rootView.findViewById(id);
      if (tvLadyUsernum == null) {
        break missingId;
      }

      id = R.id.tv_man_nextvalue;
      TextView tvManNextvalue = rootView.findViewById(id);
      if (tvManNextvalue == null) {
        break missingId;
      }

      id = R.id.tv_man_nickname;
      TextView tvManNickname = rootView.findViewById(id);
      if (tvManNickname == null) {
        break missingId;
      }

      id = R.id.tv_man_usernum;
      TextView tvManUsernum = rootView.findViewById(id);
      if (tvManUsernum == null) {
        break missingId;
      }

      id = R.id.tv_married;
      TextView tvMarried = rootView.findViewById(id);
      if (tvMarried == null) {
        break missingId;
      }

      id = R.id.tv_otherfriendtitle;
      TextView tvOtherfriendtitle = rootView.findViewById(id);
      if (tvOtherfriendtitle == null) {
        break missingId;
      }

      id = R.id.tv_otherfriendtitlenext;
      TextView tvOtherfriendtitlenext = rootView.findViewById(id);
      if (tvOtherfriendtitlenext == null) {
        break missingId;
      }

      id = R.id.tv_selftitle;
      TextView tvSelftitle = rootView.findViewById(id);
      if (tvSelftitle == null) {
        break missingId;
      }

      id = R.id.tv_sex;
      TextView tvSex = rootView.findViewById(id);
      if (tvSex == null) {
        break missingId;
      }

      id = R.id.tv_soundprice;
      TextView tvSoundprice = rootView.findViewById(id);
      if (tvSoundprice == null) {
        break missingId;
      }

      id = R.id.tv_videoprice;
      TextView tvVideoprice = rootView.findViewById(id);
      if (tvVideoprice == null) {
        break missingId;
      }

      id = R.id.tv_wc;
      TextView tvWc = rootView.findViewById(id);
      if (tvWc == null) {
        break missingId;
      }

      // Last lookup; getting past this check means every required id was present, so the return
      // below is reached.
      id = R.id.tv_work;
      TextView tvWork = rootView.findViewById(id);
      if (tvWork == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; rootView and layoutOtherinfo carry the
      // same root object, once as the private root and once as a public field.
      return new ActivityOtheruserinfoBinding((LinearLayout) rootView, aftvManMemotext, btvChat,
          btvPhone, btvSayhellow, btvVideo, dcbKicking, dcbLadyFollowuser, dcbLadyMemosound,
          dcbManFollowuser, dcbManMemosound, dcbMyselfstate, easyrectclerviewGift,
          easyrectclerviewHonors, easyrectclerviewPhoto, easyrectclerviewTrends, headbanner,
          ibTopback, ibTopmore, imageView, imageView2, ivDivForgifts, ivDivForhonors,
          ivDivFormanparams, ivDivForphoto, ivDivFortrends, ivHeadpho, ivManVerify, layoutGifts,
          layoutHonors, layoutOtherinfo, layoutPhoto, layoutTrends, llLadyInfo, llLadyParams,
          llLadyPrice, llLadyWc, llManFriendly, llManInfo, llManParams, rbAssess, rbLadyCharmvalue,
          rbManCharmvalue, rbManFriendtitle, rbManNexttitle, rbPlutevalue, rbResponseRate,
          rivFriendhead, rivMyselfheadpho, rivOtherfriendhead, rlBgforfriendly, rlFriend, rlHeadpho,
          rlLadyFriendly, rlMyself, rlMyselftitle, rlOtherfriend, rlOtherfriendtitle, stvMoregifts,
          stvMorehonors, stvMorepho, stvMorethends, tvAge, tvArea, tvBirthday, tvCanxxoo,
          tvFriendtitlenext, tvHeight, tvInterest, tvLadyMemotext, tvLadyNickname, tvLadyUsernum,
          tvManNextvalue, tvManNickname, tvManUsernum, tvMarried, tvOtherfriendtitle,
          tvOtherfriendtitlenext, tvSelftitle, tvSex, tvSoundprice, tvVideoprice, tvWc, tvWork);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry form, so for a missing tv_work the message ends with id/tv_work rather
    // than a bare integer. If the id cannot be resolved in the root's resources, getResourceName
    // throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is raised from bind itself, so it surfaces at the bind or inflate call, before
    // any caller could read a field that would otherwise be null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
