/*
 * Connects the views of the TailorGiftCompileActivity layout to the activity's fields and sends
 * clicks on seven of them to its single onViewClicked(View) handler. The constructor finds each
 * view by id through the Finder, casts it, and stores it on the target. For each clickable view it
 * also keeps a private reference, so that unbind can detach the listener later. unbind may run
 * only once: it nulls the target's view fields, removes each listener and drops the target, and a
 * second call throws.
 */
package com.zallero.findmee.home.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zallero.findmee.R;

/**
 * target stays non-null from construction until unbind, which is the only place it is cleared.
 */
public class TailorGiftCompileActivity_ViewBinding<T extends TailorGiftCompileActivity> implements Unbinder {
  protected T target;

  /**
   * Each private View field is kept only so unbind can remove the listener set on it; the matching
   * field on the target is cleared separately.
   */
  private View view2131296392;

  private View view2131297442;

  private View view2131299102;

  private View view2131297776;

  private View view2131297774;

  private View view2131297616;

  private View view2131299268;

  /**
   * Every lookup is required, so a layout missing any of these ids makes construction fail. The
   * description string names the field and method for that error.
   */
  public TailorGiftCompileActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.ivGiftpic = finder.findRequiredViewAsType(source, R.id.iv_giftpic, "field 'ivGiftpic'", ImageView.class);
    view = finder.findRequiredView(source, R.id.addgiftpic, "field 'addgiftpic' and method 'onViewClicked'");
    target.addgiftpic = finder.castView(view, R.id.addgiftpic, "field 'addgiftpic'", ImageView.class);
    view2131296392 = view;
    // The debouncing listener ignores a second click that lands before its posted re-enable runs.
    // Every handler passes the clicked view, so onViewClicked must branch on its id to tell the
    // seven views apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // etGiftname gets no click listener, so no private reference is kept for it.
    target.etGiftname = finder.findRequiredViewAsType(source, R.id.et_giftname, "field 'etGiftname'", EditText.class);
    view = finder.findRequiredView(source, R.id.iv_cleangiftname, "field 'ivCleangiftname' and method 'onViewClicked'");
    target.ivCleangiftname = finder.castView(view, R.id.iv_cleangiftname, "field 'ivCleangiftname'", ImageView.class);
    view2131297442 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_giftprice, "field 'tvGiftprice' and method 'onViewClicked'");
    target.tvGiftprice = finder.castView(view, R.id.tv_giftprice, "field 'tvGiftprice'", TextView.class);
    view2131299102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_giftprice, "field 'llGiftprice' and method 'onViewClicked'");
    target.llGiftprice = finder.castView(view, R.id.ll_giftprice, "field 'llGiftprice'", LinearLayout.class);
    view2131297776 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_giftbackgroud, "field 'llGiftbackgroud' and method 'onViewClicked'");
    target.llGiftbackgroud = finder.castView(view, R.id.ll_giftbackgroud, "field 'llGiftbackgroud'", LinearLayout.class);
    view2131297774 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvCentertitle is display-only and likewise has nothing to clear in unbind beyond its field.
    target.tvCentertitle = finder.findRequiredViewAsType(source, R.id.tv_centertitle, "field 'tvCentertitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_topback, "field 'ivTopback' and method 'onViewClicked'");
    target.ivTopback = finder.castView(view, R.id.iv_topback, "field 'ivTopback'", ImageView.class);
    view2131297616 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view2131299268 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the target's fields first, then the listeners, then the target itself; the null check
   * on target makes this the single point that detects a repeated call.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of touching views that were
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivGiftpic = null;
    target.addgiftpic = null;
    target.etGiftname = null;
    target.ivCleangiftname = null;
    target.tvGiftprice = null;
    target.llGiftprice = null;
    target.llGiftbackgroud = null;
    target.tvCentertitle = null;
    target.ivTopback = null;
    target.tvRight = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // activity reachable after unbind.
    view2131296392.setOnClickListener(null);
    view2131296392 = null;
    view2131297442.setOnClickListener(null);
    view2131297442 = null;
    view2131299102.setOnClickListener(null);
    view2131299102 = null;
    view2131297776.setOnClickListener(null);
    view2131297776 = null;
    view2131297774.setOnClickListener(null);
    view2131297774 = null;
    view2131297616.setOnClickListener(null);
    view2131297616 = null;
    view2131299268.setOnClickListener(null);
    view2131299268 = null;

    // Nulling target last is what arms the already-cleared check for any later call.
    this.target = null;
  }
}
