/*
 * Binds the views of the item_send_custom layout to public final fields, with the root held as a
 * LinearLayout. The inflate overloads create the view tree and pass it to bind. bind looks up each
 * required child by id in field order, casting each to its declared type. It passes them to the
 * private constructor only when none is missing; otherwise it throws with the name of the first
 * absent id. Several fields use custom widget classes, including two different classes both named
 * CircleImageView, so the layout must declare matching classes for bind to succeed.
 */
package com.zallero.findmee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zallero.findmee.R;
import com.bramemex.ziya.chat.ui.widget.BubbleImageView;
import com.bramemex.ziya.common.widget.AlxUrlRoundButton;
import com.bramemex.ziya.common.widget.AlxUrlTextView;
import com.mm.framework.widget.CircleImageView;

/**
 * Each instance is fixed to one inflated tree because the fields are final. To show another item,
 * keep the binding for the view being reused rather than rebinding per item.
 */
public final class ItemSendCustomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cardMessageLayout;

  /**
   * Typed as the CircleImageView imported at the top, which is a different class from the one
   * michatIvMsgitemAvatar uses. The gift_image view must be that class or a subclass, or bind
   * throws ClassCastException.
   */
  @NonNull
  public final CircleImageView giftImage;

  @NonNull
  public final LinearLayout giftMessageLayout;

  @NonNull
  public final TextView giftNum;

  @NonNull
  public final ImageView hotheartImg;

  @NonNull
  public final TextView hotheartTitle;

  @NonNull
  public final ImageView imgCardIcon;

  @NonNull
  public final ImageView ivGame;

  @NonNull
  public final ImageView ivLocation;

  /**
   * bind casts the found view to BubbleImageView, so the layout must declare this exact widget
   * class or a subclass for this id.
   */
  @NonNull
  public final BubbleImageView ivSendDemandphoResult;

  @NonNull
  public final ImageButton ivSendDemandphoRevocation;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llGame;

  @NonNull
  public final LinearLayout llHotheart;

  @NonNull
  public final LinearLayout llLocation;

  @NonNull
  public final LinearLayout llSendDemandpho;

  @NonNull
  public final LinearLayout llSendDemandphoResult;

  @NonNull
  public final ImageButton michatIbMsgitemResend;

  /**
   * Written with its full package name because the simple name CircleImageView already refers to
   * the imported class. The two types are distinct and cannot be assigned to each other.
   */
  @NonNull
  public final com.bramemex.ziya.chat.ui.widget.CircleImageView michatIvMsgitemAvatar;

  @NonNull
  public final ProgressBar michatPbMsgitemSending;

  @NonNull
  public final TextView michatTvGiftMessage;

  @NonNull
  public final TextView michatTvMsgitemDate;

  /**
   * Typed as a custom TextView-style widget rather than a plain TextView, so code using this field
   * can call that widget's own methods. The layout must declare the same class.
   */
  @NonNull
  public final AlxUrlTextView michatTvMsgitemMessage;

  @NonNull
  public final AlxUrlRoundButton michatTvSystemMsg;

  @NonNull
  public final TextView tvSendDemandphostute;

  @NonNull
  public final TextView tvSendDemandphotitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView txtCardAge;

  @NonNull
  public final TextView txtCardBhw;

  @NonNull
  public final TextView txtCardDesrc;

  @NonNull
  public final TextView txtCardHeight;

  @NonNull
  public final TextView txtCardTitle;

  @NonNull
  public final TextView txtCharge;

  @NonNull
  public final TextView txtIsread;

  /**
   * Takes the root and then one view per field, in the same order bind passes them. Many
   * parameters are TextView or LinearLayout, so swapping two of the same type would still compile
   * but would wire the wrong views to the fields.
   */
  private ItemSendCustomBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cardMessageLayout, @NonNull CircleImageView giftImage,
      @NonNull LinearLayout giftMessageLayout, @NonNull TextView giftNum,
      @NonNull ImageView hotheartImg, @NonNull TextView hotheartTitle,
      @NonNull ImageView imgCardIcon, @NonNull ImageView ivGame, @NonNull ImageView ivLocation,
      @NonNull BubbleImageView ivSendDemandphoResult,
      @NonNull ImageButton ivSendDemandphoRevocation, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llGame, @NonNull LinearLayout llHotheart,
      @NonNull LinearLayout llLocation, @NonNull LinearLayout llSendDemandpho,
      @NonNull LinearLayout llSendDemandphoResult, @NonNull ImageButton michatIbMsgitemResend,
      @NonNull com.bramemex.ziya.chat.ui.widget.CircleImageView michatIvMsgitemAvatar,
      @NonNull ProgressBar michatPbMsgitemSending, @NonNull TextView michatTvGiftMessage,
      @NonNull TextView michatTvMsgitemDate, @NonNull AlxUrlTextView michatTvMsgitemMessage,
      @NonNull AlxUrlRoundButton michatTvSystemMsg, @NonNull TextView tvSendDemandphostute,
      @NonNull TextView tvSendDemandphotitle, @NonNull TextView tvTitle,
      @NonNull TextView txtCardAge, @NonNull TextView txtCardBhw, @NonNull TextView txtCardDesrc,
      @NonNull TextView txtCardHeight, @NonNull TextView txtCardTitle, @NonNull TextView txtCharge,
      @NonNull TextView txtIsread) {
    this.rootView = rootView;
    this.cardMessageLayout = cardMessageLayout;
    this.giftImage = giftImage;
    this.giftMessageLayout = giftMessageLayout;
    this.giftNum = giftNum;
    this.hotheartImg = hotheartImg;
    this.hotheartTitle = hotheartTitle;
    this.imgCardIcon = imgCardIcon;
    this.ivGame = ivGame;
    this.ivLocation = ivLocation;
    this.ivSendDemandphoResult = ivSendDemandphoResult;
    this.ivSendDemandphoRevocation = ivSendDemandphoRevocation;
    this.llContent = llContent;
    this.llGame = llGame;
    this.llHotheart = llHotheart;
    this.llLocation = llLocation;
    this.llSendDemandpho = llSendDemandpho;
    this.llSendDemandphoResult = llSendDemandphoResult;
    this.michatIbMsgitemResend = michatIbMsgitemResend;
    this.michatIvMsgitemAvatar = michatIvMsgitemAvatar;
    this.michatPbMsgitemSending = michatPbMsgitemSending;
    this.michatTvGiftMessage = michatTvGiftMessage;
    this.michatTvMsgitemDate = michatTvMsgitemDate;
    this.michatTvMsgitemMessage = michatTvMsgitemMessage;
    this.michatTvSystemMsg = michatTvSystemMsg;
    this.tvSendDemandphostute = tvSendDemandphostute;
    this.tvSendDemandphotitle = tvSendDemandphotitle;
    this.tvTitle = tvTitle;
    this.txtCardAge = txtCardAge;
    this.txtCardBhw = txtCardBhw;
    this.txtCardDesrc = txtCardDesrc;
    this.txtCardHeight = txtCardHeight;
    this.txtCardTitle = txtCardTitle;
    this.txtCharge = txtCharge;
    this.txtIsread = txtIsread;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Unlike the children, the root is not exposed as a public field; this method is the only way
    // to get it.
    return rootView;
  }

  @NonNull
  public static ItemSendCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout attributes on the root in the layout file are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSendCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the inflater never attaches here, which leaves
    // addView below as the single place the root joins the parent.
    View root = inflater.inflate(R.layout.item_send_custom, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails at this call, before bind runs.
      parent.addView(root);
    }
    // Because bind comes after addView, a missing child makes this throw while the root is already
    // inside the parent.
    return bind(root);
  }

  @NonNull
  public static ItemSendCustomBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.card_message_layout;
      // The generic findViewById result is cast on assignment. A view found under this id with an
      // incompatible class throws ClassCastException rather than being treated as missing.
      LinearLayout cardMessageLayout = rootView.findViewById(id);
      if (cardMessageLayout == null) {
        break missingId;
      }

      id = R.id.gift_image;
      CircleImageView giftImage = rootView.findViewById(id);
      if (giftImage == null) {
        break missingId;
      }

      id = R.id.gift_message_layout;
      LinearLayout giftMessageLayout = rootView.findViewById(id);
      if (giftMessageLayout == null) {
        break missingId;
      }

      id = R.id.gift_num;
      TextView giftNum = rootView.findViewById(id);
      if (giftNum == null) {
        break missingId;
      }

      id = R.id.hotheart_img;
      ImageView hotheartImg = rootView.findViewById(id);
      if (hotheartImg == null) {
        break missingId;
      }

      id = R.id.hotheart_title;
      TextView hotheartTitle = rootView.findViewById(id);
      if (hotheartTitle == null) {
        break missingId;
      }

      id = R.id.img_card_icon;
      ImageView imgCardIcon = rootView.findViewById(id);
      if (imgCardIcon == null) {
        break missingId;
      }

      id = R.id.iv_game;
      ImageView ivGame = rootView.findViewById(id);
      if (ivGame == null) {
        break missingId;
      }

      // This id is named ivLocation, not in the underscore form most ids here use. The R.id name
      // must match the layout's id exactly, so renaming it in the layout means changing this
      // reference too.
      id = R.id.ivLocation;
      ImageView ivLocation = rootView.findViewById(id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.iv_send_demandpho_result;
      BubbleImageView ivSendDemandphoResult = rootView.findViewById(id);
      if (ivSendDemandphoResult == null) {
        break missingId;
      }

      id = R.id.iv_send_demandpho_revocation;
      // Expected to be an ImageButton; a plain ImageView under this id fails the cast.
      ImageButton ivSendDemandphoRevocation = rootView.findViewById(id);
      if (ivSendDemandphoRevocation == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_game;
      LinearLayout llGame = rootView.findViewById(id);
      if (llGame == null) {
        break missingId;
      }

      id = R.id.ll_hotheart;
      LinearLayout llHotheart = rootView.findViewById(id);
      if (llHotheart == null) {
        break missingId;
      }

      id = R.id.ll_location;
      LinearLayout llLocation = rootView.findViewById(id);
      if (llLocation == null) {
        break missingId;
      }

      id = R.id.ll_send_demandpho;
      LinearLayout llSendDemandpho = rootView.findViewById(id);
      if (llSendDemandpho == null) {
        break missingId;
      }

      id = R.id.ll_send_demandpho_result;
      LinearLayout llSendDemandphoResult = rootView.findViewById(id);
      if (llSendDemandphoResult == null) {
        break missingId;
      }

      id = R.id.michat_ib_msgitem_resend;
      ImageButton michatIbMsgitemResend = rootView.findViewById(id);
      if (michatIbMsgitemResend == null) {
        break missingId;
      }

      id = R.id.michat_iv_msgitem_avatar;
      // The declared type decides which CircleImageView class the found view is cast to. Here it
      // is the fully qualified one, not the imported one used for giftImage.
      com.bramemex.ziya.chat.ui.widget.CircleImageView michatIvMsgitemAvatar = rootView.findViewById(id);
      if (michatIvMsgitemAvatar == null) {
        break missingId;
      }

      id = R.id.michat_pb_msgitem_sending;
      // The ProgressBar is looked up like every other child and must be present in the layout,
      // even if code elsewhere only shows or hides it.
      ProgressBar michatPbMsgitemSending = rootView.findViewById(id);
      if (michatPbMsgitemSending == null) {
        break missingId;
      }

      id = R.id.michat_tv_gift_message;
      TextView michatTvGiftMessage = rootView.findViewById(id);
      if (michatTvGiftMessage == null) {
        break missingId;
      }

      id = R.id.michat_tv_msgitem_date;
      TextView michatTvMsgitemDate = rootView.findViewById(id);
      if (michatTvMsgitemDate == null) {
        break missingId;
      }

      id = R.id.michat_tv_msgitem_message;
      AlxUrlTextView michatTvMsgitemMessage = rootView.findViewById(id);
      if (michatTvMsgitemMessage == null) {
        break missingId;
      }

      id = R.id.michat_tv_system_msg;
      // AlxUrlRoundButton is a custom class, so the view under this id must be declared with that
      // class in the layout for the cast to succeed.
      AlxUrlRoundButton michatTvSystemMsg = rootView.findViewById(id);
      if (michatTvSystemMsg == null) {
        break missingId;
      }

      id = R.id.tv_send_demandphostute;
      TextView tvSendDemandphostute = rootView.findViewById(id);
      if (tvSendDemandphostute == null) {
        break missingId;
      }

      id = R.id.tv_send_demandphotitle;
      TextView tvSendDemandphotitle = rootView.findViewById(id);
      if (tvSendDemandphotitle == null) {
        break missingId;
      }

      // Like ivLocation, this id is camelCase; the field name comes out the same either way.
      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.txt_card_age;
      TextView txtCardAge = rootView.findViewById(id);
      if (txtCardAge == null) {
        break missingId;
      }

      id = R.id.txt_card_bhw;
      TextView txtCardBhw = rootView.findViewById(id);
      if (txtCardBhw == null) {
        break missingId;
      }

      id = R.id.txt_card_desrc;
      TextView txtCardDesrc = rootView.findViewById(id);
      if (txtCardDesrc == null) {
        break missingId;
      }

      id = R.id.txt_card_height;
      TextView txtCardHeight = rootView.findViewById(id);
      if (txtCardHeight == null) {
        break missingId;
      }

      id = R.id.txt_card_title;
      TextView txtCardTitle = rootView.findViewById(id);
      if (txtCardTitle == null) {
        break missingId;
      }

      id = R.id.txt_charge;
      TextView txtCharge = rootView.findViewById(id);
      if (txtCharge == null) {
        break missingId;
      }

      id = R.id.txt_isread;
      // Last lookup. If only txt_isread is absent, every earlier view is found, id ends as
      // R.id.txt_isread, and the exception names it.
      TextView txtIsread = rootView.findViewById(id);
      if (txtIsread == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after every child was found. So a missing
      // child is reported first, and a wrong root type surfaces as ClassCastException only when
      // all children exist.
      return new ItemSendCustomBinding((LinearLayout) rootView, cardMessageLayout, giftImage,
          giftMessageLayout, giftNum, hotheartImg, hotheartTitle, imgCardIcon, ivGame, ivLocation,
          ivSendDemandphoResult, ivSendDemandphoRevocation, llContent, llGame, llHotheart,
          llLocation, llSendDemandpho, llSendDemandphoResult, michatIbMsgitemResend,
          michatIvMsgitemAvatar, michatPbMsgitemSending, michatTvGiftMessage, michatTvMsgitemDate,
          michatTvMsgitemMessage, michatTvSystemMsg, tvSendDemandphostute, tvSendDemandphotitle,
          tvTitle, txtCardAge, txtCardBhw, txtCardDesrc, txtCardHeight, txtCardTitle, txtCharge,
          txtIsread);
    }
    // Reached only through a break, so id is the first missing one in lookup order. For example,
    // if both gift_num and txt_isread are absent, only gift_num is named.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is signalled as NullPointerException, so callers that want to handle it must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
