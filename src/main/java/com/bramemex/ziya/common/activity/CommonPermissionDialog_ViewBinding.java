/*
 * Looks up each view of CommonPermissionDialog's layout by ID and stores it in the matching
 * activity field. Clicks on both round buttons go to the activity's single onViewClicked method,
 * which tells them apart by view ID. The two clickable views are kept here so unbind can detach
 * their listeners after clearing the activity fields.
 */
package com.bramemex.ziya.common.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bramemex.ziya.R;
import com.mm.framework.widget.RoundButton;

public class CommonPermissionDialog_ViewBinding<T extends CommonPermissionDialog> implements Unbinder {
  protected T target;

  private View rbCommitView;

  private View rbCancleView;

  public CommonPermissionDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each required lookup throws if the ID is missing from the layout or the view has a different
    // type.
    target.ivPmtype = finder.findRequiredViewAsType(source, R.id.iv_pmtype, "field 'ivPmtype'", ImageView.class);
    target.tvHintcontent = finder.findRequiredViewAsType(source, R.id.tv_hintcontent, "field 'tvHintcontent'", TextView.class);
    view = finder.findRequiredView(source, R.id.rb_commit, "field 'rbCommit' and method 'onViewClicked'");
    target.rbCommit = finder.castView(view, R.id.rb_commit, "field 'rbCommit'", RoundButton.class);
    rbCommitView = view;
    // The debouncing listener ignores further clicks until a re-enable posted to the main thread
    // has run, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_cancle, "field 'rbCancle' and method 'onViewClicked'");
    target.rbCancle = finder.castView(view, R.id.rb_cancle, "field 'rbCancle'", RoundButton.class);
    rbCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llPermissiondialog = finder.findRequiredViewAsType(source, R.id.ll_permissiondialog, "field 'llPermissiondialog'", LinearLayout.class);
    target.tvHinttilte = finder.findRequiredViewAsType(source, R.id.tv_hinttilte, "field 'tvHinttilte'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivPmtype = null;
    target.tvHintcontent = null;
    target.rbCommit = null;
    target.rbCancle = null;
    target.llPermissiondialog = null;
    target.tvHinttilte = null;

    rbCommitView.setOnClickListener(null);
    rbCommitView = null;
    rbCancleView.setOnClickListener(null);
    rbCancleView = null;

    this.target = null;
  }
}
