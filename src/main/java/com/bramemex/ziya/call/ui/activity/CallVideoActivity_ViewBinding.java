/*
 * Fills seven view fields of CallVideoActivity by resource id and sets them back to null on
 * unbind. The fields are the top bar's authentication icon, avatar, name, state text, follow
 * button and container, plus the float layout. Each lookup is required and typed, so a missing id
 * or a view of another class throws while binding, naming the field.
 */
package com.bramemex.ziya.call.ui.activity;

import android.support.constraint.ConstraintLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bramemex.ziya.R;
import com.mm.framework.widget.RoundButton;

public class CallVideoActivity_ViewBinding<T extends com.bramemex.ziya.call.ui.activity.CallVideoActivity> implements Unbinder {
  protected T target;

  public CallVideoActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mTopAuthentication = finder.findRequiredViewAsType(source, R.id.call_video_top_authentication, "field 'mTopAuthentication'", ImageView.class);
    target.mTopHeadImage = finder.findRequiredViewAsType(source, R.id.call_video_top_image, "field 'mTopHeadImage'", ImageView.class);
    target.mTopName = finder.findRequiredViewAsType(source, R.id.call_video_top_name, "field 'mTopName'", TextView.class);
    target.mTopState = finder.findRequiredViewAsType(source, R.id.call_video_top_state, "field 'mTopState'", TextView.class);
    target.mTopFollow = finder.findRequiredViewAsType(source, R.id.call_video_top_follow, "field 'mTopFollow'", RoundButton.class);
    target.mTopLayout = finder.findRequiredViewAsType(source, R.id.call_video_top_layout, "field 'mTopLayout'", ConstraintLayout.class);
    target.mFloatView = finder.findRequiredViewAsType(source, R.id.call_video_float_view, "field 'mFloatView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind sets target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopAuthentication = null;
    target.mTopHeadImage = null;
    target.mTopName = null;
    target.mTopState = null;
    target.mTopFollow = null;
    target.mTopLayout = null;
    target.mFloatView = null;

    // Dropping the reference lets the activity be released and marks this binding as used.
    this.target = null;
  }
}
