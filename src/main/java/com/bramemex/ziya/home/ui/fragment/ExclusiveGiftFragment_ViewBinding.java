/*
 * Binds the fragment's single EasyRecyclerView field from source by id and type, and clears it
 * again on unbind; calling unbind twice throws IllegalStateException.
 */
package com.bramemex.ziya.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bramemex.ziya.R;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;

public class ExclusiveGiftFragment_ViewBinding<T extends ExclusiveGiftFragment> implements Unbinder {
  protected T target;

  public ExclusiveGiftFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Fails at bind time if easyrectclerview_gift is missing or is not an EasyRecyclerView.
    target.easyrectclerviewGift = finder.findRequiredViewAsType(source, R.id.easyrectclerview_gift, "field 'easyrectclerviewGift'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.easyrectclerviewGift = null;

    this.target = null;
  }
}
