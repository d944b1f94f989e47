/*
 * Binds one text message into a chat list row, switching between a revoked-message notice and the
 * normal bubble with its avatar, date, read marker, charge label and send-state controls. The
 * constructor caches child views and looks up only the bubble layout that matches its isSender
 * argument. onBind picks the mode from the message status and restores whatever the other mode may
 * have hidden on a recycled row. The text itself is rendered through setEmoticonsContent.
 * applyStyle applies send or receive bubble drawables, text sizes and padding from a
 * MessageListViewStyle.
 */
package com.bramemex.ziya.chat.adapter;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bramemex.ziya.R;
import com.bramemex.ziya.chat.ui.emoticons.QqEmoticonsUtil;
import com.bramemex.ziya.chat.ui.widget.CircleImageView;
import com.bramemex.ziya.chat.ui.widget.MessageListViewStyle;
import com.bramemex.ziya.common.widget.AlxUrlTextView;
import com.bramemex.ziya.login.entity.UserSession;
import com.bramemex.ziya.new_message_db.MessageBean;
import com.bramemex.ziya.new_message_db.MessageStatus;
import com.bramemex.ziya.utils.ChatPersonHead;
import com.bramemex.ziya.utils.TimeUtil;
import com.bramemex.ziya.utils.rom.SetChatUnreadDistanceUtils;

public class TxtViewHolder<MESSAGE extends MessageBean> extends BaseMessageViewHolder<MESSAGE> implements MsgListAdapter.DefaultMessageViewHolder {

    private String TAG = TxtViewHolder.class.getCanonicalName();
    /**
     * Starts as the constructor argument, which decides which bubble layout gets looked up. Each
     * bind replaces it with message.isSelf, and that value picks the branch onBind takes.
     */
    protected boolean mIsSender;
    protected TextView mDateTv;
    protected CircleImageView mAvatarIv;
    protected TextView mDisplayNameTv;
    protected AlxUrlTextView mMsgTv;

    protected TextView isRead;
    /**
     * Re-read from getPeer_read() on every bind. It matters only on sender rows, together with a
     * successful send.
     */
    protected boolean mIsPeerRead = false;

    protected TextView charge;

    protected ProgressBar mSendingPb;
    protected ImageButton mResendIb;


    /**
     * Shown in place of the bubble for a revoked message, and hidden again by the next normal
     * bind.
     */
    protected TextView michat_tv_revoke;

    /**
     * Looked up only for holders built with isSender true. Otherwise it stays null, just as
     * recv_layout1 stays null for sender holders.
     */
    protected LinearLayout send_layout1;

    protected RelativeLayout recv_layout1;


    /**
     * Finds each child view by id once per holder. Of these, onBind null-checks only mDateTv.
     */
    public TxtViewHolder(View itemView, boolean isSender) {
        super(itemView);
        mIsSender = isSender;
        isRead = (TextView) itemView.findViewById(R.id.txt_isread);
        charge = (TextView) itemView.findViewById(R.id.txt_charge);
        mMsgTv = (AlxUrlTextView) itemView.findViewById(R.id.michat_tv_msgitem_message);
        mDateTv = (TextView) itemView.findViewById(R.id.michat_tv_msgitem_date);
        mAvatarIv = (CircleImageView) itemView.findViewById(R.id.michat_iv_msgitem_avatar);
        mDisplayNameTv = (TextView) itemView.findViewById(R.id.michat_tv_msgitem_display_name);
        mResendIb = (ImageButton) itemView.findViewById(R.id.michat_ib_msgitem_resend);
        mSendingPb = (ProgressBar) itemView.findViewById(R.id.michat_pb_msgitem_sending);

        michat_tv_revoke = (TextView) itemView.findViewById(R.id.michat_tv_revoke);
        if (mIsSender) {
            send_layout1 = (LinearLayout) itemView.findViewById(R.id.send_layout1);
        } else {
            recv_layout1 = (RelativeLayout) itemView.findViewById(R.id.recv_layout1);
        }
    }

    @Override
    public void onBind(final MESSAGE message) {
        try {
            // Flags are taken from the message on every bind, because a recycled holder may have
            // shown another message.
            mIsSender = message.isSelf > 0;
            mIsPeerRead = message.getPeer_read() > 0;
            Log.i(TAG, "message.getDesrc() = " + message.getDesrc());
            // A revoked message shows only the date and a notice. The bubble layout is hidden, and
            // this branch rebinds no click listeners.
            if (message.getStatus() == MessageStatus.msg_has_revoke) {
                michat_tv_revoke.setVisibility(View.VISIBLE);
                if (mDateTv != null) {
                    mDateTv.setVisibility(message.getHasTime() ? View.VISIBLE : View.GONE);
                    mDateTv.setText(TimeUtil.getChatTimeStr(message.getMsg_timestamp()));
                }
                if (mIsSender) {
                    send_layout1.setVisibility(View.GONE);
                    // A revoke by this user always gets the same fixed text.
                    michat_tv_revoke.setText("你撤回了一条消息");
                } else {
                    // A peer revoke shows getDesrc when it is non-empty and a fixed default
                    // otherwise. A null description throws here and ends the bind in the catch
                    // below.
                    if (message.getDesrc().equals("")) {
                        michat_tv_revoke.setText("TA撤回了一条消息");
                    } else {
                        michat_tv_revoke.setText(message.getDesrc());
                    }
                    recv_layout1.setVisibility(View.GONE);
                }
            } else {
                // Clears a revoke notice left on this row by an earlier bind.
                if (michat_tv_revoke.getVisibility() == View.VISIBLE) {
                    michat_tv_revoke.setVisibility(View.GONE);
                }
                // The bubble text comes from getSummary, not from the description used for
                // revokes.
                setEmoticonsContent(mMsgTv, message.getSummary());
                if (mDateTv != null) {
                    mDateTv.setVisibility(message.getHasTime() ? View.VISIBLE : View.GONE);
                    mDateTv.setText(TimeUtil.getChatTimeStr(message.getMsg_timestamp()));
                    SetChatUnreadDistanceUtils.getInstace().set(mDateTv);
                }
                if (mIsSender) {
                    // Restores a bubble that an earlier revoked bind may have hidden. Sender and
                    // receiver rows each restore only their own layout.
                    if (send_layout1.getVisibility() == View.GONE) {
                        send_layout1.setVisibility(View.VISIBLE);
                    }
                    ChatPersonHead.getPrivateHeadIcon(UserSession.getSelfHeadpho(), mAvatarIv);
                    // The read marker shows only when the status is msg_send_succ and the peer has
                    // read the message. Otherwise it is hidden, which also clears a marker left
                    // from an earlier bind.
                    if (mIsPeerRead && message.getStatus() == MessageStatus.msg_send_succ) {
                        isRead.setVisibility(View.VISIBLE);
                    } else {
                        isRead.setVisibility(View.GONE);
                    }
                } else {
                    ChatPersonHead.getPersonHeadIcon(message.getUser_id(), mAvatarIv);
                    isRead.setVisibility(View.GONE);
                    if (recv_layout1.getVisibility() == View.GONE) {
                        recv_layout1.setVisibility(View.VISIBLE);
                    }
                }
                // A zero charge hides the label. Values above 0.0001 get a plus sign, so 3.0 shows
                // "+3.0". Negative values print as they are, so -0.5 shows "-0.5".
                if (message.getCharge() != 0f) {
                    if (message.getCharge() > 0.0001) {
                        charge.setText("+" + message.getCharge());
                    } else {
                        charge.setText("" + message.getCharge());
                    }
                    charge.setVisibility(View.VISIBLE);
                } else {
                    charge.setVisibility(View.GONE);
                }
                if (!mIsSender) {
                    if (mDisplayNameTv.getVisibility() == View.VISIBLE) {
                    }
                } else {
                    // Status values 1, 2 and 3 are matched literally. Other statuses keep whatever
                    // spinner and resend state the row already had.
                    switch (message.getStatus()) {
                        case 1: {
                            // For status 1, MsgSendStatus applied to the send timestamp chooses
                            // between showing the resend button and showing the spinner.
                            if (TimeUtil.MsgSendStatus(message.getMsg_timestamp())) {
                                mSendingPb.setVisibility(View.GONE);
                                mResendIb.setVisibility(View.VISIBLE);
                                mResendIb.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (mMsgResendListener != null) {
                                            mMsgResendListener.onMessageResend(message);
                                        }
                                    }
                                });
                            } else {
                                mSendingPb.setVisibility(View.VISIBLE);
                                mResendIb.setVisibility(View.GONE);
                            }
                            break;
                        }
                        case 2:
                            mSendingPb.setVisibility(View.GONE);
                            mResendIb.setVisibility(View.GONE);
                            break;
                        case 3: {
                            mSendingPb.setVisibility(View.GONE);
                            mResendIb.setVisibility(View.VISIBLE);
                            // The resend listener is attached whenever this bind shows the resend
                            // button.
                            mResendIb.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (mMsgResendListener != null) {
                                        mMsgResendListener.onMessageResend(message);
                                    }
                                }
                            });
                            break;
                        }
                    }
                }
                // Listeners are rebuilt on each normal bind so that clicks report the current
                // message. A null listener field makes the click a no-op.
                mMsgTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mMsgClickListener != null) {
                            mMsgClickListener.onMessageClick(message);
                        }
                    }
                });
                mMsgTv.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        if (mMsgLongClickListener != null) {
                            mMsgLongClickListener.onMessageLongClick(message);
                        }
                        // Consumes the long press whether or not a listener exists, so no ordinary
                        // click follows it.
                        return true;
                    }
                });
                mAvatarIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mAvatarClickListener != null) {
                            mAvatarClickListener.onAvatarClick(message);
                        }
                    }
                });
            }
        } catch (Exception e) {
            // Any exception during binding is printed and swallowed, leaving the row only partly
            // updated.
            e.printStackTrace();
        }
    }

    @Override
    public void applyStyle(MessageListViewStyle style) {
        // The bubble's maximum width is the window width times the style fraction, truncated to
        // int. For example, 1080 times 0.7 gives 756.
        mMsgTv.setMaxWidth((int) (style.getWindowWidth() * style.getBubbleMaxWidth()));

        // Drawables, text size and padding for the bubble follow mIsSender at call time, which is
        // the constructor value until an onBind replaces it.
        if (mIsSender) {
            mMsgTv.setBackgroundDrawable(style.getSendBubbleDrawable());
            mMsgTv.setTextSize(style.getSendBubbleTextSize());
            mMsgTv.setPadding(style.getSendBubblePaddingLeft(), style.getSendBubblePaddingTop(),
                    style.getSendBubblePaddingRight(), style.getSendBubblePaddingBottom());
            if (style.getSendingProgressDrawable() != null) {
                mSendingPb.setProgressDrawable(style.getSendingProgressDrawable());
            }
            if (style.getSendingIndeterminateDrawable() != null) {
                mSendingPb.setIndeterminateDrawable(style.getSendingIndeterminateDrawable());
            }
        } else {
            mMsgTv.setBackgroundDrawable(style.getReceiveBubbleDrawable());
            mMsgTv.setTextSize(style.getReceiveBubbleTextSize());
            mMsgTv.setPadding(style.getReceiveBubblePaddingLeft(), style.getReceiveBubblePaddingTop(),
                    style.getReceiveBubblePaddingRight(), style.getReceiveBubblePaddingBottom());
            // The display name is only ever switched on here. A value other than 1 leaves its
            // visibility unchanged.
            if (style.getShowDisplayName() == 1) {
                mDisplayNameTv.setVisibility(View.VISIBLE);
            }
        }
        mDateTv.setTextSize(style.getDateTextSize());
        mDateTv.setTextColor(style.getDateTextColor());
        // The avatar size is written into its existing layout params, so the layout must already
        // give the avatar params.
        ViewGroup.LayoutParams params = mAvatarIv.getLayoutParams();
        params.width = style.getAvatarWidth();
        params.height = style.getAvatarHeight();
        mAvatarIv.setLayoutParams(params);
    }

    public TextView getMsgTextView() {
        return mMsgTv;
    }

    public CircleImageView getAvatar() {
        return mAvatarIv;
    }

    /**
     * Text containing an anchor tag is set as it is on the AlxUrlTextView. Anything else goes
     * through QqEmoticonsUtil.spannableEmoticonFilter, which writes into the view itself. A null
     * content throws from contains, and onBind's catch absorbs that.
     */
    public void setEmoticonsContent(AlxUrlTextView tv_content, String content) {
        if (content.contains("<a href=")) {
            tv_content.setText(content);
        } else {
            QqEmoticonsUtil.spannableEmoticonFilter(tv_content, content);
        }
    }
}
