/*
 * The constructor fills four activity fields from the source view tree, and unbind nulls the same
 * four, so a field added to one must be added to the other.
 */
package com.zallero.findmee.message_center.v4;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zallero.findmee.R;

/**
 * Binds the hot-events screen's back button, status-bar spacer, list and refresh layout.
 */
public class HotEventsActivity_ViewBinding<T extends HotEventsActivity> implements Unbinder {
  protected T target;

  /**
   * All lookups are required. view is kept as a plain View and the rest are cast, and a missing or
   * mismatched id fails here with an exception naming the field.
   */
  public HotEventsActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.rvList = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.swipeRefresh = finder.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.view = null;
    target.rvList = null;
    target.swipeRefresh = null;

    this.target = null;
  }
}
