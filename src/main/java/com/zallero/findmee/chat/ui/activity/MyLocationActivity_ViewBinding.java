/*
 * Connects MyLocationActivity's map, search, title-bar and result-list fields to its layout and
 * routes four clickable views to one handler. The constructor looks up each id, casts the view and
 * stores it on the target. All four clickable views call onViewClicked with the tapped view, so
 * the activity must tell them apart by that view. unbind reverses the bindings once and throws on
 * a second call.
 */
package com.zallero.findmee.chat.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zallero.findmee.R;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.tencent.tencentmap.mapsdk.map.MapView;

public class MyLocationActivity_ViewBinding<T extends MyLocationActivity> implements Unbinder {
  protected T target;

  /**
   * Raw references to the four clickable views, kept only so unbind can remove their listeners.
   */
  private View ivTopbackView;

  private View tvRightView;

  private View ivOpenserachView;

  private View ivCleantextView;

  /**
   * Every lookup is required: a missing id, or a view of a different class, throws during binding
   * and names the quoted field or method.
   */
  public MyLocationActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mMap = finder.findRequiredViewAsType(source, R.id.map, "field 'mMap'", MapView.class);
    target.ibShowLocation = finder.findRequiredViewAsType(source, R.id.ibShowLocation, "field 'ibShowLocation'", ImageButton.class);
    target.mRlMap = finder.findRequiredViewAsType(source, R.id.rlMap, "field 'mRlMap'", RelativeLayout.class);
    target.mRvPOI = finder.findRequiredViewAsType(source, R.id.rvPOI, "field 'mRvPOI'", EasyRecyclerView.class);
    target.mPb = finder.findRequiredViewAsType(source, R.id.pb, "field 'mPb'", ProgressBar.class);
    view = finder.findRequiredView(source, R.id.iv_topback, "field 'ivTopback' and method 'onViewClicked'");
    target.ivTopback = finder.castView(view, R.id.iv_topback, "field 'ivTopback'", ImageView.class);
    ivTopbackView = view;
    // Rapid repeated taps are debounced, and v is passed through so the shared onViewClicked can
    // branch on which view was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etSearch = finder.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.llSearch = finder.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.llSarchtitle = finder.findRequiredViewAsType(source, R.id.ll_sarchtitle, "field 'llSarchtitle'", LinearLayout.class);
    target.tvCentertitle = finder.findRequiredViewAsType(source, R.id.tv_centertitle, "field 'tvCentertitle'", TextView.class);
    // tvRight, ivOpenserach and ivCleantext follow the same pattern: each keeps its view for
    // unbind and shares onViewClicked.
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_openserach, "field 'ivOpenserach' and method 'onViewClicked'");
    target.ivOpenserach = finder.castView(view, R.id.iv_openserach, "field 'ivOpenserach'", ImageView.class);
    ivOpenserachView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_cleantext, "field 'ivCleantext' and method 'onViewClicked'");
    target.ivCleantext = finder.castView(view, R.id.iv_cleantext, "field 'ivCleantext'", ImageView.class);
    ivCleantextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining containers and the result list are plain fields with no listeners.
    target.rlNormaltitle = finder.findRequiredViewAsType(source, R.id.rl_normaltitle, "field 'rlNormaltitle'", RelativeLayout.class);
    target.rlTitlebar = finder.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'rlTitlebar'", RelativeLayout.class);
    target.rvLocationresult = finder.findRequiredViewAsType(source, R.id.rv_locationresult, "field 'rvLocationresult'", EasyRecyclerView.class);
    target.llSearchresult = finder.findRequiredViewAsType(source, R.id.ll_searchresult, "field 'llSearchresult'", LinearLayout.class);
    target.llMap = finder.findRequiredViewAsType(source, R.id.ll_map, "field 'llMap'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Bindings already cleared make this throw, so unbind may run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls all 18 bound fields so the activity no longer references its views. Activity code that
    // runs after this must cope with null fields.
    target.mMap = null;
    target.ibShowLocation = null;
    target.mRlMap = null;
    target.mRvPOI = null;
    target.mPb = null;
    target.ivTopback = null;
    target.etSearch = null;
    target.llSearch = null;
    target.llSarchtitle = null;
    target.tvCentertitle = null;
    target.tvRight = null;
    target.ivOpenserach = null;
    target.ivCleantext = null;
    target.rlNormaltitle = null;
    target.rlTitlebar = null;
    target.rvLocationresult = null;
    target.llSearchresult = null;
    target.llMap = null;

    // Each listener captures target, so it is detached before its view reference is dropped.
    ivTopbackView.setOnClickListener(null);
    ivTopbackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    ivOpenserachView.setOnClickListener(null);
    ivOpenserachView = null;
    ivCleantextView.setOnClickListener(null);
    ivCleantextView = null;

    // This is cleared last, and a later unbind sees the null and throws.
    this.target = null;
  }
}
