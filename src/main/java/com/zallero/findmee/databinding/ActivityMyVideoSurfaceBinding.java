/*
 * Binds activity_my_video_surface. inflate builds the layout, bind casts its root to LinearLayout,
 * and the private constructor looks up the upload icon, the list and the tip text by id. The views
 * are found once, so the fields keep pointing at these same instances for the life of the binding.
 */
package com.zallero.findmee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zallero.findmee.R;

public final class ActivityMyVideoSurfaceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivUpload;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView tvTip;

  private ActivityMyVideoSurfaceBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.ivUpload = rootView.findViewById(R.id.iv_upload);
    this.recyclerview = rootView.findViewById(R.id.recyclerview);
    this.tvTip = rootView.findViewById(R.id.tv_tip);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyVideoSurfaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyVideoSurfaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params resolve against it. Attaching happens
    // separately below, and with attachToParent true the parent must not be null.
    View root = inflater.inflate(R.layout.activity_my_video_surface, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyVideoSurfaceBinding bind(@NonNull View rootView) {
    return new ActivityMyVideoSurfaceBinding((LinearLayout) rootView);
  }
}
