/*
 * Wraps the view tree of the item_receive_custom layout, whose root must be a LinearLayout, and
 * exposes thirty-four of its child views as typed final fields. Instances come only from bind,
 * either directly on an inflated tree or through the inflate overloads, which inflate the layout
 * and pass the result to bind. bind treats every listed child as required: it looks each one up in
 * a fixed order and either returns a binding with all fields non-null or throws on the first
 * missing ID. The binding only holds references; it sets no text, image or visibility on any view.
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
import androidx.viewbinding.ViewBinding;

import com.zallero.findmee.R;
import com.bramemex.ziya.chat.ui.widget.BubbleImageView;
import com.bramemex.ziya.common.widget.AlxUrlRoundButton;
import com.bramemex.ziya.common.widget.AlxUrlTextView;
import com.mm.framework.widget.CircleImageView;

public final class ItemReceiveCustomBinding implements ViewBinding {
  /**
   * Private root of the inflated tree; bind casts the view it is given to LinearLayout, so any
   * other root type fails.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cardMessageLayout;

  /**
   * Uses the imported CircleImageView class, which is a different class from the one used for
   * michatIvMsgitemAvatar; swapping the two in the layout makes the casts in bind throw
   * ClassCastException.
   */
  @NonNull
  public final CircleImageView giftImage;

  @NonNull
  public final LinearLayout giftMessageLayout;

  @NonNull
  public final TextView giftNum;

  /**
   * Declared as a plain View, so bind accepts any view class under R.id.gift_view1 and does no
   * cast.
   */
  @NonNull
  public final View giftView1;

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
   * Typed as BubbleImageView, so the view under this ID must be that class or a subclass of it.
   */
  @NonNull
  public final BubbleImageView ivReceiveDemandphoResult;

  @NonNull
  public final LinearLayout llGame;

  @NonNull
  public final LinearLayout llHotheart;

  @NonNull
  public final LinearLayout llLocation;

  @NonNull
  public final LinearLayout llReceiveDemandpho;

  @NonNull
  public final LinearLayout llReceiveDemandphoResult;

  /**
   * Written with the full package name because the import of CircleImageView already refers to
   * another class with the same simple name.
   */
  @NonNull
  public final com.bramemex.ziya.chat.ui.widget.CircleImageView michatIvMsgitemAvatar;

  @NonNull
  public final TextView michatTvGiftMessage;

  @NonNull
  public final TextView michatTvMsgitemDate;

  @NonNull
  public final TextView michatTvMsgitemDisplayName;

  /**
   * Must be an AlxUrlTextView in the layout; a plain TextView under R.id.michat_tv_msgitem_message
   * fails the cast in bind.
   */
  @NonNull
  public final AlxUrlTextView michatTvMsgitemMessage;

  @NonNull
  public final AlxUrlRoundButton michatTvSystemMsg;

  @NonNull
  public final LinearLayout receiveCustomUserHeadLl;

  @NonNull
  public final TextView tvReceiveDemandTitle;

  @NonNull
  public final TextView tvReceiveDemandphoCancle;

  @NonNull
  public final TextView tvReceiveDemandphoCommit;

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
   * Private so that only bind creates instances after checking all thirty-four lookups; argument
   * order has to match the order of the fields, since all views of a given type share that type in
   * the signature and a mix-up would still compile.
   */
  private ItemReceiveCustomBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cardMessageLayout, @NonNull CircleImageView giftImage,
      @NonNull LinearLayout giftMessageLayout, @NonNull TextView giftNum,
      @NonNull View giftView1, @NonNull ImageView hotheartImg, @NonNull TextView hotheartTitle,
      @NonNull ImageView imgCardIcon, @NonNull ImageView ivGame, @NonNull ImageView ivLocation,
      @NonNull BubbleImageView ivReceiveDemandphoResult, @NonNull LinearLayout llGame,
      @NonNull LinearLayout llHotheart, @NonNull LinearLayout llLocation,
      @NonNull LinearLayout llReceiveDemandpho,
      @NonNull LinearLayout llReceiveDemandphoResult,
      @NonNull com.bramemex.ziya.chat.ui.widget.CircleImageView michatIvMsgitemAvatar,
      @NonNull TextView michatTvGiftMessage, @NonNull TextView michatTvMsgitemDate,
      @NonNull TextView michatTvMsgitemDisplayName,
      @NonNull AlxUrlTextView michatTvMsgitemMessage,
      @NonNull AlxUrlRoundButton michatTvSystemMsg, @NonNull LinearLayout receiveCustomUserHeadLl,
      @NonNull TextView tvReceiveDemandTitle, @NonNull TextView tvReceiveDemandphoCancle,
      @NonNull TextView tvReceiveDemandphoCommit, @NonNull TextView tvTitle,
      @NonNull TextView txtCardAge, @NonNull TextView txtCardBhw, @NonNull TextView txtCardDesrc,
      @NonNull TextView txtCardHeight, @NonNull TextView txtCardTitle, @NonNull TextView txtCharge,
      @NonNull TextView txtIsread) {
    this.rootView = rootView;
    this.cardMessageLayout = cardMessageLayout;
    this.giftImage = giftImage;
    this.giftMessageLayout = giftMessageLayout;
    this.giftNum = giftNum;
    this.giftView1 = giftView1;
    this.hotheartImg = hotheartImg;
    this.hotheartTitle = hotheartTitle;
    this.imgCardIcon = imgCardIcon;
    this.ivGame = ivGame;
    this.ivLocation = ivLocation;
    this.ivReceiveDemandphoResult = ivReceiveDemandphoResult;
    this.llGame = llGame;
    this.llHotheart = llHotheart;
    this.llLocation = llLocation;
    this.llReceiveDemandpho = llReceiveDemandpho;
    this.llReceiveDemandphoResult = llReceiveDemandphoResult;
    this.michatIvMsgitemAvatar = michatIvMsgitemAvatar;
    this.michatTvGiftMessage = michatTvGiftMessage;
    this.michatTvMsgitemDate = michatTvMsgitemDate;
    this.michatTvMsgitemDisplayName = michatTvMsgitemDisplayName;
    this.michatTvMsgitemMessage = michatTvMsgitemMessage;
    this.michatTvSystemMsg = michatTvSystemMsg;
    this.receiveCustomUserHeadLl = receiveCustomUserHeadLl;
    this.tvReceiveDemandTitle = tvReceiveDemandTitle;
    this.tvReceiveDemandphoCancle = tvReceiveDemandphoCancle;
    this.tvReceiveDemandphoCommit = tvReceiveDemandphoCommit;
    this.tvTitle = tvTitle;
    this.txtCardAge = txtCardAge;
    this.txtCardBhw = txtCardBhw;
    this.txtCardDesrc = txtCardDesrc;
    this.txtCardHeight = txtCardHeight;
    this.txtCardTitle = txtCardTitle;
    this.txtCharge = txtCharge;
    this.txtIsread = txtIsread;
  }

  /**
   * Returns the same LinearLayout instance on every call; it is the view a caller places in a list
   * or parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut that inflates with no parent and no attachment, so the root gets no layout params
   * from a container.
   */
  @NonNull
  public static ItemReceiveCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReceiveCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; a non-null parent only shapes the layout params the root
    // receives, and attaching is done by the next step.
    View root = inflater.inflate(R.layout.item_receive_custom, parent, false);
    // With attachToParent true a null parent fails at addView; with false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a child is missing the root is already inside the parent
    // when the exception is thrown.
    return bind(root);
  }

  /**
   * Each lookup uses findViewById on rootView, which searches rootView and its descendants and
   * returns the first match, then casts to the field's declared type; a wrong class throws
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static ItemReceiveCustomBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its ID in id.
    int id;
    missingId: {
      // id is set before every lookup so that, on a break, it names the failing view; for example,
      // if gift_num is absent, the first four assignments have run, id equals R.id.gift_num, and
      // that name appears in the message.
      id = R.id.card_message_layout;
      LinearLayout cardMessageLayout = (LinearLayout) rootView.findViewById(id);
      if (cardMessageLayout == null) {
        break missingId;
      }

      id = R.id.gift_image;
      CircleImageView giftImage = (CircleImageView) rootView.findViewById(id);
      if (giftImage == null) {
        break missingId;
      }

      id = R.id.gift_message_layout;
      LinearLayout giftMessageLayout = (LinearLayout) rootView.findViewById(id);
      if (giftMessageLayout == null) {
        break missingId;
      }

      id = R.id.gift_num;
      TextView giftNum = (TextView) rootView.findViewById(id);
      if (giftNum == null) {
        break missingId;
      }

      id = R.id.gift_view1;
      View giftView1 = rootView.findViewById(id);
      if (giftView1 == null) {
        break missingId;
      }

      id = R.id.hotheart_img;
      ImageView hotheartImg = (ImageView) rootView.findViewById(id);
      if (hotheartImg == null) {
        break missingId;
      }

      id = R.id.hotheart_title;
      TextView hotheartTitle = (TextView) rootView.findViewById(id);
      if (hotheartTitle == null) {
        break missingId;
      }

      id = R.id.img_card_icon;
      ImageView imgCardIcon = (ImageView) rootView.findViewById(id);
      if (imgCardIcon == null) {
        break missingId;
      }

      id = R.id.iv_game;
      ImageView ivGame = (ImageView) rootView.findViewById(id);
      if (ivGame == null) {
        break missingId;
      }

      // This lookup uses the ID ivLocation exactly as written in camel case, unlike the
      // underscore-style IDs around it, so renaming it in the layout means changing this line.
      id = R.id.ivLocation;
      ImageView ivLocation = (ImageView) rootView.findViewById(id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.iv_receive_demandpho_result;
      BubbleImageView ivReceiveDemandphoResult = (BubbleImageView) rootView.findViewById(id);
      if (ivReceiveDemandphoResult == null) {
        break missingId;
      }

      id = R.id.ll_game;
      LinearLayout llGame = (LinearLayout) rootView.findViewById(id);
      if (llGame == null) {
        break missingId;
      }

      id = R.id.ll_hotheart;
      LinearLayout llHotheart = (LinearLayout) rootView.findViewById(id);
      if (llHotheart == null) {
        break missingId;
      }

      id = R.id.ll_location;
      LinearLayout llLocation = (LinearLayout) rootView.findViewById(id);
      if (llLocation == null) {
        break missingId;
      }

      id = R.id.ll_receive_demandpho;
      LinearLayout llReceiveDemandpho = (LinearLayout) rootView.findViewById(id);
      if (llReceiveDemandpho == null) {
        break missingId;
      }

      id = R.id.ll_receive_demandpho_result;
      LinearLayout llReceiveDemandphoResult = (LinearLayout) rootView.findViewById(id);
      if (llReceiveDemandphoResult == null) {
        break missingId;
      }

      id = R.id.michat_iv_msgitem_avatar;
      // The cast targets the fully qualified CircleImageView, which is not the class cast for
      // gift_image earlier in this method.
      com.bramemex.ziya.chat.ui.widget.CircleImageView michatIvMsgitemAvatar = (com.bramemex.ziya.chat.ui.widget.CircleImageView) rootView.findViewById(id);
      if (michatIvMsgitemAvatar == null) {
        break missingId;
      }

      id = R.id.michat_tv_gift_message;
      TextView michatTvGiftMessage = (TextView) rootView.findViewById(id);
      if (michatTvGiftMessage == null) {
        break missingId;
      }

      id = R.id.michat_tv_msgitem_date;
      TextView michatTvMsgitemDate = (TextView) rootView.findViewById(id);
      if (michatTvMsgitemDate == null) {
        break missingId;
      }

      id = R.id.michat_tv_msgitem_display_name;
      TextView michatTvMsgitemDisplayName = (TextView) rootView.findViewById(id);
      if (michatTvMsgitemDisplayName == null) {
        break missingId;
      }

      id = R.id.michat_tv_msgitem_message;
      AlxUrlTextView michatTvMsgitemMessage = (AlxUrlTextView) rootView.findViewById(id);
      if (michatTvMsgitemMessage == null) {
        break missingId;
      }

      id = R.id.michat_tv_system_msg;
      AlxUrlRoundButton michatTvSystemMsg = (AlxUrlRoundButton) rootView.findViewById(id);
      if (michatTvSystemMsg == null) {
        break missingId;
      }

      id = R.id.receive_custom_user_head_ll;
      LinearLayout receiveCustomUserHeadLl = (LinearLayout) rootView.findViewById(id);
      if (receiveCustomUserHeadLl == null) {
        break missingId;
      }

      id = R.id.tv_receive_demand_title;
      TextView tvReceiveDemandTitle = (TextView) rootView.findViewById(id);
      if (tvReceiveDemandTitle == null) {
        break missingId;
      }

      id = R.id.tv_receive_demandpho_cancle;
      TextView tvReceiveDemandphoCancle = (TextView) rootView.findViewById(id);
      if (tvReceiveDemandphoCancle == null) {
        break missingId;
      }

      id = R.id.tv_receive_demandpho_commit;
      TextView tvReceiveDemandphoCommit = (TextView) rootView.findViewById(id);
      if (tvReceiveDemandphoCommit == null) {
        break missingId;
      }

      // Like ivLocation, this ID is written in camel case and must match the layout exactly.
      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.txt_card_age;
      TextView txtCardAge = (TextView) rootView.findViewById(id);
      if (txtCardAge == null) {
        break missingId;
      }

      id = R.id.txt_card_bhw;
      TextView txtCardBhw = (TextView) rootView.findViewById(id);
      if (txtCardBhw == null) {
        break missingId;
      }

      id = R.id.txt_card_desrc;
      TextView txtCardDesrc = (TextView) rootView.findViewById(id);
      if (txtCardDesrc == null) {
        break missingId;
      }

      id = R.id.txt_card_height;
      TextView txtCardHeight = (TextView) rootView.findViewById(id);
      if (txtCardHeight == null) {
        break missingId;
      }

      id = R.id.txt_card_title;
      TextView txtCardTitle = (TextView) rootView.findViewById(id);
      if (txtCardTitle == null) {
        break missingId;
      }

      id = R.id.txt_charge;
      TextView txtCharge = (TextView) rootView.findViewById(id);
      if (txtCharge == null) {
        break missingId;
      }

      id = R.id.txt_isread;
      TextView txtIsread = (TextView) rootView.findViewById(id);
      if (txtIsread == null) {
        break missingId;
      }

      // Reached only when all thirty-four lookups returned non-null; the root cast comes last, so
      // a root that is not a LinearLayout fails here even when every child is present.
      return new ItemReceiveCustomBinding((LinearLayout) rootView, cardMessageLayout, giftImage,
          giftMessageLayout, giftNum, giftView1, hotheartImg, hotheartTitle, imgCardIcon, ivGame,
          ivLocation, ivReceiveDemandphoResult, llGame, llHotheart, llLocation, llReceiveDemandpho,
          llReceiveDemandphoResult, michatIvMsgitemAvatar, michatTvGiftMessage, michatTvMsgitemDate,
          michatTvMsgitemDisplayName, michatTvMsgitemMessage, michatTvSystemMsg,
          receiveCustomUserHeadLl, tvReceiveDemandTitle, tvReceiveDemandphoCancle,
          tvReceiveDemandphoCommit, tvTitle, txtCardAge, txtCardBhw, txtCardDesrc, txtCardHeight,
          txtCardTitle, txtCharge, txtIsread);
    }
    // Converts the numeric ID left in id into its full resource name so the message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is reported as a NullPointerException with that name, raised for the first missing
    // view in lookup order, so only one missing ID is reported per call even if several are
    // absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
