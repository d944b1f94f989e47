/*
 * Binds item_upload_video. bind casts the root to FrameLayout, and the private constructor looks
 * up the picture frame, the picture, the delete and upload icons and the status text by id.
 */
package com.zallero.findmee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zallero.findmee.R;

public final class ItemUploadVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout cvPic;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final ImageView ivUpload;

  @NonNull
  public final TextView tvStatus;

  private ItemUploadVideoBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    // findViewById also checks the root itself, so cvPic is a separate view from rootView unless
    // the layout gives the root the cv_pic id.
    this.cvPic = rootView.findViewById(R.id.cv_pic);
    this.ivDelete = rootView.findViewById(R.id.iv_delete);
    this.ivPic = rootView.findViewById(R.id.iv_pic);
    this.ivUpload = rootView.findViewById(R.id.iv_upload);
    this.tvStatus = rootView.findViewById(R.id.tv_status);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUploadVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUploadVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens below and only when asked, so a
    // parent is required only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_upload_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUploadVideoBinding bind(@NonNull View rootView) {
    return new ItemUploadVideoBinding((FrameLayout) rootView);
  }
}
