/*
 * Binds a SystemFateCallDialog's countdown label, head image, nickname, two reject labels, send
 * view and head background to its fields. Clicks on the two reject labels, the send view and
 * close_ll are routed to its onViewClicked through debouncing listeners. close_ll has no field on
 * the dialog, so only this class keeps a reference to it. unbind nulls the dialog's seven fields,
 * removes the four listeners, then clears target, so a second call throws.
 */
package com.zallero.findmee.newcall.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zallero.findmee.R;
import com.zallero.findmee.newcall.widget.RoundHeadBgView;
import com.mm.framework.widget.CircleImageView;

public class SystemFateCallDialog_ViewBinding<T extends SystemFateCallDialog> implements Unbinder {
  protected T target;

  /**
   * These four fields exist only so that unbind can remove the click listeners.
   */
  private View view2131298088;

  private View view2131298089;

  private View view2131298641;

  private View view2131296726;

  public SystemFateCallDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.closeTv = finder.findRequiredViewAsType(source, R.id.close_tv, "field 'closeTv'", TextView.class);
    target.headIv = finder.findRequiredViewAsType(source, R.id.head_iv, "field 'headIv'", CircleImageView.class);
    target.nickTv = finder.findRequiredViewAsType(source, R.id.nick_tv, "field 'nickTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.no_call_me30_tv, "field 'noCallMe30Tv' and method 'onViewClicked'");
    target.noCallMe30Tv = finder.castView(view, R.id.no_call_me30_tv, "field 'noCallMe30Tv'", TextView.class);
    view2131298088 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.no_call_me6_tv, "field 'noCallMe6Tv' and method 'onViewClicked'");
    target.noCallMe6Tv = finder.castView(view, R.id.no_call_me6_tv, "field 'noCallMe6Tv'", TextView.class);
    view2131298089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.send_iv, "field 'sendIv' and method 'onViewClicked'");
    // sendIv is stored as a plain View with no cast, matching the dialog's field type.
    target.sendIv = view;
    view2131298641 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // headBgView is bound without a click handler; the dialog only uses it to stop its animation
    // when hiding.
    target.headBgView = finder.findRequiredViewAsType(source, R.id.head_bg_view, "field 'headBgView'", RoundHeadBgView.class);
    // close_ll is looked up only to attach the listener; the dialog's switch turns its click into
    // a close action.
    view = finder.findRequiredView(source, R.id.close_ll, "method 'onViewClicked'");
    view2131296726 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.closeTv = null;
    target.headIv = null;
    target.nickTv = null;
    target.noCallMe30Tv = null;
    target.noCallMe6Tv = null;
    target.sendIv = null;
    target.headBgView = null;

    // Removing the listeners drops their captured reference to the dialog.
    view2131298088.setOnClickListener(null);
    view2131298088 = null;
    view2131298089.setOnClickListener(null);
    view2131298089 = null;
    view2131298641.setOnClickListener(null);
    view2131298641 = null;
    view2131296726.setOnClickListener(null);
    view2131296726 = null;

    this.target = null;
  }
}
