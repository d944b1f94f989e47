/*
 * Binds a layout whose root is a RelativeLayout to typed references for five views: a CardView, an
 * SVGAImageView, an ImageView and two TextViews. Both inflate methods end in bind, which finds
 * each id in turn and either returns a binding or throws a NullPointerException naming the first
 * missing view.
 */
package com.zallero.findmee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.support.v7.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.zallero.findmee.R;
import com.opensource.svgaplayer.SVGAImageView;

public final class WindowSeekBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cvAvatar;

  /**
   * An SVGAImageView from the imported player library, so the view at this id must be of that
   * class.
   */
  @NonNull
  public final SVGAImageView image;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvMore;

  private WindowSeekBinding(@NonNull RelativeLayout rootView, @NonNull CardView cvAvatar,
      @NonNull SVGAImageView image, @NonNull ImageView ivAvatar, @NonNull TextView tvCategory,
      @NonNull TextView tvMore) {
    this.rootView = rootView;
    this.cvAvatar = cvAvatar;
    this.image = image;
    this.ivAvatar = ivAvatar;
    this.tvCategory = tvCategory;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WindowSeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindowSeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams; attaching is done below, and parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.window_seek, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowSeekBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // A null result for any id breaks out of the block with id set to that id. The lookup order
    // cv_avatar, image, iv_avatar, tv_category, tv_more decides which id is reported when several
    // are missing.
    missingId: {
      id = R.id.cv_avatar;
      CardView cvAvatar = rootView.findViewById(id);
      if (cvAvatar == null) {
        break missingId;
      }

      id = R.id.image;
      SVGAImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_category;
      TextView tvCategory = rootView.findViewById(id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = rootView.findViewById(id);
      if (tvMore == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all five views are found; any other root type
      // throws ClassCastException here.
      return new WindowSeekBinding((RelativeLayout) rootView, cvAvatar, image, ivAvatar, tvCategory,
          tvMore);
    }
    // Only reached through a break; the resource name of the failing id is appended to the fixed
    // message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
