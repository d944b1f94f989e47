/*
 * Looks up VideoHeadChoosePicActivity's views by id, stores them in the activity's fields, and
 * sends clicks on the close and commit views to onViewClicked. unbind clears those fields and
 * listeners, and it can run only once.
 */
package com.bramemex.ziya.personal.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bramemex.ziya.R;
import com.bramemex.ziya.personal.widget.discretescrollview.DiscreteScrollView;

public class VideoHeadChoosePicActivity_ViewBinding<T extends VideoHeadChoosePicActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the close view so that unbind can remove its click listener; the next field does the
   * same for the commit view.
   */
  private View view2131755364;

  private View view2131755512;

  public VideoHeadChoosePicActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, so both clickable views must
    // exist.
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view2131755364 = view;
    // DebouncingOnClickListener filters out rapid repeated clicks, so a fast double tap reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlTopController = finder.findRequiredViewAsType(source, R.id.rl_top_controller, "field 'rlTopController'", RelativeLayout.class);
    target.cover = finder.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    target.rlVideview = finder.findRequiredViewAsType(source, R.id.rl_videview, "field 'rlVideview'", RelativeLayout.class);
    target.coverpic = finder.findRequiredViewAsType(source, R.id.coverpic, "field 'coverpic'", DiscreteScrollView.class);
    target.rlBottomController = finder.findRequiredViewAsType(source, R.id.rl_bottom_controller, "field 'rlBottomController'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.iv_commit, "field 'ivCommit' and method 'onViewClicked'");
    target.ivCommit = finder.castView(view, R.id.iv_commit, "field 'ivCommit'", TextView.class);
    view2131755512 = view;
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
    // A second call to unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivClose = null;
    target.rlTopController = null;
    target.cover = null;
    target.rlVideview = null;
    target.coverpic = null;
    target.rlBottomController = null;
    target.ivCommit = null;

    // Removing the listeners stops the views from holding a reference to the activity through
    // their click handlers.
    view2131755364.setOnClickListener(null);
    view2131755364 = null;
    view2131755512.setOnClickListener(null);
    view2131755512 = null;

    this.target = null;
  }
}
