/*
 * Looks up twenty views of a video trend item and stores them in the fields of a
 * UserTrendsVideoViewHolder, then releases them on unbind. The constructor does every lookup at
 * once through the Finder against the given source, so a partly bound holder is never returned.
 * UserTrendsVideoViewHolder_ViewBinder creates this class and hands it back as the Unbinder.
 * unbind must follow construction at most once: it nulls every field it set and then its own
 * target.
 */
package com.bramemex.ziya.home.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bramemex.ziya.R;
import com.bramemex.ziya.common.widget.VideoImage;
import com.bramemex.ziya.home.ui.widget.DrawableCenterButton;
import com.mm.framework.shinebutton.ShineButton;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;

public class UserTrendsVideoViewHolder_ViewBinding<T extends UserTrendsVideoViewHolder> implements Unbinder {
  /**
   * Set by the constructor and cleared only by unbind; a null value means the bindings were
   * already released.
   */
  protected T target;

  /**
   * Every lookup throws if its id is absent from source or the view is not of the requested class.
   * A layout that lacks, for example, the accusation views therefore cannot be bound by this
   * class.
   */
  public UserTrendsVideoViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The string passed with each lookup is only used to name the field in the failure message.
    target.cirheadpho = finder.findRequiredViewAsType(source, R.id.cirheadpho, "field 'cirheadpho'", CircleImageView.class);
    target.tvNickname = finder.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvSeecount = finder.findRequiredViewAsType(source, R.id.tv_seecount, "field 'tvSeecount'", TextView.class);
    target.ivShare = finder.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.rbDeleteTrend = finder.findRequiredViewAsType(source, R.id.rb_deleteTrend, "field 'rbDeleteTrend'", RoundButton.class);
    target.dcbFollow = finder.findRequiredViewAsType(source, R.id.dcb_follow, "field 'dcbFollow'", DrawableCenterButton.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.videoimage = finder.findRequiredViewAsType(source, R.id.videoimage, "field 'videoimage'", VideoImage.class);
    target.tvLockhint = finder.findRequiredViewAsType(source, R.id.tv_lockhint, "field 'tvLockhint'", TextView.class);
    target.dcbSayhellow = finder.findRequiredViewAsType(source, R.id.dcb_sayhellow, "field 'dcbSayhellow'", DrawableCenterButton.class);
    // The field's name and the id start with rv, but the view is requested as a RoundButton, and
    // that is the type the field receives.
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
    // A second unbind finds the target already cleared and throws instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The same twenty fields are nulled as were set, so the holder keeps no reference to views of
    // a layout it no longer shows.
    target.cirheadpho = null;
    target.tvNickname = null;
    target.tvSeecount = null;
    target.ivShare = null;
    target.rbDeleteTrend = null;
    target.dcbFollow = null;
    target.tvTitle = null;
    target.videoimage = null;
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

    // Clearing the target last is what arms the check above for any later call.
    this.target = null;
  }
}
