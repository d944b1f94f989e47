/*
 * Connects a NewSpeedVoiceActivity's views to its fields and later releases them, in the same two
 * steps as the video binding. The constructor finds each required view in source by id, casts it
 * to the field's type, and for seven clickable views keeps the View and attaches a debounced
 * listener that passes the tapped view to target.onViewClicked. unbind is valid once: it nulls the
 * sixteen fields on target, removes the seven listeners, then clears target.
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

/**
 * Any subclass of NewSpeedVoiceActivity can be bound, since only its fields and onViewClicked are
 * used.
 */
public class NewSpeedVoiceActivity_ViewBinding<T extends NewSpeedVoiceActivity> implements Unbinder {
    /**
     * Holds the bound activity until unbind sets it to null, which also blocks a second unbind.
     */
    protected T target;
    /**
     * Each View field in this group is a clickable view kept so unbind can detach its listener.
     */
    private View view2131299528;
    private View view2131299529;
    private View view2131299533;
    private View view2131299530;
    private View view2131299526;
    private View view2131299531;
    private View view2131299542;

    /**
     * A missing id or a view of the wrong type makes the Finder throw with the field-naming
     * description, and the fields assigned before that point stay set on target.
     */
    public NewSpeedVoiceActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.voiceHead = finder.findRequiredViewAsType(source, R.id.voice_head, "field 'voiceHead'", CircleImageView.class);
        target.voiceName = finder.findRequiredViewAsType(source, R.id.voice_name, "field 'voiceName'", TextView.class);
        target.voice_txt = finder.findRequiredViewAsType(source, R.id.voice_txt, "field 'voice_txt'", TextView.class);
        target.voiceTime = finder.findRequiredViewAsType(source, R.id.voice_time, "field 'voiceTime'", TextView.class);
        // Lookup and cast are split for clickable views so the raw View can be stored for unbind.
        view2131299528 = finder.findRequiredView(source, R.id.voice_gift, "field 'voiceGift' and method 'onViewClicked'");
        target.voiceGift = finder.castView(view2131299528, R.id.voice_gift, "field 'voiceGift'", TextView.class);
        view2131299528.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every debounced listener forwards to the one shared handler, which must branch
                // on the view it receives.
                target.onViewClicked(p0);
            }
        });
        view2131299529 = finder.findRequiredView(source, R.id.voice_hands, "field 'voiceHands' and method 'onViewClicked'");
        target.voiceHands = finder.castView(view2131299529, R.id.voice_hands, "field 'voiceHands'", TextView.class);
        view2131299529.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view2131299533 = finder.findRequiredView(source, R.id.voice_mute, "field 'voiceMute' and method 'onViewClicked'");
        target.voiceMute = finder.castView(view2131299533, R.id.voice_mute, "field 'voiceMute'", TextView.class);
        view2131299533.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view2131299530 = finder.findRequiredView(source, R.id.voice_hangup, "field 'voiceHangup' and method 'onViewClicked'");
        target.voiceHangup = finder.castView(view2131299530, R.id.voice_hangup, "field 'voiceHangup'", TextView.class);
        view2131299530.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view2131299526 = finder.findRequiredView(source, R.id.voice_answer, "field 'voiceAnswer' and method 'onViewClicked'");
        target.voiceAnswer = finder.castView(view2131299526, R.id.voice_answer, "field 'voiceAnswer'", TextView.class);
        view2131299526.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // voice_hangup_one is a separate view from voice_hangup, with its own field and listener,
        // yet both reach the same handler.
        view2131299531 = finder.findRequiredView(source, R.id.voice_hangup_one, "field 'voiceHangupOne' and method 'onViewClicked'");
        target.voiceHangupOne = finder.castView(view2131299531, R.id.voice_hangup_one, "field 'voiceHangupOne'", TextView.class);
        view2131299531.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.voiceBrg = finder.findRequiredViewAsType(source, R.id.voice_brg, "field 'voiceBrg'", ImageView.class);
        // The zoom control is cast to ImageView, unlike the TextView buttons above.
        view2131299542 = finder.findRequiredView(source, R.id.voice_zoom, "field 'voiceZoom' and method 'onViewClicked'");
        target.voiceZoom = finder.castView(view2131299542, R.id.voice_zoom, "field 'voiceZoom'", ImageView.class);
        view2131299542.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mFloatView = finder.findRequiredViewAsType(source, R.id.callAudioFloat, "field 'mFloatView'", LinearLayout.class);
        // This screen binds tvLast and tvLastContent from tv_last and tv_last_content, not the
        // plural ids used by the video binding.
        target.tvLast = finder.findRequiredViewAsType(source, R.id.tv_last, "field 'tvLast'", TextView.class);
        target.tv_free = finder.findRequiredViewAsType(source, R.id.tv_free, "field 'tv_free'", TextView.class);
        target.tvLastContent = finder.findRequiredViewAsType(source, R.id.tv_last_content, "field 'tvLastContent'", TextView.class);
    }

    @Override
    public void unbind() {
        // The local copy ensures the check and the clearing use one reference.
        T target = this.target;
        // Fails fast if bindings were already cleared, so unbind cannot run twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulls all sixteen view fields the constructor assigned.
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
        target.tvLast = null;
        target.tv_free = null;
        target.tvLastContent = null;

        // Removing each listener drops the reference it holds to target through its captured
        // variable.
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

        // Set last, because the null check at the top depends on it.
        this.target = null;
    }
}
