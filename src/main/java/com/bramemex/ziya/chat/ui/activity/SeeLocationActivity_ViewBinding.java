/*
 * Connects SeeLocationActivity's fields to views in its layout, and sends clicks on five of those
 * views to target.onViewClicked. The constructor does all lookups and listener setup in one pass.
 * It also keeps each clicked view in its own field, so that unbind can later detach the listeners.
 * unbind clears the target's view fields, removes the listeners and drops the target. It may run
 * only once, because a second call finds target null and throws.
 */
package com.bramemex.ziya.chat.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bramemex.ziya.R;
import com.tencent.tencentmap.mapsdk.map.MapView;

public class SeeLocationActivity_ViewBinding<T extends SeeLocationActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value marks the bindings as already cleared.
   */
  protected T target;

  /**
   * Each view2131755… field keeps one view that got a click listener in the constructor, so unbind
   * can remove that listener and release the view.
   */
  private View view2131755314;

  private View view2131755833;

  private View view2131755652;

  private View view2131755313;

  private View view2131755315;

  public SeeLocationActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mMap = finder.findRequiredViewAsType(source, R.id.map, "field 'mMap'", MapView.class);
    target.ibShowLocation = finder.findRequiredViewAsType(source, R.id.ibShowLocation, "field 'ibShowLocation'", ImageButton.class);
    target.rlMap = finder.findRequiredViewAsType(source, R.id.rlMap, "field 'rlMap'", RelativeLayout.class);
    // findRequiredView followed by castView is used instead of findRequiredViewAsType because the
    // raw View is also needed to attach the click listener; the description names both the field
    // and the method for the lookup's error message.
    view = finder.findRequiredView(source, R.id.tv_centertitle, "field 'tvCentertitle' and method 'onViewClicked'");
    target.tvCentertitle = finder.castView(view, R.id.tv_centertitle, "field 'tvCentertitle'", TextView.class);
    view2131755314 = view;
    // All five listeners forward to the same target.onViewClicked, which tells the views apart by
    // id; the debouncing base drops a click that arrives while a previous bound click is still
    // being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_topback, "field 'ivTopback' and method 'onViewClicked'");
    target.ivTopback = finder.castView(view, R.id.iv_topback, "field 'ivTopback'", ImageView.class);
    view2131755315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onViewClicked'");
    target.tvCancle = finder.castView(view, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    view2131755833 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = finder.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    view2131755652 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_titlebar, "field 'rlTitlebar' and method 'onViewClicked'");
    target.rlTitlebar = finder.castView(view, R.id.rl_titlebar, "field 'rlTitlebar'", RelativeLayout.class);
    view2131755313 = view;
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
    // Guards against a double unbind, since the fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMap = null;
    target.ibShowLocation = null;
    target.rlMap = null;
    target.tvCentertitle = null;
    target.ivTopback = null;
    target.tvCancle = null;
    target.tvDelete = null;
    target.rlTitlebar = null;

    // Listeners are detached before the references are dropped, so the views no longer hold
    // anonymous listeners that capture target.
    view2131755314.setOnClickListener(null);
    view2131755314 = null;
    view2131755315.setOnClickListener(null);
    view2131755315 = null;
    view2131755833.setOnClickListener(null);
    view2131755833 = null;
    view2131755652.setOnClickListener(null);
    view2131755652 = null;
    view2131755313.setOnClickListener(null);
    view2131755313 = null;

    // Cleared last, so any later unbind call hits the check above.
    this.target = null;
  }
}
