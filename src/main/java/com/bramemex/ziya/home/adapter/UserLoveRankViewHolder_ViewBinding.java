/*
 * Fills each view field of a UserLoveRankViewHolder from a source by resource id. On unbind it
 * sets the same fields back to null, so the holder drops its view references.
 */
package com.bramemex.ziya.home.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bramemex.ziya.R;
import com.mm.framework.shinebutton.PorterShapeImageView;

public class UserLoveRankViewHolder_ViewBinding<T extends UserLoveRankViewHolder> implements Unbinder {
  /**
   * Kept so unbind knows which holder to clear; it is null after unbind.
   */
  protected T target;

  public UserLoveRankViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: the quoted string names the field in the error raised when the view
    // with that id is missing or has another type.
    target.cirladyheadpho = finder.findRequiredViewAsType(source, R.id.cirladyheadpho, "field 'cirladyheadpho'", PorterShapeImageView.class);
    target.cirmanheadpho = finder.findRequiredViewAsType(source, R.id.cirmanheadpho, "field 'cirmanheadpho'", PorterShapeImageView.class);
    target.tvMannickname = finder.findRequiredViewAsType(source, R.id.tv_mannickname, "field 'tvMannickname'", TextView.class);
    target.tvLadynickname = finder.findRequiredViewAsType(source, R.id.tv_ladynickname, "field 'tvLadynickname'", TextView.class);
    target.rlManpho = finder.findRequiredViewAsType(source, R.id.rl_manpho, "field 'rlManpho'", RelativeLayout.class);
    target.rlLadypho = finder.findRequiredViewAsType(source, R.id.rl_ladypho, "field 'rlLadypho'", RelativeLayout.class);
    target.ivPaiming = finder.findRequiredViewAsType(source, R.id.iv_paiming, "field 'ivPaiming'", ImageView.class);
    target.atvPaimingno = finder.findRequiredViewAsType(source, R.id.atv_paiming, "field 'atvPaimingno'", TextView.class);
    target.rlPaiming = finder.findRequiredViewAsType(source, R.id.rl_paiming, "field 'rlPaiming'", RelativeLayout.class);
    target.tvFristrankcharmtitle = finder.findRequiredViewAsType(source, R.id.tv_fristrankcharmtitle, "field 'tvFristrankcharmtitle'", TextView.class);
    target.tvFristrankcharmvalue = finder.findRequiredViewAsType(source, R.id.tv_fristrankcharmvalue, "field 'tvFristrankcharmvalue'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target already cleared and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cirladyheadpho = null;
    target.cirmanheadpho = null;
    target.tvMannickname = null;
    target.tvLadynickname = null;
    target.rlManpho = null;
    target.rlLadypho = null;
    target.ivPaiming = null;
    target.atvPaimingno = null;
    target.rlPaiming = null;
    target.tvFristrankcharmtitle = null;
    target.tvFristrankcharmvalue = null;

    // Clearing target last is what makes the check above fire on repeated calls.
    this.target = null;
  }
}
