/*
 * Binds a dialog layout with a LinearLayout root and nine ImageView children: four numbered
 * images, four matching add images and a send image. Either inflate overload inflates the tree and
 * passes it to bind. bind checks each id in a fixed order, throws on the first one it can't find
 * and otherwise stores all nine through the private constructor.
 */
package com.zallero.findmee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zallero.findmee.R;

public final class SpringSvDialogBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which keeps the LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final ImageView iv4;

  @NonNull
  public final ImageView ivAdd1;

  @NonNull
  public final ImageView ivAdd2;

  @NonNull
  public final ImageView ivAdd3;

  @NonNull
  public final ImageView ivAdd4;

  @NonNull
  public final ImageView ivSend;

  /**
   * Private, so instances come only from bind, with every argument already checked for null.
   */
  private SpringSvDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView iv1,
      @NonNull ImageView iv2, @NonNull ImageView iv3, @NonNull ImageView iv4,
      @NonNull ImageView ivAdd1, @NonNull ImageView ivAdd2, @NonNull ImageView ivAdd3,
      @NonNull ImageView ivAdd4, @NonNull ImageView ivSend) {
    this.rootView = rootView;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.iv4 = iv4;
    this.ivAdd1 = ivAdd1;
    this.ivAdd2 = ivAdd2;
    this.ivAdd3 = ivAdd3;
    this.ivAdd4 = ivAdd4;
    this.ivSend = ivSend;
  }

  /**
   * Returns the root that bind received, narrowed from View to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpringSvDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpringSvDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attaching, so the returned view is the inflated layout and not the parent.
    View root = inflater.inflate(R.layout.spring_sv_dialog, parent, false);
    // A null parent with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already inflated view, provided it is a LinearLayout and contains all nine ids.
   */
  @NonNull
  public static SpringSvDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The order is iv_1 to iv_4, then iv_add_1 to iv_add_4, then iv_send. id tracks the current
      // lookup, so if iv_3 and iv_add_2 are both absent, the message names iv_3.
      id = R.id.iv_1;
      // A view with this id but not an ImageView makes the inferred cast throw ClassCastException
      // instead of the missing-view exception.
      ImageView iv1 = rootView.findViewById(id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv_2;
      ImageView iv2 = rootView.findViewById(id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv_3;
      ImageView iv3 = rootView.findViewById(id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.iv_4;
      ImageView iv4 = rootView.findViewById(id);
      if (iv4 == null) {
        break missingId;
      }

      id = R.id.iv_add_1;
      ImageView ivAdd1 = rootView.findViewById(id);
      if (ivAdd1 == null) {
        break missingId;
      }

      id = R.id.iv_add_2;
      ImageView ivAdd2 = rootView.findViewById(id);
      if (ivAdd2 == null) {
        break missingId;
      }

      id = R.id.iv_add_3;
      ImageView ivAdd3 = rootView.findViewById(id);
      if (ivAdd3 == null) {
        break missingId;
      }

      id = R.id.iv_add_4;
      ImageView ivAdd4 = rootView.findViewById(id);
      if (ivAdd4 == null) {
        break missingId;
      }

      id = R.id.iv_send;
      ImageView ivSend = rootView.findViewById(id);
      if (ivSend == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view; the cast requires a LinearLayout root.
      return new SpringSvDialogBinding((LinearLayout) rootView, iv1, iv2, iv3, iv4, ivAdd1, ivAdd2,
          ivAdd3, ivAdd4, ivSend);
    }
    // getResourceName renders the stored id in package:type/entry form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
