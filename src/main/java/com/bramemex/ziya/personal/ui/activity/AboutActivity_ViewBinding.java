/*
 * Fills AboutActivity's @BindView fields and clears them again. The constructor keeps the activity
 * as target and looks up each view by id in the source through the Finder, casting to the field's
 * type where one is given. unbind sets every bound field back to null and then drops the target,
 * and this order decides whether the binding counts as cleared.
 */
package com.bramemex.ziya.personal.ui.activity;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bramemex.ziya.R;
import com.mm.framework.widget.RoundButton;
import com.mm.framework.widget.SuperTextView;

public class AboutActivity_ViewBinding<T extends AboutActivity> implements Unbinder {
  protected T target;

  public AboutActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivLogo = finder.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvVersionname = finder.findRequiredViewAsType(source, R.id.tv_versionname, "field 'tvVersionname'", TextView.class);
    target.stvUserhelp = finder.findRequiredViewAsType(source, R.id.stv_userhelp, "field 'stvUserhelp'", SuperTextView.class);
    target.stvCheckversion = finder.findRequiredViewAsType(source, R.id.stv_checkversion, "field 'stvCheckversion'", SuperTextView.class);
    target.rbLianxikefu = finder.findRequiredViewAsType(source, R.id.rb_lianxikefu, "field 'rbLianxikefu'", RoundButton.class);
    // mDebug is declared as a plain View, so it is looked up without a type cast.
    target.mDebug = finder.findRequiredView(source, R.id.about_debug, "field 'mDebug'");
    target.mDebugEdit = finder.findRequiredViewAsType(source, R.id.about_debug_edit, "field 'mDebugEdit'", EditText.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.about_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mDebugLayout = finder.findRequiredViewAsType(source, R.id.debug_about_layout, "field 'mDebugLayout'", ConstraintLayout.class);
    target.mDebugLayout2 = finder.findRequiredViewAsType(source, R.id.linearLayout4, "field 'mDebugLayout2'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivLogo = null;
    target.tvVersionname = null;
    target.stvUserhelp = null;
    target.stvCheckversion = null;
    target.rbLianxikefu = null;
    target.mDebug = null;
    target.mDebugEdit = null;
    target.mRecyclerView = null;
    target.mDebugLayout = null;
    target.mDebugLayout2 = null;

    // Dropping the target last is what marks the binding as cleared for later unbind calls.
    this.target = null;
  }
}
