/*
 * Binds the dialog_system_fate_call layout, which has close and send icons, a title background, a
 * head image, and title, nick and hint texts. inflate builds the tree; bind then finds each of the
 * seven children in a fixed order and throws on the first missing one, naming its ID. Only a full
 * set of views reaches the private constructor.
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
import com.mm.framework.widget.CircleImageView;

public final class DialogSystemFateCallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final CircleImageView headIv;

  @NonNull
  public final TextView hintTv;

  @NonNull
  public final TextView nickTv;

  @NonNull
  public final ImageView sendIv;

  @NonNull
  public final ImageView titleBg;

  @NonNull
  public final TextView titleTv;

  private DialogSystemFateCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIv, @NonNull CircleImageView headIv, @NonNull TextView hintTv,
      @NonNull TextView nickTv, @NonNull ImageView sendIv, @NonNull ImageView titleBg,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.headIv = headIv;
    this.hintTv = hintTv;
    this.nickTv = nickTv;
    this.sendIv = sendIv;
    this.titleBg = titleBg;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSystemFateCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSystemFateCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root, which bind needs. An attached root is added by
    // hand, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_system_fate_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSystemFateCallBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Breaking out skips the return and leaves id at the first view that was not found, which the
    // throw then reports.
    missingId: {
      id = R.id.close_iv;
      ImageView closeIv = (ImageView) rootView.findViewById(id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.head_iv;
      // Anything found under this ID must be a CircleImageView, or the cast throws a
      // ClassCastException.
      CircleImageView headIv = (CircleImageView) rootView.findViewById(id);
      if (headIv == null) {
        break missingId;
      }

      id = R.id.hint_tv;
      TextView hintTv = (TextView) rootView.findViewById(id);
      if (hintTv == null) {
        break missingId;
      }

      id = R.id.nick_tv;
      TextView nickTv = (TextView) rootView.findViewById(id);
      if (nickTv == null) {
        break missingId;
      }

      id = R.id.send_iv;
      ImageView sendIv = (ImageView) rootView.findViewById(id);
      if (sendIv == null) {
        break missingId;
      }

      id = R.id.title_bg;
      ImageView titleBg = (ImageView) rootView.findViewById(id);
      if (titleBg == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = (TextView) rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ConstraintLayout.
      return new DialogSystemFateCallBinding((ConstraintLayout) rootView, closeIv, headIv, hintTv,
          nickTv, sendIv, titleBg, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
