/*
 * Finds the four views of one gift-grid row in the source and stores them in the holder's fields.
 * It fails if any view is missing or has the wrong type. unbind sets the same four fields back to
 * null.
 */
package com.bramemex.ziya.home.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bramemex.ziya.R;

public class OtherUserGiftsActivity$OtherGiftsViewHolder_ViewBinding<T extends OtherUserGiftsActivity.OtherGiftsViewHolder> implements Unbinder {
  protected T target;

  public OtherUserGiftsActivity$OtherGiftsViewHolder_ViewBinding(T target, Finder finder,
      Object source) {
    this.target = target;

    target.roundimageview = finder.findRequiredViewAsType(source, R.id.roundimageview, "field 'roundimageview'", ImageView.class);
    target.ivNewgift = finder.findRequiredViewAsType(source, R.id.iv_newgift, "field 'ivNewgift'", ImageView.class);
    target.tvGiftname = finder.findRequiredViewAsType(source, R.id.tv_giftname, "field 'tvGiftname'", TextView.class);
    target.rbGiftnum = finder.findRequiredViewAsType(source, R.id.rb_giftnum, "field 'rbGiftnum'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.roundimageview = null;
    target.ivNewgift = null;
    target.tvGiftname = null;
    target.rbGiftnum = null;

    this.target = null;
  }
}
