/*
 * Connects a SoulManMatchingSuccessFragment to its layout. The constructor fills four fields: a
 * text view for the match count, a recycler view and two circular head images. It then puts
 * debounced listeners on four image views and four text views, and all eight call
 * target.onViewClicked with the clicked view. Each listened view is kept in its own private field
 * so unbind can detach exactly those listeners before clearing the target's fields and the target
 * itself. Calling unbind a second time throws IllegalStateException.
 */
package com.zallero.findmee.soul.man;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zallero.findmee.R;
import com.mm.framework.widget.CircleImageView;

public class SoulManMatchingSuccessFragment_ViewBinding<T extends SoulManMatchingSuccessFragment> implements Unbinder {
  protected T target;

  /**
   * These are private references to the eight clickable views, bound in the order iv1, tv1 through
   * iv4, tv4. They are kept only so unbind can remove the listeners.
   */
  private View view2131297384;

  private View view2131298983;

  private View view2131297385;

  private View view2131298984;

  private View view2131297386;

  private View view2131298985;

  private View view2131297387;

  private View view2131298986;

  public SoulManMatchingSuccessFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredView and findRequiredViewAsType throw when an id is absent or has the wrong
    // type, so the fragment's layout must hold every id named here.
    View view;
    target.matching_num = finder.findRequiredViewAsType(source, R.id.matching_num, "field 'matching_num'", TextView.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.leftHeadIv = finder.findRequiredViewAsType(source, R.id.left_head_iv, "field 'leftHeadIv'", CircleImageView.class);
    target.rightHeadIv = finder.findRequiredViewAsType(source, R.id.right_head_iv, "field 'rightHeadIv'", CircleImageView.class);
    // One handler serves iv1 to iv4 and tv1 to tv4, so onViewClicked must tell them apart from the
    // view it receives. A debounced listener also drops further clicks that arrive before the main
    // thread runs its next posted task.
    view = finder.findRequiredView(source, R.id.iv1, "method 'onViewClicked'");
    view2131297384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv1, "method 'onViewClicked'");
    view2131298983 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv2, "method 'onViewClicked'");
    view2131297385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv2, "method 'onViewClicked'");
    view2131298984 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv3, "method 'onViewClicked'");
    view2131297386 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv3, "method 'onViewClicked'");
    view2131298985 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv4, "method 'onViewClicked'");
    view2131297387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv4, "method 'onViewClicked'");
    view2131298986 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.matching_num = null;
    target.recyclerView = null;
    target.leftHeadIv = null;
    target.rightHeadIv = null;

    // Each listener is removed before its reference is nulled, because only these private fields
    // still point at the eight views.
    view2131297384.setOnClickListener(null);
    view2131297384 = null;
    view2131298983.setOnClickListener(null);
    view2131298983 = null;
    view2131297385.setOnClickListener(null);
    view2131297385 = null;
    view2131298984.setOnClickListener(null);
    view2131298984 = null;
    view2131297386.setOnClickListener(null);
    view2131297386 = null;
    view2131298985.setOnClickListener(null);
    view2131298985 = null;
    view2131297387.setOnClickListener(null);
    view2131297387 = null;
    view2131298986.setOnClickListener(null);
    view2131298986 = null;

    this.target = null;
  }
}
