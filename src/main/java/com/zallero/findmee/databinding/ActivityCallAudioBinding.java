/*
 * Binds the views of the activity_call_audio layout to typed fields: a ConstraintLayout root, a
 * LinearLayout, a GiftFloatView, a plain View and an ImageView. Both inflate overloads end in
 * bind. bind looks up the four child ids and returns a binding only when all of them are found;
 * otherwise it throws, naming the first missing id.
 */
package com.zallero.findmee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zallero.findmee.R;
import com.bramemex.ziya.home.ui.widget.GiftFloatView;

public final class ActivityCallAudioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout callAudioFloat;

  @NonNull
  public final GiftFloatView callAudioFloatView;

  @NonNull
  public final View callAudioMask;

  @NonNull
  public final ImageView ivBgheadpho;

  private ActivityCallAudioBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout callAudioFloat, @NonNull GiftFloatView callAudioFloatView,
      @NonNull View callAudioMask, @NonNull ImageView ivBgheadpho) {
    this.rootView = rootView;
    this.callAudioFloat = callAudioFloat;
    this.callAudioFloatView = callAudioFloatView;
    this.callAudioMask = callAudioMask;
    this.ivBgheadpho = ivBgheadpho;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root gets no layout params from a parent and is left
    // detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching, so the parent still supplies layout
    // params and the view is added exactly once, by hand, below. With attachToParent true the
    // parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_call_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCallAudioBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id to report it.
    int id;
    missingId: {
      id = R.id.callAudioFloat;
      LinearLayout callAudioFloat = rootView.findViewById(id);
      if (callAudioFloat == null) {
        break missingId;
      }

      id = R.id.call_audio_float_view;
      GiftFloatView callAudioFloatView = rootView.findViewById(id);
      if (callAudioFloatView == null) {
        break missingId;
      }

      id = R.id.call_audio_mask;
      View callAudioMask = rootView.findViewById(id);
      if (callAudioMask == null) {
        break missingId;
      }

      id = R.id.iv_bgheadpho;
      ImageView ivBgheadpho = rootView.findViewById(id);
      if (ivBgheadpho == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after all four lookups have succeeded.
      return new ActivityCallAudioBinding((ConstraintLayout) rootView, callAudioFloat,
          callAudioFloatView, callAudioMask, ivBgheadpho);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // a readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
