/*
 * ButterKnife binding for SessionListFragment. The constructor fills the fragment's view fields
 * from the inflated source, and unbind() clears them again. The two calls must pair: bind once
 * after the view exists, and unbind once when it is destroyed.
 */
package com.zallero.findmee.message_center.v4;

import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bramemex.ziya.home.ui.widget.ScaleTabLayout;
import com.mm.framework.widget.CircleImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.zallero.findmee.R;

/**
 * Binds the message centre's tab row, its scroller, the top menu, the hot-event icon with its
 * red dot, and the page frame.
 */
public class SessionListFragment_ViewBinding<T extends SessionListFragment> implements Unbinder {
  protected T target;

  /**
   * Every lookup is required. findRequiredViewAsType throws if the id is absent from the layout or
   * the view is not of the given class, so a broken layout change fails here at bind time rather
   * than later on first use.
   */
  public SessionListFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.frameLayout = finder.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    target.scrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", HorizontalScrollView.class);
    target.scaleTabLayout = finder.findRequiredViewAsType(source, R.id.tab_layout, "field 'scaleTabLayout'", ScaleTabLayout.class);
    target.topMenuRecyclerView = finder.findRequiredViewAsType(source, R.id.tabsTopMenu, "field 'topMenuRecyclerView'", RecyclerView.class);
    target.civRed = finder.findRequiredViewAsType(source, R.id.civ_red, "field 'civRed'", CircleImageView.class);
    target.ivHotEvent = finder.findRequiredViewAsType(source, R.id.iv_hot_event, "field 'ivHotEvent'", SVGAImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() fails loudly instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.frameLayout = null;
    target.scrollView = null;
    target.scaleTabLayout = null;
    target.topMenuRecyclerView = null;
    target.civRed = null;
    target.ivHotEvent = null;

    this.target = null;
  }
}
