/*
 * Binds the filter_layout tree, whose root must be a FrameLayout, to its two ImageView children,
 * filterImage and filterImageTint. inflate builds the tree and hands its root to bind, which finds
 * both children beneath it and throws a NullPointerException naming the first one absent.
 */
package com.zallero.findmee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zallero.findmee.R;

public final class FilterLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView filterImage;

  @NonNull
  public final ImageView filterImageTint;

  private FilterLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView filterImage,
      @NonNull ImageView filterImageTint) {
    this.rootView = rootView;
    this.filterImage = filterImage;
    this.filterImageTint = filterImageTint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent here comes with attachToParent false, so the addView branch in the overload
    // never runs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.filter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    // filter_image is checked before filter_image_tint, so with both absent only filter_image is
    // named.
    missingId: {
      id = R.id.filter_image;
      ImageView filterImage = rootView.findViewById(id);
      if (filterImage == null) {
        break missingId;
      }

      id = R.id.filter_image_tint;
      ImageView filterImageTint = rootView.findViewById(id);
      if (filterImageTint == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast even though both lookups succeeded.
      return new FilterLayoutBinding((FrameLayout) rootView, filterImage, filterImageTint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
