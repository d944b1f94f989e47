/*
 * Binds a NearbyBoysActivity to its layout. The recycler, header row, location row and left and
 * right images become activity fields. The left image, right image, skip text and open-now text
 * each forward clicks to the single OnClick(View) handler. unbind nulls the fields, detaches all
 * four listeners and then clears target, after which a second call throws.
 */
package com.zallero.findmee.home.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zallero.findmee.R;

public class NearbyBoysActivity_ViewBinding<T extends NearbyBoysActivity> implements Unbinder {
  protected T target;

  /**
   * One saved view per click source, four in all, held so unbind can remove each listener whether
   * or not the activity has a field for it.
   */
  private View leftIvClickView;

  private View rightIvClickView;

  private View tvSkipClickView;

  private View tvOpenNowClickView;

  public NearbyBoysActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.concubinage_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.userHeadLl = finder.findRequiredViewAsType(source, R.id.user_head_ll, "field 'userHeadLl'", LinearLayout.class);
    target.ll_location = finder.findRequiredViewAsType(source, R.id.ll_location, "field 'll_location'", LinearLayout.class);
    View view;
    // The left and right images are both fields and click sources. The found view is cast once for
    // the field and also kept for unbind.
    view = finder.findRequiredView(source, R.id.left_iv, "field 'leftIv' and method 'OnClick'");
    target.leftIv = finder.castView(view, R.id.left_iv, "field 'leftIv'", ImageView.class);
    leftIvClickView = view;
    // Each listener captures target and forwards the tapped view, so OnClick must branch on its
    // id. Rapid repeat taps are dropped by the debouncing base class.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.right_iv, "field 'rightIv' and method 'OnClick'");
    target.rightIv = finder.castView(view, R.id.right_iv, "field 'rightIv'", ImageView.class);
    rightIvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // tv_skip and tv_open_now are looked up only to attach OnClick. The activity cannot reach them
    // through a field.
    view = finder.findRequiredView(source, R.id.tv_skip, "method 'OnClick'");
    tvSkipClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_open_now, "method 'OnClick'");
    tvOpenNowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // this.target becomes null at the end of the first unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.userHeadLl = null;
    target.ll_location = null;
    target.leftIv = null;
    target.rightIv = null;

    // Detaching before dropping the saved references stops the views from keeping the listeners,
    // and through them the activity.
    leftIvClickView.setOnClickListener(null);
    leftIvClickView = null;
    rightIvClickView.setOnClickListener(null);
    rightIvClickView = null;
    tvSkipClickView.setOnClickListener(null);
    tvSkipClickView = null;
    tvOpenNowClickView.setOnClickListener(null);
    tvOpenNowClickView = null;

    this.target = null;
  }
}
