/*
 * Connects each view of the photo trend row layout to the matching field of a
 * UserTrendsPhotoViewHolder, and later releases them. The constructor looks up every id in source
 * through the Finder and stores the typed view straight into the holder's package-visible field.
 * unbind then nulls those same fields and drops the holder reference. The calls must come in that
 * order, and unbind may run only once: a second call finds target already null and throws.
 */
package com.bramemex.ziya.home.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bramemex.ziya.R;
import com.bramemex.ziya.common.widget.ninegrid4.MultiImageView;
import com.bramemex.ziya.home.ui.widget.DrawableCenterButton;
import com.mm.framework.shinebutton.ShineButton;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;

/**
 * The type bound lets one binding serve UserTrendsPhotoViewHolder and any subclass, whose
 * inherited fields are filled the same way.
 */
public class UserTrendsPhotoViewHolder_ViewBinding<T extends UserTrendsPhotoViewHolder> implements Unbinder {
  /**
   * Held only between construction and unbind; its null value is what marks the bindings as
   * cleared.
   */
  protected T target;

  /**
   * Each lookup is required: ButterKnife's findRequiredViewAsType throws if the id is absent from
   * source or the view is not of the given class, and it uses the quoted field name in that error
   * message. Binding therefore fails at once on a layout that lacks any of these twenty-three
   * views.
   */
  public UserTrendsPhotoViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.cirheadpho = finder.findRequiredViewAsType(source, R.id.cirheadpho, "field 'cirheadpho'", CircleImageView.class);
    target.tvNickname = finder.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvSeecount = finder.findRequiredViewAsType(source, R.id.tv_seecount, "field 'tvSeecount'", TextView.class);
    target.ivShare = finder.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.rbDeleteTrend = finder.findRequiredViewAsType(source, R.id.rb_deleteTrend, "field 'rbDeleteTrend'", RoundButton.class);
    target.dcbFollow = finder.findRequiredViewAsType(source, R.id.dcb_follow, "field 'dcbFollow'", DrawableCenterButton.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The photo row shows its images in a MultiImageView, bound here, where the video row uses a
    // VideoImage.
    target.nine = finder.findRequiredViewAsType(source, R.id.nine, "field 'nine'", MultiImageView.class);
    target.ivmask = finder.findRequiredViewAsType(source, R.id.iv_mask, "field 'ivmask'", ImageView.class);
    target.rbLockhint = finder.findRequiredViewAsType(source, R.id.rb_lockhint, "field 'rbLockhint'", RoundButton.class);
    target.rlMask = finder.findRequiredViewAsType(source, R.id.rl_mask, "field 'rlMask'", RelativeLayout.class);
    target.tvLockhint = finder.findRequiredViewAsType(source, R.id.tv_lockhint, "field 'tvLockhint'", TextView.class);
    target.dcbSayhellow = finder.findRequiredViewAsType(source, R.id.dcb_sayhellow, "field 'dcbSayhellow'", DrawableCenterButton.class);
    target.rvReason = finder.findRequiredViewAsType(source, R.id.rv_reason, "field 'rvReason'", RoundButton.class);
    target.layoutEvaluationok = finder.findRequiredViewAsType(source, R.id.layout_evaluationok, "field 'layoutEvaluationok'", RelativeLayout.class);
    target.tvEvaluationok = finder.findRequiredViewAsType(source, R.id.tv_evaluationok, "field 'tvEvaluationok'", TextView.class);
    target.sbEvaluationok = finder.findRequiredViewAsType(source, R.id.sb_evaluationok, "field 'sbEvaluationok'", ShineButton.class);
    target.layoutEvaluationno = finder.findRequiredViewAsType(source, R.id.layout_evaluationno, "field 'layoutEvaluationno'", RelativeLayout.class);
    target.tvEvaluationno = finder.findRequiredViewAsType(source, R.id.tv_evaluationno, "field 'tvEvaluationno'", TextView.class);
    target.sbEvaluationno = finder.findRequiredViewAsType(source, R.id.sb_evaluationno, "field 'sbEvaluationno'", ShineButton.class);
    target.layoutAccusation = finder.findRequiredViewAsType(source, R.id.layout_accusation, "field 'layoutAccusation'", RelativeLayout.class);
    target.tvAccusation = finder.findRequiredViewAsType(source, R.id.tv_accusation, "field 'tvAccusation'", TextView.class);
    target.ivAccusation = finder.findRequiredViewAsType(source, R.id.iv_accusation, "field 'ivAccusation'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind ends here with an IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field releases the views, so the holder no longer keeps the layout alive after
    // unbinding; code that reads these fields afterwards gets null.
    target.cirheadpho = null;
    target.tvNickname = null;
    target.tvSeecount = null;
    target.ivShare = null;
    target.rbDeleteTrend = null;
    target.dcbFollow = null;
    target.tvTitle = null;
    target.nine = null;
    target.ivmask = null;
    target.rbLockhint = null;
    target.rlMask = null;
    target.tvLockhint = null;
    target.dcbSayhellow = null;
    target.rvReason = null;
    target.layoutEvaluationok = null;
    target.tvEvaluationok = null;
    target.sbEvaluationok = null;
    target.layoutEvaluationno = null;
    target.tvEvaluationno = null;
    target.sbEvaluationno = null;
    target.layoutAccusation = null;
    target.tvAccusation = null;
    target.ivAccusation = null;

    // Cleared last, after the fields, so the null check above trips on any later call.
    this.target = null;
  }
}
