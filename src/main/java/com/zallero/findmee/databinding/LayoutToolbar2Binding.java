/*
 * Binds a toolbar layout whose root is a LinearLayout and keeps typed references to seven child
 * views, among them a support-library Toolbar. Callers get an instance from either inflate
 * overload or from bind on an existing view. bind looks up each child in order and throws, naming
 * the id, at the first one it can't find.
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
import android.support.v7.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.zallero.findmee.R;

public final class LayoutToolbar2Binding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final View spiteLine;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvfriend;

  @NonNull
  public final TextView tvfriendtitle;

  @NonNull
  public final TextView tvnickname;

  /**
   * Private, so every instance comes from bind with all seven references non-null.
   */
  private LayoutToolbar2Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivMore, @NonNull View spiteLine, @NonNull Toolbar toolbar,
      @NonNull TextView tvfriend, @NonNull TextView tvfriendtitle, @NonNull TextView tvnickname) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivMore = ivMore;
    this.spiteLine = spiteLine;
    this.toolbar = toolbar;
    this.tvfriend = tvfriend;
    this.tvfriendtitle = tvfriendtitle;
    this.tvnickname = tvnickname;
  }

  /**
   * Returns the root passed to bind, narrowed from View to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToolbar2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToolbar2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the layout itself is returned and the parent, if any, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.layout_toolbar2, parent, false);
    // A null parent combined with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view must be a LinearLayout containing all seven ids, or the cast or a lookup fails.
   */
  @NonNull
  public static LayoutToolbar2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is reassigned before each lookup so that a break leaves it at the first absent view;
      // for example, a missing iv_more makes the message name iv_more, whatever follows.
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.spite_line;
      View spiteLine = rootView.findViewById(id);
      if (spiteLine == null) {
        break missingId;
      }

      // The Toolbar type is the support-library one imported above, so the view under this id must
      // be that class.
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvfriend;
      TextView tvfriend = rootView.findViewById(id);
      if (tvfriend == null) {
        break missingId;
      }

      id = R.id.tvfriendtitle;
      TextView tvfriendtitle = rootView.findViewById(id);
      if (tvfriendtitle == null) {
        break missingId;
      }

      id = R.id.tvnickname;
      TextView tvnickname = rootView.findViewById(id);
      if (tvnickname == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast fails if the root isn't a
      // LinearLayout.
      return new LayoutToolbar2Binding((LinearLayout) rootView, ivBack, ivMore, spiteLine, toolbar,
          tvfriend, tvfriendtitle, tvnickname);
    }
    // Gives the missing id's full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
