/*
 * Binds the dialog_obliged2 layout, which holds two verify rows, each with a container, an icon,
 * an arrow, a text and a status label, plus close, fill and type views. A caller gets an instance
 * from inflate, which builds the tree, or from bind, which takes one that already exists. bind
 * resolves all fourteen children before it builds anything. It either returns a binding whose
 * fields are all non-null or throws, so there is never a partly filled binding.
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
import android.support.constraint.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zallero.findmee.R;

public final class DialogObliged2Binding implements ViewBinding {
  /**
   * Returned unchanged by getRoot. It is the same view passed to bind, cast to ConstraintLayout,
   * so a root of any other type makes bind throw a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clVerifyAvatar;

  @NonNull
  public final ConstraintLayout clVerifyInfo;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivVerifyAvatar;

  @NonNull
  public final ImageView ivVerifyAvatarArrow;

  @NonNull
  public final ImageView ivVerifyInfo;

  @NonNull
  public final ImageView ivVerifyInfoArrow;

  @NonNull
  public final LinearLayout llFillTip;

  @NonNull
  public final LinearLayout llType;

  @NonNull
  public final TextView tvFill;

  @NonNull
  public final TextView tvVerifyAvatarStatus;

  @NonNull
  public final TextView tvVerifyAvatarText;

  @NonNull
  public final TextView tvVerifyInfoStatus;

  @NonNull
  public final TextView tvVerifyInfoText;

  /**
   * Only bind calls this, passing views it has already found and null-checked. Each field is
   * assigned once here and never changes afterwards.
   */
  private DialogObliged2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clVerifyAvatar, @NonNull ConstraintLayout clVerifyInfo,
      @NonNull ImageView ivClose, @NonNull ImageView ivVerifyAvatar,
      @NonNull ImageView ivVerifyAvatarArrow, @NonNull ImageView ivVerifyInfo,
      @NonNull ImageView ivVerifyInfoArrow, @NonNull LinearLayout llFillTip,
      @NonNull LinearLayout llType, @NonNull TextView tvFill,
      @NonNull TextView tvVerifyAvatarStatus, @NonNull TextView tvVerifyAvatarText,
      @NonNull TextView tvVerifyInfoStatus, @NonNull TextView tvVerifyInfoText) {
    this.rootView = rootView;
    this.clVerifyAvatar = clVerifyAvatar;
    this.clVerifyInfo = clVerifyInfo;
    this.ivClose = ivClose;
    this.ivVerifyAvatar = ivVerifyAvatar;
    this.ivVerifyAvatarArrow = ivVerifyAvatarArrow;
    this.ivVerifyInfo = ivVerifyInfo;
    this.ivVerifyInfoArrow = ivVerifyInfoArrow;
    this.llFillTip = llFillTip;
    this.llType = llType;
    this.tvFill = tvFill;
    this.tvVerifyAvatarStatus = tvVerifyAvatarStatus;
    this.tvVerifyAvatarText = tvVerifyAvatarText;
    this.tvVerifyInfoStatus = tvVerifyInfoStatus;
    this.tvVerifyInfoText = tvVerifyInfoText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogObliged2Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and attachToParent false; the caller
    // is left to add the returned root to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogObliged2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate's return value as the inflated root rather than the parent. The
    // parent is still used to build layout params when it is non-null. When attachToParent is true
    // the view is added by hand below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_obliged2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogObliged2Binding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Each missing view jumps out of this labelled block. The only way past it is the throw below,
    // which reads id to learn which lookup failed. Views later in the order are never searched
    // once one is missing. For example, if cl_verify_avatar and cl_verify_info are present but
    // iv_close is absent, the message names iv_close.
    missingId: {
      id = R.id.cl_verify_avatar;
      // A view found under this ID but not a ConstraintLayout throws a ClassCastException here,
      // not the missing-view exception.
      ConstraintLayout clVerifyAvatar = (ConstraintLayout) rootView.findViewById(id);
      if (clVerifyAvatar == null) {
        break missingId;
      }

      id = R.id.cl_verify_info;
      ConstraintLayout clVerifyInfo = (ConstraintLayout) rootView.findViewById(id);
      if (clVerifyInfo == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_verify_avatar;
      ImageView ivVerifyAvatar = (ImageView) rootView.findViewById(id);
      if (ivVerifyAvatar == null) {
        break missingId;
      }

      id = R.id.iv_verify_avatar_arrow;
      ImageView ivVerifyAvatarArrow = (ImageView) rootView.findViewById(id);
      if (ivVerifyAvatarArrow == null) {
        break missingId;
      }

      id = R.id.iv_verify_info;
      ImageView ivVerifyInfo = (ImageView) rootView.findViewById(id);
      if (ivVerifyInfo == null) {
        break missingId;
      }

      id = R.id.iv_verify_info_arrow;
      ImageView ivVerifyInfoArrow = (ImageView) rootView.findViewById(id);
      if (ivVerifyInfoArrow == null) {
        break missingId;
      }

      id = R.id.ll_fill_tip;
      LinearLayout llFillTip = (LinearLayout) rootView.findViewById(id);
      if (llFillTip == null) {
        break missingId;
      }

      id = R.id.ll_type;
      LinearLayout llType = (LinearLayout) rootView.findViewById(id);
      if (llType == null) {
        break missingId;
      }

      id = R.id.tv_fill;
      TextView tvFill = (TextView) rootView.findViewById(id);
      if (tvFill == null) {
        break missingId;
      }

      id = R.id.tv_verify_avatar_status;
      TextView tvVerifyAvatarStatus = (TextView) rootView.findViewById(id);
      if (tvVerifyAvatarStatus == null) {
        break missingId;
      }

      id = R.id.tv_verify_avatar_text;
      TextView tvVerifyAvatarText = (TextView) rootView.findViewById(id);
      if (tvVerifyAvatarText == null) {
        break missingId;
      }

      id = R.id.tv_verify_info_status;
      TextView tvVerifyInfoStatus = (TextView) rootView.findViewById(id);
      if (tvVerifyInfoStatus == null) {
        break missingId;
      }

      id = R.id.tv_verify_info_text;
      TextView tvVerifyInfoText = (TextView) rootView.findViewById(id);
      if (tvVerifyInfoText == null) {
        break missingId;
      }

      return new DialogObliged2Binding((ConstraintLayout) rootView, clVerifyAvatar, clVerifyInfo,
          ivClose, ivVerifyAvatar, ivVerifyAvatarArrow, ivVerifyInfo, ivVerifyInfoArrow, llFillTip,
          llType, tvFill, tvVerifyAvatarStatus, tvVerifyAvatarText, tvVerifyInfoStatus,
          tvVerifyInfoText);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // is readable without looking up R values.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
