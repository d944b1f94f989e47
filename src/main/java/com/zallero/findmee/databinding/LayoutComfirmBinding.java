/*
 * Binds the two-button layout_comfirm layout, with a cancel text and a delete text under a
 * LinearLayout root. Both inflate forms end in bind. bind only casts the root and calls the
 * constructor, which looks up both texts itself. Unlike LayoutChooseGreetBinding, no id is checked
 * by name.
 */
package com.zallero.findmee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zallero.findmee.R;

public final class LayoutComfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDelete;

  private LayoutComfirmBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // The views are looked up here rather than in bind, and neither lookup result is checked.
    this.tvCancel = rootView.findViewById(R.id.tv_cancel);
    this.tvDelete = rootView.findViewById(R.id.tv_delete);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutComfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutComfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view by hand, so the binding's root is the
    // inflated view and never the parent.
    View root = inflater.inflate(R.layout.layout_comfirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutComfirmBinding bind(@NonNull View rootView) {
    // Throws ClassCastException when the layout's root is not a LinearLayout.
    return new LayoutComfirmBinding((LinearLayout) rootView);
  }
}
