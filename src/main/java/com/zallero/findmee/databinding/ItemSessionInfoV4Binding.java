/*
 * Binds the views of the item_session_info_v4 layout, whose root is a ConstraintLayout, to public
 * final fields. inflate creates the tree and calls bind. bind finds each required child by id,
 * casting it to the field's type, and builds the binding only if all are present; otherwise it
 * throws naming the first missing id.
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

public final class ItemSessionInfoV4Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView itemHead;

  @NonNull
  public final CircleImageView onlineTv;

  @NonNull
  public final ImageView throughTrainPermissionIcon;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUnreader;

  @NonNull
  public final TextView tvUsername;

  /**
   * Parameter order must match the call in bind; four of them are TextView, so a swap would
   * compile but mix up the views.
   */
  private ItemSessionInfoV4Binding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView itemHead, @NonNull CircleImageView onlineTv,
      @NonNull ImageView throughTrainPermissionIcon, @NonNull TextView tvMsg,
      @NonNull TextView tvTime, @NonNull TextView tvUnreader, @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.itemHead = itemHead;
    this.onlineTv = onlineTv;
    this.throughTrainPermissionIcon = throughTrainPermissionIcon;
    this.tvMsg = tvMsg;
    this.tvTime = tvTime;
    this.tvUnreader = tvUnreader;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSessionInfoV4Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes from the layout file are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSessionInfoV4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent must not be true with a null parent, since addView below is called on parent
    // directly.
    View root = inflater.inflate(R.layout.item_session_info_v4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Called after addView, so a failure here leaves the root attached to the parent.
    return bind(root);
  }

  @NonNull
  public static ItemSessionInfoV4Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.item_head;
      // The found view is cast to the imported CircleImageView. A view with this id of another
      // class throws ClassCastException instead of reaching the null check.
      CircleImageView itemHead = rootView.findViewById(id);
      if (itemHead == null) {
        break missingId;
      }

      id = R.id.online_tv;
      CircleImageView onlineTv = rootView.findViewById(id);
      if (onlineTv == null) {
        break missingId;
      }

      id = R.id.through_train_permission_icon;
      ImageView throughTrainPermissionIcon = rootView.findViewById(id);
      if (throughTrainPermissionIcon == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = rootView.findViewById(id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_unreader;
      TextView tvUnreader = rootView.findViewById(id);
      if (tvUnreader == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = rootView.findViewById(id);
      if (tvUsername == null) {
        break missingId;
      }

      // The root must be an instance of the imported ConstraintLayout class. The cast runs only
      // after every child was found.
      return new ItemSessionInfoV4Binding((ConstraintLayout) rootView, itemHead, onlineTv,
          throughTrainPermissionIcon, tvMsg, tvTime, tvUnreader, tvUsername);
    }
    // Reached only through a break; id names the first absent view in lookup order. For example, a
    // missing tv_time is reported even if tv_username is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
