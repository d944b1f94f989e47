/*
 * Binds a NearbyGirlsActivity to its layout. The recycler, header row, left and right images,
 * radar layout, SVGA background and circular avatar are stored on the activity. The left image,
 * right image and skip text forward clicks to one OnClick(View) handler. unbind nulls every field,
 * removes the three listeners and then clears target, so it can run only once.
 */
package com.zallero.findmee.home.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zallero.findmee.R;
import com.mm.framework.widget.CircleImageView;
import com.opensource.svgaplayer.SVGAImageView;

public class NearbyGirlsActivity_ViewBinding<T extends NearbyGirlsActivity> implements Unbinder {
  protected T target;

  /**
   * Saved only for unbind. Of the three click sources, the left and right images are also activity
   * fields, but the skip text is not.
   */
  private View leftIvClickView;

  private View rightIvClickView;

  private View tvSkipClickView;

  public NearbyGirlsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // A lookup throws if the id is missing or the view has the wrong class. Construction then
    // stops at that point, and fields assigned before it stay set.
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.concubinage_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.userHeadLl = finder.findRequiredViewAsType(source, R.id.user_head_ll, "field 'userHeadLl'", LinearLayout.class);
    View view;
    view = finder.findRequiredView(source, R.id.left_iv, "field 'leftIv' and method 'OnClick'");
    target.leftIv = finder.castView(view, R.id.left_iv, "field 'leftIv'", ImageView.class);
    leftIvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The same view found here is cast into rightIv and given the listener, so the field and the
    // click source are one object.
    view = finder.findRequiredView(source, R.id.right_iv, "field 'rightIv' and method 'OnClick'");
    target.rightIv = finder.castView(view, R.id.right_iv, "field 'rightIv'", ImageView.class);
    rightIvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The radar layout, SVGA background and circular avatar are field-only lookups with no click
    // handler, placed between the image buttons and tv_skip.
    target.rlRadar = finder.findRequiredViewAsType(source, R.id.rl_radar, "field 'rlRadar'", RelativeLayout.class);
    target.svgaBg = finder.findRequiredViewAsType(source, R.id.svga_bg, "field 'svgaBg'", SVGAImageView.class);
    target.ciAvatar = finder.findRequiredViewAsType(source, R.id.ci_avatar, "field 'ciAvatar'", CircleImageView.class);
    // tv_skip gets only a listener. Its view reaches OnClick as the argument and is otherwise held
    // just in tvSkipClickView.
    view = finder.findRequiredView(source, R.id.tv_skip, "method 'OnClick'");
    tvSkipClickView = view;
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
    // The first unbind nulls this.target last, which makes any later call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.userHeadLl = null;
    target.leftIv = null;
    target.rightIv = null;
    target.rlRadar = null;
    target.svgaBg = null;
    target.ciAvatar = null;

    // Each anonymous listener holds target, so clearing it on the saved view releases the activity
    // from these views.
    leftIvClickView.setOnClickListener(null);
    leftIvClickView = null;
    rightIvClickView.setOnClickListener(null);
    rightIvClickView = null;
    tvSkipClickView.setOnClickListener(null);
    tvSkipClickView = null;

    this.target = null;
  }
}
