/*
 * Binds a bottom-bar layout whose root is a LinearLayout to typed references for twenty-seven
 * views inside it, covering call, speaker, mute, beauty and gift controls, two BubbleSeekBar
 * sliders and three ConstraintLayout containers. Callers either inflate the layout through one of
 * the two inflate methods or pass an existing view to bind. Both paths end in bind, which looks up
 * each id in a fixed order and builds the object only when every view exists. The result holds no
 * state beyond final view references, so callers read the public fields or getRoot to reach the
 * live views.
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
import com.bramemex.ziya.common.widget.instructseekbar.BubbleSeekBar;

/**
 * Instances exist only through bind, so every field is set to a found, non-null view once an
 * object is returned.
 */
public final class ViewSpeedVideoBottomBinding implements ViewBinding {
  /**
   * The very view handed to bind, cast to LinearLayout, and returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is final and filled once by the constructor; callers change the views it
   * points to, never the reference itself.
   */
  @NonNull
  public final TextView callSpeakerText;

  @NonNull
  public final ImageView callVideoAcceptLoudspeaker;

  @NonNull
  public final ImageView callVideoAcceptMuted;

  @NonNull
  public final TextView callVideoBeautyText;

  @NonNull
  public final TextView callVideoMute;

  @NonNull
  public final TextView callVideoSendGiftText;

  @NonNull
  public final TextView callVideoWhiteningText;

  @NonNull
  public final ImageView debugVideoBeautyImage;

  @NonNull
  public final TextView debugVideoBeautyText;

  /**
   * Typed as TextView even though its name starts like the ImageView fields; bind looks it up as a
   * TextView, so the layout must declare a TextView-compatible view for this id.
   */
  @NonNull
  public final TextView ivAnswer;

  @NonNull
  public final ImageView ivBeauty;

  @NonNull
  public final TextView ivBeautyText;

  @NonNull
  public final ImageView ivChangecamera;

  @NonNull
  public final ImageView ivHangup;

  @NonNull
  public final ImageView ivLoudspeaker;

  @NonNull
  public final ImageView ivMuted;

  @NonNull
  public final ImageView ivPackup;

  @NonNull
  public final ImageView ivQuickreply;

  @NonNull
  public final TextView ivReject;

  @NonNull
  public final ImageView ivSendgifts;

  /**
   * findViewById searches the whole subtree under the root, so these containers can sit at any
   * depth, not only as direct children.
   */
  @NonNull
  public final ConstraintLayout llAcceptedLayout;

  @NonNull
  public final ConstraintLayout llBeautySetting;

  @NonNull
  public final ConstraintLayout llControlLayout;

  /**
   * Both sliders use the imported BubbleSeekBar type, so the views at these ids must be that class
   * or a subclass of it.
   */
  @NonNull
  public final BubbleSeekBar sbBeautyProgress;

  @NonNull
  public final BubbleSeekBar sbWhiteningProgress;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  /**
   * Private so that only bind can create an instance, after it has checked every argument.
   */
  private ViewSpeedVideoBottomBinding(@NonNull LinearLayout rootView,
      @NonNull TextView callSpeakerText, @NonNull ImageView callVideoAcceptLoudspeaker,
      @NonNull ImageView callVideoAcceptMuted, @NonNull TextView callVideoBeautyText,
      @NonNull TextView callVideoMute, @NonNull TextView callVideoSendGiftText,
      @NonNull TextView callVideoWhiteningText, @NonNull ImageView debugVideoBeautyImage,
      @NonNull TextView debugVideoBeautyText, @NonNull TextView ivAnswer,
      @NonNull ImageView ivBeauty, @NonNull TextView ivBeautyText,
      @NonNull ImageView ivChangecamera, @NonNull ImageView ivHangup,
      @NonNull ImageView ivLoudspeaker, @NonNull ImageView ivMuted, @NonNull ImageView ivPackup,
      @NonNull ImageView ivQuickreply, @NonNull TextView ivReject, @NonNull ImageView ivSendgifts,
      @NonNull ConstraintLayout llAcceptedLayout, @NonNull ConstraintLayout llBeautySetting,
      @NonNull ConstraintLayout llControlLayout, @NonNull BubbleSeekBar sbBeautyProgress,
      @NonNull BubbleSeekBar sbWhiteningProgress, @NonNull TextView textView5,
      @NonNull TextView textView6) {
    // Stores references to the live views as they are; later changes to those views show through
    // these fields.
    this.rootView = rootView;
    this.callSpeakerText = callSpeakerText;
    this.callVideoAcceptLoudspeaker = callVideoAcceptLoudspeaker;
    this.callVideoAcceptMuted = callVideoAcceptMuted;
    this.callVideoBeautyText = callVideoBeautyText;
    this.callVideoMute = callVideoMute;
    this.callVideoSendGiftText = callVideoSendGiftText;
    this.callVideoWhiteningText = callVideoWhiteningText;
    this.debugVideoBeautyImage = debugVideoBeautyImage;
    this.debugVideoBeautyText = debugVideoBeautyText;
    this.ivAnswer = ivAnswer;
    this.ivBeauty = ivBeauty;
    this.ivBeautyText = ivBeautyText;
    this.ivChangecamera = ivChangecamera;
    this.ivHangup = ivHangup;
    this.ivLoudspeaker = ivLoudspeaker;
    this.ivMuted = ivMuted;
    this.ivPackup = ivPackup;
    this.ivQuickreply = ivQuickreply;
    this.ivReject = ivReject;
    this.ivSendgifts = ivSendgifts;
    this.llAcceptedLayout = llAcceptedLayout;
    this.llBeautySetting = llBeautySetting;
    this.llControlLayout = llControlLayout;
    this.sbBeautyProgress = sbBeautyProgress;
    this.sbWhiteningProgress = sbWhiteningProgress;
    this.textView5 = textView5;
    this.textView6 = textView6;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root object on every call, not a copy.
    return rootView;
  }

  @NonNull
  public static ViewSpeedVideoBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_* attributes are not turned into LayoutParams, and the
    // result is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSpeedVideoBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent only so that LayoutParams are built from it; attachment is left false here
    // because inflating with true would return the parent instead of the layout's root.
    View root = inflater.inflate(R.layout.view_speed_video_bottom, parent, false);
    // Precondition: when attachToParent is true, parent must be non-null, or addView is called on
    // null and throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated root goes through the same checks as a view passed straight to bind.
    return bind(root);
  }

  /**
   * Looks up every required view in the given root and returns the binding, or throws a
   * NullPointerException naming the first id it could not find.
   */
  @NonNull
  public static ViewSpeedVideoBottomBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // A labeled block: any lookup that returns null breaks out past the return statement, with id
    // still holding the id that failed.
    missingId: {
      // The order of lookups decides which id is reported. If both iv_hangup and textView6 are
      // missing, the break at iv_hangup comes first, so the message names only that one.
      id = R.id.call_speaker_text;
      TextView callSpeakerText = rootView.findViewById(id);
      if (callSpeakerText == null) {
        break missingId;
      }

      id = R.id.call_video_accept_loudspeaker;
      ImageView callVideoAcceptLoudspeaker = rootView.findViewById(id);
      if (callVideoAcceptLoudspeaker == null) {
        break missingId;
      }

      id = R.id.call_video_accept_muted;
      ImageView callVideoAcceptMuted = rootView.findViewById(id);
      if (callVideoAcceptMuted == null) {
        break missingId;
      }

      id = R.id.call_video_beauty_text;
      TextView callVideoBeautyText = rootView.findViewById(id);
      if (callVideoBeautyText == null) {
        break missingId;
      }

      id = R.id.call_video_mute;
      TextView callVideoMute = rootView.findViewById(id);
      if (callVideoMute == null) {
        break missingId;
      }

      id = R.id.call_video_send_gift_text;
      TextView callVideoSendGiftText = rootView.findViewById(id);
      if (callVideoSendGiftText == null) {
        break missingId;
      }

      id = R.id.call_video_whitening_text;
      TextView callVideoWhiteningText = rootView.findViewById(id);
      if (callVideoWhiteningText == null) {
        break missingId;
      }

      id = R.id.debug_video_beauty_image;
      ImageView debugVideoBeautyImage = rootView.findViewById(id);
      if (debugVideoBeautyImage == null) {
        break missingId;
      }

      id = R.id.debug_video_beauty_text;
      TextView debugVideoBeautyText = rootView.findViewById(id);
      if (debugVideoBeautyText == null) {
        break missingId;
      }

      id = R.id.iv_answer;
      TextView ivAnswer = rootView.findViewById(id);
      if (ivAnswer == null) {
        break missingId;
      }

      id = R.id.iv_beauty;
      ImageView ivBeauty = rootView.findViewById(id);
      if (ivBeauty == null) {
        break missingId;
      }

      id = R.id.iv_beauty_text;
      TextView ivBeautyText = rootView.findViewById(id);
      if (ivBeautyText == null) {
        break missingId;
      }

      id = R.id.iv_changecamera;
      ImageView ivChangecamera = rootView.findViewById(id);
      if (ivChangecamera == null) {
        break missingId;
      }

      id = R.id.iv_hangup;
      ImageView ivHangup = rootView.findViewById(id);
      if (ivHangup == null) {
        break missingId;
      }

      id = R.id.iv_loudspeaker;
      ImageView ivLoudspeaker = rootView.findViewById(id);
      if (ivLoudspeaker == null) {
        break missingId;
      }

      id = R.id.iv_muted;
      ImageView ivMuted = rootView.findViewById(id);
      if (ivMuted == null) {
        break missingId;
      }

      id = R.id.iv_packup;
      ImageView ivPackup = rootView.findViewById(id);
      if (ivPackup == null) {
        break missingId;
      }

      id = R.id.iv_quickreply;
      ImageView ivQuickreply = rootView.findViewById(id);
      if (ivQuickreply == null) {
        break missingId;
      }

      id = R.id.iv_reject;
      TextView ivReject = rootView.findViewById(id);
      if (ivReject == null) {
        break missingId;
      }

      id = R.id.iv_sendgifts;
      ImageView ivSendgifts = rootView.findViewById(id);
      if (ivSendgifts == null) {
        break missingId;
      }

      id = R.id.ll_accepted_layout;
      ConstraintLayout llAcceptedLayout = rootView.findViewById(id);
      if (llAcceptedLayout == null) {
        break missingId;
      }

      id = R.id.ll_beauty_setting;
      ConstraintLayout llBeautySetting = rootView.findViewById(id);
      if (llBeautySetting == null) {
        break missingId;
      }

      id = R.id.ll_control_layout;
      ConstraintLayout llControlLayout = rootView.findViewById(id);
      if (llControlLayout == null) {
        break missingId;
      }

      id = R.id.sb_beauty_progress;
      BubbleSeekBar sbBeautyProgress = rootView.findViewById(id);
      if (sbBeautyProgress == null) {
        break missingId;
      }

      id = R.id.sb_Whitening_progress;
      BubbleSeekBar sbWhiteningProgress = rootView.findViewById(id);
      if (sbWhiteningProgress == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = rootView.findViewById(id);
      if (textView6 == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded, so a root that is not a LinearLayout
      // fails here with ClassCastException rather than with the missing-view message.
      return new ViewSpeedVideoBottomBinding((LinearLayout) rootView, callSpeakerText,
          callVideoAcceptLoudspeaker, callVideoAcceptMuted, callVideoBeautyText, callVideoMute,
          callVideoSendGiftText, callVideoWhiteningText, debugVideoBeautyImage, debugVideoBeautyText,
          ivAnswer, ivBeauty, ivBeautyText, ivChangecamera, ivHangup, ivLoudspeaker, ivMuted,
          ivPackup, ivQuickreply, ivReject, ivSendgifts, llAcceptedLayout, llBeautySetting,
          llControlLayout, sbBeautyProgress, sbWhiteningProgress, textView5, textView6);
    }
    // Reached only through a break. getResourceName turns the failing int id into a name of the
    // form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a missing iv_muted gives "Missing required view with ID: " followed by the
    // package and id/iv_muted.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
