/*
 * Connects a RejectDialog to its five option TextViews. The constructor finds each one in source,
 * stores it in tv1 to tv5 on the target, and attaches a debouncing listener that calls the
 * dialog's onViewClicked with the tapped view. The same views are kept in private fields so that
 * unbind can detach their listeners after nulling the dialog's fields. target is cleared last, so
 * unbind works once and then throws.
 */
package com.zallero.findmee.newcall.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zallero.findmee.R;

public class RejectDialog_ViewBinding<T extends RejectDialog> implements Unbinder {
  /**
   * Non-null from construction until unbind; the unbind guard relies on that.
   */
  protected T target;

  /**
   * These five fields hold the tv1–tv5 views only so their listeners can be removed in unbind.
   */
  private View view2131298983;

  private View view2131298984;

  private View view2131298985;

  private View view2131298986;

  private View view2131298987;

  public RejectDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // A missing view fails here, with the description string naming the field and method, rather
    // than later as a null reference.
    view = finder.findRequiredView(source, R.id.tv1, "field 'tv1' and method 'onViewClicked'");
    target.tv1 = finder.castView(view, R.id.tv1, "field 'tv1'", TextView.class);
    view2131298983 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The dialog's switch on the view id decides the reject type, so every option shares this
        // one callback.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv2, "field 'tv2' and method 'onViewClicked'");
    target.tv2 = finder.castView(view, R.id.tv2, "field 'tv2'", TextView.class);
    view2131298984 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv3, "field 'tv3' and method 'onViewClicked'");
    target.tv3 = finder.castView(view, R.id.tv3, "field 'tv3'", TextView.class);
    view2131298985 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv4, "field 'tv4' and method 'onViewClicked'");
    target.tv4 = finder.castView(view, R.id.tv4, "field 'tv4'", TextView.class);
    view2131298986 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv5, "field 'tv5' and method 'onViewClicked'");
    target.tv5 = finder.castView(view, R.id.tv5, "field 'tv5'", TextView.class);
    view2131298987 = view;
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
    // A second unbind fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;

    // Removing each listener drops its captured reference to the dialog.
    view2131298983.setOnClickListener(null);
    view2131298983 = null;
    view2131298984.setOnClickListener(null);
    view2131298984 = null;
    view2131298985.setOnClickListener(null);
    view2131298985 = null;
    view2131298986.setOnClickListener(null);
    view2131298986 = null;
    view2131298987.setOnClickListener(null);
    view2131298987 = null;

    this.target = null;
  }
}
