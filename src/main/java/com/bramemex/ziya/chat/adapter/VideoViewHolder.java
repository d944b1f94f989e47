/*
 * Renders a chat video message, and when the message lacks a preview or video path it reads the
 * video element from the matching Tencent IM message instead. onBind fills the date, avatar, read
 * marker, charge, duration and send state. It then calls showMessage(Message, Context) if both
 * paths are set, or MessageDBUtils.findMessageEx otherwise. The lookup's first result goes to
 * showMessage(TIMMessage, Message, Context), which downloads a missing snapshot or video into the
 * cache through the TIM SDK and records them with MessageDBUtils. onBind sets mBoundMessage first,
 * and each async callback checks it so a recycled row ignores results for an earlier message.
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
import com.bramemex.ziya.login.entity.UserSession;
import com.bramemex.ziya.new_message_db.FindMsgCallback;
import com.bramemex.ziya.new_message_db.MessageBean;
import com.bramemex.ziya.new_message_db.MessageStatus;
import com.bramemex.ziya.new_message_db.MessageDBUtils;
import com.bramemex.ziya.utils.ChatPersonHead;
import com.bramemex.ziya.utils.FileUtil;
import com.bramemex.ziya.utils.TimeUtil;
import com.bramemex.ziya.utils.rom.SetChatUnreadDistanceUtils;
import com.tencent.TIMCallBack;
import com.tencent.TIMMessage;
import com.tencent.TIMSnapshot;
import com.tencent.TIMVideoElem;

import java.util.List;

/**
 * It is the default MessageViewHolder that message content is contained in an ImageView and avatar is a ImageView.
 */
public class VideoViewHolder<Message extends MessageBean> extends BaseMessageViewHolder<Message> implements MsgListAdapter.DefaultMessageViewHolder {
    public final TextView mTextDate;
    public final CircleImageView mImageAvatar;
    public final ImageView mImageCover;
    public final ImageView mImagePlay;
    public final TextView mTvDuration;
    public ProgressBar mSendingPb;
    public ImageButton mResendIb;
    /**
     * Overwritten from the message on every onBind; applyStyle uses whichever value is current
     * when it runs.
     */
    public boolean mIsSender;
    protected boolean mIsPeerRead = false;
    protected TextView charge;
    protected TextView isRead;
    /**
     * Set only at the start of onBind. Callbacks from findMessageEx and from the TIM downloads
     * compare it by reference with the message they were started for.
     */
    private Message mBoundMessage;

    /**
     * Looks up every child view once by id; isSender is only a starting value until onBind reads
     * the flag from the message.
     */
    public VideoViewHolder(View itemView, boolean isSender) {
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
       try
       {
        // A positive isSelf marks the user's own message, so one holder can be rebound between
        // sent and received messages.
        mIsSender = (message.isSelf > 0 ? true : false);
        // Recorded before any async work starts, so callbacks from this bind pass the check while
        // callbacks from an earlier bind of a recycled row fail it.
        mBoundMessage = message;
        mIsPeerRead = message.getPeer_read() > 0;
        if (null != mTextDate) {
            mTextDate.setVisibility(message.getHasTime() ? View.VISIBLE : View.GONE);
            mTextDate.setText(TimeUtil.getChatTimeStr(message.getMsg_timestamp()));
            SetChatUnreadDistanceUtils.getInstace().set(mTextDate);
        }
        // Own messages use the session's head photo and may show the read marker; others load the
        // avatar by user id and always hide the marker.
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
        // Zero hides the label. Above 0.0001 gets a leading plus; otherwise the value is shown as
        // is, so -2 keeps its minus sign.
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
        // Only null paths are checked here, not whether the files exist. showMessage falls back to
        // cache paths for statuses 2 and 3 when the preview file is missing.
        if(message.getVideo_preview()!=null && message.getVideo_path()!=null) {
            showMessage(message, mContext);
        }
        else
        {
            // The lookup is asynchronous; the cover is cleared first, an empty or null result and
            // failures leave it empty, and a result arriving after the holder was rebound is ignored.
            mImageCover.setImageBitmap(null);
            mImageCover.setOnClickListener(null);
            MessageDBUtils.findMessageEx(message, mIsSender, new FindMsgCallback() {
                @Override
                public void Success(List<TIMMessage> vector) {
                    if (mBoundMessage != message) return;
                    if (null != vector) {
                        if (vector.size() != 0) {
                            // Only the first returned message is used, and its first element is
                            // read as the video element.
                            TIMMessage msg = vector.get(0);
                            showMessage(msg, message, mContext);
                        }
                    }
                }

                @Override
                public void Failed(final int code, String msg) {
                }
            });
        }

        mImageAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mAvatarClickListener != null) {
                    mAvatarClickListener.onAvatarClick(message);
                }
            }
        });
        // Returning true consumes the long press, so the cover's click listener does not also
        // fire.
        mImageCover.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (mMsgLongClickListener != null) {
                    mMsgLongClickListener.onMessageLongClick(message);
                }
                return true;
            }
        });
        mTvDuration.setText(TimeUtil.get_minute_second_foramt(message.getVideo_duration()));
        // Sender rows only. For status 1, the resend button replaces the spinner when
        // TimeUtil.MsgSendStatus returns true for the timestamp. Status 2 hides both views, status
        // 3 shows resend, and other values change neither.
        if (mIsSender) {
            switch (message.getStatus()) {
                case 1:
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
                case 2:
                    mSendingPb.setVisibility(View.GONE);
                    mResendIb.setVisibility(View.GONE);
                    break;
                case 3:
                    mSendingPb.setVisibility(View.GONE);
                    mResendIb.setVisibility(View.VISIBLE);
                    // The resend click is wired for status 3 and timed-out sending; other states
                    // hide the button but keep any earlier listener.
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
       }catch (Exception e)
       {
           e.printStackTrace();
       }
    }

    /**
     * Draws the cover from the IM video element. Status 1 decodes the element's snapshot path.
     * Status 2 uses the local snapshot when it exists; otherwise it uses or downloads cache files
     * named by the snapshot and video uuids. Every other status only clears the click listener.
     */
    public void showMessage(final TIMMessage timMessage, final Message message, final Context context) {

        try {
            mImageCover.setOnClickListener(null);
            // Casting the first element throws ClassCastException when it is not a video element.
            // The catch below prints it, and the cover is left with no click listener.
            final TIMVideoElem e = (TIMVideoElem) timMessage.getElement(0); //获取视频消息Element

            switch (message.getStatus()) {
                case 1:
                    Bitmap b1 = BitmapFactory.decodeFile(e.getSnapshotPath(), new BitmapFactory.Options());
                    mImageCover.setImageBitmap(b1);
                    break;
                case 2:
                    e.getSnapshotPath();
                    // A local snapshot file means a tap plays the element's video path directly,
                    // with no cache lookup or download.
                    if (FileUtil.isFileExists(e.getSnapshotPath())) {
                        Bitmap b = BitmapFactory.decodeFile(e.getSnapshotPath(), new BitmapFactory.Options());
                        mImageCover.setImageBitmap(b);
                        mImageCover.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                showVideo(e.getVideoPath(), context);
                            }
                        });
                    } else {
                        // Without a local snapshot, the snapshot's uuid names its cache file. A
                        // cache hit is decoded at once; a miss is downloaded into that path.
                        final TIMSnapshot snapshot = e.getSnapshotInfo();
                        snapshot.getUuid();
                        if (FileUtil.isCacheFileExist(snapshot.getUuid())) {
                            Bitmap b = BitmapFactory.decodeFile(FileUtil.getCacheFilePath(snapshot.getUuid()), new BitmapFactory.Options());
                            mImageCover.setImageBitmap(b);
                        } else {
                            snapshot.getImage(FileUtil.getCacheFilePath(snapshot.getUuid()), new TIMCallBack() {
                                @Override
                                public void onError(int code, String desc) {
                                }

                                @Override
                                public void onSuccess() {
                                    snapshot.getUuid();
                                    // The bitmap is set only if the holder still shows this
                                    // message, but the preview is recorded with MessageDBUtils
                                    // either way.
                                    if (mBoundMessage == message) {
                                        Bitmap b = BitmapFactory.decodeFile(FileUtil.getCacheFilePath(snapshot.getUuid()), new BitmapFactory.Options());
                                        mImageCover.setImageBitmap(b);
                                    }
                                    MessageDBUtils.updateVideoPreview(timMessage, snapshot.getUuid());

                                }
                            });
                        }

                        // The video is cached under its own uuid and downloaded only when that
                        // cache file is missing. Until the download succeeds, the cover has no
                        // click listener.
                        final String fileName = e.getVideoInfo().getUuid();
                        if (!FileUtil.isCacheFileExist(fileName)) {
                            e.getVideoInfo().getVideo(FileUtil.getCacheFilePath(fileName), new TIMCallBack() {
                                @Override
                                public void onError(int code, String desc) {
                                }

                                @Override
                                public void onSuccess() {
                                    // The path is saved before the rebind check, so the database
                                    // is updated even when the row has been recycled.
                                    MessageDBUtils.updateVideoPath(timMessage, fileName);
                                    if (mBoundMessage != message) return;
                                    mImageCover.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            showVideo(FileUtil.getCacheFilePath(fileName), context);
                                        }
                                    });
                                }
                            });
                        } else {
                            // The cached video already exists, so a tap plays it at once.
                            mImageCover.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    showVideo(FileUtil.getCacheFilePath(fileName), context);
                                }
                            });
                        }
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws from the message's stored paths. It clears the click listener but leaves mBoundMessage
     * alone, since onBind sets it. Status 1 shows only the preview. Statuses 2 and 3 use the
     * stored preview file when present; otherwise they build cache paths from the stored values,
     * so a missing preview also makes the tap play the cached video path. Status 4, 5 and other
     * values only clear the listener.
     */
    public void showMessage(final Message message, final Context context) {
        try {
            mImageCover.setOnClickListener(null);

            switch (message.getStatus()) {
                case 1:
                    Bitmap b1 = BitmapFactory.decodeFile(message.getVideo_preview(), new BitmapFactory.Options());
                    mImageCover.setImageBitmap(b1);
                    break;
                case 2:
                    if (FileUtil.isFileExists(message.getVideo_preview())) {
                        Bitmap b = BitmapFactory.decodeFile(message.getVideo_preview(), new BitmapFactory.Options());
                        mImageCover.setImageBitmap(b);
                        mImageCover.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                showVideo(message.getVideo_path(), context);
                            }
                        });
                    } else {
                        Bitmap b = BitmapFactory.decodeFile(FileUtil.getCacheFilePath(message.getVideo_preview()), new BitmapFactory.Options());
                        mImageCover.setImageBitmap(b);
                        mImageCover.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                showVideo(FileUtil.getCacheFilePath(message.getVideo_path()), context);
                            }
                        });
                    }
                    break;
                case 3:
                    if (FileUtil.isFileExists(message.getVideo_preview())) {
                        Bitmap b = BitmapFactory.decodeFile(message.getVideo_preview(), new BitmapFactory.Options());
                        mImageCover.setImageBitmap(b);
                        mImageCover.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                showVideo(message.getVideo_path(), context);
                            }
                        });
                    } else {
                        Bitmap b = BitmapFactory.decodeFile(FileUtil.getCacheFilePath(message.getVideo_preview()), new BitmapFactory.Options());
                        mImageCover.setImageBitmap(b);
                        mImageCover.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                showVideo(FileUtil.getCacheFilePath(message.getVideo_path()), context);
                            }
                        });
                    }
                    break;
                case 4:
                    break;
                case 5:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * A null context makes the tap do nothing; any other context is cast to Activity to open the
     * player with the given path.
     */
    private void showVideo(String video, Context context) {
        if (context != null)
            ChatIntentManager.navToPlayVideoActivity((Activity) context, video);
    }

    /**
     * Date styling applies to every row. Sending drawables apply only while mIsSender is true, and
     * a null drawable keeps the current one. The avatar's layout params are resized in place and
     * then reapplied.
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
