/*
 * Connects a HomeSoulDialog to its layout. The constructor stores the recycler view in the
 * target's field and puts debounced click listeners on the close and submit views. Both listeners
 * call target.onViewClicked with the clicked view, so that method must tell the two apart from the
 * view it receives. unbind undoes each step and nulls the target, so it may run only once per
 * binding.
 */
package com.zallero.findmee.soul.girl;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zallero.findmee.R;

public class HomeSoulDialog_ViewBinding<T extends HomeSoulDialog> implements Unbinder {
  protected T target;

  private View view2131296725;

  private View view2131298804;

  public HomeSoulDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = finder.findRequiredView(source, R.id.close_iv, "method 'onViewClicked'");
    view2131296725 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.submit_tv, "method 'onViewClicked'");
    view2131298804 = view;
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
    // A null target marks a binding that was already unbound, so a second call fails here instead
    // of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    view2131296725.setOnClickListener(null);
    view2131296725 = null;
    view2131298804.setOnClickListener(null);
    view2131298804 = null;

    this.target = null;
  }
}
