/*
 * Binds the dialog's recyclerView field and sends debounced clicks on the conferring view to its
 * no-argument onViewClicked. unbind undoes both once, and throws IllegalStateException if it is
 * called again after target was cleared.
 */
package com.zallero.findmee.harem;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zallero.findmee.R;

public class HaremConferringDialog_ViewBinding<T extends HaremConferringDialog> implements Unbinder {
  protected T target;

  private View view2131296776;

  public HaremConferringDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = finder.findRequiredView(source, R.id.conferring_tv, "method 'onViewClicked'");
    view2131296776 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is dropped here because this dialog's onViewClicked takes no argument
        // and only one view routes to it.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    // Removing the listener also drops the anonymous listener's captured reference to target.
    view2131296776.setOnClickListener(null);
    view2131296776 = null;

    this.target = null;
  }
}
