/*
 * Butter Knife view binding for OtherGiftsViewHolder. The constructor finds six item views by id,
 * checks their types and assigns them to the holder's fields. unbind sets those fields and target
 * back to null, so a second unbind throws IllegalStateException.
 */
package com.bramemex.ziya.home.ui.fragment;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bramemex.ziya.R;
import com.mm.framework.widget.CircleImageView;

public class ExclusiveGiftFragment$OtherGiftsViewHolder_ViewBinding<T extends ExclusiveGiftFragment.OtherGiftsViewHolder> implements Unbinder {
  /**
   * The holder being bound; it becomes null after unbind, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  public ExclusiveGiftFragment$OtherGiftsViewHolder_ViewBinding(T target, Finder finder,
      Object source) {
    this.target = target;

    // Each lookup fails at bind time if the id is missing from source or the view has another
    // type; the quoted text names the field in that error.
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
