/*
 * Binds SayHiActivity's view fields to their layout ids and connects the back button to
 * onViewClicked through a debouncing click listener. unbind nulls those fields, removes the click
 * listener and clears the target, so a second unbind throws IllegalStateException.
 */
package com.zallero.findmee.message_center.v4.left;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;
import android.support.v4.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zallero.findmee.R;

public class SayHiActivity_ViewBinding<T extends SayHiActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the back button so unbind can remove its listener after the activity's fields are
   * cleared.
   */
  private View view2131297417;

  public SayHiActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails during binding if an id is missing from the inflated layout, so each
    // of these ids must exist in activity_say_hi.
    target.view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.hint = finder.findRequiredViewAsType(source, R.id.hint, "field 'hint'", TextView.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefresh = finder.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.noneDataView = finder.findRequiredViewAsType(source, R.id.none_data_view, "field 'noneDataView'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131297417 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The null target marks a finished unbind, and calling it again is treated as an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.view = null;
    target.hint = null;
    target.recyclerView = null;
    target.swipeRefresh = null;
    target.noneDataView = null;

    view2131297417.setOnClickListener(null);
    view2131297417 = null;

    this.target = null;
  }
}
