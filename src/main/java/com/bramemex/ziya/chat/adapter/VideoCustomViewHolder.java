/*
 * Renders a chat video message whose preview image and video are stored as local file paths on the
 * message. The row shows a date header, avatar, read marker, charge label, cover image, duration
 * text and, for the user's own messages, a sending spinner or resend button. onBind fills the
 * shared views, then calls showMessage when both files already exist on disk and downLoadFile
 * otherwise. downLoadFile fetches whatever is missing through CustomVideoFileDownloadUtils and
 * saves the new paths with MessageDBUtils. Both methods record the message in mBoundMessage, and
 * download callbacks check it so a recycled row ignores files meant for an earlier message.
 */
package com.bramemex.ziya.chat.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bramemex.ziya.R;
import com.bramemex.ziya.chat.ChatIntentManager;
import com.bramemex.ziya.chat.ui.widget.CircleImageView;
import com.bramemex.ziya.chat.ui.widget.MessageListViewStyle;
import com.bramemex.ziya.common.callback.CustomVideoCallback;
import com.bramemex.ziya.login.entity.UserSession;
import com.bramemex.ziya.new_message_db.MessageBean;
import com.bramemex.ziya.new_message_db.MessageStatus;
import com.bramemex.ziya.new_message_db.MessageDBUtils;
import com.bramemex.ziya.utils.ChatPersonHead;
import com.bramemex.ziya.utils.CustomVideoFileDownloadUtils;
import com.bramemex.ziya.utils.FileUtil;
import com.bramemex.ziya.utils.TimeUtil;
import com.bramemex.ziya.utils.rom.SetChatUnreadDistanceUtils;

/**
 * It is the default MessageViewHolder that message content is contained in an ImageView and avatar is a ImageView.
 */
public class VideoCustomViewHolder<Message extends MessageBean> extends BaseMessageViewHolder<Message> implements MsgListAdapter.DefaultMessageViewHolder {
    public final TextView mTextDate;
    public final CircleImageView mImageAvatar;
    public final ImageView mImageCover;
    public final ImageView mImagePlay;
    public final TextView mTvDuration;
    public ProgressBar mSendingPb;
    public ImageButton mResendIb;
    /**
     * Starts from the constructor argument but is overwritten on every onBind, so applyStyle sees
     * the value from the latest bind, or the constructor value if no bind has happened yet.
     */
    public boolean mIsSender;
    /**
     * True when the message's peer_read value is above zero; it only affects sender rows, where it
     * can show the read marker.
     */
    protected boolean mIsPeerRead = false;
    protected TextView charge;
    protected TextView isRead;
    /**
     * The message this holder last passed to downLoadFile or showMessage. Download callbacks
     * compare it by reference with the message they were started for and skip view changes when
     * the two differ.
     */
    private Message mBoundMessage;

    /**
     * Looks up every child view once by id; isSender is only a starting value until onBind reads
     * the flag from the message.
     */
    public VideoCustomViewHolder(View itemView, boolean isSender) {
        super(itemView);
        mIsSender = isSender;
        mTextDate = itemView.findViewById(R.id.michat_tv_msgitem_date);
        mImageAvatar = itemView.findViewById(R.id.michat_iv_msgitem_avatar);
        mImageCover = itemView.findViewById(R.id.michat_iv_msgitem_cover);
        mImagePlay = itemView.findViewById(R.id.michat_iv_msgitem_play);
        mTvDuration = itemView.findViewById(R.id.michat_tv_duration);
        mSendingPb = itemView.findViewById(R.id.michat_pb_msgitem_sending);
        mResendIb = itemView.findViewById(R.id.michat_ib_msgitem_resend);
        this.isRead = (TextView) itemView.findViewById(R.id.txt_isread);
        this.charge = (TextView) itemView.findViewById(R.id.txt_charge);
    }

    @Override
    public void onBind(final Message message) {
        try {
            // A positive isSelf marks the user's own message. Taking the flag from each message
            // lets one holder be rebound between sent and received messages.
            mIsSender = (message.isSelf > 0 ? true : false);
            mIsPeerRead = message.getPeer_read() > 0;
            if (null != mTextDate) {
                mTextDate.setVisibility(message.getHasTime() ? View.VISIBLE : View.GONE);
                mTextDate.setText(TimeUtil.getChatTimeStr(message.getMsg_timestamp()));
                SetChatUnreadDistanceUtils.getInstace().set(mTextDate);
            }
            // Own messages take the avatar from the session's head photo and may show the read
            // marker. Other messages load the avatar by the sender's user id and always hide the
            // marker.
            if (mIsSender) {
                ChatPersonHead.getPrivateHeadIcon(UserSession.getSelfHeadpho(), mImageAvatar);
                // status 2: sent successfully
                if (mIsPeerRead && message.getStatus() == MessageStatus.msg_send_succ)
                    isRead.setVisibility(View.VISIBLE);
                else
                    isRead.setVisibility(View.GONE);
            } else {
                ChatPersonHead.getPersonHeadIcon(message.getUser_id(), mImageAvatar);
                isRead.setVisibility(View.GONE);
            }
            // A zero charge hides the label. Values above 0.0001 get a leading plus, so 5 shows
            // with a plus sign. A negative value such as -2 keeps its own minus sign, and a
            // positive value of 0.0001 or less shows with no sign.
            if (message.getCharge() != 0) {
                if (message.getCharge() > 0.0001) {
                    charge.setText("+" + message.getCharge());
                } else {
                    charge.setText("" + message.getCharge());
                }
                charge.setVisibility(View.VISIBLE);
            } else {
                charge.setVisibility(View.GONE);
            }
            // showMessage needs both paths set and both files present. A null path or a missing
            // preview or video file sends the message to downLoadFile, which handles only statuses
            // 1 and 2.
            if (message.getVideo_preview() != null && message.getVideo_path() != null) {
                if (FileUtil.isFileExists(message.getVideo_preview()) && FileUtil.isFileExists(message.getVideo_path())) {
                    showMessage(message, mContext);
                } else {
                    downLoadFile(message, mContext);
                }
            } else {
                downLoadFile(message, mContext);
            }
            // Listeners are replaced on each bind so they capture the current message, not the one
            // a recycled row showed before.
            mImageAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mAvatarClickListener != null) {
                        mAvatarClickListener.onAvatarClick(message);
                    }
                }
            });
            mImageCover.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (mMsgLongClickListener != null) {
                        mMsgLongClickListener.onMessageLongClick(message);
                    }
                    // Returning true consumes the long press, so the cover's click listener does
                    // not also fire.
                    return true;
                }
            });
            mTvDuration.setText(TimeUtil.get_minute_second_foramt(message.getVideo_duration()));
            if (mIsSender) {
                // Only sender rows update the spinner and resend button; received rows leave both
                // as they are.
                switch (message.getStatus()) {
                    case 1:
                        // For status 1 the result of TimeUtil.MsgSendStatus on the send timestamp
                        // decides the view. True swaps the spinner for the resend button, and
                        // false keeps the spinner showing.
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
                    // Status 2 hides both views and status 3 shows only the resend button. Any
                    // other status value leaves both unchanged.
                    case 2:
                        mSendingPb.setVisibility(View.GONE);
                        mResendIb.setVisibility(View.GONE);
                        break;
                    case 3:
                        mSendingPb.setVisibility(View.GONE);
                        mResendIb.setVisibility(View.VISIBLE);
                        // The resend listener is attached whenever the button is shown; in other
                        // states the button is hidden but any old listener stays on the recycled view.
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
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Clears the cover's click listener and records the message before branching, so a recycled
     * row cannot play the previous video and older callbacks see that the holder has moved on.
     * Status 1 only decodes the preview path. Status 2 downloads the preview and the video
     * separately when their files are missing. Any other status leaves the cover bitmap untouched.
     */
    public void downLoadFile(Message message, Context context) {
        try {
            mImageCover.setOnClickListener(null);
            mBoundMessage = message;
            switch (message.getStatus()) {
                case 1:
                    // If the file is missing or cannot be decoded, decodeFile yields null and the
                    // cover is cleared.
                    Bitmap b1 = BitmapFactory.decodeFile(message.getVideo_preview(), new BitmapFactory.Options());
                    mImageCover.setImageBitmap(b1);
                    break;
                case 2:
                    // The preview is fetched only when its file is absent; otherwise the else
                    // branch decodes it straight away.
                    if (!FileUtil.isFileExists(message.getVideo_preview())) {
                        CustomVideoFileDownloadUtils.getInstance().downloadVideoCoverFile(message, new CustomVideoCallback() {
                            @Override
                            public void success(MessageBean messageBean, final String fileType, final String file) {
                                // The path is saved before the rebind check, so it is stored even
                                // if this row now shows another message.
                                MessageDBUtils.updateCustomVideoPreview(message, file);
                                // View changes are posted to the main thread through the Activity,
                                // so the holder's context must be an Activity or this cast throws.
                                Activity activity = (Activity) context;
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Drops the bitmap when downLoadFile or showMessage has
                                        // since bound a different message to this holder.
                                        if (mBoundMessage != message) {
                                            return;
                                        }
                                        Bitmap b = BitmapFactory.decodeFile(file, new BitmapFactory.Options());
                                        mImageCover.setImageBitmap(b);
                                    }
                                });
                            }
                        });
                    } else {
                        Bitmap b = BitmapFactory.decodeFile(message.getVideo_preview(), new BitmapFactory.Options());
                        mImageCover.setImageBitmap(b);
                    }
                    // The video is checked on its own, so a present preview with a missing video
                    // still triggers a video download. Until that download succeeds, the cover has
                    // no click listener.
                    if (!FileUtil.isFileExists(message.getVideo_path())) {
                        CustomVideoFileDownloadUtils.getInstance().downloadVideoFile(message, new CustomVideoCallback() {
                            @Override
                            public void success(MessageBean messageBean, String fileType, final String fileName) {
                                MessageDBUtils.updateCustomVideoPath(message, fileName);
                                // This listener is set on the main thread and only while the
                                // holder is still bound to this message.
                                Activity activity = (Activity) context;
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mBoundMessage != message) {
                                            return;
                                        }
                                        mImageCover.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                showVideo(fileName, context);
                                            }
                                        });
                                    }
                                });
                            }
                        });
                    } else {
                        // The video is already on disk, so a tap plays the stored path at once.
                        mImageCover.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                showVideo(message.getVideo_path(), context);
                            }
                        });
                    }
                    break;
                default:
                    break;
            }
        }catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Used by onBind when both files exist, and it records the message the same way downLoadFile
     * does, so pending callbacks for an earlier message discard their results. Status 1 shows the
     * preview with no click action. Statuses 2 and 3 also make a tap play the video. Status 4, 5
     * or any other value only clears the listener and leaves the previous bitmap in place.
     */
    public  void showMessage(final Message message,final Context context) {
        try {
            mImageCover.setOnClickListener(null);
            mBoundMessage = message;
            switch (message.getStatus()) {
                case 1:
                    Bitmap b1 = BitmapFactory.decodeFile(message.getVideo_preview(), new BitmapFactory.Options());
                    mImageCover.setImageBitmap(b1);
                    break;
                case 2:
                    // onBind calls this only after finding the preview file. The else branch
                    // therefore runs only if that file has since gone; it then uses cache paths
                    // built from the stored values for both the preview and the video.
                    if(FileUtil.isFileExists(message.getVideo_preview()))
                    {
                        Bitmap b = BitmapFactory.decodeFile(message.getVideo_preview(), new BitmapFactory.Options());
                        mImageCover.setImageBitmap(b);
                        mImageCover.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                showVideo(message.getVideo_path(),context);
                            }
                        });
                    }
                    else
                    {
                        Bitmap b = BitmapFactory.decodeFile(FileUtil.getCacheFilePath(message.getVideo_preview()), new BitmapFactory.Options());
                        mImageCover.setImageBitmap(b);
                        mImageCover.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                showVideo(FileUtil.getCacheFilePath(message.getVideo_path()),context);
                            }
                        });
                    }
                    break;
                case 3:
                    Bitmap b = BitmapFactory.decodeFile(message.getVideo_preview(), new BitmapFactory.Options());
                    mImageCover.setImageBitmap(b);
                    mImageCover.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showVideo(message.getVideo_path(),context);
                        }
                    });
                    break;
                case 4:
                    break;
                case 5:
                    break;
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }


    /**
     * A null context makes the tap do nothing; any other context is cast to Activity to open the
     * player with the given path.
     */
    private void showVideo(String video,Context context) {
        if (context != null)
            ChatIntentManager.navToPlayVideoActivity((Activity) context, video);
    }

    /**
     * Date text size and color apply to every row. Sending drawables apply only while mIsSender is
     * true, and a null drawable keeps the progress bar's current one. The avatar's layout params
     * are resized in place and then reapplied.
     */
    @Override
    public void applyStyle(MessageListViewStyle messageStyle) {
        mTextDate.setTextSize(messageStyle.getDateTextSize());
        mTextDate.setTextColor(messageStyle.getDateTextColor());
        if (mIsSender) {
            if (messageStyle.getSendingProgressDrawable() != null) {
                mSendingPb.setProgressDrawable(messageStyle.getSendingProgressDrawable());
            }
            if (messageStyle.getSendingIndeterminateDrawable() != null) {
                mSendingPb.setIndeterminateDrawable(messageStyle.getSendingIndeterminateDrawable());
            }
        }

        ViewGroup.LayoutParams params = mImageAvatar.getLayoutParams();
        params.width = messageStyle.getAvatarWidth();
        params.height = messageStyle.getAvatarHeight();
        mImageAvatar.setLayoutParams(params);
    }
}
