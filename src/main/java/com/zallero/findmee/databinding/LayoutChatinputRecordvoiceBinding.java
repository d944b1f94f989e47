/*
 * Binds the chat input's voice-recording layout and keeps typed references to its ten child views,
 * three of them widget classes from the app's chat package. inflate builds the view tree and hands
 * it to bind. bind finds each child by id in a fixed order, throws on the first one that is absent
 * and otherwise builds the instance through the private constructor. The root is exposed only
 * through getRoot, and all fields are final.
 */
package com.zallero.findmee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zallero.findmee.R;
import com.zallero.findmee.chat.ui.widget.ProgressButton;
import com.zallero.findmee.chat.ui.widget.RecordControllerView;
import com.zallero.findmee.chat.ui.widget.RecordVoiceButton;

public final class LayoutChatinputRecordvoiceBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which returns it with its RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button michatBtnRecordvoiceCancel;

  @NonNull
  public final Button michatBtnRecordvoiceSend;

  @NonNull
  public final Chronometer michatChronometerRecordvoice;

  @NonNull
  public final LinearLayout michatLlRecordvoiceContentContainer;

  @NonNull
  public final LinearLayout michatLlRecordvoicePreviewContainer;

  @NonNull
  public final ProgressButton michatPbRecordvoicePlayAudio;

  @NonNull
  public final RecordControllerView michatRcvRecordvoiceController;

  @NonNull
  public final RelativeLayout michatRlRecordvoiceTopContainer;

  @NonNull
  public final RecordVoiceButton michatRvbRecordvoiceRecord;

  @NonNull
  public final TextView michatTvRecordvoiceHint;

  /**
   * Only bind calls this constructor, after checking each argument for null, so every public field
   * is non-null for the life of the instance.
   */
  private LayoutChatinputRecordvoiceBinding(@NonNull RelativeLayout rootView,
      @NonNull Button michatBtnRecordvoiceCancel, @NonNull Button michatBtnRecordvoiceSend,
      @NonNull Chronometer michatChronometerRecordvoice,
      @NonNull LinearLayout michatLlRecordvoiceContentContainer,
      @NonNull LinearLayout michatLlRecordvoicePreviewContainer,
      @NonNull ProgressButton michatPbRecordvoicePlayAudio,
      @NonNull RecordControllerView michatRcvRecordvoiceController,
      @NonNull RelativeLayout michatRlRecordvoiceTopContainer,
      @NonNull RecordVoiceButton michatRvbRecordvoiceRecord, @NonNull TextView michatTvRecordvoiceHint) {
    this.rootView = rootView;
    this.michatBtnRecordvoiceCancel = michatBtnRecordvoiceCancel;
    this.michatBtnRecordvoiceSend = michatBtnRecordvoiceSend;
    this.michatChronometerRecordvoice = michatChronometerRecordvoice;
    this.michatLlRecordvoiceContentContainer = michatLlRecordvoiceContentContainer;
    this.michatLlRecordvoicePreviewContainer = michatLlRecordvoicePreviewContainer;
    this.michatPbRecordvoicePlayAudio = michatPbRecordvoicePlayAudio;
    this.michatRcvRecordvoiceController = michatRcvRecordvoiceController;
    this.michatRlRecordvoiceTopContainer = michatRlRecordvoiceTopContainer;
    this.michatRvbRecordvoiceRecord = michatRvbRecordvoiceRecord;
    this.michatTvRecordvoiceHint = michatTvRecordvoiceHint;
  }

  /**
   * Returns the same RelativeLayout that bind received, narrowing the View type that ViewBinding
   * declares.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attaching; the caller must add getRoot() to a
   * container itself.
   */
  @NonNull
  public static LayoutChatinputRecordvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatinputRecordvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the inflated layout itself; the
    // parent only contributes layout params.
    View root = inflater.inflate(R.layout.layout_chatinput_recordvoice, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view inflated by any means, provided it is a RelativeLayout and contains all ten
   * ids.
   */
  @NonNull
  public static LayoutChatinputRecordvoiceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups go in a fixed order and id is updated before each one, so a break leaves id at the
      // first absent view; for example, if only the send button is missing, the message names
      // michat_btn_recordvoice_send.
      id = R.id.michat_btn_recordvoice_cancel;
      Button michatBtnRecordvoiceCancel = rootView.findViewById(id);
      if (michatBtnRecordvoiceCancel == null) {
        break missingId;
      }

      id = R.id.michat_btn_recordvoice_send;
      Button michatBtnRecordvoiceSend = rootView.findViewById(id);
      if (michatBtnRecordvoiceSend == null) {
        break missingId;
      }

      id = R.id.michat_chronometer_recordvoice;
      Chronometer michatChronometerRecordvoice = rootView.findViewById(id);
      if (michatChronometerRecordvoice == null) {
        break missingId;
      }

      id = R.id.michat_ll_recordvoice_content_container;
      LinearLayout michatLlRecordvoiceContentContainer = rootView.findViewById(id);
      if (michatLlRecordvoiceContentContainer == null) {
        break missingId;
      }

      id = R.id.michat_ll_recordvoice_preview_container;
      LinearLayout michatLlRecordvoicePreviewContainer = rootView.findViewById(id);
      if (michatLlRecordvoicePreviewContainer == null) {
        break missingId;
      }

      id = R.id.michat_pb_recordvoice_play_audio;
      // findViewById infers its return type from the variable, so a view that has this id but
      // another class throws ClassCastException here, not the missing-view exception.
      ProgressButton michatPbRecordvoicePlayAudio = rootView.findViewById(id);
      if (michatPbRecordvoicePlayAudio == null) {
        break missingId;
      }

      id = R.id.michat_rcv_recordvoice_controller;
      RecordControllerView michatRcvRecordvoiceController = rootView.findViewById(id);
      if (michatRcvRecordvoiceController == null) {
        break missingId;
      }

      id = R.id.michat_rl_recordvoice_top_container;
      RelativeLayout michatRlRecordvoiceTopContainer = rootView.findViewById(id);
      if (michatRlRecordvoiceTopContainer == null) {
        break missingId;
      }

      id = R.id.michat_rvb_recordvoice_record;
      RecordVoiceButton michatRvbRecordvoiceRecord = rootView.findViewById(id);
      if (michatRvbRecordvoiceRecord == null) {
        break missingId;
      }

      id = R.id.michat_tv_recordvoice_hint;
      TextView michatTvRecordvoiceHint = rootView.findViewById(id);
      if (michatTvRecordvoiceHint == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view; the cast requires the root to be a
      // RelativeLayout.
      return new LayoutChatinputRecordvoiceBinding((RelativeLayout) rootView,
          michatBtnRecordvoiceCancel, michatBtnRecordvoiceSend, michatChronometerRecordvoice,
          michatLlRecordvoiceContentContainer, michatLlRecordvoicePreviewContainer,
          michatPbRecordvoicePlayAudio, michatRcvRecordvoiceController,
          michatRlRecordvoiceTopContainer, michatRvbRecordvoiceRecord, michatTvRecordvoiceHint);
    }
    // Turns the stored numeric id into its full resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carries the failure out, so no instance with missing children is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
