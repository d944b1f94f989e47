/*
 * Connects MyselfUserInfoActivity's profile views, such as name, id, head image, prices, signature
 * and rating bar, to their layout ids, and sends clicks on the doubt view to target.doubt(). The
 * constructor looks up each view from source and stores it straight into the target's field.
 * unbind reverses this: it nulls each field, detaches the click listener and drops the target.
 * After that the binding is spent, and any further unbind call throws.
 */
package com.bramemex.ziya.home.ui.activity;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bramemex.ziya.R;
import com.bramemex.ziya.home.ui.widget.ScaleTabLayout;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class MyselfUserInfoActivity_ViewBinding<T extends MyselfUserInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener it installed on the doubt view.
   */
  private View view2131755670;

  /**
   * target is final because the anonymous click listener captures it.
   */
  public MyselfUserInfoActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws when the id is missing from source or the view is not of the requested
    // class, with a message naming the field.
    target.mNameText = finder.findRequiredViewAsType(source, R.id.myself_name, "field 'mNameText'", TextView.class);
    target.mVipLayout = finder.findRequiredViewAsType(source, R.id.myself_vip_data_layout, "field 'mVipLayout'", LinearLayout.class);
    target.mFloatImage = finder.findRequiredViewAsType(source, R.id.other_float_bg, "field 'mFloatImage'", ImageView.class);
    target.mHeadImage = finder.findRequiredViewAsType(source, R.id.myself_head_image, "field 'mHeadImage'", ImageView.class);
    target.mEditData = finder.findRequiredViewAsType(source, R.id.myself_edit_data, "field 'mEditData'", TextView.class);
    target.mScaleTabLayout = finder.findRequiredViewAsType(source, R.id.otheruerifo_tab, "field 'mScaleTabLayout'", ScaleTabLayout.class);
    target.mIdText = finder.findRequiredViewAsType(source, R.id.myself_id, "field 'mIdText'", TextView.class);
    target.mBreakImage = finder.findRequiredViewAsType(source, R.id.myself_break, "field 'mBreakImage'", ImageView.class);
    target.mVoiceSignature = finder.findRequiredViewAsType(source, R.id.myself_voice_btn, "field 'mVoiceSignature'", ImageView.class);
    target.mVoiceSignatureLayout = finder.findRequiredViewAsType(source, R.id.self_voice_layout, "field 'mVoiceSignatureLayout'", LinearLayout.class);
    target.mOtherCharm1 = finder.findRequiredViewAsType(source, R.id.myself_charm1, "field 'mOtherCharm1'", TextView.class);
    target.mOtherCharm2 = finder.findRequiredViewAsType(source, R.id.myself_charm2, "field 'mOtherCharm2'", TextView.class);
    target.mVoicePrice = finder.findRequiredViewAsType(source, R.id.myself_voice_price, "field 'mVoicePrice'", TextView.class);
    target.mVideoPrice = finder.findRequiredViewAsType(source, R.id.myself_video_price, "field 'mVideoPrice'", TextView.class);
    target.mPriceLayout = finder.findRequiredViewAsType(source, R.id.myself_price_layout, "field 'mPriceLayout'", LinearLayout.class);
    target.mSignatureText = finder.findRequiredViewAsType(source, R.id.myself_signature, "field 'mSignatureText'", TextView.class);
    target.mSignatureLayout = finder.findRequiredViewAsType(source, R.id.myself_signature_layout, "field 'mSignatureLayout'", LinearLayout.class);
    target.mAppBarLayout = finder.findRequiredViewAsType(source, R.id.myself_appbar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mSexImage = finder.findRequiredViewAsType(source, R.id.self_sex, "field 'mSexImage'", ImageView.class);
    // Looked up without a type, so ratingbarWrap receives a plain View.
    target.ratingbarWrap = finder.findRequiredView(source, R.id.ratingbar_wrap, "field 'ratingbarWrap'");
    target.ratingBar = finder.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingBar'", MaterialRatingBar.class);
    target.score = finder.findRequiredViewAsType(source, R.id.score, "field 'score'", TextView.class);
    // The description "method 'doubt'" names the click handler in the error raised if the doubt
    // view is absent.
    view2131755670 = finder.findRequiredView(source, R.id.doubt, "method 'doubt'");
    // The debouncing listener drops a repeat click that arrives before the previous one has
    // finished being handled, so quick double taps call doubt() once.
    view2131755670.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doubt();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws if unbind already ran, since target is cleared at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNameText = null;
    target.mVipLayout = null;
    target.mFloatImage = null;
    target.mHeadImage = null;
    target.mEditData = null;
    target.mScaleTabLayout = null;
    target.mIdText = null;
    target.mBreakImage = null;
    target.mVoiceSignature = null;
    target.mVoiceSignatureLayout = null;
    target.mOtherCharm1 = null;
    target.mOtherCharm2 = null;
    target.mVoicePrice = null;
    target.mVideoPrice = null;
    target.mPriceLayout = null;
    target.mSignatureText = null;
    target.mSignatureLayout = null;
    target.mAppBarLayout = null;
    target.mSexImage = null;
    target.ratingbarWrap = null;
    target.ratingBar = null;
    target.score = null;

    // Removing the listener stops the doubt view from keeping the activity reachable through the
    // captured target.
    view2131755670.setOnClickListener(null);
    view2131755670 = null;

    this.target = null;
  }
}
