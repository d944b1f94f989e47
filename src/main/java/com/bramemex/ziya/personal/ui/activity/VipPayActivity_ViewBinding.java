/*
 * Assigns VipPayActivity's image, texts, divider and three payment SuperTextViews from the source
 * view when constructed, and nulls them in unbind. Each lookup throws if its id is missing or has
 * the wrong type. So initView and onClick can rely on all eight fields being set after binding.
 */
package com.bramemex.ziya.personal.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bramemex.ziya.R;
import com.mm.framework.widget.SuperTextView;

public class VipPayActivity_ViewBinding<T extends VipPayActivity> implements Unbinder {
  protected T target;

  public VipPayActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivVipimg = finder.findRequiredViewAsType(source, R.id.iv_vipimg, "field 'ivVipimg'", ImageView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The divider is kept as a plain View, so findRequiredView is used and no type check is made.
    target.divider = finder.findRequiredView(source, R.id.divider, "field 'divider'");
    target.tvHint = finder.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.stvZhifubao = finder.findRequiredViewAsType(source, R.id.stv_zhifubao, "field 'stvZhifubao'", SuperTextView.class);
    target.stvWeixin = finder.findRequiredViewAsType(source, R.id.stv_weixin, "field 'stvWeixin'", SuperTextView.class);
    target.mGooglePay = finder.findRequiredViewAsType(source, R.id.vip_order_google, "field 'mGooglePay'", SuperTextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivVipimg = null;
    target.tvName = null;
    target.tvTitle = null;
    target.divider = null;
    target.tvHint = null;
    target.stvZhifubao = null;
    target.stvWeixin = null;
    target.mGooglePay = null;

    this.target = null;
  }
}
