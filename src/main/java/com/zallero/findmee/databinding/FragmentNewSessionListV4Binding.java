/*
 * Binds the fragment_new_session_list_v4 tree, rooted at a CoordinatorLayout, to seven children,
 * including a CircleImageView, an SVGAImageView, a ScaleTabLayout and a RecyclerView. inflate
 * builds the tree and passes its root to bind. bind looks each id up beneath the root in field
 * order and either returns a full binding or throws a NullPointerException naming the first id
 * that found no view.
 */
package com.zallero.findmee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zallero.findmee.R;
import com.bramemex.ziya.home.ui.widget.ScaleTabLayout;
import com.mm.framework.widget.CircleImageView;
import com.opensource.svgaplayer.SVGAImageView;

public final class FragmentNewSessionListV4Binding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CircleImageView civRed;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ScaleTabLayout otheruerifoTab;

  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final SVGAImageView svgaImg;

  @NonNull
  public final RecyclerView topMenuRecyclerView;

  @NonNull
  public final ConstraintLayout topMenuView;

  /**
   * Stores each view exactly as bind found it; nothing here sets up the RecyclerView, the tabs or
   * the SVGAImageView.
   */
  private FragmentNewSessionListV4Binding(@NonNull CoordinatorLayout rootView,
      @NonNull CircleImageView civRed, @NonNull FrameLayout frameLayout,
      @NonNull ScaleTabLayout otheruerifoTab, @NonNull HorizontalScrollView scrollView,
      @NonNull SVGAImageView svgaImg, @NonNull RecyclerView topMenuRecyclerView,
      @NonNull ConstraintLayout topMenuView) {
    this.rootView = rootView;
    this.civRed = civRed;
    this.frameLayout = frameLayout;
    this.otheruerifoTab = otheruerifoTab;
    this.scrollView = scrollView;
    this.svgaImg = svgaImg;
    this.topMenuRecyclerView = topMenuRecyclerView;
    this.topMenuView = topMenuView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewSessionListV4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewSessionListV4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; a true attachToParent adds the root afterwards and needs parent to
    // be non-null.
    View root = inflater.inflate(R.layout.fragment_new_session_list_v4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewSessionListV4Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.civ_red;
      CircleImageView civRed = rootView.findViewById(id);
      if (civRed == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      FrameLayout frameLayout = rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      // otheruerifo_tab and scroll_view are also resolved by FragmentMainBinding. Because
      // findViewById searches only beneath this rootView, each binding gets the views of its own
      // tree.
      id = R.id.otheruerifo_tab;
      ScaleTabLayout otheruerifoTab = rootView.findViewById(id);
      if (otheruerifoTab == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      HorizontalScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.svga_img;
      // Assigning to SVGAImageView casts the found view unchecked, so a view with id svga_img of
      // another class throws ClassCastException here rather than being reported as missing.
      SVGAImageView svgaImg = rootView.findViewById(id);
      if (svgaImg == null) {
        break missingId;
      }

      id = R.id.top_menu_recycler_view;
      RecyclerView topMenuRecyclerView = rootView.findViewById(id);
      if (topMenuRecyclerView == null) {
        break missingId;
      }

      id = R.id.top_menu_view;
      ConstraintLayout topMenuView = rootView.findViewById(id);
      if (topMenuView == null) {
        break missingId;
      }

      // A root other than CoordinatorLayout fails this cast after all seven lookups succeed.
      return new FragmentNewSessionListV4Binding((CoordinatorLayout) rootView, civRed, frameLayout,
          otheruerifoTab, scrollView, svgaImg, topMenuRecyclerView, topMenuView);
    }
    // The message names the failed entry; with svga_img absent it ends in :id/svga_img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
