/*
 * Fills MainFragment02's six view fields from its layout. The constructor finds each view by id
 * through the Finder and checks it against its class. Unbind nulls every field and forgets the
 * target.
 */
package com.bramemex.ziya.home.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bramemex.ziya.R;

public class MainFragment02_ViewBinding<T extends MainFragment02> implements Unbinder {
  protected T target;

  public MainFragment02_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required, so a layout missing any of these ids stops the binding with an
    // exception that names the field.
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.fragment02_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mEidtImage = finder.findRequiredViewAsType(source, R.id.fragment02_edit, "field 'mEidtImage'", ImageView.class);
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.fragment02_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mTitleText = finder.findRequiredViewAsType(source, R.id.fragment02_title, "field 'mTitleText'", TextView.class);
    target.mGreedImage = finder.findRequiredViewAsType(source, R.id.debug_greed_close, "field 'mGreedImage'", ImageView.class);
    target.mGreedText = finder.findRequiredViewAsType(source, R.id.debug_greed_text, "field 'mGreedText'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mEidtImage = null;
    target.mRefreshLayout = null;
    target.mTitleText = null;
    target.mGreedImage = null;
    target.mGreedText = null;

    // Target is cleared last, so the null check above only trips after all fields have been
    // released.
    this.target = null;
  }
}
