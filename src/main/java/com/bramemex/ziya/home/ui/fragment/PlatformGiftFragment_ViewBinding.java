/*
 * Looks up the fragment's EasyRecyclerView by easyrectclerview_gift and fails if it is missing or
 * of another type. unbind later sets that field back to null.
 */
package com.bramemex.ziya.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bramemex.ziya.R;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;

public class PlatformGiftFragment_ViewBinding<T extends PlatformGiftFragment> implements Unbinder {
  protected T target;

  public PlatformGiftFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.easyrectclerviewGift = finder.findRequiredViewAsType(source, R.id.easyrectclerview_gift, "field 'easyrectclerviewGift'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the stored target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.easyrectclerviewGift = null;

    this.target = null;
  }
}
