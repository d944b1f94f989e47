/*
 * Wraps the dialog_michat_more_info layout so callers get its child views as typed fields instead
 * of looking each one up. Both inflate methods end in bind, and callers can also pass an already
 * inflated tree to bind directly. bind finds every required child by ID and only then calls the
 * private constructor. The public fields are final, so every view reference stays fixed for the
 * life of the binding.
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
import com.mm.framework.widget.CircleImageView;

public final class DialogMichatMoreInfoBinding implements ViewBinding {
  /**
   * bind casts the view it is given to ConstraintLayout, so the layout's top element must be one.
   * Otherwise a ClassCastException is thrown, and only after every child lookup has passed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ImageView followIv;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final TextView item1;

  @NonNull
  public final TextView item2;

  @NonNull
  public final TextView item3;

  @NonNull
  public final TextView item4;

  @NonNull
  public final TextView item5;

  @NonNull
  public final LinearLayout otheruerifoVipLayout;

  /**
   * Typed as a plain View, so bind applies no cast and accepts any view type that has this ID.
   */
  @NonNull
  public final View statusView;

  @NonNull
  public final CircleImageView userHead;

  @NonNull
  public final TextView userInfo;

  @NonNull
  public final ConstraintLayout userInfoView;

  @NonNull
  public final TextView userNick;

  /**
   * Instances come only from bind, which has already null-checked every argument; the constructor
   * does no checks of its own.
   */
  private DialogMichatMoreInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIv, @NonNull ImageView followIv, @NonNull ImageView iconIv,
      @NonNull TextView item1, @NonNull TextView item2, @NonNull TextView item3,
      @NonNull TextView item4, @NonNull TextView item5, @NonNull LinearLayout otheruerifoVipLayout,
      @NonNull View statusView, @NonNull CircleImageView userHead, @NonNull TextView userInfo,
      @NonNull ConstraintLayout userInfoView, @NonNull TextView userNick) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.followIv = followIv;
    this.iconIv = iconIv;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.item4 = item4;
    this.item5 = item5;
    this.otheruerifoVipLayout = otheruerifoVipLayout;
    this.statusView = statusView;
    this.userHead = userHead;
    this.userInfo = userInfo;
    this.userInfoView = userInfoView;
    this.userNick = userNick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMichatMoreInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root comes back detached, and its layout_
    // attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMichatMoreInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that LayoutInflater returns the layout's own root, not the parent,
    // which is the view bind needs. A non-null parent still supplies layout params. Attaching
    // happens below by hand, so a null parent with attachToParent true throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_michat_more_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMichatMoreInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block and skips the return, so control reaches the throw
    // with id still holding the absent view. Lookups run in order, so only the first missing view
    // is reported. For example, if close_iv is found but follow_iv is not, id is R.id.follow_iv
    // and the message ends in id/follow_iv.
    missingId: {
      id = R.id.close_iv;
      // findViewById searches rootView and its descendants. A view with this ID but of another
      // type fails the cast with a ClassCastException rather than the missing-view error.
      ImageView closeIv = (ImageView) rootView.findViewById(id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.follow_iv;
      ImageView followIv = (ImageView) rootView.findViewById(id);
      if (followIv == null) {
        break missingId;
      }

      id = R.id.icon_iv;
      ImageView iconIv = (ImageView) rootView.findViewById(id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.item1;
      TextView item1 = (TextView) rootView.findViewById(id);
      if (item1 == null) {
        break missingId;
      }

      id = R.id.item2;
      TextView item2 = (TextView) rootView.findViewById(id);
      if (item2 == null) {
        break missingId;
      }

      id = R.id.item3;
      TextView item3 = (TextView) rootView.findViewById(id);
      if (item3 == null) {
        break missingId;
      }

      id = R.id.item4;
      TextView item4 = (TextView) rootView.findViewById(id);
      if (item4 == null) {
        break missingId;
      }

      id = R.id.item5;
      TextView item5 = (TextView) rootView.findViewById(id);
      if (item5 == null) {
        break missingId;
      }

      id = R.id.otheruerifo_vip_layout;
      LinearLayout otheruerifoVipLayout = (LinearLayout) rootView.findViewById(id);
      if (otheruerifoVipLayout == null) {
        break missingId;
      }

      id = R.id.status_view;
      View statusView = rootView.findViewById(id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.user_head;
      CircleImageView userHead = (CircleImageView) rootView.findViewById(id);
      if (userHead == null) {
        break missingId;
      }

      id = R.id.user_info;
      TextView userInfo = (TextView) rootView.findViewById(id);
      if (userInfo == null) {
        break missingId;
      }

      id = R.id.user_info_view;
      ConstraintLayout userInfoView = (ConstraintLayout) rootView.findViewById(id);
      if (userInfoView == null) {
        break missingId;
      }

      id = R.id.user_nick;
      TextView userNick = (TextView) rootView.findViewById(id);
      if (userNick == null) {
        break missingId;
      }

      return new DialogMichatMoreInfoBinding((ConstraintLayout) rootView, closeIv, followIv,
          iconIv, item1, item2, item3, item4, item5, otheruerifoVipLayout, statusView, userHead,
          userInfo, userInfoView, userNick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
