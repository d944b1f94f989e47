/*
 * Binds the tab strip and pager that RankContentFragment inherits, plus its own switch button, and
 * nulls all three on unbind. A second unbind throws.
 */
package com.bramemex.ziya.home.ui.fragment;

import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bramemex.ziya.R;
import com.bramemex.ziya.common.widget.SwitchMultiButton;
import com.mm.framework.tablayout.CommonTabLayout;

/**
 * Binds the views of RankContentFragment into its fields (each one required) and clears them again on unbind.
 */
public class RankContentFragment_ViewBinding<T extends RankContentFragment> implements Unbinder {
  protected T target;

  public RankContentFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The fragment's layout must hold commonTabLayout even though initView may hide it, because
    // every lookup here is required.
    target.commonTabLayout = finder.findRequiredViewAsType(source, R.id.commonTabLayout, "field 'commonTabLayout'", CommonTabLayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // Because this lookup is required, initView can use switchMultiButton without a null check.
    target.switchMultiButton = finder.findRequiredViewAsType(source, R.id.switchMultiButton, "field 'switchMultiButton'", SwitchMultiButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commonTabLayout = null;
    target.viewPager = null;
    target.switchMultiButton = null;

    this.target = null;
  }
}
