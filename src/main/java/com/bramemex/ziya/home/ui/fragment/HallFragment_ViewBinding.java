/*
 * Binds HallFragment's switch button and pager from source and nulls both on unbind. Repeating
 * unbind throws.
 */
package com.bramemex.ziya.home.ui.fragment;

import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bramemex.ziya.R;
import com.bramemex.ziya.common.widget.SwitchMultiButton;

/**
 * Binds the views of HallFragment into its fields (each one required) and clears them again on unbind.
 */
public class HallFragment_ViewBinding<T extends HallFragment> implements Unbinder {
  protected T target;

  public HallFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // This field takes the app's own SwitchMultiButton, not the tab layout that other fragments
    // use. A view of another class at this id makes the lookup throw.
    target.switchMultiButton = finder.findRequiredViewAsType(source, R.id.switchMultiButton, "field 'switchMultiButton'", SwitchMultiButton.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.switchMultiButton = null;
    target.viewPager = null;

    this.target = null;
  }
}
