/*
 * Wires eight views of a PayOrderInfoActivity layout into the activity's fields and clears them
 * again. The constructor looks up each view by id through the given Finder. unbind nulls the same
 * fields so the activity no longer holds them, and it may run only once per binding.
 */
package com.bramemex.ziya.personal.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bramemex.ziya.R;

public class PayOrderInfoActivity_ViewBinding<T extends PayOrderInfoActivity> implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which is how a second unbind is
   * detected.
   */
  protected T target;

  public PayOrderInfoActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mNowText = finder.findRequiredViewAsType(source, R.id.pay_order_now, "field 'mNowText'", TextView.class);
    target.mProportionImage = finder.findRequiredViewAsType(source, R.id.pay_order_proportion, "field 'mProportionImage'", ImageView.class);
    target.mRMBText = finder.findRequiredViewAsType(source, R.id.pay_order_RMB, "field 'mRMBText'", TextView.class);
    target.mCancelText = finder.findRequiredViewAsType(source, R.id.pay_order_cancel, "field 'mCancelText'", TextView.class);
    target.vipName = finder.findRequiredViewAsType(source, R.id.vipName, "field 'vipName'", TextView.class);
    // Both payment backgrounds are found by id alone, with no class passed for a checked cast, so
    // they only have to exist.
    target.stvZhifubao = finder.findRequiredView(source, R.id.pay_order_zfb_bg, "field 'stvZhifubao'");
    target.stvWeixin = finder.findRequiredView(source, R.id.pay_order_wx_bg, "field 'stvWeixin'");
    target.mHintText = finder.findRequiredViewAsType(source, R.id.pay_order_hint, "field 'mHintText'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNowText = null;
    target.mProportionImage = null;
    target.mRMBText = null;
    target.mCancelText = null;
    target.vipName = null;
    target.stvZhifubao = null;
    target.stvWeixin = null;
    target.mHintText = null;

    this.target = null;
  }
}
