/*
 * Binds the views of the head_personal layout to typed, non-null fields so callers can reach each
 * child view without looking it up again. Each instance is produced by bind, either directly on a
 * view that is already inflated or through the inflate overloads, which inflate the layout and
 * then pass its root to bind. bind looks up every required child by id in a fixed order and stops
 * at the first one it cannot find, throwing an exception that names that id. Once built, the
 * object holds only final references, so the binding always points at the same views.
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
import android.support.constraint.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zallero.findmee.R;
import com.mm.framework.widget.CircleImageView;

/**
 * The constructor is private, so bind is the only way to create an instance; by then every lookup
 * has succeeded, which is why all fields can be declared non-null.
 */
public final class HeadPersonalBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same view object that was passed to bind,
   * cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView authIv;

  @NonNull
  public final LinearLayout clBottomCardShow;

  @NonNull
  public final ConstraintLayout clHeadPersonalFriend;

  @NonNull
  public final ImageView freeGetCoins;

  @NonNull
  public final ImageView headPersonalBigHeadImage;

  @NonNull
  public final FrameLayout headPersonalCoinLayout;

  @NonNull
  public final TextView headPersonalData;

  @NonNull
  public final TextView headPersonalFans;

  @NonNull
  public final TextView headPersonalFollow;

  @NonNull
  public final TextView headPersonalFriend;

  @NonNull
  public final FrameLayout headPersonalGoldLayout;

  /**
   * Typed as CircleImageView rather than ImageView, so the view with id head_personal_head_image
   * must be of that class or a subclass, or the assignment in bind fails.
   */
  @NonNull
  public final CircleImageView headPersonalHeadImage;

  @NonNull
  public final TextView headPersonalId;

  @NonNull
  public final TextView headPersonalName;

  @NonNull
  public final FrameLayout headPersonalNewVipLayout;

  @NonNull
  public final TextView headPersonalSignature;

  @NonNull
  public final LinearLayout headPersonalVip;

  @NonNull
  public final FrameLayout headPersonalVipLayout;

  @NonNull
  public final ImageView imageHeadPersonalCoin;

  @NonNull
  public final ImageView imageHeadPersonalGold;

  @NonNull
  public final ImageView imageHeadPersonalNewVip;

  @NonNull
  public final ImageView imageHeadPersonalVip;

  @NonNull
  public final ImageView leftIv;

  @NonNull
  public final TextView personCoinNumber;

  @NonNull
  public final TextView personCoinText;

  @NonNull
  public final TextView personGoldNumber;

  @NonNull
  public final TextView personGoldText;

  @NonNull
  public final TextView personNewVipNumber;

  @NonNull
  public final TextView personNewVipText;

  @NonNull
  public final ImageView rightIv;

  @NonNull
  public final TextView toAuthentication;

  @NonNull
  public final LinearLayout toAuthenticationLayout;

  @NonNull
  public final TextView toEditUserInfo;

  @NonNull
  public final LinearLayout toEditUserInfoLayout;

  @NonNull
  public final TextView tvHeadVip;

  @NonNull
  public final TextView tvHeadVipGo;

  @NonNull
  public final TextView tvPersonCoinTextGo;

  @NonNull
  public final TextView tvPersonGoldTextGo;

  @NonNull
  public final TextView tvPersonNewVipTextGo;

  /**
   * Receives views that bind has already found and checked for null; it only stores them and does
   * no lookups of its own.
   */
  private HeadPersonalBinding(@NonNull LinearLayout rootView, @NonNull ImageView authIv,
      @NonNull LinearLayout clBottomCardShow,
      @NonNull ConstraintLayout clHeadPersonalFriend, @NonNull ImageView freeGetCoins,
      @NonNull ImageView headPersonalBigHeadImage,
      @NonNull FrameLayout headPersonalCoinLayout, @NonNull TextView headPersonalData,
      @NonNull TextView headPersonalFans, @NonNull TextView headPersonalFollow,
      @NonNull TextView headPersonalFriend, @NonNull FrameLayout headPersonalGoldLayout,
      @NonNull CircleImageView headPersonalHeadImage, @NonNull TextView headPersonalId,
      @NonNull TextView headPersonalName, @NonNull FrameLayout headPersonalNewVipLayout,
      @NonNull TextView headPersonalSignature, @NonNull LinearLayout headPersonalVip,
      @NonNull FrameLayout headPersonalVipLayout, @NonNull ImageView imageHeadPersonalCoin,
      @NonNull ImageView imageHeadPersonalGold, @NonNull ImageView imageHeadPersonalNewVip,
      @NonNull ImageView imageHeadPersonalVip, @NonNull ImageView leftIv,
      @NonNull TextView personCoinNumber, @NonNull TextView personCoinText,
      @NonNull TextView personGoldNumber, @NonNull TextView personGoldText,
      @NonNull TextView personNewVipNumber, @NonNull TextView personNewVipText,
      @NonNull ImageView rightIv, @NonNull TextView toAuthentication,
      @NonNull LinearLayout toAuthenticationLayout, @NonNull TextView toEditUserInfo,
      @NonNull LinearLayout toEditUserInfoLayout, @NonNull TextView tvHeadVip,
      @NonNull TextView tvHeadVipGo, @NonNull TextView tvPersonCoinTextGo,
      @NonNull TextView tvPersonGoldTextGo, @NonNull TextView tvPersonNewVipTextGo) {
    this.rootView = rootView;
    this.authIv = authIv;
    this.clBottomCardShow = clBottomCardShow;
    this.clHeadPersonalFriend = clHeadPersonalFriend;
    this.freeGetCoins = freeGetCoins;
    this.headPersonalBigHeadImage = headPersonalBigHeadImage;
    this.headPersonalCoinLayout = headPersonalCoinLayout;
    this.headPersonalData = headPersonalData;
    this.headPersonalFans = headPersonalFans;
    this.headPersonalFollow = headPersonalFollow;
    this.headPersonalFriend = headPersonalFriend;
    this.headPersonalGoldLayout = headPersonalGoldLayout;
    this.headPersonalHeadImage = headPersonalHeadImage;
    this.headPersonalId = headPersonalId;
    this.headPersonalName = headPersonalName;
    this.headPersonalNewVipLayout = headPersonalNewVipLayout;
    this.headPersonalSignature = headPersonalSignature;
    this.headPersonalVip = headPersonalVip;
    this.headPersonalVipLayout = headPersonalVipLayout;
    this.imageHeadPersonalCoin = imageHeadPersonalCoin;
    this.imageHeadPersonalGold = imageHeadPersonalGold;
    this.imageHeadPersonalNewVip = imageHeadPersonalNewVip;
    this.imageHeadPersonalVip = imageHeadPersonalVip;
    this.leftIv = leftIv;
    this.personCoinNumber = personCoinNumber;
    this.personCoinText = personCoinText;
    this.personGoldNumber = personGoldNumber;
    this.personGoldText = personGoldText;
    this.personNewVipNumber = personNewVipNumber;
    this.personNewVipText = personNewVipText;
    this.rightIv = rightIv;
    this.toAuthentication = toAuthentication;
    this.toAuthenticationLayout = toAuthenticationLayout;
    this.toEditUserInfo = toEditUserInfo;
    this.toEditUserInfoLayout = toEditUserInfoLayout;
    this.tvHeadVip = tvHeadVip;
    this.tvHeadVipGo = tvHeadVipGo;
    this.tvPersonCoinTextGo = tvPersonCoinTextGo;
    this.tvPersonGoldTextGo = tvPersonGoldTextGo;
    this.tvPersonNewVipTextGo = tvPersonNewVipTextGo;
  }

  /**
   * Returns the outermost view of the layout, which callers add to a hierarchy or hand to a holder
   * when they inflated without attaching.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the returned root has no layout params from a
   * parent until the caller adds it somewhere.
   */
  @NonNull
  public static HeadPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent while still returning the inflated root lets the caller choose between
   * getting a detached view and getting one that is already added.
   */
  @NonNull
  public static HeadPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: the parent is still used to build layout params that
    // match its type, but the call returns the inflated view itself instead of the parent.
    View root = inflater.inflate(R.layout.head_personal, parent, false);
    // When attachToParent is true the parent must not be null; with a null parent, addView throws
    // a NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attachment, so lookups work the same way whether or not the root was
    // added to the parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the required ids; the root itself must be a LinearLayout
   * because of the cast when the instance is built.
   */
  @NonNull
  public static HeadPersonalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the throw below, skipping the
    // return, without nesting ifs for each view.
    missingId: {
      // id is reassigned before every lookup, so when a break happens it still holds the id that
      // was just missing, and the error message reports that one.
      id = R.id.auth_iv;
      // findViewById searches rootView and its descendants, and the target type is inferred from
      // the variable, so a view found under this id but of another class causes a
      // ClassCastException instead of a null.
      ImageView authIv = rootView.findViewById(id);
      if (authIv == null) {
        // Lookups stop at the first missing view; any later ids are not checked, so fixing one
        // missing view may reveal the next on another run.
        break missingId;
      }

      id = R.id.cl_bottom_card_show;
      LinearLayout clBottomCardShow = rootView.findViewById(id);
      if (clBottomCardShow == null) {
        break missingId;
      }

      id = R.id.cl_head_personal_friend;
      // If an id occurs more than once in the tree, whichever match findViewById reaches first is
      // bound; the other views with that id are never referenced.
      ConstraintLayout clHeadPersonalFriend = rootView.findViewById(id);
      if (clHeadPersonalFriend == null) {
        break missingId;
      }

      id = R.id.free_get_coins;
      ImageView freeGetCoins = rootView.findViewById(id);
      if (freeGetCoins == null) {
        break missingId;
      }

      id = R.id.head_personal_big_head_image;
      ImageView headPersonalBigHeadImage = rootView.findViewById(id);
      if (headPersonalBigHeadImage == null) {
        break missingId;
      }

      id = R.id.head_personal_coin_layout;
      FrameLayout headPersonalCoinLayout = rootView.findViewById(id);
      if (headPersonalCoinLayout == null) {
        break missingId;
      }

      id = R.id.head_personal_data;
      TextView headPersonalData = rootView.findViewById(id);
      if (headPersonalData == null) {
        break missingId;
      }

      id = R.id.head_personal_fans;
      TextView headPersonalFans = rootView.findViewById(id);
      if (headPersonalFans == null) {
        break missingId;
      }

      id = R.id.head_personal_follow;
      TextView headPersonalFollow = rootView.findViewById(id);
      if (headPersonalFollow == null) {
        break missingId;
      }

      id = R.id.head_personal_friend;
      TextView headPersonalFriend = rootView.findViewById(id);
      if (headPersonalFriend == null) {
        break missingId;
      }

      id = R.id.head_personal_gold_layout;
      FrameLayout headPersonalGoldLayout = rootView.findViewById(id);
      if (headPersonalGoldLayout == null) {
        break missingId;
      }

      id = R.id.head_personal_head_image;
      CircleImageView headPersonalHeadImage = rootView.findViewById(id);
      if (headPersonalHeadImage == null) {
        break missingId;
      }

      id = R.id.head_personal_id;
      TextView headPersonalId = rootView.findViewById(id);
      if (headPersonalId == null) {
        break missingId;
      }

      id = R.id.head_personal_name;
      TextView headPersonalName = rootView.findViewById(id);
      if (headPersonalName == null) {
        break missingId;
      }

      id = R.id.head_personal_new_vip_layout;
      FrameLayout headPersonalNewVipLayout = rootView.findViewById(id);
      if (headPersonalNewVipLayout == null) {
        break missingId;
      }

      id = R.id.head_personal_signature;
      TextView headPersonalSignature = rootView.findViewById(id);
      if (headPersonalSignature == null) {
        break missingId;
      }

      id = R.id.head_personal_vip;
      LinearLayout headPersonalVip = rootView.findViewById(id);
      if (headPersonalVip == null) {
        break missingId;
      }

      id = R.id.head_personal_vip_layout;
      FrameLayout headPersonalVipLayout = rootView.findViewById(id);
      if (headPersonalVipLayout == null) {
        break missingId;
      }

      id = R.id.image_head_personal_coin;
      ImageView imageHeadPersonalCoin = rootView.findViewById(id);
      if (imageHeadPersonalCoin == null) {
        break missingId;
      }

      id = R.id.image_head_personal_gold;
      ImageView imageHeadPersonalGold = rootView.findViewById(id);
      if (imageHeadPersonalGold == null) {
        break missingId;
      }

      id = R.id.image_head_personal_new_vip;
      ImageView imageHeadPersonalNewVip = rootView.findViewById(id);
      if (imageHeadPersonalNewVip == null) {
        break missingId;
      }

      id = R.id.image_head_personal_vip;
      ImageView imageHeadPersonalVip = rootView.findViewById(id);
      if (imageHeadPersonalVip == null) {
        break missingId;
      }

      id = R.id.left_iv;
      ImageView leftIv = rootView.findViewById(id);
      if (leftIv == null) {
        break missingId;
      }

      id = R.id.person_coin_number;
      TextView personCoinNumber = rootView.findViewById(id);
      if (personCoinNumber == null) {
        break missingId;
      }

      id = R.id.person_coin_text;
      TextView personCoinText = rootView.findViewById(id);
      if (personCoinText == null) {
        break missingId;
      }

      id = R.id.person_gold_number;
      TextView personGoldNumber = rootView.findViewById(id);
      if (personGoldNumber == null) {
        break missingId;
      }

      id = R.id.person_gold_text;
      TextView personGoldText = rootView.findViewById(id);
      if (personGoldText == null) {
        break missingId;
      }

      id = R.id.person_new_vip_number;
      TextView personNewVipNumber = rootView.findViewById(id);
      if (personNewVipNumber == null) {
        break missingId;
      }

      id = R.id.person_new_vip_text;
      TextView personNewVipText = rootView.findViewById(id);
      if (personNewVipText == null) {
        break missingId;
      }

      id = R.id.right_iv;
      ImageView rightIv = rootView.findViewById(id);
      if (rightIv == null) {
        break missingId;
      }

      id = R.id.to_authentication;
      TextView toAuthentication = rootView.findViewById(id);
      if (toAuthentication == null) {
        break missingId;
      }

      id = R.id.to_authentication_layout;
      LinearLayout toAuthenticationLayout = rootView.findViewById(id);
      if (toAuthenticationLayout == null) {
        break missingId;
      }

      id = R.id.to_edit_user_info;
      TextView toEditUserInfo = rootView.findViewById(id);
      if (toEditUserInfo == null) {
        break missingId;
      }

      id = R.id.to_edit_user_info_layout;
      LinearLayout toEditUserInfoLayout = rootView.findViewById(id);
      if (toEditUserInfoLayout == null) {
        break missingId;
      }

      // Example: if every earlier view exists but tv_head_vip does not, id still holds
      // R.id.tv_head_vip when the break runs, and the message ends with that view's resource name.
      id = R.id.tv_head_vip;
      TextView tvHeadVip = rootView.findViewById(id);
      if (tvHeadVip == null) {
        break missingId;
      }

      id = R.id.tv_head_vip_go;
      TextView tvHeadVipGo = rootView.findViewById(id);
      if (tvHeadVipGo == null) {
        break missingId;
      }

      id = R.id.tv_person_coin_text_go;
      TextView tvPersonCoinTextGo = rootView.findViewById(id);
      if (tvPersonCoinTextGo == null) {
        break missingId;
      }

      id = R.id.tv_person_gold_text_go;
      TextView tvPersonGoldTextGo = rootView.findViewById(id);
      if (tvPersonGoldTextGo == null) {
        break missingId;
      }

      id = R.id.tv_person_new_vip_text_go;
      TextView tvPersonNewVipTextGo = rootView.findViewById(id);
      if (tvPersonNewVipTextGo == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast throws a ClassCastException if the
      // passed-in root is not a LinearLayout, even though every child was found.
      return new HeadPersonalBinding((LinearLayout) rootView, authIv, clBottomCardShow,
          clHeadPersonalFriend, freeGetCoins, headPersonalBigHeadImage, headPersonalCoinLayout,
          headPersonalData, headPersonalFans, headPersonalFollow, headPersonalFriend,
          headPersonalGoldLayout, headPersonalHeadImage, headPersonalId, headPersonalName,
          headPersonalNewVipLayout, headPersonalSignature, headPersonalVip, headPersonalVipLayout,
          imageHeadPersonalCoin, imageHeadPersonalGold, imageHeadPersonalNewVip,
          imageHeadPersonalVip, leftIv, personCoinNumber, personCoinText, personGoldNumber,
          personGoldText, personNewVipNumber, personNewVipText, rightIv, toAuthentication,
          toAuthenticationLayout, toEditUserInfo, toEditUserInfoLayout, tvHeadVip, tvHeadVipGo,
          tvPersonCoinTextGo, tvPersonGoldTextGo, tvPersonNewVipTextGo);
    }
    // getResourceName gives the name in package:type/entry form, such as <package>:id/tv_head_vip,
    // which is easier to trace back to the layout than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of a null binding, so callers never receive an
    // instance with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
