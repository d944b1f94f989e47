/*
 * Wires a ChooseSexDialog to its inflated views. The constructor looks up the commit button and
 * the two quick-login views and stores the commit button in the dialog's rbCommit field. Clicks on
 * all three go to the dialog's single onViewClicked handler, which receives the clicked view so it
 * can tell them apart. The three listened views are also kept here so that unbind can detach their
 * listeners and clear the dialog's field.
 */
package com.bramemex.ziya.login.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bramemex.ziya.R;
import com.mm.framework.widget.RoundButton;

public class ChooseSexDialog_ViewBinding<T extends ChooseSexDialog> implements Unbinder {
  protected T target;

  private View rbCommitView;

  private View quickLoginGirlView;

  private View quickLoginManView;

  public ChooseSexDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent from source, and the description text is used
    // only in that error message.
    view = finder.findRequiredView(source, R.id.rb_commit, "field 'rbCommit' and method 'onViewClicked'");
    target.rbCommit = finder.castView(view, R.id.rb_commit, "field 'rbCommit'", RoundButton.class);
    rbCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view is looked up only for its click listener, so it is neither cast nor stored on the
    // dialog.
    view = finder.findRequiredView(source, R.id.quick_login_girl, "method 'onViewClicked'");
    quickLoginGirlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.quick_login_man, "method 'onViewClicked'");
    quickLoginManView = view;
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
    // The binding is cleared once: target is nulled at the end, so a second call lands here and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rbCommit = null;

    rbCommitView.setOnClickListener(null);
    rbCommitView = null;
    quickLoginGirlView.setOnClickListener(null);
    quickLoginGirlView = null;
    quickLoginManView.setOnClickListener(null);
    quickLoginManView = null;

    this.target = null;
  }
}
