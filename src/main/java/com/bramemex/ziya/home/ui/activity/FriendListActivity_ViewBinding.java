/*
 * Butter Knife binding that looks up the tab layout, pager and close image of a FriendListActivity
 * and assigns them to its fields. findRequiredViewAsType fails if an id is missing or has the
 * wrong type. unbind clears the fields and then the target.
 */
package com.bramemex.ziya.home.ui.activity;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bramemex.ziya.R;
import com.bramemex.ziya.home.ui.widget.ScaleTabLayout;

public class FriendListActivity_ViewBinding<T extends FriendListActivity> implements Unbinder {
  protected T target;

  public FriendListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mTabLayout = finder.findRequiredViewAsType(source, R.id.trends_tab_layout, "field 'mTabLayout'", ScaleTabLayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.trends_pager, "field 'viewPager'", ViewPager.class);
    target.mCloseImage = finder.findRequiredViewAsType(source, R.id.friend_list_close, "field 'mCloseImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabLayout = null;
    target.viewPager = null;
    target.mCloseImage = null;

    this.target = null;
  }
}
