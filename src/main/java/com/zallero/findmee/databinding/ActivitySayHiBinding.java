/*
 * Gives typed access to the views of the activity_say_hi layout, so callers do not have to look
 * each one up. The constructor is private, so an instance comes either from inflate, which builds
 * the layout and passes its root to bind, or from bind called on a tree that is already inflated.
 * bind finds all eight child views before constructing the object, so every public field is set
 * once and is non-null from then on.
 */
package com.zallero.findmee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v4.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.zallero.findmee.R;

public final class ActivitySayHiBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which narrows the ViewBinding return type to the
   * layout's root class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView hint;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout noneDataView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final FrameLayout title;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View view;

  private ActivitySayHiBinding(@NonNull ConstraintLayout rootView, @NonNull TextView hint,
      @NonNull ImageView ivBack, @NonNull LinearLayout noneDataView,
      @NonNull RecyclerView rvList, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull FrameLayout title, @NonNull TextView tvTitle, @NonNull View view) {
    this.rootView = rootView;
    this.hint = hint;
    this.ivBack = ivBack;
    this.noneDataView = noneDataView;
    this.rvList = rvList;
    this.swipeRefresh = swipeRefresh;
    this.title = title;
    this.tvTitle = tvTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySayHiBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout parameters from a container and is not attached
    // to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySayHiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater use parent only to build layout parameters. Attaching is
    // done separately, so the view handed to bind is always the inflated layout root and never the
    // parent.
    View root = inflater.inflate(R.layout.activity_say_hi, parent, false);
    // When attachToParent is true, parent must be non-null because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySayHiBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the ID that was not
    // found, and the lookups stop at the first missing view. For example, if rv_list were absent,
    // hint, iv_back and none_data_view would resolve, the fourth check would break, and the
    // exception would name rv_list.
    missingId: {
      id = R.id.hint;
      TextView hint = rootView.findViewById(id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.none_data_view;
      LinearLayout noneDataView = rootView.findViewById(id);
      if (noneDataView == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.title;
      FrameLayout title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; any other root type
      // fails here with a ClassCastException.
      return new ActivitySayHiBinding((ConstraintLayout) rootView, hint, ivBack, noneDataView,
          rvList, swipeRefresh, title, tvTitle, view);
    }
    // getResourceName turns the numeric ID into its readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
