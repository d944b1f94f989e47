/*
 * Binds a VoiceActivity's call-screen views: the constructor finds each required view in source
 * through the Finder, stores it in the target's field, and gives every clickable one a debouncing
 * listener that forwards to the target. The clickable views are also kept in private fields so
 * unbind can detach their listeners later. The constructor must finish before the activity uses
 * those fields. unbind may run only once: it nulls the target's fields, clears the listeners, then
 * drops target, so a second call throws.
 */
package com.zallero.findmee.newcall;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zallero.findmee.R;
import com.mm.framework.widget.CircleImageView;

public class VoiceActivity_ViewBinding<T extends VoiceActivity> implements Unbinder {
  /**
   * Held until unbind, where setting it to null is what marks the bindings as cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener; the other View fields below do the
   * same for the remaining clickable views.
   */
  private View view2131299528;

  private View view2131299529;

  private View view2131299533;

  private View view2131299530;

  private View view2131299526;

  private View view2131299531;

  private View view2131299542;

  private View view2131297038;

  public VoiceActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.voiceHead = finder.findRequiredViewAsType(source, R.id.voice_head, "field 'voiceHead'", CircleImageView.class);
    target.voiceName = finder.findRequiredViewAsType(source, R.id.voice_name, "field 'voiceName'", TextView.class);
    target.voice_txt = finder.findRequiredViewAsType(source, R.id.voice_txt, "field 'voice_txt'", TextView.class);
    target.voiceTime = finder.findRequiredViewAsType(source, R.id.voice_time, "field 'voiceTime'", TextView.class);
    // Clickable views are fetched once as a plain View and then cast, because the same instance is
    // needed for the typed field and for attaching the listener.
    view = finder.findRequiredView(source, R.id.voice_gift, "field 'voiceGift' and method 'onViewClicked'");
    target.voiceGift = finder.castView(view, R.id.voice_gift, "field 'voiceGift'", TextView.class);
    view2131299528 = view;
    // The debouncing listener filters out rapid repeat clicks, so a double tap on a call button
    // reaches the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // voiceGift, voiceHands, voiceMute, voiceHangup, voiceAnswer, voiceHangupOne and voiceZoom
        // all call the same onViewClicked, so the activity must tell them apart by the clicked
        // view's id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.voice_hands, "field 'voiceHands' and method 'onViewClicked'");
    target.voiceHands = finder.castView(view, R.id.voice_hands, "field 'voiceHands'", TextView.class);
    view2131299529 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.voice_mute, "field 'voiceMute' and method 'onViewClicked'");
    target.voiceMute = finder.castView(view, R.id.voice_mute, "field 'voiceMute'", TextView.class);
    view2131299533 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.voice_hangup, "field 'voiceHangup' and method 'onViewClicked'");
    target.voiceHangup = finder.castView(view, R.id.voice_hangup, "field 'voiceHangup'", TextView.class);
    view2131299530 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.voice_answer, "field 'voiceAnswer' and method 'onViewClicked'");
    target.voiceAnswer = finder.castView(view, R.id.voice_answer, "field 'voiceAnswer'", TextView.class);
    view2131299526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.voice_hangup_one, "field 'voiceHangupOne' and method 'onViewClicked'");
    target.voiceHangupOne = finder.castView(view, R.id.voice_hangup_one, "field 'voiceHangupOne'", TextView.class);
    view2131299531 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The background image is bound without any click handling.
    target.voiceBrg = finder.findRequiredViewAsType(source, R.id.voice_brg, "field 'voiceBrg'", ImageView.class);
    view = finder.findRequiredView(source, R.id.voice_zoom, "field 'voiceZoom' and method 'onViewClicked'");
    target.voiceZoom = finder.castView(view, R.id.voice_zoom, "field 'voiceZoom'", ImageView.class);
    view2131299542 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mFloatView is bound as a field only, and clicks are handled on float_view below.
    target.mFloatView = finder.findRequiredViewAsType(source, R.id.callAudioFloat, "field 'mFloatView'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.float_view, "field 'floatView' and method 'startFloatWindow'");
    target.floatView = view;
    view2131297038 = view;
    // Unlike the other clickable views, this one calls startFloatWindow without passing the
    // clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startFloatWindow();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so a repeated unbind fails here instead of working on released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's view fields lets it drop its references to the layout.
    target.voiceHead = null;
    target.voiceName = null;
    target.voice_txt = null;
    target.voiceTime = null;
    target.voiceGift = null;
    target.voiceHands = null;
    target.voiceMute = null;
    target.voiceHangup = null;
    target.voiceAnswer = null;
    target.voiceHangupOne = null;
    target.voiceBrg = null;
    target.voiceZoom = null;
    target.mFloatView = null;
    target.floatView = null;

    // Each listener captures target, so removing it stops the view from keeping the activity
    // reachable.
    view2131299528.setOnClickListener(null);
    view2131299528 = null;
    view2131299529.setOnClickListener(null);
    view2131299529 = null;
    view2131299533.setOnClickListener(null);
    view2131299533 = null;
    view2131299530.setOnClickListener(null);
    view2131299530 = null;
    view2131299526.setOnClickListener(null);
    view2131299526 = null;
    view2131299531.setOnClickListener(null);
    view2131299531 = null;
    view2131299542.setOnClickListener(null);
    view2131299542 = null;
    view2131297038.setOnClickListener(null);
    view2131297038 = null;

    // Cleared last, so the guard above only trips after every step has run.
    this.target = null;
  }
}
