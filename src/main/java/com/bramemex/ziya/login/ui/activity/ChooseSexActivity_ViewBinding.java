/*
 * Connects ChooseSexActivity's view fields to the views in its layout, then detaches them again.
 * The constructor fills each field with a required lookup, so a missing view stops binding at
 * once, and it wires the avatar area to selectAvatar. unbind is meant to run once: it nulls every
 * field and removes the click listener, and a second call throws IllegalStateException.
 */
package com.bramemex.ziya.login.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bramemex.ziya.R;
import com.bramemex.ziya.myview.SlideLayout;

public class ChooseSexActivity_ViewBinding<T extends ChooseSexActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener set on it; it is the same view as
   * target.avatar_wrap.
   */
  private View view2131756284;

  public ChooseSexActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.rbCommit = finder.findRequiredView(source, R.id.quick_login_complete, "field 'rbCommit'");
    target.slideLayout = finder.findRequiredViewAsType(source, R.id.slide, "field 'slideLayout'", SlideLayout.class);
    target.mQuickMan = finder.findRequiredViewAsType(source, R.id.quick_login_man, "field 'mQuickMan'", ViewGroup.class);
    target.mQuickGirl = finder.findRequiredViewAsType(source, R.id.quick_login_girl, "field 'mQuickGirl'", ViewGroup.class);
    target.userAgreement = finder.findRequiredViewAsType(source, R.id.quick_login_user_agreement, "field 'userAgreement'", TextView.class);
    target.userPrivacy = finder.findRequiredViewAsType(source, R.id.quick_login_user_privacy, "field 'userPrivacy'", TextView.class);
    target.mQuickHead = finder.findRequiredViewAsType(source, R.id.quick_login_head_image, "field 'mQuickHead'", ImageView.class);
    target.mNameEdit = finder.findRequiredViewAsType(source, R.id.quick_login_name_edit, "field 'mNameEdit'", EditText.class);
    view2131756284 = finder.findRequiredView(source, R.id.avatar_wrap, "field 'avatar_wrap' and method 'selectAvatar'");
    target.avatar_wrap = view2131756284;
    // DebouncingOnClickListener ignores a click that follows right after another, so a double tap
    // calls selectAvatar only once.
    view2131756284.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p1) {
        target.selectAvatar();
      }
    });
    target.etCode = finder.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared last, which makes it the guard: a second call finds null and throws
    // instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rbCommit = null;
    target.slideLayout = null;
    target.mQuickMan = null;
    target.mQuickGirl = null;
    target.userAgreement = null;
    target.userPrivacy = null;
    target.mQuickHead = null;
    target.mNameEdit = null;
    target.avatar_wrap = null;
    target.etCode = null;

    // Removes the listener, whose anonymous class holds target, so the view no longer keeps the
    // activity reachable.
    view2131756284.setOnClickListener(null);
    view2131756284 = null;

    this.target = null;
  }
}
