/*
 * Fills the activity's view fields by id, failing if a required view is absent, and routes
 * iv_search clicks to onViewClicked. unbind reverses this once: it nulls the fields and the click
 * listener, and a second call throws because target is already null.
 */
package com.bramemex.ziya.home.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bramemex.ziya.R;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.tablayout.SlidingTabLayout;

public class ChooseGiftPicActivity_ViewBinding<T extends ChooseGiftPicActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener after the activity's own ivSearch field has been
   * nulled.
   */
  private View ivSearchView;

  public ChooseGiftPicActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.slidingTabLayout = finder.findRequiredViewAsType(source, R.id.commonTabLayout, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.vpGiftshop = finder.findRequiredViewAsType(source, R.id.vp_giftshop, "field 'vpGiftshop'", ViewPager.class);
    target.llError = finder.findRequiredViewAsType(source, R.id.ll_error, "field 'llError'", LinearLayout.class);
    target.etSearch = finder.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.llSearch = finder.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    View view;
    // Looked up as a plain View first because the one view serves both the ivSearch field and the
    // click handler.
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    ivSearchView = view;
    // The debouncing listener drops taps that follow too closely, so one tap gives one search
    // toggle.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchRectcleview = finder.findRequiredViewAsType(source, R.id.search_rectcleview, "field 'searchRectcleview'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, because target is set to null at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.slidingTabLayout = null;
    target.vpGiftshop = null;
    target.llError = null;
    target.etSearch = null;
    target.llSearch = null;
    target.ivSearch = null;
    target.searchRectcleview = null;

    ivSearchView.setOnClickListener(null);
    ivSearchView = null;

    this.target = null;
  }
}
