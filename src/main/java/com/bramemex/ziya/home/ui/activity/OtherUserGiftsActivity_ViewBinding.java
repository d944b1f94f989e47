/*
 * Binds the single EasyRecyclerView field of OtherUserGiftsActivity from the source and clears it
 * on unbind. The lookup fails if the view is missing or has another type.
 */
package com.bramemex.ziya.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bramemex.ziya.R;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;

public class OtherUserGiftsActivity_ViewBinding<T extends OtherUserGiftsActivity> implements Unbinder {
  protected T target;

  public OtherUserGiftsActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.easyrectclerviewGift = finder.findRequiredViewAsType(source, R.id.easyrectclerview_gift, "field 'easyrectclerviewGift'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.easyrectclerviewGift = null;

    this.target = null;
  }
}
