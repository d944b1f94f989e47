/*
 * Looks up each view of OtherUserGiftsActivity2 in the source and stores it in the matching target
 * field. It fails if a required view is missing or has the wrong type. The back, search and clean
 * icons also get a debouncing click listener that forwards to onViewClicked. These three views are
 * kept in fields so unbind can detach their listeners. unbind nulls every field and throws if
 * called twice.
 */
package com.bramemex.ziya.home.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bramemex.ziya.R;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.tablayout.CommonTabLayout;

public class OtherUserGiftsActivity2_ViewBinding<T extends OtherUserGiftsActivity2> implements Unbinder {
  protected T target;

   /**
    * Kept only so unbind can remove the back icon's click listener.
    */
   private View view2131755645;

   /**
    * Kept only so unbind can remove the search icon's click listener.
    */
   private View view2131755374;

   /**
    * Kept only so unbind can remove the clean icon's click listener.
    */
   private View view2131755703;

  public OtherUserGiftsActivity2_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // One lookup serves both the field, through castView, and the click listener set just below.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131755645 = view;
    // The debouncing listener drops rapid repeated taps before it calls onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commonTabLayout = finder.findRequiredViewAsType(source, R.id.commonTabLayout, "field 'commonTabLayout'", CommonTabLayout.class);
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    view2131755374 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSearch = finder.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = finder.findRequiredView(source, R.id.iv_clean, "field 'ivClean' and method 'onViewClicked'");
    target.ivClean = finder.castView(view, R.id.iv_clean, "field 'ivClean'", ImageView.class);
    view2131755703 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSearch = finder.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.llSearch = finder.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.vpgift = finder.findRequiredViewAsType(source, R.id.vpgift, "field 'vpgift'", ViewPager.class);
    target.easyrectclerviewGift = finder.findRequiredViewAsType(source, R.id.easyrectclerview_gift, "field 'easyrectclerviewGift'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.commonTabLayout = null;
    target.ivSearch = null;
    target.etSearch = null;
    target.ivClean = null;
    target.tvSearch = null;
    target.llSearch = null;
    target.vpgift = null;
    target.easyrectclerviewGift = null;

    // Each listener refers to target, so clearing the listeners stops these views from holding the
    // activity after unbind.
    view2131755645.setOnClickListener(null);
    view2131755645 = null;
    view2131755374.setOnClickListener(null);
    view2131755374 = null;
    view2131755703.setOnClickListener(null);
    view2131755703 = null;

    this.target = null;
  }
}
