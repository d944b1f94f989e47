/*
 * Connects MiChatActivity's view fields to views in its layout, wires three click handlers, and
 * undoes all of it on unbind. The constructor looks up each required view by id, casts it to the
 * field's type and stores it on the target. For the three clickable views it also keeps the raw
 * View privately, so unbind can detach the listener. unbind may run only once: it nulls every
 * bound field, removes the listeners and drops the target, and a second call throws.
 */
package com.zallero.findmee.chat.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zallero.findmee.R;
import com.zallero.findmee.chat.ui.emoticons.QqEmoticonsKeyBoard;
import com.zallero.findmee.chat.ui.widget.MessageListView;
import com.zallero.findmee.chat.ui.widget.OtherUserMsgView;
import com.zallero.findmee.chat.ui.widget.VoiceSendingView;
import com.mm.framework.widget.CircleImageView;

public class MiChatActivity_ViewBinding<T extends MiChatActivity> implements Unbinder {
  /**
   * The activity being bound. It is set in the constructor and nulled by unbind, which uses that
   * null to detect a repeated call.
   */
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener; the two View fields below serve the
   * same purpose for their views.
   */
  private View ivInvitationView;

  private View llIntimateManView;

  private View vIntimateLadyView;

  /**
   * Which view tree source refers to depends on the Finder passed in. Each findRequired call
   * throws, naming the quoted field or method, if the id is absent or the view is of another
   * class. A layout that drops one of these ids therefore fails at bind time, not on first use.
   */
  public MiChatActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Plain field bindings: each id must exist in the layout with the class given, or binding
    // stops here.
    target.msg_listview = finder.findRequiredViewAsType(source, R.id.msg_listview, "field 'msg_listview'", MessageListView.class);
    target.ekBar = finder.findRequiredViewAsType(source, R.id.ek_bar, "field 'ekBar'", QqEmoticonsKeyBoard.class);
    target.mLodingMore = finder.findRequiredViewAsType(source, R.id.michat_progressBar, "field 'mLodingMore'", ProgressBar.class);
    target.voiceSendingView = finder.findRequiredViewAsType(source, R.id.voiceSendingView, "field 'voiceSendingView'", VoiceSendingView.class);
    target.mMichatGift = finder.findRequiredViewAsType(source, R.id.michat_gift, "field 'mMichatGift'", ImageView.class);
    target.mMichatPhone = finder.findRequiredViewAsType(source, R.id.michat_phone, "field 'mMichatPhone'", ImageView.class);
    target.mMichatVideo = finder.findRequiredViewAsType(source, R.id.michat_video, "field 'mMichatVideo'", ImageView.class);
    target.mMichatRedPacket = finder.findRequiredViewAsType(source, R.id.michat_red_packet, "field 'mMichatRedPacket'", ImageView.class);
    target.mMichaTextBind = finder.findRequiredViewAsType(source, R.id.txt_unreadcccc111100, "field 'mMichaTextBind'", TextView.class);
    target.relativeLayoutBind = finder.findRequiredViewAsType(source, R.id.bindphone_layout, "field 'relativeLayoutBind'", RelativeLayout.class);
    target.mHotheart_IV = finder.findRequiredViewAsType(source, R.id.iv_home_hotheart, "field 'mHotheart_IV'", ImageView.class);
    target.mMichatGiftText = finder.findRequiredViewAsType(source, R.id.michat_gift_text, "field 'mMichatGiftText'", TextView.class);
    target.mMichatPhoneText = finder.findRequiredViewAsType(source, R.id.michat_phone_text, "field 'mMichatPhoneText'", TextView.class);
    target.mMichatVideoText = finder.findRequiredViewAsType(source, R.id.michat_video_text, "field 'mMichatVideoText'", TextView.class);
    target.mMichatRedPacketText = finder.findRequiredViewAsType(source, R.id.michat_red_packet_text, "field 'mMichatRedPacketText'", TextView.class);
    target.mGuideLayout = finder.findRequiredViewAsType(source, R.id.michat_guide_layout, "field 'mGuideLayout'", RelativeLayout.class);
    target.michatVideoImage = finder.findRequiredViewAsType(source, R.id.michat_video_image, "field 'michatVideoImage'", ImageView.class);
    target.michatPhoneImage = finder.findRequiredViewAsType(source, R.id.michat_phone_image, "field 'michatPhoneImage'", ImageView.class);
    target.michatRedPacketImage = finder.findRequiredViewAsType(source, R.id.michat_red_packet_image, "field 'michatRedPacketImage'", ImageView.class);
    target.michatGiftImage = finder.findRequiredViewAsType(source, R.id.michat_gift_image, "field 'michatGiftImage'", ImageView.class);
    target.unReadUserView = finder.findRequiredViewAsType(source, R.id.unread_user_view, "field 'unReadUserView'", OtherUserMsgView.class);
    target.clIntimateLady = finder.findRequiredViewAsType(source, R.id.cl_intimate_lady, "field 'clIntimateLady'", ConstraintLayout.class);
    target.llIntimateLadyAvatar = finder.findRequiredViewAsType(source, R.id.ll_intimate_lady_avatar, "field 'llIntimateLadyAvatar'", LinearLayout.class);
    target.ivIntimateLady1 = finder.findRequiredViewAsType(source, R.id.iv_intimate_lady1, "field 'ivIntimateLady1'", CircleImageView.class);
    target.ivIntimateLady2 = finder.findRequiredViewAsType(source, R.id.iv_intimate_lady2, "field 'ivIntimateLady2'", CircleImageView.class);
    target.gIntimate = finder.findRequiredViewAsType(source, R.id.g_intimate, "field 'gIntimate'", Group.class);
    target.tvIntimateLadyDay = finder.findRequiredViewAsType(source, R.id.tv_intimate_lady_day, "field 'tvIntimateLadyDay'", TextView.class);
    target.tvIntimateLadyIntimate = finder.findRequiredViewAsType(source, R.id.tv_intimate_lady_intimate, "field 'tvIntimateLadyIntimate'", TextView.class);
    target.tvIntimateLadyRelation = finder.findRequiredViewAsType(source, R.id.tv_intimate_lady_relation, "field 'tvIntimateLadyRelation'", TextView.class);
    // A view that is both a field and a click target is found once, cast for the field and kept in
    // ivInvitationView. The description names both uses, so a missing id reports which field and
    // method needed it.
    view = finder.findRequiredView(source, R.id.iv_fate_invitation, "field 'ivInvitation' and method 'fateInvitationView'");
    target.ivInvitation = finder.castView(view, R.id.iv_fate_invitation, "field 'ivInvitation'", ImageView.class);
    ivInvitationView = view;
    // The debouncing listener keeps rapid repeated taps from each reaching fateInvitationView in
    // turn.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.fateInvitationView();
      }
    });
    // Same pattern as above: the man-side row is stored as a field and opens manBothInfoDialog
    // when tapped.
    view = finder.findRequiredView(source, R.id.ll_intimate_man, "field 'llIntimateMan' and method 'manBothInfoDialog'");
    target.llIntimateMan = finder.castView(view, R.id.ll_intimate_man, "field 'llIntimateMan'", LinearLayout.class);
    llIntimateManView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.manBothInfoDialog();
      }
    });
    target.llIntimateManAvatar = finder.findRequiredViewAsType(source, R.id.ll_intimate_man_avatar, "field 'llIntimateManAvatar'", LinearLayout.class);
    target.ivIntimateMan1 = finder.findRequiredViewAsType(source, R.id.iv_intimate_man1, "field 'ivIntimateMan1'", CircleImageView.class);
    target.ivIntimateMan2 = finder.findRequiredViewAsType(source, R.id.iv_intimate_man2, "field 'ivIntimateMan2'", CircleImageView.class);
    target.tvIntimateManDay = finder.findRequiredViewAsType(source, R.id.tv_intimate_man_day, "field 'tvIntimateManDay'", TextView.class);
    target.tvIntimateManIntimate = finder.findRequiredViewAsType(source, R.id.tv_intimate_man_intimate, "field 'tvIntimateManIntimate'", TextView.class);
    target.tvIntimateManRelation = finder.findRequiredViewAsType(source, R.id.tv_intimate_man_relation, "field 'tvIntimateManRelation'", TextView.class);
    // v_intimate_lady is looked up only for its click handler and has no activity field, so
    // vIntimateLadyView holds the only reference unbind can use.
    view = finder.findRequiredView(source, R.id.v_intimate_lady, "method 'ladyBothInfoDialog'");
    vIntimateLadyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ladyBothInfoDialog();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind, or any call after the target was cleared, fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling all 37 bound fields stops the activity from holding its views after unbinding.
    // Activity code that runs later sees null in these fields.
    target.msg_listview = null;
    target.ekBar = null;
    target.mLodingMore = null;
    target.voiceSendingView = null;
    target.mMichatGift = null;
    target.mMichatPhone = null;
    target.mMichatVideo = null;
    target.mMichatRedPacket = null;
    target.mMichaTextBind = null;
    target.relativeLayoutBind = null;
    target.mHotheart_IV = null;
    target.mMichatGiftText = null;
    target.mMichatPhoneText = null;
    target.mMichatVideoText = null;
    target.mMichatRedPacketText = null;
    target.mGuideLayout = null;
    target.michatVideoImage = null;
    target.michatPhoneImage = null;
    target.michatRedPacketImage = null;
    target.michatGiftImage = null;
    target.unReadUserView = null;
    target.clIntimateLady = null;
    target.llIntimateLadyAvatar = null;
    target.ivIntimateLady1 = null;
    target.ivIntimateLady2 = null;
    target.gIntimate = null;
    target.tvIntimateLadyDay = null;
    target.tvIntimateLadyIntimate = null;
    target.tvIntimateLadyRelation = null;
    target.ivInvitation = null;
    target.llIntimateMan = null;
    target.llIntimateManAvatar = null;
    target.ivIntimateMan1 = null;
    target.ivIntimateMan2 = null;
    target.tvIntimateManDay = null;
    target.tvIntimateManIntimate = null;
    target.tvIntimateManRelation = null;

    // The anonymous listeners capture target, so each is removed before its view reference is
    // dropped. Otherwise a view that is still alive could keep the activity reachable.
    ivInvitationView.setOnClickListener(null);
    ivInvitationView = null;
    llIntimateManView.setOnClickListener(null);
    llIntimateManView = null;
    vIntimateLadyView.setOnClickListener(null);
    vIntimateLadyView = null;

    // This is cleared last, and this null is what makes a later unbind throw.
    this.target = null;
  }
}
