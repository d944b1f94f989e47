/*
 * Fills and clears the view fields of a UserTrendsViewHolder. The constructor looks up each
 * annotated id in the source through the Finder and assigns the view to the matching field. unbind
 * sets every one of those fields back to null and drops the target, so a second unbind throws
 * IllegalStateException. The holder's own constructor also fills the same fields through $, and
 * this class overwrites them with the views it finds.
 */
package com.bramemex.ziya.home.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bramemex.ziya.R;
import com.bramemex.ziya.chat.ui.widget.CircleImageView;
import com.bramemex.ziya.common.widget.VideoImage;
import com.bramemex.ziya.common.widget.ninegrid4.MultiImageView;
import com.bramemex.ziya.home.ui.widget.DrawableCenterButton;
import com.mm.framework.widget.RoundButton;

@SuppressWarnings("all") /// Generated code from Butter Knife. Do not modify!
public class UserTrendsViewHolder_ViewBinding<T extends UserTrendsViewHolder> implements Unbinder {
  /**
   * The holder being bound; it becomes null after unbind and serves as the marker that bindings
   * were cleared.
   */
  protected T target;

  /**
   * Called from UserTrendsViewHolder_ViewBinder.bind; source is the view or object the Finder
   * searches.
   */
  public UserTrendsViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required and typed; the quoted field name is the description Butter Knife
    // puts in its error when the id is missing or the view has another type.
    target.cirheadpho = finder.findRequiredViewAsType(source, R.id.cirheadpho, "field 'cirheadpho'", CircleImageView.class);
    target.tvNickname = finder.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvSeecount = finder.findRequiredViewAsType(source, R.id.tv_seecount, "field 'tvSeecount'", TextView.class);
    target.ivShare = finder.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.rbDeleteTrend = finder.findRequiredViewAsType(source, R.id.rb_deleteTrend, "field 'rbDeleteTrend'", RoundButton.class);
    target.dcbFollow = finder.findRequiredViewAsType(source, R.id.dcb_follow, "field 'dcbFollow'", DrawableCenterButton.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.videoplay = finder.findRequiredViewAsType(source, R.id.videoplay, "field 'videoplay'", ImageView.class);
    target.nine = finder.findRequiredViewAsType(source, R.id.nine, "field 'nine'", MultiImageView.class);
    target.ivmask = finder.findRequiredViewAsType(source, R.id.iv_mask, "field 'ivmask'", ImageView.class);
    target.videoimage = finder.findRequiredViewAsType(source, R.id.videoimage, "field 'videoimage'", VideoImage.class);
    target.tvLockhint = finder.findRequiredViewAsType(source, R.id.tv_lockhint, "field 'tvLockhint'", TextView.class);
    target.dcbSayhellow = finder.findRequiredViewAsType(source, R.id.dcb_sayhellow, "field 'dcbSayhellow'", DrawableCenterButton.class);
    target.layoutEvaluationok = finder.findRequiredViewAsType(source, R.id.layout_evaluationok, "field 'layoutEvaluationok'", RelativeLayout.class);
    target.tvEvaluationok = finder.findRequiredViewAsType(source, R.id.tv_evaluationok, "field 'tvEvaluationok'", TextView.class);
    target.ivEvaluationok = finder.findRequiredViewAsType(source, R.id.iv_evaluationok, "field 'ivEvaluationok'", ImageView.class);
    target.layoutEvaluationno = finder.findRequiredViewAsType(source, R.id.layout_evaluationno, "field 'layoutEvaluationno'", RelativeLayout.class);
    target.tvEvaluationno = finder.findRequiredViewAsType(source, R.id.tv_evaluationno, "field 'tvEvaluationno'", TextView.class);
    target.ivEvaluationno = finder.findRequiredViewAsType(source, R.id.iv_evaluationno, "field 'ivEvaluationno'", ImageView.class);
    target.layoutAccusation = finder.findRequiredViewAsType(source, R.id.layout_accusation, "field 'layoutAccusation'", RelativeLayout.class);
    target.tvAccusation = finder.findRequiredViewAsType(source, R.id.tv_accusation, "field 'tvAccusation'", TextView.class);
    target.ivAccusation = finder.findRequiredViewAsType(source, R.id.iv_accusation, "field 'ivAccusation'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run only once per binding; the target check enforces this.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field releases the holder's references to the row's views; setData would then
    // fail on them until they are bound again.
    target.cirheadpho = null;
    target.tvNickname = null;
    target.tvSeecount = null;
    target.ivShare = null;
    target.rbDeleteTrend = null;
    target.dcbFollow = null;
    target.tvTitle = null;
    target.videoplay = null;
    target.nine = null;
    target.ivmask = null;
    target.videoimage = null;
    target.tvLockhint = null;
    target.dcbSayhellow = null;
    target.layoutEvaluationok = null;
    target.tvEvaluationok = null;
    target.ivEvaluationok = null;
    target.layoutEvaluationno = null;
    target.tvEvaluationno = null;
    target.ivEvaluationno = null;
    target.layoutAccusation = null;
    target.tvAccusation = null;
    target.ivAccusation = null;

    // Clearing target is what makes a repeated unbind throw at the check above.
    this.target = null;
  }
}
