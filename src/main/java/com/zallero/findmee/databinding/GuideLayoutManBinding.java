/*
 * Binds guide_layout_man, a `RelativeLayout` root with one required `ImageView`, imageView3.
 * `inflate` builds the tree and passes it to `bind`. `bind` finds the image by id and casts the
 * root. With only one lookup it checks and throws inline rather than breaking out of a labeled
 * block.
 */
package com.zallero.findmee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zallero.findmee.R;

public final class GuideLayoutManBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView3;

  private GuideLayoutManBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView3) {
    this.rootView = rootView;
    this.imageView3 = imageView3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideLayoutManBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideLayoutManBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When `attachToParent` is true, `parent` must be non-null. The view passed to `bind` is
    // always the inflated root, not the parent.
    View root = inflater.inflate(R.layout.guide_layout_man, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideLayoutManBinding bind(@NonNull View rootView) {
    int id = R.id.imageView3;
    // `findViewById` searches the root and all its descendants, so the image may sit at any depth.
    ImageView imageView3 = rootView.findViewById(id);
    if (imageView3 == null) {
      // Resolves the numeric id to its resource name so the exception says which view is missing.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires the layout's root element to be a `RelativeLayout`; any other root class
    // throws `ClassCastException`.
    return new GuideLayoutManBinding((RelativeLayout) rootView, imageView3);
  }
}
