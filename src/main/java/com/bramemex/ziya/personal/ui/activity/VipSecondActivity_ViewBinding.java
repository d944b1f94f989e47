/*
 * Finds each view that VipSecondActivity declares with @BindView by id and stores it in the
 * matching field, casting it to the declared type. The Finder's required lookups throw if an id is
 * missing from the source or has the wrong type. unbind nulls all six view fields and then the
 * target reference.
 */
package com.bramemex.ziya.personal.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bramemex.ziya.R;

public class VipSecondActivity_ViewBinding<T extends VipSecondActivity> implements Unbinder {
  protected T target;

  public VipSecondActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.vipWrap = finder.findRequiredView(source, R.id.vipWrap, "field 'vipWrap'");
    target.vipName = finder.findRequiredViewAsType(source, R.id.vipName, "field 'vipName'", TextView.class);
    target.vipPrivilege = finder.findRequiredViewAsType(source, R.id.vipPrivilege, "field 'vipPrivilege'", ViewGroup.class);
    target.icon = finder.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.myVip = finder.findRequiredViewAsType(source, R.id.myVip, "field 'myVip'", TextView.class);
    target.vipPriceRecycler = finder.findRequiredViewAsType(source, R.id.vipPriceRecycler, "field 'vipPriceRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A cleared target marks an earlier unbind, so a second call throws instead of running
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vipWrap = null;
    target.vipName = null;
    target.vipPrivilege = null;
    target.icon = null;
    target.myVip = null;
    target.vipPriceRecycler = null;

    this.target = null;
  }
}
