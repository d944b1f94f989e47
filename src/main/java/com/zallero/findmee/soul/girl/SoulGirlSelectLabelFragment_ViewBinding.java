/*
 * Connects a SoulGirlSelectLabelFragment to its layout. The constructor fills the banner field and
 * looks up the select view once. That view becomes both the TextView field and the source of a
 * debounced click listener that calls target.click with it. unbind nulls both fields, detaches the
 * listener and drops the target, and it throws if called again.
 */
package com.zallero.findmee.soul.girl;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zallero.findmee.R;
import com.stx.xhb.xbanner.XBanner;

public class SoulGirlSelectLabelFragment_ViewBinding<T extends SoulGirlSelectLabelFragment> implements Unbinder {
  protected T target;

  private View view2131298635;

  public SoulGirlSelectLabelFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.banner = finder.findRequiredViewAsType(source, R.id.banner, "field 'banner'", XBanner.class);
    // castView checks that this same view is a TextView before storing it, so the field and the
    // listener share one instance.
    view = finder.findRequiredView(source, R.id.select_tv, "field 'select_tv' and method 'click'");
    target.select_tv = finder.castView(view, R.id.select_tv, "field 'select_tv'", TextView.class);
    view2131298635 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.banner = null;
    target.select_tv = null;

    view2131298635.setOnClickListener(null);
    view2131298635 = null;

    this.target = null;
  }
}
