/*
 * Gives typed access to the activity_seelocation layout, whose root is a LinearLayout holding a
 * title bar, a map view and a show-location button. inflate builds the layout and passes its root
 * to bind, and bind can also be called on a tree that is already inflated. The private constructor
 * runs only once all eight views have been found, so every public field is non-null.
 */
package com.zallero.findmee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zallero.findmee.R;
import com.tencent.tencentmap.mapsdk.map.MapView;

public final class ActivitySeelocationBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns the LinearLayout type instead of plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton ibShowLocation;

  @NonNull
  public final ImageView ivTopback;

  @NonNull
  public final MapView map;

  @NonNull
  public final RelativeLayout rlMap;

  @NonNull
  public final RelativeLayout rlTitlebar;

  @NonNull
  public final TextView tvCancle;

  @NonNull
  public final TextView tvCentertitle;

  @NonNull
  public final TextView tvDelete;

  private ActivitySeelocationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton ibShowLocation, @NonNull ImageView ivTopback, @NonNull MapView map,
      @NonNull RelativeLayout rlMap, @NonNull RelativeLayout rlTitlebar, @NonNull TextView tvCancle,
      @NonNull TextView tvCentertitle, @NonNull TextView tvDelete) {
    this.rootView = rootView;
    this.ibShowLocation = ibShowLocation;
    this.ivTopback = ivTopback;
    this.map = map;
    this.rlMap = rlMap;
    this.rlTitlebar = rlTitlebar;
    this.tvCancle = tvCancle;
    this.tvCentertitle = tvCentertitle;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySeelocationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root is returned detached and without container
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySeelocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the view passed to bind is always the layout
    // root; the separate addView below performs any attaching that was asked for.
    View root = inflater.inflate(R.layout.activity_seelocation, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySeelocationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup, so on a break it names the view that was missing, and no
    // later lookups run. For example, if map were absent, ibShowLocation and iv_topback would
    // resolve, the third check would break, and the exception would name map.
    missingId: {
      // This layout ID is already camelCase, so the field keeps the same spelling; snake_case IDs
      // such as iv_topback map to camelCase fields.
      id = R.id.ibShowLocation;
      ImageButton ibShowLocation = rootView.findViewById(id);
      if (ibShowLocation == null) {
        break missingId;
      }

      id = R.id.iv_topback;
      ImageView ivTopback = rootView.findViewById(id);
      if (ivTopback == null) {
        break missingId;
      }

      id = R.id.map;
      MapView map = rootView.findViewById(id);
      if (map == null) {
        break missingId;
      }

      id = R.id.rlMap;
      RelativeLayout rlMap = rootView.findViewById(id);
      if (rlMap == null) {
        break missingId;
      }

      id = R.id.rl_titlebar;
      RelativeLayout rlTitlebar = rootView.findViewById(id);
      if (rlTitlebar == null) {
        break missingId;
      }

      id = R.id.tv_cancle;
      TextView tvCancle = rootView.findViewById(id);
      if (tvCancle == null) {
        break missingId;
      }

      id = R.id.tv_centertitle;
      TextView tvCentertitle = rootView.findViewById(id);
      if (tvCentertitle == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      // The root must be a LinearLayout, because this cast throws a ClassCastException for any
      // other root class.
      return new ActivitySeelocationBinding((LinearLayout) rootView, ibShowLocation, ivTopback, map,
          rlMap, rlTitlebar, tvCancle, tvCentertitle, tvDelete);
    }
    // The numeric ID is turned into its package:type/entry name so the NullPointerException
    // message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
