/*
 * Binds the views of the activity_debug_home layout to public final fields: a RelativeLayout root
 * holding four ImageViews, a RecyclerView and a nested RelativeLayout. Callers either inflate the
 * layout, which runs bind on the new root, or call bind on a view that is already inflated. bind
 * checks the six ids in a fixed order and builds the binding only once all are found. getRoot
 * returns the same root instance that bind received.
 */
package com.zallero.findmee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zallero.findmee.R;

public final class ActivityDebugHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView debugMessage;

  @NonNull
  public final ImageView debugPerson;

  @NonNull
  public final ImageView debugSendTrends;

  @NonNull
  public final RecyclerView debugTrends;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final RelativeLayout topLogo;

  /**
   * Private, so instances come only from bind, which has already checked every view argument
   * against null.
   */
  private ActivityDebugHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView debugMessage, @NonNull ImageView debugPerson,
      @NonNull ImageView debugSendTrends, @NonNull RecyclerView debugTrends,
      @NonNull ImageView logo, @NonNull RelativeLayout topLogo) {
    this.rootView = rootView;
    this.debugMessage = debugMessage;
    this.debugPerson = debugPerson;
    this.debugSendTrends = debugSendTrends;
    this.debugTrends = debugTrends;
    this.logo = logo;
    this.topLogo = topLogo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching; the returned root is
    // detached and must be placed by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so inflation cannot attach the view twice; the optional addView below
    // does the attaching. A null parent with attachToParent true throws NullPointerException
    // there.
    View root = inflater.inflate(R.layout.activity_debug_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugHomeBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id to report it.
    int id;
    missingId: {
      // Lookups run in this order, so if several ids are missing, the message names the earliest
      // one, starting with debug_message.
      id = R.id.debug_message;
      ImageView debugMessage = rootView.findViewById(id);
      if (debugMessage == null) {
        break missingId;
      }

      id = R.id.debug_person;
      ImageView debugPerson = rootView.findViewById(id);
      if (debugPerson == null) {
        break missingId;
      }

      id = R.id.debug_send_trends;
      ImageView debugSendTrends = rootView.findViewById(id);
      if (debugSendTrends == null) {
        break missingId;
      }

      id = R.id.debug_trends;
      RecyclerView debugTrends = rootView.findViewById(id);
      if (debugTrends == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.top_logo;
      RelativeLayout topLogo = rootView.findViewById(id);
      if (topLogo == null) {
        break missingId;
      }

      // Casting to RelativeLayout fails with ClassCastException if the layout's root is some other
      // view type.
      return new ActivityDebugHomeBinding((RelativeLayout) rootView, debugMessage, debugPerson,
          debugSendTrends, debugTrends, logo, topLogo);
    }
    // Reached only through a break, so id still holds the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
