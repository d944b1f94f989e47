/*
 * Binds the dialog_recording_voice layout, whose children include an AnimateBgView, left, right
 * and play icons with their labels, and title, time and hint texts. inflate builds the tree and
 * passes it to bind; bind looks up each child by ID, and its first failure ends the call with an
 * exception. A successful bind hands the views to the private constructor, which stores them in
 * final fields.
 */
package com.zallero.findmee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zallero.findmee.R;
import com.zallero.findmee.home.ui.widget.AnimateBgView;

public final class DialogRecordingVoiceBinding implements ViewBinding {
  /**
   * Holds the view given to bind after the cast to ConstraintLayout. A root of another type fails
   * that cast once all ten child lookups have passed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AnimateBgView animateBgView;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView titleTv;

  private DialogRecordingVoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AnimateBgView animateBgView, @NonNull TextView hintText, @NonNull ImageView ivClose,
      @NonNull ImageView leftIcon, @NonNull TextView leftText, @NonNull ImageView playIcon,
      @NonNull ImageView rightIcon, @NonNull TextView rightText, @NonNull TextView timeTv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.animateBgView = animateBgView;
    this.hintText = hintText;
    this.ivClose = ivClose;
    this.leftIcon = leftIcon;
    this.leftText = leftText;
    this.playIcon = playIcon;
    this.rightIcon = rightIcon;
    this.rightText = rightText;
    this.timeTv = timeTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecordingVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is returned unattached and without layout params from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecordingVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the inflated root itself comes back for bind. attachToParent
    // true is then handled with addView, so it needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_recording_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecordingVoiceBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // A missing view breaks to the throw with id left at that view. For example, with
    // animate_bg_view and hint_text found but iv_close absent, id is R.id.iv_close when the block
    // exits.
    missingId: {
      id = R.id.animate_bg_view;
      // The view found under this ID must be an AnimateBgView or a subclass, or the cast throws a
      // ClassCastException.
      AnimateBgView animateBgView = (AnimateBgView) rootView.findViewById(id);
      if (animateBgView == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = (TextView) rootView.findViewById(id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.left_icon;
      ImageView leftIcon = (ImageView) rootView.findViewById(id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.left_text;
      TextView leftText = (TextView) rootView.findViewById(id);
      if (leftText == null) {
        break missingId;
      }

      id = R.id.play_icon;
      ImageView playIcon = (ImageView) rootView.findViewById(id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.right_icon;
      ImageView rightIcon = (ImageView) rootView.findViewById(id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.right_text;
      TextView rightText = (TextView) rootView.findViewById(id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = (TextView) rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = (TextView) rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      return new DialogRecordingVoiceBinding((ConstraintLayout) rootView, animateBgView, hintText,
          ivClose, leftIcon, leftText, playIcon, rightIcon, rightText, timeTv, titleTv);
    }
    // Converts the failed ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
