/*
 * Assigns HeadPhoPreviewActivity's three annotated views by id and routes the back image's click
 * to onViewClicked through a debouncing listener. unbind nulls the fields and detaches that
 * listener, and it may run only once.
 */
package com.bramemex.ziya.personal.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bramemex.ziya.R;
import com.bramemex.ziya.common.widget.ninegrid.preview.HackyViewPager;
import com.mm.framework.widget.RoundButton;

public class HeadPhoPreviewActivity_ViewBinding<T extends HeadPhoPreviewActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the clickable view so unbind can still remove its listener after the target's field has
   * been cleared.
   */
  private View view2131755315;

  public HeadPhoPreviewActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.tvPager = finder.findRequiredViewAsType(source, R.id.tv_pager, "field 'tvPager'", RoundButton.class);
    View view;
    view = finder.findRequiredView(source, R.id.iv_topback, "field 'ivTopback' and method 'onViewClicked'");
    target.ivTopback = finder.castView(view, R.id.iv_topback, "field 'ivTopback'", ImageView.class);
    view2131755315 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the first one has been
    // handled, so rapid taps finish the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", HackyViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one ends by setting target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPager = null;
    target.ivTopback = null;
    target.viewPager = null;

    view2131755315.setOnClickListener(null);
    view2131755315 = null;

    this.target = null;
  }
}
