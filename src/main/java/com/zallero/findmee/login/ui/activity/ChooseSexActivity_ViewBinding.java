/*
 * Connects a ChooseSexActivity to its layout through ButterKnife: the constructor looks up each
 * view by id with a Finder, stores it in the activity's fields and wires the avatar area's click
 * to selectAvatar, and unbind reverses all of it. Construction must come before unbind, and unbind
 * may run only once.
 */
package com.zallero.findmee.login.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zallero.findmee.R;

public class ChooseSexActivity_ViewBinding<T extends ChooseSexActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener; the activity has no field for this view.
   */
  private View viewAvatarWrap;

  public ChooseSexActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the id is absent, so each of these
    // ids must exist in the layout; the AsType variants also check the view's class.
    target.rbCommit = finder.findRequiredView(source, R.id.quick_login_complete, "field 'rbCommit'");
    target.mQuickMan = finder.findRequiredViewAsType(source, R.id.quick_login_man, "field 'mQuickMan'", ViewGroup.class);
    target.mQuickGirl = finder.findRequiredViewAsType(source, R.id.quick_login_girl, "field 'mQuickGirl'", ViewGroup.class);
    target.userAgreement = finder.findRequiredViewAsType(source, R.id.quick_login_user_agreement, "field 'userAgreement'", TextView.class);
    target.userPrivacy = finder.findRequiredViewAsType(source, R.id.quick_login_user_privacy, "field 'userPrivacy'", TextView.class);
    target.mQuickHead = finder.findRequiredViewAsType(source, R.id.quick_login_head_image, "field 'mQuickHead'", ImageView.class);
    target.mNameEdit = finder.findRequiredViewAsType(source, R.id.quick_login_name_edit, "field 'mNameEdit'", EditText.class);
    target.etCode = finder.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.chooseLayout = finder.findRequiredViewAsType(source, R.id.choose_layout, "field 'chooseLayout'", ConstraintLayout.class);
    view = finder.findRequiredView(source, R.id.avatar_wrap, "method 'selectAvatar'");
    viewAvatarWrap = view;
    // Debounced so a rapid second tap does not call selectAvatar twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAvatar();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rbCommit = null;
    target.mQuickMan = null;
    target.mQuickGirl = null;
    target.userAgreement = null;
    target.userPrivacy = null;
    target.mQuickHead = null;
    target.mNameEdit = null;
    target.etCode = null;
    target.chooseLayout = null;

    // Removing the listener drops the reference to the activity that the anonymous listener
    // captured.
    viewAvatarWrap.setOnClickListener(null);
    viewAvatarWrap = null;

    this.target = null;
  }
}
