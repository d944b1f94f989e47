/*
 * Binds SearchResultActivity's list and empty-state view and sends clicks on the back view to the
 * activity's OnClick method. The back view is bound only for its listener, so it is kept in a
 * private field rather than on the activity, which lets unbind detach it. unbind throws
 * IllegalStateException if the bindings were already cleared.
 */
package com.zallero.findmee.home.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zallero.findmee.R;

public class SearchResultActivity_ViewBinding<T extends SearchResultActivity>
        implements Unbinder {
  protected T target;
  private View view2131297417;

  public SearchResultActivity_ViewBinding(final T target, Finder finder, Object source)
  {
    this.target = target;
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // noneDataView is kept as a plain View, with no cast.
    target.noneDataView = finder.findRequiredView(source, R.id.none_data_view, "field 'noneDataView'");
    View view = finder.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    this.view2131297417 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind()
  {
    T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.recyclerView = null;
    target.noneDataView = null;
    this.view2131297417.setOnClickListener(null);
    this.view2131297417 = null;
    this.target = null;
  }
}
