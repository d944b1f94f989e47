/*
 * Gives typed access to the views of the face_auth layout. inflate builds the view tree from that
 * layout and always passes its root to bind. bind looks up nineteen child views by id beneath that
 * root and hands them, with the root, to the private constructor. Callers either inflate a new
 * tree or bind one they already hold, then reach the container through getRoot and each child
 * through a public final field. The lookups run in one fixed order and stop at the first absent
 * view, which ends in a NullPointerException naming that view's id.
 */
package com.zallero.findmee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.constraint.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zallero.findmee.R;

public final class FaceAuthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field from here down is set once by the constructor to the view bind found, so
   * none is null on a built instance. The binding only holds references; the views stay part of
   * the tree under rootView.
   */
  @NonNull
  public final ImageView authFaceBottomImage;

  @NonNull
  public final ImageView authFaceBottomImageNew;

  @NonNull
  public final LinearLayout cameraView;

  @NonNull
  public final CardView card1;

  @NonNull
  public final CardView card2;

  @NonNull
  public final ConstraintLayout faceAuthSuccessView;

  @NonNull
  public final ImageView imgModifyHead;

  @NonNull
  public final ImageView imgUserHeadpho;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final ImageView realHeadIv;

  @NonNull
  public final ImageView replaceIv;

  @NonNull
  public final ImageView restartFaceIv;

  @NonNull
  public final TextView reviewTv;

  @NonNull
  public final LinearLayout reviewView;

  @NonNull
  public final ImageView startFaceIv;

  @NonNull
  public final LinearLayout startFaceView;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvNotice;

  /**
   * Private, so every instance comes through bind and every argument has already passed its null
   * check there.
   */
  private FaceAuthBinding(@NonNull LinearLayout rootView, @NonNull ImageView authFaceBottomImage,
      @NonNull ImageView authFaceBottomImageNew, @NonNull LinearLayout cameraView,
      @NonNull CardView card1, @NonNull CardView card2,
      @NonNull ConstraintLayout faceAuthSuccessView, @NonNull ImageView imgModifyHead,
      @NonNull ImageView imgUserHeadpho, @NonNull ImageView iv1, @NonNull LinearLayout ll2,
      @NonNull ImageView realHeadIv, @NonNull ImageView replaceIv, @NonNull ImageView restartFaceIv,
      @NonNull TextView reviewTv, @NonNull LinearLayout reviewView, @NonNull ImageView startFaceIv,
      @NonNull LinearLayout startFaceView, @NonNull TextView tv2, @NonNull TextView tvNotice) {
    this.rootView = rootView;
    this.authFaceBottomImage = authFaceBottomImage;
    this.authFaceBottomImageNew = authFaceBottomImageNew;
    this.cameraView = cameraView;
    this.card1 = card1;
    this.card2 = card2;
    this.faceAuthSuccessView = faceAuthSuccessView;
    this.imgModifyHead = imgModifyHead;
    this.imgUserHeadpho = imgUserHeadpho;
    this.iv1 = iv1;
    this.ll2 = ll2;
    this.realHeadIv = realHeadIv;
    this.replaceIv = replaceIv;
    this.restartFaceIv = restartFaceIv;
    this.reviewTv = reviewTv;
    this.reviewView = reviewView;
    this.startFaceIv = startFaceIv;
    this.startFaceView = startFaceView;
    this.tv2 = tv2;
    this.tvNotice = tvNotice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so the inflater has no container to build layout params for and
   * the root's layout_ attributes from the XML are ignored.
   */
  @NonNull
  public static FaceAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so the root gets layout params of the parent's type.
   * Attach is always false there, and the root is added with addView instead. attachToParent true
   * with a null parent throws a NullPointerException at addView.
   */
  @NonNull
  public static FaceAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.face_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing child throws only after the root is already in parent.
    return bind(root);
  }

  /**
   * findViewById searches rootView and its descendants only, so views with the same ids in another
   * tree never satisfy these lookups.
   */
  @NonNull
  public static FaceAuthBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    // id is set before each lookup so that a break leaves it holding the failed id. With card1 and
    // tv2 both absent, the card1 check breaks first and only card1 is reported.
    missingId: {
      id = R.id.auth_face_bottom_image;
      // findViewById casts unchecked to the local's type, so a view with this id but another class
      // throws ClassCastException here instead of reaching the null check.
      ImageView authFaceBottomImage = rootView.findViewById(id);
      if (authFaceBottomImage == null) {
        break missingId;
      }

      id = R.id.auth_face_bottom_image_new;
      ImageView authFaceBottomImageNew = rootView.findViewById(id);
      if (authFaceBottomImageNew == null) {
        break missingId;
      }

      id = R.id.camera_view;
      LinearLayout cameraView = rootView.findViewById(id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.card1;
      CardView card1 = rootView.findViewById(id);
      if (card1 == null) {
        break missingId;
      }

      id = R.id.card2;
      CardView card2 = rootView.findViewById(id);
      if (card2 == null) {
        break missingId;
      }

      id = R.id.face_auth_success_view;
      ConstraintLayout faceAuthSuccessView = rootView.findViewById(id);
      if (faceAuthSuccessView == null) {
        break missingId;
      }

      id = R.id.img_modify_head;
      ImageView imgModifyHead = rootView.findViewById(id);
      if (imgModifyHead == null) {
        break missingId;
      }

      id = R.id.img_user_headpho;
      ImageView imgUserHeadpho = rootView.findViewById(id);
      if (imgUserHeadpho == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView iv1 = rootView.findViewById(id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.ll2;
      LinearLayout ll2 = rootView.findViewById(id);
      if (ll2 == null) {
        break missingId;
      }

      id = R.id.real_head_iv;
      ImageView realHeadIv = rootView.findViewById(id);
      if (realHeadIv == null) {
        break missingId;
      }

      id = R.id.replace_iv;
      ImageView replaceIv = rootView.findViewById(id);
      if (replaceIv == null) {
        break missingId;
      }

      id = R.id.restart_face_iv;
      ImageView restartFaceIv = rootView.findViewById(id);
      if (restartFaceIv == null) {
        break missingId;
      }

      id = R.id.review_tv;
      TextView reviewTv = rootView.findViewById(id);
      if (reviewTv == null) {
        break missingId;
      }

      id = R.id.review_view;
      LinearLayout reviewView = rootView.findViewById(id);
      if (reviewView == null) {
        break missingId;
      }

      id = R.id.start_face_iv;
      ImageView startFaceIv = rootView.findViewById(id);
      if (startFaceIv == null) {
        break missingId;
      }

      id = R.id.start_face_view;
      LinearLayout startFaceView = rootView.findViewById(id);
      if (startFaceView == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      TextView tvNotice = rootView.findViewById(id);
      if (tvNotice == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout; any other root passes every lookup above and then
      // fails on this cast.
      return new FaceAuthBinding((LinearLayout) rootView, authFaceBottomImage,
          authFaceBottomImageNew, cameraView, card1, card2, faceAuthSuccessView, imgModifyHead,
          imgUserHeadpho, iv1, ll2, realHeadIv, replaceIv, restartFaceIv, reviewTv, reviewView,
          startFaceIv, startFaceView, tv2, tvNotice);
    }
    // getResourceName renders the int id as package:type/entry text, so a missing card1 gives a
    // message ending in :id/card1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
