/*
 * Wraps the view tree of the item_online_info layout so callers get its nineteen child views as
 * typed, final fields instead of repeating findViewById lookups. An instance is built only through
 * bind, either directly on a tree that is already inflated or through one of the two inflate
 * overloads, which inflate the layout and then hand off to bind. bind resolves every child ID in a
 * fixed order and either returns a fully populated binding or throws, so a returned instance never
 * holds a null view. The root view is kept private and exposed through getRoot.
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

public final class ItemOnlineInfoBinding implements ViewBinding {
  /**
   * The inflated layout root; bind casts it to ConstraintLayout, so the root must be of that type
   * for a binding to exist.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a plain View, so bind does no cast for it and any view class under this ID is
   * accepted.
   */
  @NonNull
  public final View helpView1;

  @NonNull
  public final RelativeLayout homeLikeIcon;

  @NonNull
  public final ImageView homeLikeIconIv;

  @NonNull
  public final TextView itemHomeAge;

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
   * Typed as the third-party MaterialRatingBar; a view of another class under R.id.ratingbar makes
   * the cast in bind throw ClassCastException.
   */
  @NonNull
  public final MaterialRatingBar ratingbar;

  @NonNull
  public final LinearLayout ratingbarWrap;

  /**
   * Private so that only bind can create instances, and only after it has found every view; it
   * stores references and changes no view state.
   */
  private ItemOnlineInfoBinding(@NonNull ConstraintLayout rootView, @NonNull View helpView1,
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
   * Returns the same root instance on every call, which is the view a caller adds to a parent or
   * uses as an item's view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a parent
   * container.
   */
  @NonNull
  public static ItemOnlineInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOnlineInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; passing parent still lets it build layout params
    // that match the parent's type, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_online_info, parent, false);
    // With attachToParent true the parent must be non-null, or addView is called on null; with
    // false, a null parent is accepted.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing child throws only once the root has already been
    // added to the parent.
    return bind(root);
  }

  /**
   * Looks up each child with findViewById on rootView and its descendants and casts it to the
   * field's declared type; a view of the wrong class throws ClassCastException, not the
   * missing-view error below.
   */
  @NonNull
  public static ItemOnlineInfoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its ID in id.
    int id;
    missingId: {
      // Setting id before each lookup lets the code after the block name the exact view that
      // failed; if home_like_icon is absent, id still holds R.id.home_like_icon when the break
      // runs.
      id = R.id.help_view1;
      View helpView1 = rootView.findViewById(id);
      if (helpView1 == null) {
        break missingId;
      }

      id = R.id.home_like_icon;
      RelativeLayout homeLikeIcon = (RelativeLayout) rootView.findViewById(id);
      if (homeLikeIcon == null) {
        break missingId;
      }

      id = R.id.home_like_icon_iv;
      ImageView homeLikeIconIv = (ImageView) rootView.findViewById(id);
      if (homeLikeIconIv == null) {
        break missingId;
      }

      id = R.id.item_home_age;
      TextView itemHomeAge = (TextView) rootView.findViewById(id);
      if (itemHomeAge == null) {
        break missingId;
      }

      id = R.id.item_home_cons_layout;
      ConstraintLayout itemHomeConsLayout = (ConstraintLayout) rootView.findViewById(id);
      if (itemHomeConsLayout == null) {
        break missingId;
      }

      id = R.id.item_home_head;
      ImageView itemHomeHead = (ImageView) rootView.findViewById(id);
      if (itemHomeHead == null) {
        break missingId;
      }

      id = R.id.item_home_hot;
      ImageView itemHomeHot = (ImageView) rootView.findViewById(id);
      if (itemHomeHot == null) {
        break missingId;
      }

      id = R.id.item_home_layout;
      CardView itemHomeLayout = (CardView) rootView.findViewById(id);
      if (itemHomeLayout == null) {
        break missingId;
      }

      id = R.id.item_home_name;
      TextView itemHomeName = (TextView) rootView.findViewById(id);
      if (itemHomeName == null) {
        break missingId;
      }

      id = R.id.item_home_onlie;
      ImageView itemHomeOnlie = (ImageView) rootView.findViewById(id);
      if (itemHomeOnlie == null) {
        break missingId;
      }

      id = R.id.item_home_voice;
      ImageView itemHomeVoice = (ImageView) rootView.findViewById(id);
      if (itemHomeVoice == null) {
        break missingId;
      }

      id = R.id.item_home_voice_layout;
      LinearLayout itemHomeVoiceLayout = (LinearLayout) rootView.findViewById(id);
      if (itemHomeVoiceLayout == null) {
        break missingId;
      }

      id = R.id.iv_medal_img;
      ImageView ivMedalImg = (ImageView) rootView.findViewById(id);
      if (ivMedalImg == null) {
        break missingId;
      }

      id = R.id.left_top_iv;
      ImageView leftTopIv = (ImageView) rootView.findViewById(id);
      if (leftTopIv == null) {
        break missingId;
      }

      id = R.id.medal_icon;
      ImageView medalIcon = (ImageView) rootView.findViewById(id);
      if (medalIcon == null) {
        break missingId;
      }

      id = R.id.name_top_iv;
      ImageView nameTopIv = (ImageView) rootView.findViewById(id);
      if (nameTopIv == null) {
        break missingId;
      }

      id = R.id.name_top_top_iv;
      ImageView nameTopTopIv = (ImageView) rootView.findViewById(id);
      if (nameTopTopIv == null) {
        break missingId;
      }

      id = R.id.ratingbar;
      MaterialRatingBar ratingbar = (MaterialRatingBar) rootView.findViewById(id);
      if (ratingbar == null) {
        break missingId;
      }

      id = R.id.ratingbar_wrap;
      LinearLayout ratingbarWrap = (LinearLayout) rootView.findViewById(id);
      if (ratingbarWrap == null) {
        break missingId;
      }

      // The root is cast only after all nineteen lookups succeed, so a root that is not a
      // ConstraintLayout fails here even when every child exists.
      return new ItemOnlineInfoBinding((ConstraintLayout) rootView, helpView1, homeLikeIcon,
          homeLikeIconIv, itemHomeAge, itemHomeConsLayout, itemHomeHead, itemHomeHot,
          itemHomeLayout, itemHomeName, itemHomeOnlie, itemHomeVoice, itemHomeVoiceLayout,
          ivMedalImg, leftTopIv, medalIcon, nameTopIv, nameTopTopIv, ratingbar, ratingbarWrap);
    }
    // Turns the numeric ID held in id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is signalled as a NullPointerException that carries that name, so a caller that
    // catches other exception types will not see it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
