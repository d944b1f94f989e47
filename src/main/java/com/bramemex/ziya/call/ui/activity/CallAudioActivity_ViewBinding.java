/*
 * Fills the activity's float layout and mask view by resource id when constructed, and sets both
 * back to null on unbind. A missing id makes the lookup throw, with the field name in the message.
 */
package com.bramemex.ziya.call.ui.activity;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bramemex.ziya.R;

public class CallAudioActivity_ViewBinding<T extends com.bramemex.ziya.call.ui.activity.CallAudioActivity> implements Unbinder {
  protected T target;

  public CallAudioActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mFloatView = finder.findRequiredViewAsType(source, R.id.callAudioFloat, "field 'mFloatView'", LinearLayout.class);
    target.mMaskView = finder.findRequiredView(source, R.id.call_audio_mask, "field 'mMaskView'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFloatView = null;
    target.mMaskView = null;

    this.target = null;
  }
}
