/*
 * Assigns each view field of a UserRankViewHolder from a source by resource id, including ll_Info,
 * which the holder's own constructor does not look up. unbind nulls the same fields so the holder
 * stops referencing them.
 */
package com.bramemex.ziya.home.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bramemex.ziya.R;
import com.mm.framework.widget.AutofitTextView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;

public class UserRankViewHolder_ViewBinding<T extends UserRankViewHolder> implements Unbinder {
  /**
   * The holder being bound; unbind reads it and then sets it to null.
   */
  protected T target;

  public UserRankViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: the quoted text names the field in the error raised when the id is
    // absent or the view has another type, for example when rb_kaitong is not an AutofitTextView.
    target.rbKaitong = finder.findRequiredViewAsType(source, R.id.rb_kaitong, "field 'rbKaitong'", AutofitTextView.class);
    target.cirheadpho = finder.findRequiredViewAsType(source, R.id.cirheadpho, "field 'cirheadpho'", CircleImageView.class);
    target.ll_Info = finder.findRequiredViewAsType(source, R.id.ll_info, "field 'll_Info'", LinearLayout.class);
    target.nickname = finder.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.layoutLadyUserInfo = finder.findRequiredViewAsType(source, R.id.layout_ladyUserInfo, "field 'layoutLadyUserInfo'", LinearLayout.class);
    target.rbLadyAge = finder.findRequiredViewAsType(source, R.id.rb_ladyage, "field 'rbLadyAge'", RoundButton.class);
    target.rbLadyWc = finder.findRequiredViewAsType(source, R.id.rb_ladyWc, "field 'rbLadyWc'", RoundButton.class);
    target.layoutManUserInfo = finder.findRequiredViewAsType(source, R.id.layout_ManUserInfo, "field 'layoutManUserInfo'", LinearLayout.class);
    target.rbManAge = finder.findRequiredViewAsType(source, R.id.rb_manAge, "field 'rbManAge'", RoundButton.class);
    target.rbManaa = finder.findRequiredViewAsType(source, R.id.rb_manaa, "field 'rbManaa'", RoundButton.class);
    target.tvMemotext = finder.findRequiredViewAsType(source, R.id.tv_memotext, "field 'tvMemotext'", TextView.class);
    target.tvRankcharmtitle = finder.findRequiredViewAsType(source, R.id.tv_rankcharmtitle, "field 'tvRankcharmtitle'", TextView.class);
    target.tvRankcharmvalue = finder.findRequiredViewAsType(source, R.id.tv_rankcharmvalue, "field 'tvRankcharmvalue'", TextView.class);
    target.ivRankupdown = finder.findRequiredViewAsType(source, R.id.iv_rankupdown, "field 'ivRankupdown'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // After the first unbind target is null, so calling unbind again throws rather than clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fourteen fields are cleared in the same order in which they were bound.
    target.rbKaitong = null;
    target.cirheadpho = null;
    target.ll_Info = null;
    target.nickname = null;
    target.layoutLadyUserInfo = null;
    target.rbLadyAge = null;
    target.rbLadyWc = null;
    target.layoutManUserInfo = null;
    target.rbManAge = null;
    target.rbManaa = null;
    target.tvMemotext = null;
    target.tvRankcharmtitle = null;
    target.tvRankcharmvalue = null;
    target.ivRankupdown = null;

    // Cleared last so the null check above marks this binding as used up.
    this.target = null;
  }
}
