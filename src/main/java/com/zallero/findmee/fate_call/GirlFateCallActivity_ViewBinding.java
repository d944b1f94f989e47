/*
 * Binds GirlFateCallActivity's views by id from source and routes three clicks through
 * DebouncingOnClickListener: accept_tv to AcceptTv, voice_view to voicePlay and iv_close to Close.
 * unbind nulls the eleven target fields and removes the three listeners through the binding's own
 * references. It then clears target, so a second call throws.
 */
package com.zallero.findmee.fate_call;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zallero.findmee.R;
import com.mm.framework.widget.CircleImageView;

public class GirlFateCallActivity_ViewBinding<T extends GirlFateCallActivity> implements Unbinder {
  protected T target;

  /**
   * These three references exist only so unbind can remove the listeners; iv_close has no target
   * field at all.
   */
  private View accept_tv;

  private View voice_view;

  private View iv_close;

  /**
   * Every lookup is required, so the layout must contain each of these ids with a compatible view
   * type, or the Finder throws.
   */
  public GirlFateCallActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.headBgView = finder.findRequiredViewAsType(source, R.id.head_bg_view, "field 'headBgView'", HeadBgView.class);
    target.authLightView = finder.findRequiredViewAsType(source, R.id.auth_iv, "field 'authLightView'", AuthLightView.class);
    target.voiceAnimateView = finder.findRequiredViewAsType(source, R.id.voice_animate_view, "field 'voiceAnimateView'", VoiceAnimateView.class);
    target.user_head_iv = finder.findRequiredViewAsType(source, R.id.user_head_iv, "field 'user_head_iv'", CircleImageView.class);
    target.nick_name_tv = finder.findRequiredViewAsType(source, R.id.nick_name_tv, "field 'nick_name_tv'", TextView.class);
    target.user_info_tv = finder.findRequiredViewAsType(source, R.id.user_info_tv, "field 'user_info_tv'", TextView.class);
    view = finder.findRequiredView(source, R.id.accept_tv, "field 'accept_tv' and method 'AcceptTv'");
    target.accept_tv = finder.castView(view, R.id.accept_tv, "field 'accept_tv'", TextView.class);
    accept_tv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.AcceptTv();
      }
    });
    target.mometext_time_tv = finder.findRequiredViewAsType(source, R.id.mometext_time_tv, "field 'mometext_time_tv'", TextView.class);
    target.nick_name_tv_no_voice = finder.findRequiredViewAsType(source, R.id.nick_name_tv_no_voice, "field 'nick_name_tv_no_voice'", TextView.class);
    target.user_info_tv_no_voice = finder.findRequiredViewAsType(source, R.id.user_info_tv_no_voice, "field 'user_info_tv_no_voice'", TextView.class);
    view = finder.findRequiredView(source, R.id.voice_view, "field 'voice_view' and method 'voicePlay'");
    // The target field is a plain View, so the found view is assigned without a cast.
    target.voice_view = view;
    voice_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.voicePlay();
      }
    });
    // iv_close is bound only for its click; the description names only the Close method.
    view = finder.findRequiredView(source, R.id.iv_close, "method 'Close'");
    iv_close = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Close();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headBgView = null;
    target.authLightView = null;
    target.voiceAnimateView = null;
    target.user_head_iv = null;
    target.nick_name_tv = null;
    target.user_info_tv = null;
    target.accept_tv = null;
    target.mometext_time_tv = null;
    target.nick_name_tv_no_voice = null;
    target.user_info_tv_no_voice = null;
    target.voice_view = null;

    // Listeners are detached through the binding's references because the target's fields were
    // just nulled.
    accept_tv.setOnClickListener(null);
    accept_tv = null;
    voice_view.setOnClickListener(null);
    voice_view = null;
    iv_close.setOnClickListener(null);
    iv_close = null;

    this.target = null;
  }
}
