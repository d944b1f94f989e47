/*
 * Stores MyTrendMsgActivity's ll_none and easyrectclerview views into the target's fields, and
 * unbind nulls them again.
 */
package com.bramemex.ziya.home.ui.activity;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bramemex.ziya.R;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;

public class MyTrendMsgActivity_ViewBinding<T extends MyTrendMsgActivity> implements Unbinder {
  protected T target;

  public MyTrendMsgActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Throws, naming the field, when the id is missing from source or the view is not of the
    // requested class.
    target.llNone = finder.findRequiredViewAsType(source, R.id.ll_none, "field 'llNone'", LinearLayout.class);
    target.easyrectclerview = finder.findRequiredViewAsType(source, R.id.easyrectclerview, "field 'easyrectclerview'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llNone = null;
    target.easyrectclerview = null;

    this.target = null;
  }
}
