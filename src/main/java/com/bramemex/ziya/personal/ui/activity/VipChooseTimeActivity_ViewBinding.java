/*
 * Assigns the activity's image, two text views and two EasyRecyclerViews from the source view when
 * constructed, and nulls them again in unbind. Each lookup throws if its id is missing from the
 * layout or has the wrong type. As a result, initView can use these fields without null checks
 * once the binding has run.
 */
package com.bramemex.ziya.personal.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bramemex.ziya.R;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;

public class VipChooseTimeActivity_ViewBinding<T extends VipChooseTimeActivity> implements Unbinder {
  protected T target;

  public VipChooseTimeActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each string argument names the field; it is what appears in the error if that view cannot be
    // found or cast.
    target.ivVipimg = finder.findRequiredViewAsType(source, R.id.iv_vipimg, "field 'ivVipimg'", ImageView.class);
    target.tvVipname = finder.findRequiredViewAsType(source, R.id.tv_vipname, "field 'tvVipname'", TextView.class);
    target.tvValidity = finder.findRequiredViewAsType(source, R.id.tv_validity, "field 'tvValidity'", TextView.class);
    target.easyrectclerviewViphint = finder.findRequiredViewAsType(source, R.id.easyrectclerview_viphint, "field 'easyrectclerviewViphint'", EasyRecyclerView.class);
    target.easyrectclerview = finder.findRequiredViewAsType(source, R.id.easyrectclerview, "field 'easyrectclerview'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivVipimg = null;
    target.tvVipname = null;
    target.tvValidity = null;
    target.easyrectclerviewViphint = null;
    target.easyrectclerview = null;

    this.target = null;
  }
}
