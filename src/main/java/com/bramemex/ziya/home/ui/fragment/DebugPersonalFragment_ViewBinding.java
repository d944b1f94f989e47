/*
 * Connects the twelve @BindView fields of DebugPersonalFragment to views in an inflated layout.
 * The constructor looks up each id in the source and assigns the view, cast to the field's type,
 * into the target, and unbind clears the same twelve fields again. The binding keeps the target
 * only between these two calls, so each instance binds and unbinds once.
 */
package com.bramemex.ziya.home.ui.fragment;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bramemex.ziya.R;
import com.mm.framework.widget.CircleImageView;

public class DebugPersonalFragment_ViewBinding<T extends DebugPersonalFragment> implements Unbinder {
  protected T target;

  /**
   * findRequiredViewAsType throws when an id is missing from the source, so every one of these ids
   * must exist in the layout that was bound.
   */
  public DebugPersonalFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mImageView = finder.findRequiredViewAsType(source, R.id.debug_personal_image, "field 'mImageView'", CircleImageView.class);
    target.mNameText = finder.findRequiredViewAsType(source, R.id.debug_personal_name, "field 'mNameText'", TextView.class);
    target.mSexImage = finder.findRequiredViewAsType(source, R.id.debug_personal_sex, "field 'mSexImage'", ImageView.class);
    target.mFollowText = finder.findRequiredViewAsType(source, R.id.debug_personal_follow, "field 'mFollowText'", TextView.class);
    target.mAboutText = finder.findRequiredViewAsType(source, R.id.debug_personal_about, "field 'mAboutText'", TextView.class);
    target.mBlackText = finder.findRequiredViewAsType(source, R.id.debug_personal_black, "field 'mBlackText'", TextView.class);
    target.mOutText = finder.findRequiredViewAsType(source, R.id.debug_personal_out, "field 'mOutText'", TextView.class);
    target.mNotificationText = finder.findRequiredViewAsType(source, R.id.debug_personal_notification, "field 'mNotificationText'", TextView.class);
    target.mEditText = finder.findRequiredViewAsType(source, R.id.debug_personal_edit, "field 'mEditText'", TextView.class);
    target.tvAgree = finder.findRequiredViewAsType(source, R.id.stv_agreement, "field 'tvAgree'", TextView.class);
    target.tvPrivacy = finder.findRequiredViewAsType(source, R.id.stv_privacy, "field 'tvPrivacy'", TextView.class);
    target.tvExit = finder.findRequiredViewAsType(source, R.id.debug_personal_exit, "field 'tvExit'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A cleared target marks an earlier unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImageView = null;
    target.mNameText = null;
    target.mSexImage = null;
    target.mFollowText = null;
    target.mAboutText = null;
    target.mBlackText = null;
    target.mOutText = null;
    target.mNotificationText = null;
    target.mEditText = null;
    target.tvAgree = null;
    target.tvPrivacy = null;
    target.tvExit = null;

    // Dropping the target lets the fragment be collected and arms the guard above for any repeated
    // unbind.
    this.target = null;
  }
}
