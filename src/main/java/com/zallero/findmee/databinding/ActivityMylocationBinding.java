/*
 * Wraps the view tree of the activity_mylocation layout in an object whose final fields point
 * straight at its child views, so callers read fields instead of searching by id again. Either
 * inflate overload builds the tree and passes its root to bind. bind finds each required child by
 * id, stops at the first one that is absent and reports that id, and otherwise hands every view to
 * the private constructor. The fields are set once there and never reassigned, so a binding stays
 * tied to the one tree it was created from.
 */
package com.zallero.findmee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zallero.findmee.R;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.tencent.tencentmap.mapsdk.map.MapView;

public final class ActivityMylocationBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is typed as LinearLayout because bind casts the
   * root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageButton ibShowLocation;

  @NonNull
  public final ImageView ivCleantext;

  @NonNull
  public final ImageView ivOpenserach;

  @NonNull
  public final ImageView ivTopback;

  @NonNull
  public final LinearLayout llMap;

  @NonNull
  public final LinearLayout llSarchtitle;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final LinearLayout llSearchresult;

  @NonNull
  public final MapView map;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final RelativeLayout rlMap;

  @NonNull
  public final RelativeLayout rlNormaltitle;

  @NonNull
  public final RelativeLayout rlTitlebar;

  /**
   * rvLocationresult and rvPOI share a type, so only their ids, rv_locationresult and rvPOI, tell
   * them apart; swapping the two ids in bind would still compile and bind each field to the other
   * list.
   */
  @NonNull
  public final EasyRecyclerView rvLocationresult;

  @NonNull
  public final EasyRecyclerView rvPOI;

  @NonNull
  public final TextView tvCentertitle;

  @NonNull
  public final TextView tvRight;

  /**
   * Only assigns, with no checks of its own, because bind rejects any absent view before this
   * constructor is reached.
   */
  private ActivityMylocationBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch,
      @NonNull ImageButton ibShowLocation, @NonNull ImageView ivCleantext,
      @NonNull ImageView ivOpenserach, @NonNull ImageView ivTopback, @NonNull LinearLayout llMap,
      @NonNull LinearLayout llSarchtitle, @NonNull LinearLayout llSearch,
      @NonNull LinearLayout llSearchresult, @NonNull MapView map, @NonNull ProgressBar pb,
      @NonNull RelativeLayout rlMap, @NonNull RelativeLayout rlNormaltitle,
      @NonNull RelativeLayout rlTitlebar, @NonNull EasyRecyclerView rvLocationresult,
      @NonNull EasyRecyclerView rvPOI, @NonNull TextView tvCentertitle, @NonNull TextView tvRight) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ibShowLocation = ibShowLocation;
    this.ivCleantext = ivCleantext;
    this.ivOpenserach = ivOpenserach;
    this.ivTopback = ivTopback;
    this.llMap = llMap;
    this.llSarchtitle = llSarchtitle;
    this.llSearch = llSearch;
    this.llSearchresult = llSearchresult;
    this.map = map;
    this.pb = pb;
    this.rlMap = rlMap;
    this.rlNormaltitle = rlNormaltitle;
    this.rlTitlebar = rlTitlebar;
    this.rvLocationresult = rvLocationresult;
    this.rvPOI = rvPOI;
    this.tvCentertitle = tvCentertitle;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMylocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): with no parent, the root gets no parent-derived
    // layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMylocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so LayoutInflater can still derive layout
    // params from the parent while returning the inflated root itself rather than the parent.
    View root = inflater.inflate(R.layout.activity_mylocation, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; with null, this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMylocationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    // id always holds the id most recently tried, so each step must assign it before its lookup,
    // or the report below would name the previous view.
    missingId: {
      id = R.id.et_search;
      // findViewById matches rootView itself as well as its descendants; the result is cast on
      // assignment, so a view with this id that is not an EditText throws ClassCastException
      // instead of reaching the missing-view report.
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ibShowLocation;
      ImageButton ibShowLocation = rootView.findViewById(id);
      if (ibShowLocation == null) {
        break missingId;
      }

      id = R.id.iv_cleantext;
      ImageView ivCleantext = rootView.findViewById(id);
      if (ivCleantext == null) {
        break missingId;
      }

      id = R.id.iv_openserach;
      ImageView ivOpenserach = rootView.findViewById(id);
      if (ivOpenserach == null) {
        break missingId;
      }

      id = R.id.iv_topback;
      ImageView ivTopback = rootView.findViewById(id);
      if (ivTopback == null) {
        break missingId;
      }

      id = R.id.ll_map;
      LinearLayout llMap = rootView.findViewById(id);
      if (llMap == null) {
        break missingId;
      }

      id = R.id.ll_sarchtitle;
      LinearLayout llSarchtitle = rootView.findViewById(id);
      if (llSarchtitle == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = rootView.findViewById(id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.ll_searchresult;
      LinearLayout llSearchresult = rootView.findViewById(id);
      if (llSearchresult == null) {
        break missingId;
      }

      id = R.id.map;
      MapView map = rootView.findViewById(id);
      if (map == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar pb = rootView.findViewById(id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.rlMap;
      RelativeLayout rlMap = rootView.findViewById(id);
      if (rlMap == null) {
        break missingId;
      }

      id = R.id.rl_normaltitle;
      RelativeLayout rlNormaltitle = rootView.findViewById(id);
      if (rlNormaltitle == null) {
        break missingId;
      }

      id = R.id.rl_titlebar;
      RelativeLayout rlTitlebar = rootView.findViewById(id);
      if (rlTitlebar == null) {
        break missingId;
      }

      id = R.id.rv_locationresult;
      EasyRecyclerView rvLocationresult = rootView.findViewById(id);
      if (rvLocationresult == null) {
        break missingId;
      }

      id = R.id.rvPOI;
      EasyRecyclerView rvPOI = rootView.findViewById(id);
      if (rvPOI == null) {
        break missingId;
      }

      id = R.id.tv_centertitle;
      TextView tvCentertitle = rootView.findViewById(id);
      if (tvCentertitle == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      // The cast requires the top view to be a LinearLayout; with any other root, bind throws
      // ClassCastException even after every child was found.
      return new ActivityMylocationBinding((LinearLayout) rootView, etSearch, ibShowLocation,
          ivCleantext, ivOpenserach, ivTopback, llMap, llSarchtitle, llSearch, llSearchresult, map,
          pb, rlMap, rlNormaltitle, rlTitlebar, rvLocationresult, rvPOI, tvCentertitle, tvRight);
    }
    // Turns the numeric id into its package:type/entry resource name, so an absent search field
    // shows up as a name ending in id/et_search rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent view in lookup order is named: if both et_search and tv_right are
    // absent, the message mentions et_search alone.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
