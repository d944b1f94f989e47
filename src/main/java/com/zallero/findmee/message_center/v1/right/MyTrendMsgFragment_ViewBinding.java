/*
 * Binds a MyTrendMsgFragment's views from the given source. ll_none is stored in llNone and
 * forwards debounced clicks to onViewClicked, and easyrectclerview is stored as the
 * EasyRecyclerView field. unbind reverses this once: it clears both fields, detaches the click
 * listener and drops the target, so a second call throws IllegalStateException.
 */
package com.zallero.findmee.message_center.v1.right;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zallero.findmee.R;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;

public class MyTrendMsgFragment_ViewBinding<T extends MyTrendMsgFragment> implements Unbinder {
  protected T target;

  private View llNoneView;

  public MyTrendMsgFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.ll_none, "field 'llNone' and method 'onViewClicked'");
    target.llNone = finder.castView(view, R.id.ll_none, "field 'llNone'", LinearLayout.class);
    // The view is also kept here so unbind can remove its click listener after target.llNone has
    // been set to null.
    llNoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.easyrectclerview = finder.findRequiredViewAsType(source, R.id.easyrectclerview, "field 'easyrectclerview'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llNone = null;
    target.easyrectclerview = null;

    llNoneView.setOnClickListener(null);
    llNoneView = null;

    this.target = null;
  }
}
