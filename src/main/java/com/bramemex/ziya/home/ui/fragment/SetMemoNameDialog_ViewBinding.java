/*
 * Butter Knife binding for SetMemoNameDialog. The constructor resolves eight views by id in source
 * into the dialog's fields. It gives iv_clean, rb_cancle, rb_clean and rb_commit click listeners
 * that all call the dialog's onViewClicked, which tells them apart by view id. unbind nulls every
 * field, removes the four listeners and drops the target, so the bindings can be cleared only
 * once.
 */
package com.bramemex.ziya.home.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bramemex.ziya.R;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;

public class SetMemoNameDialog_ViewBinding<T extends SetMemoNameDialog> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach listeners from the four clickable views after the dialog's own
   * fields are nulled.
   */
  private View ivCleanView;

  private View rbCancleView;

  private View rbCleanView;

  private View rbCommitView;

  public SetMemoNameDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one step and throws, quoting this description, if
    // the id is missing or the view has another type.
    target.tvNickname = finder.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.etMemoname = finder.findRequiredViewAsType(source, R.id.et_memoname, "field 'etMemoname'", EditText.class);
    // Clickable views are found untyped first, so the same view object receives both the typed
    // field and the listener.
    view = finder.findRequiredView(source, R.id.iv_clean, "field 'ivClean' and method 'onViewClicked'");
    target.ivClean = finder.castView(view, R.id.iv_clean, "field 'ivClean'", ImageView.class);
    ivCleanView = view;
    // Each listener holds the final target passed to the constructor, so clicks keep reaching the
    // dialog until unbind removes the listener.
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
    view = finder.findRequiredView(source, R.id.rb_clean, "field 'rbClean' and method 'onViewClicked'");
    target.rbClean = finder.castView(view, R.id.rb_clean, "field 'rbClean'", RoundButton.class);
    rbCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_commit, "field 'rbCommit' and method 'onViewClicked'");
    target.rbCommit = finder.castView(view, R.id.rb_commit, "field 'rbCommit'", RoundButton.class);
    rbCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSetmemoname = finder.findRequiredViewAsType(source, R.id.ll_setmemoname, "field 'llSetmemoname'", LinearLayout.class);
    target.ivHeadpho = finder.findRequiredViewAsType(source, R.id.iv_headpho, "field 'ivHeadpho'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled last, so a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvNickname = null;
    target.etMemoname = null;
    target.ivClean = null;
    target.rbCancle = null;
    target.rbClean = null;
    target.rbCommit = null;
    target.llSetmemoname = null;
    target.ivHeadpho = null;

    ivCleanView.setOnClickListener(null);
    ivCleanView = null;
    rbCancleView.setOnClickListener(null);
    rbCancleView = null;
    rbCleanView.setOnClickListener(null);
    rbCleanView = null;
    rbCommitView.setOnClickListener(null);
    rbCommitView = null;

    this.target = null;
  }
}
