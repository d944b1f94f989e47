/*
 * Binds the trends fragment's scaling tab strip, pager and add-trends image from source. It nulls
 * all three on unbind so the fragment drops its views, and unbind throws when repeated.
 */
package com.bramemex.ziya.home.ui.fragment;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bramemex.ziya.R;
import com.bramemex.ziya.home.ui.widget.ScaleTabLayout;

/**
 * Binds the views of HallTrendsFragment into its fields (each one required) and clears them again on unbind.
 */
public class HallTrendsFragment_ViewBinding<T extends HallTrendsFragment> implements Unbinder {
  protected T target;

  public HallTrendsFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Field names do not follow the ids here: trend_scale_tab goes to mScaleTabLayout and
    // iv_addtrends goes to mCameraImage.
    target.mScaleTabLayout = finder.findRequiredViewAsType(source, R.id.trend_scale_tab, "field 'mScaleTabLayout'", ScaleTabLayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.mCameraImage = finder.findRequiredViewAsType(source, R.id.iv_addtrends, "field 'mCameraImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only the fields bound above are cleared; the fragment's other members are left untouched.
    target.mScaleTabLayout = null;
    target.viewPager = null;
    target.mCameraImage = null;

    this.target = null;
  }
}
