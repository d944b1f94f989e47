/*
 * Connects a GirlNewSpeedVoiceActivity instance to its layout's views and later disconnects it,
 * using the same pattern as the video binder. The constructor binds eighteen target fields by
 * resource id through the Finder. Ten of those views also receive a debouncing click listener that
 * forwards to the target's onViewClicked. The ten clickable views are stored in private fields so
 * that unbind can detach their listeners after nulling the target's fields. Construction must come
 * first, and unbind may run only once.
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

public class GirlNewSpeedVoiceActivity_ViewBinding<T extends GirlNewSpeedVoiceActivity> implements Unbinder {
  /**
   * The constructor sets this and unbind nulls it at its end; its null state is the only marker
   * that unbind has already run.
   */
  protected T target;

  /**
   * Holds the voice_gift view so its listener can be removed in unbind. Each following private
   * view field does the same for one clickable view.
   */
  private View view2131296865;

  private View view2131296867;

  private View view2131296869;

  private View view2131296871;

  private View view2131296873;

  private View view2131296875;

  /**
   * The video binder has a field with this same name holding video_zoom. Here it holds voice_zoom,
   * and the two classes do not share the field.
   */
  private View view2131296838;

  private View view2131297080;

  private View view2131297153;

  private View view2131297154;

  /**
   * Any required lookup below throws if its id is missing from the layout or the view has the
   * wrong type. A partial layout therefore fails at bind time instead of leaving null fields.
   */
  public GirlNewSpeedVoiceActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.voiceHead = finder.findRequiredViewAsType(source, R.id.voice_head, "field 'voiceHead'", CircleImageView.class);
    target.voiceName = finder.findRequiredViewAsType(source, R.id.voice_name, "field 'voiceName'", TextView.class);
    target.voice_txt = finder.findRequiredViewAsType(source, R.id.voice_txt, "field 'voice_txt'", TextView.class);
    target.voiceTime = finder.findRequiredViewAsType(source, R.id.voice_time, "field 'voiceTime'", TextView.class);
    // findRequiredView returns the plain View that is kept for unbind, and castView then checks
    // that it is a TextView before assignment.
    view = finder.findRequiredView(source, R.id.voice_gift, "field 'voiceGift' and method 'onViewClicked'");
    target.voiceGift = finder.castView(view, R.id.voice_gift, "field 'voiceGift'", TextView.class);
    view2131296865 = view;
    // The anonymous listener captures target, so the view holds the activity until unbind detaches
    // the listener. Debouncing drops a second click that arrives before the first one has cleared.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view in this binder routes here, so onViewClicked has to tell the ten
        // views apart by the view passed in.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.voice_hands, "field 'voiceHands' and method 'onViewClicked'");
    target.voiceHands = finder.castView(view, R.id.voice_hands, "field 'voiceHands'", TextView.class);
    view2131296867 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.voice_mute, "field 'voiceMute' and method 'onViewClicked'");
    target.voiceMute = finder.castView(view, R.id.voice_mute, "field 'voiceMute'", TextView.class);
    view2131296869 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.voice_hangup, "field 'voiceHangup' and method 'onViewClicked'");
    target.voiceHangup = finder.castView(view, R.id.voice_hangup, "field 'voiceHangup'", TextView.class);
    view2131296871 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.voice_answer, "field 'voiceAnswer' and method 'onViewClicked'");
    target.voiceAnswer = finder.castView(view, R.id.voice_answer, "field 'voiceAnswer'", TextView.class);
    view2131296873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.voice_hangup_one, "field 'voiceHangupOne' and method 'onViewClicked'");
    target.voiceHangupOne = finder.castView(view, R.id.voice_hangup_one, "field 'voiceHangupOne'", TextView.class);
    view2131296875 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // voiceBrg has no click handler, so it needs no private field and is only nulled in unbind.
    target.voiceBrg = finder.findRequiredViewAsType(source, R.id.voice_brg, "field 'voiceBrg'", ImageView.class);
    view = finder.findRequiredView(source, R.id.voice_zoom, "field 'voiceZoom' and method 'onViewClicked'");
    target.voiceZoom = finder.castView(view, R.id.voice_zoom, "field 'voiceZoom'", ImageView.class);
    view2131296838 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mFloatView = finder.findRequiredViewAsType(source, R.id.callAudioFloat, "field 'mFloatView'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.tv_exit, "field 'tv_exit' and method 'onViewClicked'");
    target.tv_exit = finder.castView(view, R.id.tv_exit, "field 'tv_exit'", TextView.class);
    view2131297080 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_out, "field 'tv_out' and method 'onViewClicked'");
    target.tv_out = finder.castView(view, R.id.tv_out, "field 'tv_out'", TextView.class);
    view2131297153 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mute, "field 'tv_mute' and method 'onViewClicked'");
    target.tv_mute = finder.castView(view, R.id.tv_mute, "field 'tv_mute'", TextView.class);
    view2131297154 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last two fields are plain lookups with no listener, so unbind only nulls them.
    target.tv_free_text = finder.findRequiredViewAsType(source, R.id.tv_free_text, "field 'tv_free_text'", TextView.class);
    target.tv_free = finder.findRequiredViewAsType(source, R.id.tv_free, "field 'tv_free'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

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
    target.tv_exit = null;
    target.tv_out = null;
    target.tv_mute = null;
    target.tv_free_text = null;
    target.tv_free = null;

    // Listeners are detached through the stored references because the target's fields were nulled
    // just above. Removing them drops each view's captured reference to the activity.
    view2131296865.setOnClickListener(null);
    view2131296865 = null;
    view2131296867.setOnClickListener(null);
    view2131296867 = null;
    view2131296869.setOnClickListener(null);
    view2131296869 = null;
    view2131296871.setOnClickListener(null);
    view2131296871 = null;
    view2131296873.setOnClickListener(null);
    view2131296873 = null;
    view2131296875.setOnClickListener(null);
    view2131296875 = null;
    view2131296838.setOnClickListener(null);
    view2131296838 = null;
    view2131297080.setOnClickListener(null);
    view2131297080 = null;
    view2131297153.setOnClickListener(null);
    view2131297153 = null;
    view2131297154.setOnClickListener(null);
    view2131297154 = null;

    // This is nulled last so that the guard at the top rejects any later call.
    this.target = null;
  }
}
