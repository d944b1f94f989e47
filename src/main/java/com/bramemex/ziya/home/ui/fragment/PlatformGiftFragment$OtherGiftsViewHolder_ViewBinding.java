/*
 * Fills the six view fields of an OtherGiftsViewHolder from its source view and clears them again
 * on unbind. The constructor keeps the target so that unbind knows which holder to reset. Every
 * lookup is required and cast to the field's type.
 */
package com.bramemex.ziya.home.ui.fragment;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bramemex.ziya.R;
import com.mm.framework.widget.CircleImageView;

public class PlatformGiftFragment$OtherGiftsViewHolder_ViewBinding<T extends PlatformGiftFragment.OtherGiftsViewHolder> implements Unbinder {
  protected T target;

  public PlatformGiftFragment$OtherGiftsViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view is not of the given class, and
    // the quoted field name goes into that error message.
    target.roundimageview = finder.findRequiredViewAsType(source, R.id.roundimageview, "field 'roundimageview'", ImageView.class);
    target.ivNewgift = finder.findRequiredViewAsType(source, R.id.iv_newgift, "field 'ivNewgift'", ImageView.class);
    target.tvGiftname = finder.findRequiredViewAsType(source, R.id.tv_giftname, "field 'tvGiftname'", TextView.class);
    target.ivdivider = finder.findRequiredViewAsType(source, R.id.ivdivider, "field 'ivdivider'", ImageView.class);
    target.civUserhead = finder.findRequiredViewAsType(source, R.id.civ_userhead, "field 'civUserhead'", CircleImageView.class);
    target.tvusername = finder.findRequiredViewAsType(source, R.id.tvusername, "field 'tvusername'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.roundimageview = null;
    target.ivNewgift = null;
    target.tvGiftname = null;
    target.ivdivider = null;
    target.civUserhead = null;
    target.tvusername = null;

    this.target = null;
  }
}
