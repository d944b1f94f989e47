/*
 * Connects four layout views to the activity's fields when the binding is constructed, then nulls
 * them in unbind so the activity stops holding them. The constructor must run first. Unbind may
 * run only once, because a second call finds target null and throws.
 */
package com.bramemex.ziya.home.ui.activity;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bramemex.ziya.R;
import com.bramemex.ziya.common.widget.ninegrid.preview.HackyViewPager;
import com.mm.framework.widget.RoundButton;

/**
 * Binds the views of TrendsPhoPreViewActivity into its fields (each one required) and clears them again on unbind.
 */
public class TrendsPhoPreViewActivity_ViewBinding<T extends TrendsPhoPreViewActivity> implements Unbinder {
  protected T target;

  public TrendsPhoPreViewActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup searches source by id and throws if the view is missing or is not of the given
    // class, so the layout must contain all four ids.
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", HackyViewPager.class);
    target.tvPager = finder.findRequiredViewAsType(source, R.id.tv_pager, "field 'tvPager'", RoundButton.class);
    target.ivTopback = finder.findRequiredViewAsType(source, R.id.iv_topback, "field 'ivTopback'", ImageView.class);
    target.rootView = finder.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.tvPager = null;
    target.ivTopback = null;
    target.rootView = null;

    this.target = null;
  }
}
