/*
 * Butter Knife binding for FollowDialog. The constructor assigns seven view fields by id and type,
 * and attaches debouncing click listeners to the follow button and the close icon; both forward to
 * onViewClicked. unbind nulls the fields, detaches both listeners through the views it kept, and
 * clears target, so a second unbind throws IllegalStateException.
 */
package com.bramemex.ziya.home.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bramemex.ziya.R;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;

public class FollowDialog_ViewBinding<T extends FollowDialog> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the target's
   * fields are nulled.
   */
  private View rbFollowView;
  private View ivCloseView;

  public FollowDialog_ViewBinding(final T target, Finder finder,
      Object source) {
    this.target = target;

    target.tvNickname = finder.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // The view is found as a plain View and cast separately, so the same view both fills rbFollow
    // and receives the listener; iv_close follows the same pattern.
    View view = finder.findRequiredView(source, R.id.rb_follow, "field 'rbFollow' and method 'onViewClicked'");
    target.rbFollow = finder.castView(view, R.id.rb_follow, "field 'rbFollow'", RoundButton.class);
    rbFollowView = view;
    // DebouncingOnClickListener ignores further clicks until the first one has been handled, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llGuard = finder.findRequiredViewAsType(source, R.id.ll_guard, "field 'llGuard'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.civFriendhead = finder.findRequiredViewAsType(source, R.id.civ_friendhead, "field 'civFriendhead'", CircleImageView.class);
    target.rlHeadpho = finder.findRequiredViewAsType(source, R.id.rl_headpho, "field 'rlHeadpho'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvNickname = null;
    target.tvContent = null;
    target.rbFollow = null;
    target.llGuard = null;
    target.ivClose = null;
    target.civFriendhead = null;
    target.rlHeadpho = null;

    // Removing the listeners stops the views from referencing the anonymous listeners, which hold
    // target.
    rbFollowView.setOnClickListener(null);
    rbFollowView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;

    this.target = null;
  }
}
