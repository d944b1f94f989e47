/*
 * Fills MiChatActivity's view fields from its layout and clears them again. The constructor looks
 * up each id in source through the Finder and assigns the cast view to the matching target field.
 * unbind sets every one of those fields to null and then drops its own target reference, so it can
 * succeed only once per binding. The string passed with each lookup names the field, and the
 * Finder uses it in its error message when a view is absent or of another type.
 */
package com.bramemex.ziya.chat.ui.activity;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bramemex.ziya.R;
import com.bramemex.ziya.chat.ui.emoticons.QqEmoticonsKeyBoard;
import com.bramemex.ziya.chat.ui.widget.MessageListView;
import com.bramemex.ziya.chat.ui.widget.VoiceSendingView;

public class MiChatActivity_ViewBinding<T extends MiChatActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind. Null afterwards marks the binding as cleared.
   */
  protected T target;

  public MiChatActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another class makes the Finder throw.
    // The layout in source must therefore hold all twenty ids with these types.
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
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Releases the target's references to its views so they are not held past unbind.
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

    // Cleared last, so the guard above trips on any later call.
    this.target = null;
  }
}
