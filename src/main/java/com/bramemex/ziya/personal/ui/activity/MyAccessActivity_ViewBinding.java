/*
 * Fills six view fields of a MyAccessActivity from a layout source and clears them again on
 * unbind. The constructor looks up each view by its id through the Finder. The required lookup
 * fails if an id is absent or the view has another type. unbind sets every bound field to null and
 * then drops the target, so a second unbind is rejected.
 */
package com.bramemex.ziya.personal.ui.activity;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bramemex.ziya.R;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;

public class MyAccessActivity_ViewBinding<T extends MyAccessActivity> implements Unbinder {
  protected T target;

  /**
   * The target is stored first, so that unbind can later reach the same instance. Each field is
   * then assigned in turn.
   */
  public MyAccessActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.easyrecyclerview = finder.findRequiredViewAsType(source, R.id.easyrecyclerview, "field 'easyrecyclerview'", EasyRecyclerView.class);
    target.tvCount = finder.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.layoutHint = finder.findRequiredViewAsType(source, R.id.layout_hint, "field 'layoutHint'", RelativeLayout.class);
    target.layoutOpenvip = finder.findRequiredViewAsType(source, R.id.layout_openvip, "field 'layoutOpenvip'", RelativeLayout.class);
    target.tvOpenvip = finder.findRequiredViewAsType(source, R.id.tv_openvip, "field 'tvOpenvip'", TextView.class);
    target.tvNoVipHint = finder.findRequiredViewAsType(source, R.id.tv_noVipHint, "field 'tvNoVipHint'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran once, because the last step of unbind clears it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.easyrecyclerview = null;
    target.tvCount = null;
    target.layoutHint = null;
    target.layoutOpenvip = null;
    target.tvOpenvip = null;
    target.tvNoVipHint = null;

    this.target = null;
  }
}
