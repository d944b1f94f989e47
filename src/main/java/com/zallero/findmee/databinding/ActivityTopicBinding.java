/*
 * Binds activity_topic. inflate builds the layout, and bind casts the root to LinearLayout, looks
 * up the list, the SwipeRefreshLayout and the title bar, and hands all four to the constructor.
 * inflateBinding finds the static three-argument inflate by reflection, so that signature has to
 * stay as it is.
 */
package com.zallero.findmee.databinding;

import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zallero.findmee.R;

public final class ActivityTopicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final ConstraintLayout titleLayout;

  private ActivityTopicBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerview,
      @NonNull SwipeRefreshLayout refresh, @NonNull ConstraintLayout titleLayout) {
    this.rootView = rootView;
    this.recyclerview = recyclerview;
    this.refresh = refresh;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_topic, parent, false);
    if (attachToParent) {
      // Attaching happens only after inflation with attach false, so a caller passing
      // attachToParent true must also pass a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTopicBinding bind(@NonNull View rootView) {
    // The root must be a LinearLayout or the cast throws ClassCastException; the three lookups
    // search the tree under the root by id.
    return new ActivityTopicBinding((LinearLayout) rootView, rootView.findViewById(R.id.recyclerview),
        rootView.findViewById(R.id.refresh), rootView.findViewById(R.id.title_layout));
  }
}
