/*
 * Wraps one inflated user-list item layout and keeps typed references to nineteen of its child
 * views, so callers use fields instead of repeated lookups. Both inflate overloads end in bind,
 * which looks each child up by id under the given root in a fixed order. It stops at the first
 * child it can't find and throws with that id's resource name; otherwise it passes every found
 * view to the private constructor. An instance therefore exists only when every lookup succeeded,
 * and its fields never change after that.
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
import android.support.v7.widget.CardView;
import android.support.constraint.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zallero.findmee.R;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public final class ItemUserListBigBinding implements ViewBinding {
  /**
   * Private and returned only through getRoot, so callers get the outer layout typed as
   * ConstraintLayout but can't swap it for another view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so anything beyond the base View methods needs a cast by the caller.
   */
  @NonNull
  public final View helpView1;

  @NonNull
  public final RelativeLayout homeLikeIcon;

  @NonNull
  public final ImageView homeLikeIconIv;

  @NonNull
  public final TextView itemHomeAge;

  /**
   * Looked up by its own id under the root and stored apart from rootView, even though both have
   * the same type.
   */
  @NonNull
  public final ConstraintLayout itemHomeConsLayout;

  @NonNull
  public final ImageView itemHomeHead;

  @NonNull
  public final ImageView itemHomeHot;

  @NonNull
  public final CardView itemHomeLayout;

  @NonNull
  public final TextView itemHomeName;

  @NonNull
  public final ImageView itemHomeOnlie;

  @NonNull
  public final ImageView itemHomeVoice;

  @NonNull
  public final LinearLayout itemHomeVoiceLayout;

  @NonNull
  public final ImageView ivMedalImg;

  @NonNull
  public final ImageView leftTopIv;

  @NonNull
  public final ImageView medalIcon;

  @NonNull
  public final ImageView nameTopIv;

  @NonNull
  public final ImageView nameTopTopIv;

  /**
   * The rating widget comes from the MaterialRatingBar library; the LinearLayout below it is
   * looked up under a separate id.
   */
  @NonNull
  public final MaterialRatingBar ratingbar;

  @NonNull
  public final LinearLayout ratingbarWrap;

  /**
   * Private so that bind is the only way to build an instance; it stores the references as given
   * and relies on bind having already rejected nulls.
   */
  private ItemUserListBigBinding(@NonNull ConstraintLayout rootView, @NonNull View helpView1,
      @NonNull RelativeLayout homeLikeIcon, @NonNull ImageView homeLikeIconIv,
      @NonNull TextView itemHomeAge, @NonNull ConstraintLayout itemHomeConsLayout,
      @NonNull ImageView itemHomeHead, @NonNull ImageView itemHomeHot,
      @NonNull CardView itemHomeLayout, @NonNull TextView itemHomeName,
      @NonNull ImageView itemHomeOnlie, @NonNull ImageView itemHomeVoice,
      @NonNull LinearLayout itemHomeVoiceLayout, @NonNull ImageView ivMedalImg,
      @NonNull ImageView leftTopIv, @NonNull ImageView medalIcon, @NonNull ImageView nameTopIv,
      @NonNull ImageView nameTopTopIv, @NonNull MaterialRatingBar ratingbar,
      @NonNull LinearLayout ratingbarWrap) {
    this.rootView = rootView;
    this.helpView1 = helpView1;
    this.homeLikeIcon = homeLikeIcon;
    this.homeLikeIconIv = homeLikeIconIv;
    this.itemHomeAge = itemHomeAge;
    this.itemHomeConsLayout = itemHomeConsLayout;
    this.itemHomeHead = itemHomeHead;
    this.itemHomeHot = itemHomeHot;
    this.itemHomeLayout = itemHomeLayout;
    this.itemHomeName = itemHomeName;
    this.itemHomeOnlie = itemHomeOnlie;
    this.itemHomeVoice = itemHomeVoice;
    this.itemHomeVoiceLayout = itemHomeVoiceLayout;
    this.ivMedalImg = ivMedalImg;
    this.leftTopIv = leftTopIv;
    this.medalIcon = medalIcon;
    this.nameTopIv = nameTopIv;
    this.nameTopTopIv = nameTopTopIv;
    this.ratingbar = ratingbar;
    this.ratingbarWrap = ratingbarWrap;
  }

  /**
   * Returns the same view that was passed to bind, with the narrower ConstraintLayout type in
   * place of the View declared by ViewBinding.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it.
   */
  @NonNull
  public static ItemUserListBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserListBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, so LayoutInflater returns the inflated root rather than
    // the parent; a given parent still supplies the layout params.
    View root = inflater.inflate(R.layout.item_user_list_big, parent, false);
    // Attaching is done by hand, so attachToParent true with a null parent fails with a
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view that is already inflated, not only on one produced by inflate, as long as it
   * contains all nineteen ids and is itself a ConstraintLayout.
   */
  @NonNull
  public static ItemUserListBigBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is overwritten before each lookup, so after a break it holds the id that was not found.
      // For example, if help_view1 is present but home_like_icon is not, the message names
      // home_like_icon, even if later views are also absent.
      id = R.id.help_view1;
      View helpView1 = rootView.findViewById(id);
      if (helpView1 == null) {
        break missingId;
      }

      id = R.id.home_like_icon;
      RelativeLayout homeLikeIcon = rootView.findViewById(id);
      if (homeLikeIcon == null) {
        break missingId;
      }

      id = R.id.home_like_icon_iv;
      ImageView homeLikeIconIv = rootView.findViewById(id);
      if (homeLikeIconIv == null) {
        break missingId;
      }

      id = R.id.item_home_age;
      TextView itemHomeAge = rootView.findViewById(id);
      if (itemHomeAge == null) {
        break missingId;
      }

      id = R.id.item_home_cons_layout;
      ConstraintLayout itemHomeConsLayout = rootView.findViewById(id);
      if (itemHomeConsLayout == null) {
        break missingId;
      }

      id = R.id.item_home_head;
      ImageView itemHomeHead = rootView.findViewById(id);
      if (itemHomeHead == null) {
        break missingId;
      }

      id = R.id.item_home_hot;
      ImageView itemHomeHot = rootView.findViewById(id);
      if (itemHomeHot == null) {
        break missingId;
      }

      id = R.id.item_home_layout;
      CardView itemHomeLayout = rootView.findViewById(id);
      if (itemHomeLayout == null) {
        break missingId;
      }

      id = R.id.item_home_name;
      TextView itemHomeName = rootView.findViewById(id);
      if (itemHomeName == null) {
        break missingId;
      }

      id = R.id.item_home_onlie;
      ImageView itemHomeOnlie = rootView.findViewById(id);
      if (itemHomeOnlie == null) {
        break missingId;
      }

      id = R.id.item_home_voice;
      ImageView itemHomeVoice = rootView.findViewById(id);
      if (itemHomeVoice == null) {
        break missingId;
      }

      id = R.id.item_home_voice_layout;
      LinearLayout itemHomeVoiceLayout = rootView.findViewById(id);
      if (itemHomeVoiceLayout == null) {
        break missingId;
      }

      id = R.id.iv_medal_img;
      ImageView ivMedalImg = rootView.findViewById(id);
      if (ivMedalImg == null) {
        break missingId;
      }

      id = R.id.left_top_iv;
      ImageView leftTopIv = rootView.findViewById(id);
      if (leftTopIv == null) {
        break missingId;
      }

      id = R.id.medal_icon;
      ImageView medalIcon = rootView.findViewById(id);
      if (medalIcon == null) {
        break missingId;
      }

      id = R.id.name_top_iv;
      ImageView nameTopIv = rootView.findViewById(id);
      if (nameTopIv == null) {
        break missingId;
      }

      id = R.id.name_top_top_iv;
      ImageView nameTopTopIv = rootView.findViewById(id);
      if (nameTopTopIv == null) {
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

      // Reached only when all nineteen lookups returned non-null; the cast throws
      // ClassCastException if the root isn't a ConstraintLayout.
      return new ItemUserListBigBinding((ConstraintLayout) rootView, helpView1, homeLikeIcon,
          homeLikeIconIv, itemHomeAge, itemHomeConsLayout, itemHomeHead, itemHomeHot, itemHomeLayout,
          itemHomeName, itemHomeOnlie, itemHomeVoice, itemHomeVoiceLayout, ivMedalImg, leftTopIv,
          medalIcon, nameTopIv, nameTopTopIv, ratingbar, ratingbarWrap);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the missing child by its layout id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
