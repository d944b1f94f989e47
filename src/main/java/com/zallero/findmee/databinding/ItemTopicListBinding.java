/*
 * bind casts the root to LinearLayout, looks up the icon and three texts by id, and passes them to
 * the constructor. llItem is not looked up but set to the root itself. inflate passes the parent
 * for layout params and attaches only when asked.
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
import androidx.viewbinding.ViewBinding;

import com.zallero.findmee.R;

public final class ItemTopicListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvNew;

  @NonNull
  public final TextView tvNumber;

  private ItemTopicListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvDes, @NonNull TextView tvNew, @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    // llItem and rootView are the same view, so listeners or changes on llItem apply to the whole
    // row, and getRoot returns that same object.
    this.llItem = rootView;
    this.tvDes = tvDes;
    this.tvNew = tvNew;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_topic_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicListBinding bind(@NonNull View rootView) {
    // The id lookups search the tree under the root and reach the constructor in its parameter
    // order: icon, description, new, number.
    return new ItemTopicListBinding((LinearLayout) rootView, rootView.findViewById(R.id.iv_icon),
        rootView.findViewById(R.id.tv_des), rootView.findViewById(R.id.tv_new), rootView.findViewById(R.id.tv_number));
  }
}
