/*
 * Binds the views of the activity_michat layout to typed, non-null fields so callers never call
 * findViewById themselves. The inflate overloads inflate the layout and then hand the root to
 * bind. bind looks up every required child id in a fixed order and casts each one to its declared
 * type. If all are found, it passes them to the private constructor, which stores them in final
 * fields. If any id is absent, bind stops at that id and throws with the resource name of the
 * missing view, so no half-filled binding is ever returned.
 */
package com.zallero.findmee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.zallero.findmee.R;
import com.zallero.findmee.chat.ui.emoticons.QqEmoticonsKeyBoard;
import com.zallero.findmee.chat.ui.widget.MessageListView;
import com.zallero.findmee.chat.ui.widget.OtherUserMsgView;
import com.zallero.findmee.chat.ui.widget.VoiceSendingView;
import com.zallero.findmee.home.ui.widget.GiftFloatView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundImageView;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot(); the constructor is
 * private, so instances only come from bind, directly or through inflate.
 */
public final class ActivityMichatBinding implements ViewBinding {
  /**
   * The exact view passed to bind, cast to RelativeLayout there; kept private and handed out only
   * through getRoot().
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field from here on is final and is set once by the constructor from a value bind
   * has already null-checked, so callers can use these fields without null checks for the life of
   * the binding.
   */
  @NonNull
  public final RelativeLayout bindphoneLayout;

  @NonNull
  public final ConstraintLayout clIntimateLady;

  @NonNull
  public final QqEmoticonsKeyBoard ekBar;

  /**
   * A ConstraintLayout Group is itself a View, so bind finds it by id like the others; changing
   * its visibility also changes the views it references in the layout.
   */
  @NonNull
  public final Group gIntimate;

  @NonNull
  public final ImageView ivFateInvitation;

  @NonNull
  public final ImageView ivHomeHotheart;

  @NonNull
  public final CircleImageView ivIntimateLady1;

  @NonNull
  public final CircleImageView ivIntimateLady2;

  @NonNull
  public final CircleImageView ivIntimateMan1;

  @NonNull
  public final CircleImageView ivIntimateMan2;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final LinearLayout layoutTopAll;

  @NonNull
  public final LinearLayout layoutTopUnread;

  @NonNull
  public final LinearLayout llHomeHotheart;

  @NonNull
  public final LinearLayout llIntimateLadyAvatar;

  @NonNull
  public final LinearLayout llIntimateMan;

  @NonNull
  public final LinearLayout llIntimateManAvatar;

  @NonNull
  public final ImageView michatGift;

  @NonNull
  public final GiftFloatView michatGiftFloatView;

  @NonNull
  public final ImageView michatGiftImage;

  @NonNull
  public final TextView michatGiftText;

  @NonNull
  public final ImageView michatGoBindPhone;

  @NonNull
  public final RelativeLayout michatGuideLayout;

  @NonNull
  public final ImageView michatPhone;

  @NonNull
  public final ImageView michatPhoneImage;

  @NonNull
  public final TextView michatPhoneText;

  @NonNull
  public final ProgressBar michatProgressBar;

  @NonNull
  public final ImageView michatRedPacket;

  @NonNull
  public final ImageView michatRedPacketImage;

  @NonNull
  public final TextView michatRedPacketText;

  @NonNull
  public final ImageView michatVideo;

  @NonNull
  public final ImageView michatVideoImage;

  @NonNull
  public final TextView michatVideoText;

  /**
   * Typed as the app's own list view class, so bind's cast fails with ClassCastException if the
   * layout puts a different view type under msg_listview.
   */
  @NonNull
  public final MessageListView msgListview;

  @NonNull
  public final RoundImageView rivUserheader00;

  @NonNull
  public final RoundImageView rivUserheader11;

  @NonNull
  public final RoundImageView rivUserheader22;

  @NonNull
  public final TextView tIntimateLadyDay;

  @NonNull
  public final TextView tIntimateLadyIntimate;

  @NonNull
  public final TextView tIntimateLadyRelation;

  @NonNull
  public final TextView tvIntimateLadyDay;

  @NonNull
  public final TextView tvIntimateLadyIntimate;

  @NonNull
  public final TextView tvIntimateLadyRelation;

  @NonNull
  public final TextView tvIntimateManDay;

  @NonNull
  public final TextView tvIntimateManIntimate;

  @NonNull
  public final TextView tvIntimateManRelation;

  @NonNull
  public final TextView txtFollowTips;

  @NonNull
  public final TextView txtUnread00;

  @NonNull
  public final TextView txtUnread11;

  @NonNull
  public final TextView txtUnread22;

  @NonNull
  public final TextView txtUnreadcccc111100;

  @NonNull
  public final FrameLayout unreadTopLayout00;

  @NonNull
  public final FrameLayout unreadTopLayout11;

  @NonNull
  public final FrameLayout unreadTopLayout22;

  @NonNull
  public final OtherUserMsgView unreadUserView;

  /**
   * Declared as plain View, not a subclass, because bind looks it up without a cast; any view type
   * placed under v_intimate_lady satisfies it.
   */
  @NonNull
  public final View vIntimateLady;

  @NonNull
  public final VoiceSendingView voiceSendingView;

  /**
   * Many parameters share a type (dozens of TextView and ImageView), so the compiler cannot catch
   * two swapped arguments; the argument order in bind's return statement must match this parameter
   * order exactly, or fields end up pointing at the wrong views.
   */
  private ActivityMichatBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bindphoneLayout, @NonNull ConstraintLayout clIntimateLady,
      @NonNull QqEmoticonsKeyBoard ekBar, @NonNull Group gIntimate,
      @NonNull ImageView ivFateInvitation, @NonNull ImageView ivHomeHotheart,
      @NonNull CircleImageView ivIntimateLady1, @NonNull CircleImageView ivIntimateLady2,
      @NonNull CircleImageView ivIntimateMan1, @NonNull CircleImageView ivIntimateMan2,
      @NonNull ImageView ivLine, @NonNull LinearLayout layoutTopAll,
      @NonNull LinearLayout layoutTopUnread, @NonNull LinearLayout llHomeHotheart,
      @NonNull LinearLayout llIntimateLadyAvatar, @NonNull LinearLayout llIntimateMan,
      @NonNull LinearLayout llIntimateManAvatar, @NonNull ImageView michatGift,
      @NonNull GiftFloatView michatGiftFloatView, @NonNull ImageView michatGiftImage,
      @NonNull TextView michatGiftText, @NonNull ImageView michatGoBindPhone,
      @NonNull RelativeLayout michatGuideLayout, @NonNull ImageView michatPhone,
      @NonNull ImageView michatPhoneImage, @NonNull TextView michatPhoneText,
      @NonNull ProgressBar michatProgressBar, @NonNull ImageView michatRedPacket,
      @NonNull ImageView michatRedPacketImage, @NonNull TextView michatRedPacketText,
      @NonNull ImageView michatVideo, @NonNull ImageView michatVideoImage,
      @NonNull TextView michatVideoText, @NonNull MessageListView msgListview,
      @NonNull RoundImageView rivUserheader00, @NonNull RoundImageView rivUserheader11,
      @NonNull RoundImageView rivUserheader22, @NonNull TextView tIntimateLadyDay,
      @NonNull TextView tIntimateLadyIntimate, @NonNull TextView tIntimateLadyRelation,
      @NonNull TextView tvIntimateLadyDay, @NonNull TextView tvIntimateLadyIntimate,
      @NonNull TextView tvIntimateLadyRelation, @NonNull TextView tvIntimateManDay,
      @NonNull TextView tvIntimateManIntimate, @NonNull TextView tvIntimateManRelation,
      @NonNull TextView txtFollowTips, @NonNull TextView txtUnread00,
      @NonNull TextView txtUnread11, @NonNull TextView txtUnread22,
      @NonNull TextView txtUnreadcccc111100, @NonNull FrameLayout unreadTopLayout00,
      @NonNull FrameLayout unreadTopLayout11, @NonNull FrameLayout unreadTopLayout22,
      @NonNull OtherUserMsgView unreadUserView, @NonNull View vIntimateLady,
      @NonNull VoiceSendingView voiceSendingView) {
    // The root is stored separately from the children because getRoot() must return it.
    this.rootView = rootView;
    this.bindphoneLayout = bindphoneLayout;
    this.clIntimateLady = clIntimateLady;
    this.ekBar = ekBar;
    this.gIntimate = gIntimate;
    this.ivFateInvitation = ivFateInvitation;
    this.ivHomeHotheart = ivHomeHotheart;
    this.ivIntimateLady1 = ivIntimateLady1;
    this.ivIntimateLady2 = ivIntimateLady2;
    this.ivIntimateMan1 = ivIntimateMan1;
    this.ivIntimateMan2 = ivIntimateMan2;
    this.ivLine = ivLine;
    this.layoutTopAll = layoutTopAll;
    this.layoutTopUnread = layoutTopUnread;
    this.llHomeHotheart = llHomeHotheart;
    this.llIntimateLadyAvatar = llIntimateLadyAvatar;
    this.llIntimateMan = llIntimateMan;
    this.llIntimateManAvatar = llIntimateManAvatar;
    this.michatGift = michatGift;
    this.michatGiftFloatView = michatGiftFloatView;
    this.michatGiftImage = michatGiftImage;
    this.michatGiftText = michatGiftText;
    this.michatGoBindPhone = michatGoBindPhone;
    this.michatGuideLayout = michatGuideLayout;
    this.michatPhone = michatPhone;
    this.michatPhoneImage = michatPhoneImage;
    this.michatPhoneText = michatPhoneText;
    this.michatProgressBar = michatProgressBar;
    this.michatRedPacket = michatRedPacket;
    this.michatRedPacketImage = michatRedPacketImage;
    this.michatRedPacketText = michatRedPacketText;
    this.michatVideo = michatVideo;
    this.michatVideoImage = michatVideoImage;
    this.michatVideoText = michatVideoText;
    this.msgListview = msgListview;
    this.rivUserheader00 = rivUserheader00;
    this.rivUserheader11 = rivUserheader11;
    this.rivUserheader22 = rivUserheader22;
    // These three assignments run in a different order from the parameters; that has no effect,
    // since each field is written once from its own parameter and no assignment reads another
    // field.
    this.tIntimateLadyIntimate = tIntimateLadyIntimate;
    this.tIntimateLadyRelation = tIntimateLadyRelation;
    this.tIntimateLadyDay = tIntimateLadyDay;
    this.tvIntimateLadyDay = tvIntimateLadyDay;
    this.tvIntimateLadyIntimate = tvIntimateLadyIntimate;
    this.tvIntimateLadyRelation = tvIntimateLadyRelation;
    this.tvIntimateManDay = tvIntimateManDay;
    this.tvIntimateManIntimate = tvIntimateManIntimate;
    this.tvIntimateManRelation = tvIntimateManRelation;
    this.txtFollowTips = txtFollowTips;
    this.txtUnread00 = txtUnread00;
    this.txtUnread11 = txtUnread11;
    this.txtUnread22 = txtUnread22;
    this.txtUnreadcccc111100 = txtUnreadcccc111100;
    this.unreadTopLayout00 = unreadTopLayout00;
    this.unreadTopLayout11 = unreadTopLayout11;
    this.unreadTopLayout22 = unreadTopLayout22;
    this.unreadUserView = unreadUserView;
    this.vIntimateLady = vIntimateLady;
    this.voiceSendingView = voiceSendingView;
  }

  /**
   * Returns the same instance on every call, narrowed to RelativeLayout so callers need no cast to
   * use RelativeLayout methods on it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with a null parent and no attaching. With no parent,
   * LayoutInflater has no container to build layout params from, so the root's own layout_
   * attributes take effect only once the caller adds it to a parent.
   */
  @NonNull
  public static ActivityMichatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent; with a null parent and true, the addView call
   * below throws NullPointerException.
   */
  @NonNull
  public static ActivityMichatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the inflated root itself rather than
    // the parent; the parent, when given, is still used to create the root's layout params.
    View root = inflater.inflate(R.layout.activity_michat, parent, false);
    // Attaching by hand after inflation gives the same result as letting LayoutInflater attach,
    // while keeping root as the value passed to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind may throw if the inflated layout lacks any required id, so a layout that is inflated
    // but incomplete never yields a binding.
    return bind(root);
  }

  /**
   * Works with any view whose subtree holds every required id and whose own type is
   * RelativeLayout. findViewById searches rootView and its descendants and returns the first
   * match, so if an id appears twice, only the first match is bound.
   */
  @NonNull
  public static ActivityMichatBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value survives a break and is still available
    // to the error path after the block.
    int id;
    // A labeled block rather than nested ifs: each failed check breaks out to the code after the
    // block, skipping the return, so the only way to reach the throw is through a missing view.
    missingId: {
      // Each step sets id before the lookup. That way, when a lookup returns null, id already
      // names the view that was missing, and the checks run top to bottom, so if several views are
      // missing only the first one in this order is reported.
      id = R.id.bindphone_layout;
      // The cast runs before the null check; a view of the wrong type under this id throws
      // ClassCastException here instead of the missing-view error, while a null result passes
      // through the cast unchanged.
      RelativeLayout bindphoneLayout = (RelativeLayout) rootView.findViewById(id);
      if (bindphoneLayout == null) {
        break missingId;
      }

      id = R.id.cl_intimate_lady;
      ConstraintLayout clIntimateLady = (ConstraintLayout) rootView.findViewById(id);
      if (clIntimateLady == null) {
        break missingId;
      }

      id = R.id.ek_bar;
      QqEmoticonsKeyBoard ekBar = (QqEmoticonsKeyBoard) rootView.findViewById(id);
      if (ekBar == null) {
        break missingId;
      }

      id = R.id.g_intimate;
      // The Group helper is found like a normal child, so a layout that drops the Group fails here
      // even if the views it referenced are all still present.
      Group gIntimate = (Group) rootView.findViewById(id);
      if (gIntimate == null) {
        break missingId;
      }

      id = R.id.iv_fate_invitation;
      ImageView ivFateInvitation = (ImageView) rootView.findViewById(id);
      if (ivFateInvitation == null) {
        break missingId;
      }

      id = R.id.iv_home_hotheart;
      ImageView ivHomeHotheart = (ImageView) rootView.findViewById(id);
      if (ivHomeHotheart == null) {
        break missingId;
      }

      id = R.id.iv_intimate_lady1;
      CircleImageView ivIntimateLady1 = (CircleImageView) rootView.findViewById(id);
      if (ivIntimateLady1 == null) {
        break missingId;
      }

      id = R.id.iv_intimate_lady2;
      CircleImageView ivIntimateLady2 = (CircleImageView) rootView.findViewById(id);
      if (ivIntimateLady2 == null) {
        break missingId;
      }

      id = R.id.iv_intimate_man1;
      CircleImageView ivIntimateMan1 = (CircleImageView) rootView.findViewById(id);
      if (ivIntimateMan1 == null) {
        break missingId;
      }

      id = R.id.iv_intimate_man2;
      CircleImageView ivIntimateMan2 = (CircleImageView) rootView.findViewById(id);
      if (ivIntimateMan2 == null) {
        break missingId;
      }

      // Worked case: if the layout has no iv_line, the ten lookups above succeed, this one returns
      // null, id is left as R.id.iv_line, and the thrown message ends in the full resource name
      // for id/iv_line.
      id = R.id.iv_line;
      ImageView ivLine = (ImageView) rootView.findViewById(id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.layout_top_all;
      LinearLayout layoutTopAll = (LinearLayout) rootView.findViewById(id);
      if (layoutTopAll == null) {
        break missingId;
      }

      id = R.id.layout_top_unread;
      LinearLayout layoutTopUnread = (LinearLayout) rootView.findViewById(id);
      if (layoutTopUnread == null) {
        break missingId;
      }

      id = R.id.ll_home_hotheart;
      LinearLayout llHomeHotheart = (LinearLayout) rootView.findViewById(id);
      if (llHomeHotheart == null) {
        break missingId;
      }

      id = R.id.ll_intimate_lady_avatar;
      LinearLayout llIntimateLadyAvatar = (LinearLayout) rootView.findViewById(id);
      if (llIntimateLadyAvatar == null) {
        break missingId;
      }

      id = R.id.ll_intimate_man;
      LinearLayout llIntimateMan = (LinearLayout) rootView.findViewById(id);
      if (llIntimateMan == null) {
        break missingId;
      }

      id = R.id.ll_intimate_man_avatar;
      LinearLayout llIntimateManAvatar = (LinearLayout) rootView.findViewById(id);
      if (llIntimateManAvatar == null) {
        break missingId;
      }

      id = R.id.michat_gift;
      ImageView michatGift = (ImageView) rootView.findViewById(id);
      if (michatGift == null) {
        break missingId;
      }

      id = R.id.michat_gift_float_view;
      GiftFloatView michatGiftFloatView = (GiftFloatView) rootView.findViewById(id);
      if (michatGiftFloatView == null) {
        break missingId;
      }

      id = R.id.michat_gift_image;
      ImageView michatGiftImage = (ImageView) rootView.findViewById(id);
      if (michatGiftImage == null) {
        break missingId;
      }

      id = R.id.michat_gift_text;
      TextView michatGiftText = (TextView) rootView.findViewById(id);
      if (michatGiftText == null) {
        break missingId;
      }

      id = R.id.michat_go_bind_phone;
      ImageView michatGoBindPhone = (ImageView) rootView.findViewById(id);
      if (michatGoBindPhone == null) {
        break missingId;
      }

      id = R.id.michat_guide_layout;
      RelativeLayout michatGuideLayout = (RelativeLayout) rootView.findViewById(id);
      if (michatGuideLayout == null) {
        break missingId;
      }

      id = R.id.michat_phone;
      ImageView michatPhone = (ImageView) rootView.findViewById(id);
      if (michatPhone == null) {
        break missingId;
      }

      id = R.id.michat_phone_image;
      ImageView michatPhoneImage = (ImageView) rootView.findViewById(id);
      if (michatPhoneImage == null) {
        break missingId;
      }

      id = R.id.michat_phone_text;
      TextView michatPhoneText = (TextView) rootView.findViewById(id);
      if (michatPhoneText == null) {
        break missingId;
      }

      // The R.id field name matches the resource id exactly as it is spelled in the layout,
      // including its mixed case, so renaming the id in XML requires changing this line too.
      id = R.id.michat_progressBar;
      ProgressBar michatProgressBar = (ProgressBar) rootView.findViewById(id);
      if (michatProgressBar == null) {
        break missingId;
      }

      id = R.id.michat_red_packet;
      ImageView michatRedPacket = (ImageView) rootView.findViewById(id);
      if (michatRedPacket == null) {
        break missingId;
      }

      id = R.id.michat_red_packet_image;
      ImageView michatRedPacketImage = (ImageView) rootView.findViewById(id);
      if (michatRedPacketImage == null) {
        break missingId;
      }

      id = R.id.michat_red_packet_text;
      TextView michatRedPacketText = (TextView) rootView.findViewById(id);
      if (michatRedPacketText == null) {
        break missingId;
      }

      id = R.id.michat_video;
      ImageView michatVideo = (ImageView) rootView.findViewById(id);
      if (michatVideo == null) {
        break missingId;
      }

      id = R.id.michat_video_image;
      ImageView michatVideoImage = (ImageView) rootView.findViewById(id);
      if (michatVideoImage == null) {
        break missingId;
      }

      id = R.id.michat_video_text;
      TextView michatVideoText = (TextView) rootView.findViewById(id);
      if (michatVideoText == null) {
        break missingId;
      }

      // Lookup order follows the declared fields rather than the on-screen layout, so reordering
      // these steps changes only which id is reported when several are missing.
      id = R.id.msg_listview;
      MessageListView msgListview = (MessageListView) rootView.findViewById(id);
      if (msgListview == null) {
        break missingId;
      }

      id = R.id.riv_userheader00;
      RoundImageView rivUserheader00 = (RoundImageView) rootView.findViewById(id);
      if (rivUserheader00 == null) {
        break missingId;
      }

      id = R.id.riv_userheader11;
      RoundImageView rivUserheader11 = (RoundImageView) rootView.findViewById(id);
      if (rivUserheader11 == null) {
        break missingId;
      }

      id = R.id.riv_userheader22;
      RoundImageView rivUserheader22 = (RoundImageView) rootView.findViewById(id);
      if (rivUserheader22 == null) {
        break missingId;
      }

      id = R.id.t_intimate_lady_day;
      TextView tIntimateLadyDay = (TextView) rootView.findViewById(id);
      if (tIntimateLadyDay == null) {
        break missingId;
      }

      id = R.id.t_intimate_lady_intimate;
      TextView tIntimateLadyIntimate = (TextView) rootView.findViewById(id);
      if (tIntimateLadyIntimate == null) {
        break missingId;
      }

      id = R.id.t_intimate_lady_relation;
      TextView tIntimateLadyRelation = (TextView) rootView.findViewById(id);
      if (tIntimateLadyRelation == null) {
        break missingId;
      }

      id = R.id.tv_intimate_lady_day;
      TextView tvIntimateLadyDay = (TextView) rootView.findViewById(id);
      if (tvIntimateLadyDay == null) {
        break missingId;
      }

      id = R.id.tv_intimate_lady_intimate;
      TextView tvIntimateLadyIntimate = (TextView) rootView.findViewById(id);
      if (tvIntimateLadyIntimate == null) {
        break missingId;
      }

      id = R.id.tv_intimate_lady_relation;
      TextView tvIntimateLadyRelation = (TextView) rootView.findViewById(id);
      if (tvIntimateLadyRelation == null) {
        break missingId;
      }

      id = R.id.tv_intimate_man_day;
      TextView tvIntimateManDay = (TextView) rootView.findViewById(id);
      if (tvIntimateManDay == null) {
        break missingId;
      }

      id = R.id.tv_intimate_man_intimate;
      TextView tvIntimateManIntimate = (TextView) rootView.findViewById(id);
      if (tvIntimateManIntimate == null) {
        break missingId;
      }

      id = R.id.tv_intimate_man_relation;
      TextView tvIntimateManRelation = (TextView) rootView.findViewById(id);
      if (tvIntimateManRelation == null) {
        break missingId;
      }

      id = R.id.txt_follow_tips;
      TextView txtFollowTips = (TextView) rootView.findViewById(id);
      if (txtFollowTips == null) {
        break missingId;
      }

      id = R.id.txt_unread00;
      TextView txtUnread00 = (TextView) rootView.findViewById(id);
      if (txtUnread00 == null) {
        break missingId;
      }

      id = R.id.txt_unread11;
      TextView txtUnread11 = (TextView) rootView.findViewById(id);
      if (txtUnread11 == null) {
        break missingId;
      }

      id = R.id.txt_unread22;
      TextView txtUnread22 = (TextView) rootView.findViewById(id);
      if (txtUnread22 == null) {
        break missingId;
      }

      id = R.id.txt_unreadcccc111100;
      TextView txtUnreadcccc111100 = (TextView) rootView.findViewById(id);
      if (txtUnreadcccc111100 == null) {
        break missingId;
      }

      id = R.id.unread_top_layout00;
      FrameLayout unreadTopLayout00 = (FrameLayout) rootView.findViewById(id);
      if (unreadTopLayout00 == null) {
        break missingId;
      }

      id = R.id.unread_top_layout11;
      FrameLayout unreadTopLayout11 = (FrameLayout) rootView.findViewById(id);
      if (unreadTopLayout11 == null) {
        break missingId;
      }

      id = R.id.unread_top_layout22;
      FrameLayout unreadTopLayout22 = (FrameLayout) rootView.findViewById(id);
      if (unreadTopLayout22 == null) {
        break missingId;
      }

      id = R.id.unread_user_view;
      OtherUserMsgView unreadUserView = (OtherUserMsgView) rootView.findViewById(id);
      if (unreadUserView == null) {
        break missingId;
      }

      id = R.id.v_intimate_lady;
      // No cast is applied, so this lookup fails only when the id is missing, never because of the
      // view's type.
      View vIntimateLady = rootView.findViewById(id);
      if (vIntimateLady == null) {
        break missingId;
      }

      id = R.id.voiceSendingView;
      // This is the last required lookup; reaching the return below means every required id was
      // found and matched its expected type.
      VoiceSendingView voiceSendingView = (VoiceSendingView) rootView.findViewById(id);
      if (voiceSendingView == null) {
        break missingId;
      }

      // rootView is cast only here, after all children are found, so a root that is not a
      // RelativeLayout throws ClassCastException at this point rather than the missing-view error.
      return new ActivityMichatBinding((RelativeLayout) rootView, bindphoneLayout, clIntimateLady,
          ekBar, gIntimate, ivFateInvitation, ivHomeHotheart, ivIntimateLady1, ivIntimateLady2,
          ivIntimateMan1, ivIntimateMan2, ivLine, layoutTopAll, layoutTopUnread, llHomeHotheart,
          llIntimateLadyAvatar, llIntimateMan, llIntimateManAvatar, michatGift, michatGiftFloatView,
          michatGiftImage, michatGiftText, michatGoBindPhone, michatGuideLayout, michatPhone,
          michatPhoneImage, michatPhoneText, michatProgressBar, michatRedPacket,
          michatRedPacketImage, michatRedPacketText, michatVideo, michatVideoImage,
          michatVideoText, msgListview, rivUserheader00, rivUserheader11, rivUserheader22,
          tIntimateLadyDay, tIntimateLadyIntimate, tIntimateLadyRelation, tvIntimateLadyDay,
          tvIntimateLadyIntimate, tvIntimateLadyRelation, tvIntimateManDay, tvIntimateManIntimate,
          tvIntimateManRelation, txtFollowTips, txtUnread00, txtUnread11, txtUnread22,
          txtUnreadcccc111100, unreadTopLayout00, unreadTopLayout11, unreadTopLayout22,
          unreadUserView, vIntimateLady, voiceSendingView);
    }
    // Runs only after a break, with id holding the failed lookup's resource id; getResourceName
    // turns it into the "package:type/entry" form, so the message names the view rather than
    // showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers of bind and inflate
    // always get either a complete binding or an exception naming exactly one missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
