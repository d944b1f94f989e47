/*
 * Binds one chat-list row for custom message kinds: voice and video call records, system notices,
 * gifts, profile cards, locations, hot-heart items, dice or rock-paper-scissors games, and photo
 * requests with their results. onBind picks a branch by comparing the message summary with
 * CustomMessage constants. Each branch shows its own container and hides the others, because a
 * recycled row may have shown a different kind before. onBind then sets the avatar, read marker
 * and send-status controls, and attaches click listeners that hand the bound message to the
 * holder's inherited listener fields. The constructor looks up the shared views plus one side's
 * photo-request views, chosen by isSender, and applyStyle sizes and colours the row from a
 * MessageListViewStyle. Most content is parsed from the JSON held in getDesrc, and images are
 * loaded with Glide.
 */
package com.bramemex.ziya.chat.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bramemex.ziya.R;
import com.bramemex.ziya.app.MiChatApplication;
import com.bramemex.ziya.chat.bean.CustomCardJson;
import com.bramemex.ziya.chat.bean.HotHeartInfoBean;
import com.bramemex.ziya.chat.bean.LocationInfoBean;
import com.bramemex.ziya.chat.entity.CustomMessage;
import com.bramemex.ziya.chat.model.GiftMessageInfo;
import com.bramemex.ziya.chat.model.SmallGameMessageInfo;
import com.bramemex.ziya.chat.ui.widget.BubbleImageView;
import com.bramemex.ziya.chat.ui.widget.CircleImageView;
import com.bramemex.ziya.chat.ui.widget.MessageListViewStyle;
import com.bramemex.ziya.common.widget.AlxUrlRoundButton;
import com.bramemex.ziya.common.widget.AlxUrlTextView;
import com.bramemex.ziya.login.entity.UserSession;
import com.bramemex.ziya.new_message_db.MessageBean;
import com.bramemex.ziya.new_message_db.MessageStatus;
import com.bramemex.ziya.personal.entity.DemandPhoBean;
import com.bramemex.ziya.utils.ChatPersonHead;
import com.bramemex.ziya.utils.CheckValidUtil;
import com.bramemex.ziya.utils.GsonUtil;
import com.bramemex.ziya.utils.JsonParse;
import com.bramemex.ziya.utils.StringUtil;
import com.bramemex.ziya.utils.TimeUtil;
import com.bramemex.ziya.utils.rom.SetChatUnreadDistanceUtils;
import com.mm.framework.klog.KLog;

/**
 * Generic over the MESSAGE subtype, so onBind receives the adapter's own MessageBean type without
 * casts. All view fields are looked up once in the constructor and reused on every bind, so each
 * show method has to reset every container it does not use.
 */
public class CustomViewHolder<MESSAGE extends MessageBean> extends BaseMessageViewHolder<MESSAGE> implements MsgListAdapter.DefaultMessageViewHolder {

    String TAG = CustomViewHolder.class.getSimpleName();
    /**
     * Starts as the constructor's isSender, which decides which photo-request views are looked up,
     * and is overwritten on each bind from message.isSelf. onBind uses it for the avatar source,
     * the read marker, the send-status controls and the photo-request listeners. applyStyle reads
     * whichever value was set last.
     */
    protected boolean mIsSender;
    /**
     * True when the message's peer_read value is above zero; together with a successful send
     * status it makes the read marker visible on sent rows.
     */
    protected boolean mIsPeerRead = false;

    protected AlxUrlTextView mMsgTv;
    protected TextView mDateTv;
    protected CircleImageView mAvatarIv;
    protected TextView mDisplayNameTv;
    /**
     * Resend button and sending spinner, driven by the status switch in onBind for sent rows.
     */
    protected ImageButton mResendIb;
    protected ProgressBar mSendingPb;
    /**
     * Multi-line notice button filled by showSystemMsg; the other show methods clear its text and
     * hide it, so a reused row does not keep an old notice.
     */
    protected AlxUrlRoundButton michat_tv_system_msg;//系统消息
    /**
     * isRead is the peer-read marker for sent rows; charge is hidden on each bind that gets past
     * the branch selection.
     */
    protected TextView isRead, charge;//消息已读
    /**
     * The gift icon uses the framework CircleImageView, a different class from the chat widget
     * type used for mAvatarIv.
     */
    protected com.mm.framework.widget.CircleImageView gift_image;
    /**
     * Container for the gift card; only showGiftMsg makes it visible.
     */
    protected LinearLayout gift_message_layout;
    TextView michat_tv_gift_message, gift_num;
    //名片消息
    protected LinearLayout card_message_layout;
    /**
     * Profile-card views, filled by setImg_card_icon from the card JSON.
     */
    protected ImageView img_card_icon;
    protected TextView txt_card_title, txt_card_age,
            txt_card_height, txt_card_bhw, txt_card_desrc;
    //小游戏消息
    protected LinearLayout llGame; //游戏消息容器
    /**
     * The game picture is carried by this view's background, not its image source, so both the
     * frame animation and the final face are set with setBackgroundResource.
     */
    protected ImageView ivGame;
    //位置信息
    protected LinearLayout llLocation; //位置消息容器
    /**
     * Location card views; showLocationMeg sets the title from the parsed POI and loads the image
     * into ivLocation.
     */
    protected ImageView ivLocation;
    protected TextView tvLocationTitle;
    //心动消息
    protected LinearLayout llHotheart; //心动消息容器
    /**
     * Hot-heart card views, filled from the heartInfo and imgUrl fields parsed by showHotHeartMeg.
     */
    protected ImageView ivHotheart;
    protected TextView tvHotheartTitle;
    //索照消息
    protected LinearLayout llSend_demandpho;  //发送端索照主容器
    protected ImageButton ivSend_demandpho_revocation;   //撤销按钮
    protected TextView tvSend_demandphotitle;     //索照标题
    protected TextView tvSend_demandphostute;     //索照进行信息提示
    protected LinearLayout llSend_demandpho_result;  //索照成功主容器
    protected BubbleImageView ivSend_demandpho_result;//索照成功图片容器
    /**
     * Receiver-side photo-request views, left null on a sender row.
     */
    protected LinearLayout llReceive_demandpho;  //接收端索照主容器
    protected TextView tvReceive_demand_title;       //索照标题
    protected TextView tvReceive_demandpho_cancle;  //索照取消按钮
    protected TextView tvReceive_demandpho_commit;  //索照提交按钮
    protected LinearLayout llReceive_demandpho_result;
    protected BubbleImageView ivReceive_demandpho_result;  //接收端图片

    /**
     * Looks up each view once. An id missing from the inflated layout leaves its field null, which
     * the null checks on the containers in the show methods tolerate.
     */
    public CustomViewHolder(View itemView, boolean isSender) {
        super(itemView);
        mIsSender = isSender;
        mMsgTv = (AlxUrlTextView) itemView.findViewById(R.id.michat_tv_msgitem_message);
        mDateTv = (TextView) itemView.findViewById(R.id.michat_tv_msgitem_date);
        mAvatarIv = (CircleImageView) itemView.findViewById(R.id.michat_iv_msgitem_avatar);
        mDisplayNameTv = (TextView) itemView.findViewById(R.id.michat_tv_msgitem_display_name);
        mResendIb = (ImageButton) itemView.findViewById(R.id.michat_ib_msgitem_resend);
        mSendingPb = (ProgressBar) itemView.findViewById(R.id.michat_pb_msgitem_sending);
        michat_tv_system_msg = (AlxUrlRoundButton) itemView.findViewById(R.id.michat_tv_system_msg);

        isRead = (TextView) itemView.findViewById(R.id.txt_isread);
        charge = (TextView) itemView.findViewById(R.id.txt_charge);
        gift_image = (com.mm.framework.widget.CircleImageView) itemView.findViewById(R.id.gift_image);
        gift_message_layout = (LinearLayout) itemView.findViewById(R.id.gift_message_layout);
        michat_tv_gift_message = (TextView) itemView.findViewById(R.id.michat_tv_gift_message);
        gift_num = (TextView) itemView.findViewById(R.id.gift_num);

        //名片消息
        card_message_layout = (LinearLayout) itemView.findViewById(R.id.card_message_layout);
        img_card_icon = (ImageView) itemView.findViewById(R.id.img_card_icon);
        txt_card_title = (TextView) itemView.findViewById(R.id.txt_card_title);
        txt_card_age = (TextView) itemView.findViewById(R.id.txt_card_age);
        txt_card_height = (TextView) itemView.findViewById(R.id.txt_card_height);
        txt_card_bhw = (TextView) itemView.findViewById(R.id.txt_card_bhw);
        txt_card_desrc = (TextView) itemView.findViewById(R.id.txt_card_desrc);
        //游戏
        llGame = (LinearLayout) itemView.findViewById(R.id.ll_game);
        ivGame = (ImageView) itemView.findViewById(R.id.iv_game);
        //位置信息
        llLocation = (LinearLayout) itemView.findViewById(R.id.ll_location);
        ivLocation = (ImageView) itemView.findViewById(R.id.ivLocation);
        tvLocationTitle = (TextView) itemView.findViewById(R.id.tvTitle);
        //心动信息
        llHotheart = (LinearLayout) itemView.findViewById(R.id.ll_hotheart);
        ivHotheart = (ImageView) itemView.findViewById(R.id.hotheart_img);
        tvHotheartTitle = (TextView) itemView.findViewById(R.id.hotheart_title);

        //索照消息
        if(isSender){
            // Only one side's photo-request group is searched; the other side's fields keep their
            // default null.
            llSend_demandpho = (LinearLayout) itemView.findViewById(R.id.ll_send_demandpho);
            ivSend_demandpho_revocation = (ImageButton) itemView.findViewById(R.id.iv_send_demandpho_revocation);
            tvSend_demandphotitle = (TextView) itemView.findViewById(R.id.tv_send_demandphotitle);
            tvSend_demandphostute = (TextView) itemView.findViewById(R.id.tv_send_demandphostute);
            llSend_demandpho_result = (LinearLayout) itemView.findViewById(R.id.ll_send_demandpho_result);
            ivSend_demandpho_result = (BubbleImageView) itemView.findViewById(R.id.iv_send_demandpho_result);
        }else{
            llReceive_demandpho = (LinearLayout) itemView.findViewById(R.id.ll_receive_demandpho);
            tvReceive_demand_title = (TextView) itemView.findViewById(R.id.tv_receive_demand_title);
            tvReceive_demandpho_cancle = (TextView) itemView.findViewById(R.id.tv_receive_demandpho_cancle);
            tvReceive_demandpho_commit = (TextView) itemView.findViewById(R.id.tv_receive_demandpho_commit);
            llReceive_demandpho_result = (LinearLayout) itemView.findViewById(R.id.ll_receive_demandpho_result);
            ivReceive_demandpho_result = (BubbleImageView) itemView.findViewById(R.id.iv_receive_demandpho_result);
        }

    }

    /**
     * Rebuilds the whole row for one message. First a branch keyed on the summary shows one
     * content container and hides the rest. Then the avatar, read marker and send controls are set
     * for the side. Finally click listeners are attached that capture this message.
     */
    @Override
    public void onBind(final MESSAGE message) {
        // Any exception thrown while binding is printed and swallowed, so the row keeps whatever
        // visibility and text had been set before the throw and the list does not crash.
        try {


            // Any positive isSelf counts as sent by this user here, while the call branches below
            // test isSelf == 1 and the photo-request methods test isSelf == 0.
            mIsSender = message.isSelf > 0;
            mIsPeerRead = message.getPeer_read() > 0;
            // String.equals on a null summary throws NullPointerException, which ends binding
            // through the outer catch. Audio and video records share one layout: an icon drawable
            // to the left of the message text, plus the call-result text.
            if (message.getSummary().equals(CustomMessage.SUMMARY_AUDIO)) {
                // setCompoundDrawables draws with the bounds already on the drawable, so they are
                // set to 40 by 40 pixels first; without them the icon would have zero size.
                Drawable d = MiChatApplication.getContext().getResources().getDrawable(R.drawable.chat_audio_icon);
                d.setBounds(0, 0, 40, 40);
                mMsgTv.setVisibility(View.VISIBLE);
                mAvatarIv.setVisibility(View.VISIBLE);
                mMsgTv.setCompoundDrawablePadding(5);
                // The text comes from the ActionParam field of the JSON stored in desrc, not from
                // a fixed string.
                String videotext = JsonParse.jsonParseByField(message.getDesrc(), "ActionParam");
                // The stored call text is reworded for the side viewing it. With isSelf 1,
                // 已拒接，点击回拨 (declined, tap to call back) shows as 对方拒接，点击回拨 (the other side
                // declined). On a received row, 已取消，点击重拨 (cancelled, tap to redial) shows as
                // 对方取消，点击回拨. Any other text passes through unchanged.
                if ("已拒接，点击回拨".equals(videotext)) {
                    if (message.isSelf == 1) {
                        mMsgTv.setText("对方拒接，点击回拨");
                    } else {
                        mMsgTv.setText(videotext);
                    }
                } else if ("已取消，点击重拨".equals(videotext)) {
                    if (message.isSelf == 1) {
                        mMsgTv.setText(videotext);
                    } else {
                        mMsgTv.setText("对方取消，点击回拨");
                    }
                } else {
                    mMsgTv.setText(videotext);
                }
                mMsgTv.setCompoundDrawables(d, null, null, null);
                // Every container a call record does not use is hidden below, because the recycled
                // row may have shown a notice, gift, card, game, location, hot-heart or
                // photo-request message before.
                if (michat_tv_system_msg != null) {
                    michat_tv_system_msg.setText("");
                    michat_tv_system_msg.setVisibility(View.GONE);
                }
                if (mDateTv != null) {
                    // The date header appears only when getHasTime is true, but its text is
                    // refreshed either way.
                    mDateTv.setVisibility(message.getHasTime() ? View.VISIBLE : View.GONE);
                    mDateTv.setText(TimeUtil.getChatTimeStr(message.getMsg_timestamp()));
                    SetChatUnreadDistanceUtils.getInstace().set(mDateTv);
                }
                if(llSend_demandpho_result != null){
                    llSend_demandpho_result.setVisibility(View.GONE);
                }
                if(llReceive_demandpho_result != null){
                    llReceive_demandpho_result.setVisibility(View.GONE);
                }
                if(llSend_demandpho != null){
                    llSend_demandpho.setVisibility(View.GONE);
                }
                if(llReceive_demandpho != null){
                    llReceive_demandpho.setVisibility(View.GONE);
                }
                if (mDisplayNameTv != null) {
                    mDisplayNameTv.setVisibility(View.GONE);
                }
                if (gift_message_layout != null) {
                    gift_message_layout.setVisibility(View.GONE);
                }
                if (card_message_layout != null) {
                    card_message_layout.setVisibility(View.GONE);
                }
                if (llGame != null) {
                    llGame.setVisibility(View.GONE);
                }
                if (llLocation != null) {
                    llLocation.setVisibility(View.GONE);
                }
                if (llHotheart != null) {
                    llHotheart.setVisibility(View.GONE);
                }
            } else if (message.getSummary().equals(CustomMessage.SUMMARY_VIDEO)) {
                // Same steps as the audio branch, with the video icon. The hide calls run in a
                // different order, which has no effect because each one only sets GONE.
                Drawable d = MiChatApplication.getContext().getResources().getDrawable(R.drawable.chat_video_icon);
                d.setBounds(0, 0, 40, 40);
                mMsgTv.setVisibility(View.VISIBLE);
                mAvatarIv.setVisibility(View.VISIBLE);
                mMsgTv.setCompoundDrawablePadding(5);
                String videotext = JsonParse.jsonParseByField(message.getDesrc(), "ActionParam");
                if ("已拒接，点击回拨".equals(videotext)) {
                    if (message.isSelf == 1) {
                        mMsgTv.setText("对方拒接，点击回拨");
                    } else {
                        mMsgTv.setText(videotext);
                    }
                } else if ("已取消，点击重拨".equals(videotext)) {
                    if (message.isSelf == 1) {
                        mMsgTv.setText(videotext);
                    } else {
                        mMsgTv.setText("对方取消，点击回拨");
                    }
                } else {
                    mMsgTv.setText(videotext);
                }
                mMsgTv.setCompoundDrawables(d, null, null, null);
                if (michat_tv_system_msg != null) {
                    michat_tv_system_msg.setText("");
                    michat_tv_system_msg.setVisibility(View.GONE);
                }
                if (llSend_demandpho_result != null) {
                    llSend_demandpho_result.setVisibility(View.GONE);
                }
                if (llReceive_demandpho_result != null) {
                    llReceive_demandpho_result.setVisibility(View.GONE);
                }
                if (llSend_demandpho != null) {
                    llSend_demandpho.setVisibility(View.GONE);
                }
                if (llReceive_demandpho != null) {
                    llReceive_demandpho.setVisibility(View.GONE);
                }
                if (card_message_layout != null) {
                    card_message_layout.setVisibility(View.GONE);
                }
                if (llGame != null) {
                    llGame.setVisibility(View.GONE);
                }
                if (llLocation != null) {
                    llLocation.setVisibility(View.GONE);
                }
                if (llHotheart != null) {
                    llHotheart.setVisibility(View.GONE);
                }
                if (mDisplayNameTv != null) {
                    mDisplayNameTv.setVisibility(View.GONE);
                }
                if (gift_message_layout != null) {
                    gift_message_layout.setVisibility(View.GONE);
                }
                if (mDateTv != null) {
                    mDateTv.setVisibility(message.getHasTime() ? View.VISIBLE : View.GONE);
                    mDateTv.setText(TimeUtil.getChatTimeStr(message.getMsg_timestamp()));
                    SetChatUnreadDistanceUtils.getInstace().set(mDateTv);
                }
            } else if (message.getSummary().equals(CustomMessage.SUMMARY_SYSTEM_MSG)) {
                showSystemMsg(message);
            } else if (message.getSummary().equals(CustomMessage.SUMMARY_GIFT)) {
                showGiftMsg(message);
            } else if (message.getSummary().equals(CustomMessage.SUMMARY_CARD)) {
                showCardMsg(message);
            } else if (message.getSummary().equals(CustomMessage.SUMMARY_LOCATION)) {
                showLocationMeg(message);
            } else if (message.getSummary().equals(CustomMessage.SUMMARY_HOTHEART)) {
                showHotHeartMeg(message);
            } else if (message.getSummary().equals(CustomMessage.SUMMARY_SMALLGAME)) {
                showGameMeg(message);
            } else if (message.getSummary().equals(CustomMessage.SUMMARY_DEMANDPHO)) {
                showDemanPhoMeg(message);
            } else if (message.getSummary().equals(CustomMessage.SUMMARY_DEMANDPHORESULT)) {
                showDemanPhoMegResult(message);
            } else if(message.getSummary().equals(CustomMessage.SUMMARY_UNKONOWN)){
                // An unknown summary and any summary not matched above both end in hideAllView,
                // which leaves the row with no visible content.
                hideAllView();
            } else{
                hideAllView();
            }


            // Runs for every summary, including those whose show method hid the avatar; the hidden
            // view is still passed to the loader. Sent rows use the session's own head photo, and
            // received rows look up the sender by user id.
            if (mIsSender) {
                ChatPersonHead.getPrivateHeadIcon(UserSession.getSelfHeadpho(), mAvatarIv);
                // The read marker needs both a positive peer_read and the msg_send_succ status;
                // any other status hides it.
                if (mIsPeerRead && message.getStatus() == MessageStatus.msg_send_succ) {
                    isRead.setVisibility(View.VISIBLE);
                } else {
                    isRead.setVisibility(View.GONE);
                }
            } else {
                ChatPersonHead.getPersonHeadIcon(message.getUser_id(), mAvatarIv);
                isRead.setVisibility(View.GONE);
            }

            charge.setVisibility(View.GONE);
            // The read-marker block above runs after showHotHeartMeg, so it could make the marker
            // visible again on a sent hot-heart message; this line hides it once more.
            if(message.getSummary().equals(CustomMessage.SUMMARY_HOTHEART)){
                isRead.setVisibility(View.GONE);
            }

            if (!mIsSender) {
                // 接收的消息不需要显示发送状态和重发按钮
            if (mDisplayNameTv.getVisibility() == View.VISIBLE) {
            }
            } else {
                // 发送方消息需要根据发送状态来处理
                switch (message.getStatus()) {
                    // A gift with status 1 shows neither the spinner nor the resend button. For
                    // other kinds, TimeUtil.MsgSendStatus decides from the timestamp: true swaps
                    // the spinner for the resend button, and false keeps the spinner showing.
                    case 1:
                        if (message.getSummary().equals(CustomMessage.SUMMARY_GIFT)) {
                            mSendingPb.setVisibility(View.GONE);
                            mResendIb.setVisibility(View.GONE);
                        } else {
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

                        }
                        break;
                    // Status 2 clears both send controls, so a row reused from a pending or failed
                    // message stops showing them.
                    case 2:
                        // 消息发送成功
                        mSendingPb.setVisibility(View.GONE);
                        mResendIb.setVisibility(View.GONE);
                        break;
                    // Status 3 means the send failed. The resend listener is attached here and for a
                    // timed-out pending message.
                    // For other statuses any listener left from a recycled row stays attached, but
                    // its button is hidden.
                    case 3:
                        // 消息发送失败
                        mSendingPb.setVisibility(View.GONE);
                        mResendIb.setVisibility(View.VISIBLE);
                        // 重发按钮监听器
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

            // Listeners are replaced on every bind so that each anonymous class captures the final
            // message parameter; a reused row's clicks then reach the message shown now, not the
            // one bound before.
            card_message_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mMsgClickListener != null) {
                        mMsgClickListener.onMessageClick(message);
                    }
                }
            });
            // Location and hot-heart taps go straight to mMsgClickListener with the bound message.
            llLocation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mMsgClickListener.onMessageClick(message);
                }
            });
            llHotheart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mMsgClickListener.onMessageClick(message);
                }
            });
            michat_tv_system_msg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mMsgClickListener != null) {
                        mMsgClickListener.onMessageClick(message);
                    }
                }
            });
            // 消息文本点击监听
            mMsgTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mMsgClickListener != null) {
                        mMsgClickListener.onMessageClick(message);
                    }
                }
            });

            // 消息文本长按监听
            mMsgTv.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mMsgLongClickListener != null) {
                        mMsgLongClickListener.onMessageLongClick(message);
                    }
                    // Returning true consumes the long press, so Android does not also deliver a
                    // click to the text after it.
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
            // The photo-request listeners follow the message's side. Sent rows get only the
            // result-image tap. Received rows get the commit, cancel and result taps. Each
            // forwards this message.
            if (mIsSender) {
                //发送端结果索照点
                ivSend_demandpho_result.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mRemandPhoResultListener != null) {
                            mRemandPhoResultListener.onRemandPhoResultClick(message);
                        }
                    }
                });
            } else {
                tvReceive_demandpho_commit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mRemandPhoCommitListener != null) {
                            mRemandPhoCommitListener.onRemandPhoCommitClick(message);
                        }
                    }
                });
                tvReceive_demandpho_cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mRemandPhoCancleListener != null) {
                            mRemandPhoCancleListener.onRemandPhoCancleClick(message);
                        }
                    }
                });
                //接收端结果索照点
                ivReceive_demandpho_result.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mRemandPhoResultListener != null) {
                            mRemandPhoResultListener.onRemandPhoResultClick(message);
                        }
                    }
                });
            }
        } catch(Exception e ){
            e.printStackTrace();
        }

    }

    /**
     * Shows a system notice and hides every other part of the row, including the avatar and the
     * date header, so the notice stands alone. The button is switched to multi-line, left-aligned
     * text on each call.
     */
    private void showSystemMsg(MESSAGE message) {
        if (michat_tv_system_msg != null) {

            michat_tv_system_msg.setSingleLine(false);
            michat_tv_system_msg.setGravity(Gravity.LEFT);
            michat_tv_system_msg.setVisibility(View.VISIBLE);
            String msg = message.getDesrc();
            // The notice text is taken from the desrc JSON by JsonParse.jsonParseActionText,
            // passed through CheckValidUtil.getUpgradeInfo, and then rendered as HTML by
            // Html.fromHtml.
            msg = CheckValidUtil.getUpgradeInfo(JsonParse.jsonParseActionText(msg));
            michat_tv_system_msg.setText(Html.fromHtml(msg));
        }
        if(llSend_demandpho_result != null){
            llSend_demandpho_result.setVisibility(View.GONE);
        }
        if(llReceive_demandpho_result != null){
            llReceive_demandpho_result.setVisibility(View.GONE);
        }
        if(llSend_demandpho != null){
            llSend_demandpho.setVisibility(View.GONE);
        }
        if(llReceive_demandpho != null){
            llReceive_demandpho.setVisibility(View.GONE);
        }
        if (llLocation != null) {
            llLocation.setVisibility(View.GONE);
        }
        if (llHotheart != null) {
            llHotheart.setVisibility(View.GONE);
        }
        if (llGame != null) {
            llGame.setVisibility(View.GONE);
        }

        if (mMsgTv != null)
            mMsgTv.setVisibility(View.GONE);
        if (mDateTv != null)
            mDateTv.setVisibility(View.GONE);
        if (card_message_layout != null) {
            card_message_layout.setVisibility(View.GONE);
        }
        if (mAvatarIv != null) {
            mAvatarIv.setVisibility(View.GONE);
        }
        if (mDisplayNameTv != null) {
            mDisplayNameTv.setVisibility(View.GONE);
        }
        if (gift_message_layout != null) {
            gift_message_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the gift card with the avatar and the date header, then fills it from the gift JSON in
     * desrc. When parsing returns null, the gift text, count and image are not touched.
     */
    private void showGiftMsg(MESSAGE message) {
        if (michat_tv_system_msg != null) {
            michat_tv_system_msg.setText("");
            michat_tv_system_msg.setVisibility(View.GONE);
        }
        if(llSend_demandpho_result != null){
            llSend_demandpho_result.setVisibility(View.GONE);
        }
        if(llReceive_demandpho_result != null){
            llReceive_demandpho_result.setVisibility(View.GONE);
        }
        if(llSend_demandpho != null){
            llSend_demandpho.setVisibility(View.GONE);
        }
        if(llReceive_demandpho != null){
            llReceive_demandpho.setVisibility(View.GONE);
        }
        if (mDisplayNameTv != null) {
            mDisplayNameTv.setVisibility(View.GONE);
        }
        if (mMsgTv != null) {
            mMsgTv.setVisibility(View.GONE);
        }
        if (card_message_layout != null) {
            card_message_layout.setVisibility(View.GONE);
        }
        if (llGame != null) {
            llGame.setVisibility(View.GONE);
        }
        if (llLocation != null) {
            llLocation.setVisibility(View.GONE);
        }
        if (llHotheart != null) {
            llHotheart.setVisibility(View.GONE);
        }
        if (gift_message_layout != null) {
            gift_message_layout.setVisibility(View.VISIBLE);
        }
        // Gift rows keep the avatar and show the date header like call records, including the
        // SetChatUnreadDistanceUtils call.
        mAvatarIv.setVisibility(View.VISIBLE);
        if (mDateTv != null) {
            mDateTv.setVisibility(message.getHasTime() ? View.VISIBLE : View.GONE);
            mDateTv.setText(TimeUtil.getChatTimeStr(message.getMsg_timestamp()));
            SetChatUnreadDistanceUtils.getInstace().set(mDateTv);
        }
        GiftMessageInfo giftMessageInfo = JsonParse.getGiftMessageInfo(message.getDesrc());
        if (giftMessageInfo != null) {
            if (mIsSender) {
                // Four-space indents and a line break put the sent or received string and the gift
                // name on two indented lines; received rows add three trailing spaces. For
                // example, count 3 gives the label X 3.
                String str = "    " + MiChatApplication.getContext().getString(R.string.sent) + "\n    " + giftMessageInfo.getName();
                michat_tv_gift_message.setText(str);
            } else {
                String str = "    " + MiChatApplication.getContext().getString(R.string.received) + "\n    " + giftMessageInfo.getName() + "   ";
                michat_tv_gift_message.setText(str);
            }
            gift_num.setText("X " + giftMessageInfo.getCount());
            // mContext belongs to the base holder. Glide shows default_image while loading, gives
            // the request high priority, turns off the fade-in, and caches both source and
            // transformed results on disk.
            Glide.with(mContext).load(giftMessageInfo.getGifturl())
                    .placeholder(R.drawable.default_image)
                    .priority(Priority.HIGH)
                    .dontAnimate()
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(gift_image);
        }
    }

    /**
     * Hides every content container, the date header and the avatar, but leaves the display name
     * as it was.
     */
    private void hideAllView(){
        if(llSend_demandpho != null){
            llSend_demandpho.setVisibility(View.GONE);
        }
        if(llReceive_demandpho != null){
            llReceive_demandpho.setVisibility(View.GONE);
        }
        if (michat_tv_system_msg != null) {
            michat_tv_system_msg.setText("");
            michat_tv_system_msg.setVisibility(View.GONE);
        }
        if(llSend_demandpho_result != null){
            llSend_demandpho_result.setVisibility(View.GONE);
        }
        if(llReceive_demandpho_result != null){
            llReceive_demandpho_result.setVisibility(View.GONE);
        }
        if (mMsgTv != null)
            mMsgTv.setVisibility(View.GONE);
        if (mDateTv != null)
            mDateTv.setVisibility(View.GONE);
        if (gift_message_layout != null) {
            gift_message_layout.setVisibility(View.GONE);
        }
        if (card_message_layout != null) {
            card_message_layout.setVisibility(View.GONE);
        }
        if (llGame != null) {
            llGame.setVisibility(View.GONE);
        }
        if (llLocation != null) {
            llLocation.setVisibility(View.GONE);
        }
        if (llHotheart != null) {
            llHotheart.setVisibility(View.GONE);
        }
        mAvatarIv.setVisibility(View.GONE);
    }

    /**
     * Shows the photo returned for a photo request. isSelf 0 picks the receiver-side result
     * container and any other value picks the sender-side one. The pending request and all other
     * containers are hidden, and the date header stays hidden for this kind.
     */
    private void showDemanPhoMegResult(MESSAGE message) {
        if (michat_tv_system_msg != null) {
            michat_tv_system_msg.setText("");
            michat_tv_system_msg.setVisibility(View.GONE);
        }
        if (mDisplayNameTv != null) {
            mDisplayNameTv.setVisibility(View.GONE);
        }
        if (mMsgTv != null) {
            mMsgTv.setVisibility(View.GONE);
        }
        if (card_message_layout != null) {
            card_message_layout.setVisibility(View.GONE);
        }
        if (gift_message_layout != null) {
            gift_message_layout.setVisibility(View.GONE);
        }
        if (mDateTv != null) {
            mDateTv.setVisibility(View.GONE);
        }
        if (llGame != null) {
            llGame.setVisibility(View.GONE);
        }
        if (llLocation != null) {
            llLocation.setVisibility(View.GONE);
        }
        if (llHotheart != null) {
            llHotheart.setVisibility(View.GONE);
        }
        if (llSend_demandpho != null) {
            llSend_demandpho.setVisibility(View.GONE);
        }
        if(llReceive_demandpho != null){
            llReceive_demandpho.setVisibility(View.GONE);
        }
        if(message.isSelf == 0 ){
            if(llReceive_demandpho_result != null){
                llReceive_demandpho_result.setVisibility(View.VISIBLE);
            }
        }else{
            if(llSend_demandpho_result != null){
                llSend_demandpho_result.setVisibility(View.VISIBLE);
            }
        }
        mAvatarIv.setVisibility(View.VISIBLE);
        // desrc is parsed into DemandPhoBean and only its smallurl is used; an empty url skips the
        // image load.
        DemandPhoBean demandPhoBean = GsonUtil.parseJsonWithGson(message.getDesrc(), DemandPhoBean.class);
        if (!StringUtil.isEmpty(demandPhoBean.smallurl)) {
            // The image skips the memory cache, keeps only the source on disk, and is scaled to
            // fit inside 600 by 400 pixels while keeping its aspect ratio; for example, a 1200 by
            // 600 photo is scaled by 0.5 to 600 by 300. The target view is chosen by the same
            // isSelf test as the container.
            Glide.with(mContext)
                    .load(demandPhoBean.smallurl)
                    .priority(Priority.HIGH)
                    .dontAnimate()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .override(600, 400)
                    .fitCenter()
                    .into(message.isSelf == 0?ivReceive_demandpho_result:ivSend_demandpho_result);
        }

    }

    /**
     * Shows the pending photo-request bubble for the message's side, with no date header. Received
     * rows see the receive container, whose commit and cancel buttons are wired in onBind. Sent
     * rows see the send container, titled from the ask_for_photos string. The receive title is not
     * set here.
     */
    private void showDemanPhoMeg(MESSAGE message) {
        if (michat_tv_system_msg != null) {
            michat_tv_system_msg.setText("");
            michat_tv_system_msg.setVisibility(View.GONE);
        }
        if(llSend_demandpho_result != null){
            llSend_demandpho_result.setVisibility(View.GONE);
        }
        if(llReceive_demandpho_result != null){
            llReceive_demandpho_result.setVisibility(View.GONE);
        }
        if (mDisplayNameTv != null) {
            mDisplayNameTv.setVisibility(View.GONE);
        }
        if (mMsgTv != null) {
            mMsgTv.setVisibility(View.GONE);
        }
        if (card_message_layout != null) {
            card_message_layout.setVisibility(View.GONE);
        }
        if (gift_message_layout != null) {
            gift_message_layout.setVisibility(View.GONE);
        }
        if (mDateTv != null) {
            mDateTv.setVisibility(View.GONE);
        }
        if (llGame != null) {
            llGame.setVisibility(View.GONE);
        }
        if (llLocation != null) {
            llLocation.setVisibility(View.GONE);
        }
        if (llHotheart != null) {
            llHotheart.setVisibility(View.GONE);
        }
        // The avatar is shown on both sides of a pending request.
        mAvatarIv.setVisibility(View.VISIBLE);
        if(message.isSelf == 0 ){
            if(llReceive_demandpho != null){
                llReceive_demandpho.setVisibility(View.VISIBLE);
            }
            if(llSend_demandpho != null){
                llSend_demandpho.setVisibility(View.GONE);
            }
        }else{
            if(llSend_demandpho != null){
                llSend_demandpho.setVisibility(View.VISIBLE);
            }
            if(llReceive_demandpho != null){
                llReceive_demandpho.setVisibility(View.GONE);
            }
            tvSend_demandphotitle.setText(MiChatApplication.getContext().getResources().getString(R.string.ask_for_photos));
        }
    }

    /**
     * Shows a location card titled with the parsed POI name and the image from the parsed URL.
     * When desrc does not parse into LocationInfoBean, both the card and the avatar are hidden, so
     * the row is left without content.
     */
    private void showLocationMeg(MESSAGE message) {
        if (michat_tv_system_msg != null) {
            michat_tv_system_msg.setText("");
            michat_tv_system_msg.setVisibility(View.GONE);
        }
        if(llSend_demandpho_result != null){
            llSend_demandpho_result.setVisibility(View.GONE);
        }
        if(llReceive_demandpho_result != null){
            llReceive_demandpho_result.setVisibility(View.GONE);
        }
        if (mDisplayNameTv != null) {
            mDisplayNameTv.setVisibility(View.GONE);
        }
        if (mMsgTv != null) {
            mMsgTv.setVisibility(View.GONE);
        }
        if (card_message_layout != null) {
            card_message_layout.setVisibility(View.GONE);
        }
        if (gift_message_layout != null) {
            gift_message_layout.setVisibility(View.GONE);
        }
        if (mDateTv != null) {
            mDateTv.setVisibility(View.GONE);
        }
        if (llGame != null) {
            llGame.setVisibility(View.GONE);
        }
        if(llSend_demandpho != null){
            llSend_demandpho.setVisibility(View.GONE);
        }
        if(llReceive_demandpho != null){
            llReceive_demandpho.setVisibility(View.GONE);
        }
        if (llLocation != null) {
            llLocation.setVisibility(View.VISIBLE);
        }
        mAvatarIv.setVisibility(View.VISIBLE);

        LocationInfoBean locationinfo = JsonParse.getLocationMessageInfo(message.getDesrc());

        if (locationinfo != null) {
            tvLocationTitle.setText(locationinfo.getPoi());
            // asBitmap decodes the image as a single static bitmap, so an animated source is not
            // played; both source and result go to the disk cache.
            Glide.with(mContext)
                    .load(locationinfo.getImgUrl())
                    .asBitmap()
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(ivLocation);
        } else {
            llLocation.setVisibility(View.GONE);
            mAvatarIv.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the hot-heart card with heartInfo as its title and imgUrl as its picture, or hides the
     * card when parsing returns null. Whatever the parse gives, the last two calls leave the
     * avatar and the read marker hidden for this kind.
     */
    private void showHotHeartMeg(MESSAGE message) {
        if (michat_tv_system_msg != null) {
            michat_tv_system_msg.setText("");
            michat_tv_system_msg.setVisibility(View.GONE);
        }
        if(llSend_demandpho_result != null){
            llSend_demandpho_result.setVisibility(View.GONE);
        }
        if(llReceive_demandpho_result != null){
            llReceive_demandpho_result.setVisibility(View.GONE);
        }
        if (mDisplayNameTv != null) {
            mDisplayNameTv.setVisibility(View.GONE);
        }
        if (mMsgTv != null) {
            mMsgTv.setVisibility(View.GONE);
        }
        if (card_message_layout != null) {
            card_message_layout.setVisibility(View.GONE);
        }
        if (gift_message_layout != null) {
            gift_message_layout.setVisibility(View.GONE);
        }
        if (mDateTv != null) {
            mDateTv.setVisibility(View.GONE);
        }
        if (llGame != null) {
            llGame.setVisibility(View.GONE);
        }
        if(llSend_demandpho != null){
            llSend_demandpho.setVisibility(View.GONE);
        }
        if(llReceive_demandpho != null){
            llReceive_demandpho.setVisibility(View.GONE);
        }
        if (llLocation != null) {
            llLocation.setVisibility(View.GONE);
        }
        mAvatarIv.setVisibility(View.VISIBLE);
        HotHeartInfoBean hotHeartMessageInfo = JsonParse.getHotHeartMessageInfo(message.getDesrc());
        if (hotHeartMessageInfo != null) {
            llHotheart.setVisibility(View.VISIBLE);
            tvHotheartTitle.setText(hotHeartMessageInfo.heartInfo);
            Glide.with(mContext)
                    .load(hotHeartMessageInfo.imgUrl)
                    .asBitmap()
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(ivHotheart);
        } else {
            llHotheart.setVisibility(View.GONE);
            mAvatarIv.setVisibility(View.GONE);
        }
        mAvatarIv.setVisibility(View.GONE);
        isRead.setVisibility(View.GONE);
    }

    /**
     * Shows the game picture with the avatar. custom_string is read as a time in seconds: when the
     * current clock is more than 3 seconds past it, the final face is shown at once; otherwise the
     * rolling animation plays first. Example: a clock of 1000 s and a custom_string of 996 differ
     * by 4, giving the static face; 998 differs by 2, giving the animation.
     */
    private void showGameMeg(MESSAGE message) {
        if (michat_tv_system_msg != null) {
            michat_tv_system_msg.setText("");
            michat_tv_system_msg.setVisibility(View.GONE);
        }
        if(llSend_demandpho_result != null){
            llSend_demandpho_result.setVisibility(View.GONE);
        }
        if(llReceive_demandpho_result != null){
            llReceive_demandpho_result.setVisibility(View.GONE);
        }
        if (mDisplayNameTv != null) {
            mDisplayNameTv.setVisibility(View.GONE);
        }
        if (mMsgTv != null) {
            mMsgTv.setVisibility(View.GONE);
        }
        if (card_message_layout != null) {
            card_message_layout.setVisibility(View.GONE);
        }
        if (gift_message_layout != null) {
            gift_message_layout.setVisibility(View.GONE);
        }
        if (mDateTv != null) {
            mDateTv.setVisibility(View.GONE);
        }
        if (llLocation != null) {
            llLocation.setVisibility(View.GONE);
        }
        if (llHotheart != null) {
            llHotheart.setVisibility(View.GONE);
        }
        if(llSend_demandpho != null){
            llSend_demandpho.setVisibility(View.GONE);
        }
        if(llReceive_demandpho != null){
            llReceive_demandpho.setVisibility(View.GONE);
        }
        if (llGame != null) {
            llGame.setVisibility(View.VISIBLE);
        }
        mAvatarIv.setVisibility(View.VISIBLE);

        // A null custom_string goes straight to the static face, and a value that Long.valueOf
        // cannot parse throws NumberFormatException, which the catch answers the same way.
        final SmallGameMessageInfo smallGameMessageInfo = JsonParse.getGameMessageInfo(message.getDesrc());
        try {
            if (message.getCustom_string() != null) {
                if (System.currentTimeMillis() / 1000 - Long.valueOf(message.getCustom_string()) > 3) {
                    // 在聊天界面大于3秒的一律显示为静止图片
                    setGameResult(smallGameMessageInfo);
                    KLog.d("SmallGameMessageInfo" + "Time > 3");
                } else {
                    setAnimalGameResult(smallGameMessageInfo);
                    KLog.d("SmallGameMessageInfo" + "Time < 3");
                }
            } else {
                setGameResult(smallGameMessageInfo);
                KLog.d("SmallGameMessageInfo" + "getCustom_string == null");
            }
        } catch (Exception e) {
            setGameResult(smallGameMessageInfo);
            KLog.d("SmallGameMessageInfo" + e.getMessage());
        }
    }

    /**
     * Dice faces in order, so a touzi result n maps to index n - 1.
     */
    private int[] gameres1 = new int[]{
            R.drawable.dice_1, R.drawable.dice_2,
            R.drawable.dice_3, R.drawable.dice_4,
            R.drawable.dice_5, R.drawable.dice_6};
    /**
     * The three caiquan result drawables, also indexed by result minus one, so results 1 to 3 are
     * the ones that change the picture.
     */
    private int[] gameres2 = new int[]{R.drawable.jsb_j, R.drawable.jsb_s, R.drawable.jsb_b};

    /**
     * Chooses the image table by gameType; a type other than touzi or caiquan leaves the game
     * picture unchanged.
     */
    private void setGameResult(SmallGameMessageInfo smallGameMessageInfo) {
        String gameType = smallGameMessageInfo.getGameType();
        String gameResult = smallGameMessageInfo.getGameResult();
        if (gameType.equals("touzi")) {
            setGameResultBackground(gameres1, gameResult);
        } else if (gameType.equals("caiquan")) {
            setGameResultBackground(gameres2, gameResult);
        }
    }

    /**
     * Converts the result with StringUtil.cInt and subtracts one; only an index inside the table
     * changes the background. Example: dice result 4 gives index 3 and dice_4, while 7 gives 6,
     * outside the six-entry table, so the old background remains.
     */
    private void setGameResultBackground(int[] res, String gameResult) {
        int index = StringUtil.cInt(gameResult) - 1;
        if (index >= 0 && index < res.length) {
            ivGame.setBackgroundResource(res[index]);
        }
    }

    /**
     * Plays the rolling animation for a fresh game message, then swaps in the final face after a
     * delay. The background is cast to AnimationDrawable and started, and a runnable posted on
     * ivGame finishes the job.
     */
    private void setAnimalGameResult(final SmallGameMessageInfo smallGameMessageInfo) {
        final String gameType = smallGameMessageInfo.getGameType();
        final String gameResult = smallGameMessageInfo.getGameResult();
        if (gameType.equals("touzi")) {
            ivGame.setBackgroundResource(R.drawable.game_zsz);
        } else if (gameType.equals("caiquan")) {
            ivGame.setBackgroundResource(R.drawable.game_jdstb);
        }
        final AnimationDrawable ad = (AnimationDrawable) ivGame.getBackground();
        ad.start();
        // The runnable stops the animation if the background is still an AnimationDrawable; if
        // that cast fails, the catch sets the result. In both cases the result is set again
        // afterwards, so the final face always lands. The delay is 1800 ms for touzi and 1200 ms
        // for any other type.
        ivGame.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    AnimationDrawable ad_temp = (AnimationDrawable) ivGame.getBackground();
                    ad_temp.stop();
                } catch (Exception e) {
                    if (gameType.equals("touzi")) {
                        setGameResultBackground(gameres1, gameResult);
                    } else if (gameType.equals("caiquan")) {
                        setGameResultBackground(gameres2, gameResult);
                    }
                }

                if (gameType.equals("touzi")) {
                    setGameResultBackground(gameres1, gameResult);
                } else if (gameType.equals("caiquan")) {
                    setGameResultBackground(gameres2, gameResult);
                }
            }
        }, gameType.equals("touzi") ? 1800 : 1200);
    }


    /**
     * Shows a profile card: hides the other containers, shows the date header as the call branches
     * do but without the SetChatUnreadDistanceUtils call, and fills the card from CustomCardJson
     * parsed out of desrc. The avatar and display name keep their visibility, and the method's own
     * catch keeps a failure here from reaching onBind.
     */
    public void showCardMsg(MESSAGE message) {
        try {
            if(llSend_demandpho_result != null){
                llSend_demandpho_result.setVisibility(View.GONE);
            }
            if(llReceive_demandpho_result != null){
                llReceive_demandpho_result.setVisibility(View.GONE);
            }
            if (gift_message_layout != null) {
                gift_message_layout.setVisibility(View.GONE);
            }
            if (llLocation != null) {
                llLocation.setVisibility(View.GONE);
            }
            if (llHotheart != null) {
                llHotheart.setVisibility(View.GONE);
            }
            if (llGame != null) {
                llGame.setVisibility(View.GONE);
            }
            if(llSend_demandpho != null){
                llSend_demandpho.setVisibility(View.GONE);
            }
            if(llReceive_demandpho != null){
                llReceive_demandpho.setVisibility(View.GONE);
            }
            if (mDateTv != null) {
                mDateTv.setVisibility(message.getHasTime() ? View.VISIBLE : View.GONE);
                mDateTv.setText(TimeUtil.getChatTimeStr(message.getMsg_timestamp()));
            }
            if (michat_tv_system_msg != null) {
                michat_tv_system_msg.setText("");
                michat_tv_system_msg.setVisibility(View.GONE);
            }
            if (mMsgTv != null) {
                mMsgTv.setVisibility(View.GONE);
            }
            if (card_message_layout != null) {
                card_message_layout.setVisibility(View.VISIBLE);
            }

            CustomCardJson customCardJson = GsonUtil.parseJsonWithGson(message.getDesrc(), CustomCardJson.class);
            // Nothing is loaded or filled unless both the parsed object and its customInfo exist.
            if (customCardJson != null && customCardJson.customInfo != null) {
                // The card avatar loads through the application context rather than mContext, with
                // the head_default placeholder, normal priority, and only the transformed result
                // cached on disk.
                Glide.with(MiChatApplication.getContext())
                        .load(customCardJson.customInfo.getUrl())
                        .placeholder(R.drawable.head_default)
                        .priority(Priority.NORMAL)
                        .dontAnimate()
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .into(img_card_icon);
                setImg_card_icon(customCardJson);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the card's text lines from customInfo, choosing icons and suffixes by sex. All three
     * detail lines are made visible first, and each one is hidden again below when its value is
     * empty.
     */
    void setImg_card_icon(CustomCardJson customCardJson) {
        if (customCardJson != null) {
            try {
                if (customCardJson.customInfo != null) {
                    txt_card_age.setVisibility(View.VISIBLE);
                    txt_card_height.setVisibility(View.VISIBLE);
                    txt_card_bhw.setVisibility(View.VISIBLE);
                    // isLady starts true, so a null sex is treated the same as 2; any other
                    // non-null value, such as 1, selects the second layout.
                    boolean isLady = true;
                    if (customCardJson.customInfo.getSex() != null) {
                        if (customCardJson.customInfo.getSex().equals("2")) {
                            isLady = true;
                        } else {
                            isLady = false;
                        }
                    }
                    //设置签名
                    if (!StringUtil.isEmpty(customCardJson.customInfo.getDesrc())) {
                        // An empty description falls back to the default_signature string.
                        txt_card_desrc.setText(customCardJson.customInfo.getDesrc());
                    } else {
                        txt_card_desrc.setText(mContext.getResources().getString(R.string.default_signature));
                    }

                    // An empty title leaves the title view's text unchanged.
                    if (!StringUtil.isEmpty(customCardJson.customInfo.getTitle())) {
                        txt_card_title.setText(customCardJson.customInfo.getTitle());
                    }

                    //显示的内容
                    if (isLady) {
                        // The first layout appends the age string to age, cm to height, and C to
                        // the third value. For example, height 165 becomes 165cm and 34 becomes
                        // 34C. Each line gets a 40 by 45 pixel icon; the bounds are set first
                        // because setCompoundDrawables uses them as given.
                        if (!StringUtil.isEmpty(customCardJson.customInfo.getAge())) {
                            txt_card_age.setText(customCardJson.customInfo.getAge() + MiChatApplication.getContext().getString(R.string.age));
                            Drawable drawable = MiChatApplication.getContext().getResources().getDrawable(R.drawable.ya_home_age_icon);//年龄图标
                            drawable.setBounds(0, 0, 40, 45);
                            txt_card_age.setCompoundDrawablePadding(5);
                            txt_card_age.setCompoundDrawables(drawable, null, null, null);
                        } else {
                            // Detail lines hidden here are made visible again at the start of
                            // this method on the next bind.
                            txt_card_age.setVisibility(View.GONE);
                        }
                        if (!StringUtil.isEmpty(customCardJson.customInfo.getHeight())) {
                            txt_card_height.setText(customCardJson.customInfo.getHeight() + "cm");
                            Drawable drawable = MiChatApplication.getContext().getResources().getDrawable(R.drawable.ya_home_stature_icon);//身高图标
                            drawable.setBounds(0, 0, 40, 45);
                            txt_card_height.setCompoundDrawablePadding(5);
                            txt_card_height.setCompoundDrawables(drawable, null, null, null);
                        } else {
                            txt_card_height.setVisibility(View.GONE);
                        }
                        if (!StringUtil.isEmpty(customCardJson.customInfo.getBhw())) {
                            txt_card_bhw.setText(customCardJson.customInfo.getBhw() + "C");
                            Drawable drawable = MiChatApplication.getContext().getResources().getDrawable(R.drawable.ya_home_bustsize_icon);//体腰臀图标
                            drawable.setBounds(0, 0, 40, 45);
                            txt_card_bhw.setCompoundDrawablePadding(5);
                            txt_card_bhw.setCompoundDrawables(drawable, null, null, null);
                        } else {
                            txt_card_bhw.setVisibility(View.GONE);
                        }
                    } else {
                        // The second layout uses the same age text, the male_height icon for
                        // height, and shows the third value with no suffix next to the
                        // ya_home_fortune_icon drawable.
                        if (!StringUtil.isEmpty(customCardJson.customInfo.getAge())) {
                            txt_card_age.setText(customCardJson.customInfo.getAge() + MiChatApplication.getContext().getString(R.string.age));
                            Drawable drawable = MiChatApplication.getContext().getResources().getDrawable(R.drawable.ya_home_age_icon);//年龄图标
                            drawable.setBounds(0, 0, 40, 45);
                            txt_card_age.setCompoundDrawablePadding(5);
                            txt_card_age.setCompoundDrawables(drawable, null, null, null);
                        } else {
                            txt_card_age.setVisibility(View.GONE);
                        }
                        if (!StringUtil.isEmpty(customCardJson.customInfo.getHeight())) {
                            txt_card_height.setText(customCardJson.customInfo.getHeight() + "cm");
                            Drawable drawable = MiChatApplication.getContext().getResources().getDrawable(R.drawable.male_height);//身高图标
                            drawable.setBounds(0, 0, 40, 45);
                            txt_card_height.setCompoundDrawablePadding(5);
                            txt_card_height.setCompoundDrawables(drawable, null, null, null);
                        } else {
                            txt_card_height.setVisibility(View.GONE);
                        }
                        if (!StringUtil.isEmpty(customCardJson.customInfo.getBhw())) {
                            txt_card_bhw.setText(customCardJson.customInfo.getBhw());
                            Drawable drawable = MiChatApplication.getContext().getResources().getDrawable(R.drawable.ya_home_fortune_icon);//财富图标
                            drawable.setBounds(0, 0, 40, 45);
                            txt_card_bhw.setCompoundDrawablePadding(5);
                            txt_card_bhw.setCompoundDrawables(drawable, null, null, null);
                        } else {
                            txt_card_bhw.setVisibility(View.GONE);
                        }
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Applies list-wide styling to the row: bubble widths, the side's bubble drawable, text size
     * and padding, sending-spinner drawables, date text, and avatar size. The side comes from
     * mIsSender as last set, which is the constructor's value before the first bind. Exceptions
     * are printed and ignored, so a failing step leaves the later ones unapplied.
     */
    @Override
    public void applyStyle(MessageListViewStyle style) {
        try {
            // 这里需要给TextView设置最大宽度为 windowWidth * bubbleMaxWidth
            mMsgTv.setMaxWidth((int) (style.getWindowWidth() * style.getBubbleMaxWidth()));
            // The cast truncates the product; for example, a 1080-pixel window with a 0.7 ratio
            // gives 756 pixels. The gift text gets the same limit as the message text.
            michat_tv_gift_message.setMaxWidth((int) (style.getWindowWidth() * style.getBubbleMaxWidth()));
            if (mIsSender) {

                // 根据消息是接收还是发送设置消息气泡背景
                mMsgTv.setBackgroundDrawable(style.getSendBubbleDrawable());
                mMsgTv.setTextSize(style.getSendBubbleTextSize());
                mMsgTv.setPadding(style.getSendBubblePaddingLeft(),
                        style.getSendBubblePaddingTop(),
                        style.getSendBubblePaddingRight(),
                        style.getSendBubblePaddingBottom());

                // The gift text reuses the send bubble's side padding but has a fixed 2 pixels at
                // the top and bottom.
                michat_tv_gift_message.setPadding(style.getSendBubblePaddingLeft(),
                        2,
                        style.getSendBubblePaddingRight(),
                        2);

                // Spinner drawables are replaced only when the style supplies one, so a null keeps
                // the drawable the view already has.
                if (style.getSendingProgressDrawable() != null) {
                    mSendingPb.setProgressDrawable(style.getSendingProgressDrawable());
                }
                if (style.getSendingIndeterminateDrawable() != null) {
                    mSendingPb.setIndeterminateDrawable(style.getSendingIndeterminateDrawable());
                }
            } else {
                // 根据消息是接收还是发送设置消息气泡背景
                mMsgTv.setBackgroundDrawable(style.getReceiveBubbleDrawable());
                mMsgTv.setTextSize(style.getReceiveBubbleTextSize());
                mMsgTv.setPadding(style.getReceiveBubblePaddingLeft(),
                        style.getReceiveBubblePaddingTop(),
                        style.getReceiveBubblePaddingRight(),
                        style.getReceiveBubblePaddingBottom());

                michat_tv_gift_message.setPadding(style.getSendBubblePaddingLeft(),
                        2,
                        style.getReceiveBubblePaddingRight(),
                        2);

                // In this class the display name is made visible only here, when the style flag
                // equals 1; most show methods in onBind hide it again for the kinds they handle.
                if (style.getShowDisplayName() == 1) {
                    mDisplayNameTv.setVisibility(View.VISIBLE);
                }
            }

            mDateTv.setTextSize(style.getDateTextSize());
            mDateTv.setTextColor(style.getDateTextColor());

            // The layout params are edited in place and set back, so the new avatar size triggers
            // a layout pass.
            ViewGroup.LayoutParams layoutParams = mAvatarIv.getLayoutParams();
            layoutParams.width = style.getAvatarWidth();
            layoutParams.height = style.getAvatarHeight();
            mAvatarIv.setLayoutParams(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Exposes the message text view to code outside the holder.
     */
    public TextView getMsgTextView() {
        return mMsgTv;
    }

    /**
     * Exposes the avatar view to code outside the holder.
     */
    public CircleImageView getAvatar() {
        return mAvatarIv;
    }
}
