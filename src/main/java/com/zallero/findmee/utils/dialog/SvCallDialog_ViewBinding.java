/*
 * Binds an SvCallDialog's video and voice price text views by id and routes clicks on both the
 * video and voice icons to the dialog's single click method. Both icons share that method, so the
 * clicked view passed as p0 is the only thing that tells the two calls apart. unbind clears the
 * two fields, detaches both listeners and may run once.
 */
package com.zallero.findmee.utils.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zallero.findmee.R;

public class SvCallDialog_ViewBinding<T extends SvCallDialog> implements Unbinder {
  protected T target;

  private View ivVideoView;

  private View ivVoiceView;

  public SvCallDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a TextView.
    target.video_price_tv = finder.findRequiredViewAsType(source, R.id.video_price_tv, "field 'video_price_tv'", TextView.class);
    target.voice_price_tv = finder.findRequiredViewAsType(source, R.id.voice_price_tv, "field 'voice_price_tv'", TextView.class);
    View view;
    view = finder.findRequiredView(source, R.id.iv_video, "method 'click'");
    ivVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view, iv_video here, forwarded unchanged.
        target.click(p0);
      }
    });;
    view = finder.findRequiredView(source, R.id.iv_voice, "method 'click'");
    ivVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Same handler as above; here p0 is iv_voice.
        target.click(p0);
      }
    });;
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target shows unbind already ran; a second call throws instead of hitting nulled
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.video_price_tv = null;
    target.voice_price_tv = null;

    ivVideoView.setOnClickListener(null);
    ivVideoView = null;
    ivVoiceView.setOnClickListener(null);
    ivVoiceView = null;

    this.target = null;
  }
}
