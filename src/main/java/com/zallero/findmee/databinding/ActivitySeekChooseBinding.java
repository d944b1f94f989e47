/*
 * Gives typed access to the fifteen named views of the activity_seek_choose layout. These include
 * a loading indicator, a circular avatar image, and several text views. An instance comes either
 * from inflate, which builds the layout and passes its root to bind, or from bind called on a tree
 * that is already inflated. The constructor is private and is reached only after bind has found
 * every view, so no public field is ever null. A layout missing any one of these IDs cannot be
 * bound, and the failure names the first ID that is absent.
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
import com.bramemex.ziya.chat.ui.widget.CircleImageView;
import com.wang.avi.AVLoadingIndicatorView;

public final class ActivitySeekChooseBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, whose return type is narrowed from View to this layout's
   * root class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AVLoadingIndicatorView av;

  @NonNull
  public final LinearLayout clGreet;

  @NonNull
  public final ConstraintLayout clText;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llStartSeek;

  @NonNull
  public final TextView tvGreet;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvStartSeek;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvTypeBeauty;

  @NonNull
  public final TextView tvTypeEmotion;

  @NonNull
  public final TextView tvTypeLocal;

  private ActivitySeekChooseBinding(@NonNull ConstraintLayout rootView,
      @NonNull AVLoadingIndicatorView av, @NonNull LinearLayout clGreet,
      @NonNull ConstraintLayout clText, @NonNull CircleImageView ivAvatar,
      @NonNull ImageView ivBack, @NonNull LinearLayout llStartSeek, @NonNull TextView tvGreet,
      @NonNull TextView tvMore, @NonNull TextView tvStartSeek, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle, @NonNull TextView tvType, @NonNull TextView tvTypeBeauty,
      @NonNull TextView tvTypeEmotion, @NonNull TextView tvTypeLocal) {
    this.rootView = rootView;
    this.av = av;
    this.clGreet = clGreet;
    this.clText = clText;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.llStartSeek = llStartSeek;
    this.tvGreet = tvGreet;
    this.tvMore = tvMore;
    this.tvStartSeek = tvStartSeek;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
    this.tvTypeBeauty = tvTypeBeauty;
    this.tvTypeEmotion = tvTypeEmotion;
    this.tvTypeLocal = tvTypeLocal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySeekChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the layout without a parent, so the root gets no container layout parameters and is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySeekChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards means the returned root is the inflated
    // layout itself. The inflater would return parent instead if asked to attach.
    View root = inflater.inflate(R.layout.activity_seek_choose, parent, false);
    // If attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySeekChooseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the ID in id before calling findViewById, so a break leaves id pointing at
    // the view that was not found. The checks run in field order, and only the first missing view
    // is reported. For example, if tv_more were absent, the seven views before it would resolve,
    // the eighth check would break, and the message would name tv_more.
    missingId: {
      id = R.id.av;
      // findViewById infers the target type from the assignment. If the layout puts a different
      // view class under this ID, the assignment throws a ClassCastException rather than reaching
      // the null check.
      AVLoadingIndicatorView av = rootView.findViewById(id);
      if (av == null) {
        break missingId;
      }

      id = R.id.cl_greet;
      LinearLayout clGreet = rootView.findViewById(id);
      if (clGreet == null) {
        break missingId;
      }

      id = R.id.cl_text;
      ConstraintLayout clText = rootView.findViewById(id);
      if (clText == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      // The same cast rule applies to the custom avatar type: the view in the layout under
      // iv_avatar must be a CircleImageView.
      CircleImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_start_seek;
      LinearLayout llStartSeek = rootView.findViewById(id);
      if (llStartSeek == null) {
        break missingId;
      }

      id = R.id.tv_greet;
      TextView tvGreet = rootView.findViewById(id);
      if (tvGreet == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = rootView.findViewById(id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_start_seek;
      TextView tvStartSeek = rootView.findViewById(id);
      if (tvStartSeek == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = rootView.findViewById(id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tv_type_beauty;
      TextView tvTypeBeauty = rootView.findViewById(id);
      if (tvTypeBeauty == null) {
        break missingId;
      }

      id = R.id.tv_type_emotion;
      TextView tvTypeEmotion = rootView.findViewById(id);
      if (tvTypeEmotion == null) {
        break missingId;
      }

      id = R.id.tv_type_local;
      TextView tvTypeLocal = rootView.findViewById(id);
      if (tvTypeLocal == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so the layout's outermost element must be of that
      // class or a ClassCastException is thrown.
      return new ActivitySeekChooseBinding((ConstraintLayout) rootView, av, clGreet, clText,
          ivAvatar, ivBack, llStartSeek, tvGreet, tvMore, tvStartSeek, tvSubtitle, tvTitle, tvType,
          tvTypeBeauty, tvTypeEmotion, tvTypeLocal);
    }
    // Converts the saved numeric ID to its package:type/entry resource name so the exception
    // message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
