/*
 * Binds a layout with a LinearLayout root that holds a RollPagerView and a TextView. inflate
 * creates the view tree and hands it to bind. bind finds both children by id, throws naming the
 * first one that is absent, and otherwise builds the instance through the private constructor.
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

import com.jude.rollviewpager.RollPagerView;
import com.zallero.findmee.R;

public final class PhotoitemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RollPagerView myphoto;

  @NonNull
  public final TextView userMomtent;

  /**
   * Private, so both child references come from bind and are non-null.
   */
  private PhotoitemBinding(@NonNull LinearLayout rootView, @NonNull RollPagerView myphoto,
      @NonNull TextView userMomtent) {
    this.rootView = rootView;
    this.myphoto = myphoto;
    this.userMomtent = userMomtent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the layout itself is returned; any parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.photoitem, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoitemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // myphoto is checked first, so if both children are absent the message names myphoto.
      id = R.id.myphoto;
      RollPagerView myphoto = rootView.findViewById(id);
      if (myphoto == null) {
        break missingId;
      }

      id = R.id.user_momtent;
      TextView userMomtent = rootView.findViewById(id);
      if (userMomtent == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new PhotoitemBinding((LinearLayout) rootView, myphoto, userMomtent);
    }
    // Turns the id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
