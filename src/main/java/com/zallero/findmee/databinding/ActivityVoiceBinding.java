/*
 * Binds the views of the activity_voice layout to final fields. The inflate overloads create the
 * layout and pass its root to bind, which fetches 14 child views by id in a fixed order and throws
 * on the first one absent. A binding is built only when every view is present, so its fields are
 * never null. The root type is the ConstraintLayout from the android.support.constraint package,
 * and bind casts the root to that class.
 */
package com.zallero.findmee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zallero.findmee.R;
import com.mm.framework.widget.CircleImageView;

public final class ActivityVoiceBinding implements ViewBinding {
  /**
   * The same object passed to bind, returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout callAudioFloat;

  @NonNull
  public final LinearLayout floatView;

  @NonNull
  public final TextView voiceAnswer;

  @NonNull
  public final ImageView voiceBrg;

  @NonNull
  public final TextView voiceGift;

  @NonNull
  public final TextView voiceHands;

  @NonNull
  public final TextView voiceHangup;

  /**
   * Bound from its own id, voice_hangup_one, separate from voiceHangup; the layout must contain
   * both ids for bind to succeed.
   */
  @NonNull
  public final TextView voiceHangupOne;

  @NonNull
  public final CircleImageView voiceHead;

  @NonNull
  public final TextView voiceMute;

  @NonNull
  public final TextView voiceName;

  @NonNull
  public final TextView voiceTime;

  @NonNull
  public final TextView voiceTxt;

  @NonNull
  public final ImageView voiceZoom;

  /**
   * Private, so instances come only from bind. The argument order at the end of bind must match
   * these parameters, since most of them are TextViews and a swap would still compile.
   */
  private ActivityVoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout callAudioFloat, @NonNull LinearLayout floatView,
      @NonNull TextView voiceAnswer, @NonNull ImageView voiceBrg, @NonNull TextView voiceGift,
      @NonNull TextView voiceHands, @NonNull TextView voiceHangup, @NonNull TextView voiceHangupOne,
      @NonNull CircleImageView voiceHead, @NonNull TextView voiceMute, @NonNull TextView voiceName,
      @NonNull TextView voiceTime, @NonNull TextView voiceTxt, @NonNull ImageView voiceZoom) {
    this.rootView = rootView;
    this.callAudioFloat = callAudioFloat;
    this.floatView = floatView;
    this.voiceAnswer = voiceAnswer;
    this.voiceBrg = voiceBrg;
    this.voiceGift = voiceGift;
    this.voiceHands = voiceHands;
    this.voiceHangup = voiceHangup;
    this.voiceHangupOne = voiceHangupOne;
    this.voiceHead = voiceHead;
    this.voiceMute = voiceMute;
    this.voiceName = voiceName;
    this.voiceTime = voiceTime;
    this.voiceTxt = voiceTxt;
    this.voiceZoom = voiceZoom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the new root that bind needs; a non-null
    // parent still supplies its layout parameters.
    View root = inflater.inflate(R.layout.activity_voice, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoiceBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it below.
    int id;
    // For example, if float_view and voice_mute are both absent, the break happens at float_view,
    // so only that name appears in the message.
    missingId: {
      id = R.id.callAudioFloat;
      LinearLayout callAudioFloat = rootView.findViewById(id);
      if (callAudioFloat == null) {
        break missingId;
      }

      id = R.id.float_view;
      LinearLayout floatView = rootView.findViewById(id);
      if (floatView == null) {
        break missingId;
      }

      id = R.id.voice_answer;
      TextView voiceAnswer = rootView.findViewById(id);
      if (voiceAnswer == null) {
        break missingId;
      }

      id = R.id.voice_brg;
      ImageView voiceBrg = rootView.findViewById(id);
      if (voiceBrg == null) {
        break missingId;
      }

      id = R.id.voice_gift;
      TextView voiceGift = rootView.findViewById(id);
      if (voiceGift == null) {
        break missingId;
      }

      id = R.id.voice_hands;
      TextView voiceHands = rootView.findViewById(id);
      if (voiceHands == null) {
        break missingId;
      }

      id = R.id.voice_hangup;
      TextView voiceHangup = rootView.findViewById(id);
      if (voiceHangup == null) {
        break missingId;
      }

      id = R.id.voice_hangup_one;
      TextView voiceHangupOne = rootView.findViewById(id);
      if (voiceHangupOne == null) {
        break missingId;
      }

      id = R.id.voice_head;
      CircleImageView voiceHead = rootView.findViewById(id);
      if (voiceHead == null) {
        break missingId;
      }

      id = R.id.voice_mute;
      TextView voiceMute = rootView.findViewById(id);
      if (voiceMute == null) {
        break missingId;
      }

      id = R.id.voice_name;
      TextView voiceName = rootView.findViewById(id);
      if (voiceName == null) {
        break missingId;
      }

      id = R.id.voice_time;
      TextView voiceTime = rootView.findViewById(id);
      if (voiceTime == null) {
        break missingId;
      }

      id = R.id.voice_txt;
      TextView voiceTxt = rootView.findViewById(id);
      if (voiceTxt == null) {
        break missingId;
      }

      id = R.id.voice_zoom;
      ImageView voiceZoom = rootView.findViewById(id);
      if (voiceZoom == null) {
        break missingId;
      }

      // Reached only after all 14 lookups succeed. The layout's top element must be an instance of
      // the support-library ConstraintLayout imported above, or this cast throws a
      // ClassCastException.
      return new ActivityVoiceBinding((ConstraintLayout) rootView, callAudioFloat, floatView,
          voiceAnswer, voiceBrg, voiceGift, voiceHands, voiceHangup, voiceHangupOne, voiceHead,
          voiceMute, voiceName, voiceTime, voiceTxt, voiceZoom);
    }
    // getResourceName yields the package:type/entry form of the id that failed, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no partly filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
