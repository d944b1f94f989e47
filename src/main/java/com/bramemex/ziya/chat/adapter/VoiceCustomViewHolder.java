/*
 * Binds one chat voice-message row and plays its audio when the bubble is tapped. onBind fills in
 * the time, avatar, read and charge labels, a bubble width scaled by duration, and the sending or
 * resend state. A tap routes through a shared ViewHolderController that remembers the last played
 * adapter position, so one tap toggles playback and a tap elsewhere moves it. playAudio downloads
 * the file first when no local copy exists, then play hands mp3 files to Mp3TrackAudioUtils, with
 * the animation driven through mHandler, and other files to MediaUtil.
 */
package com.bramemex.ziya.chat.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bramemex.ziya.R;
import com.bramemex.ziya.app.MiChatApplication;
import com.bramemex.ziya.chat.entity.VoiceMessage;
import com.bramemex.ziya.chat.event.UpdateVoiceDownloadPath;
import com.bramemex.ziya.chat.ui.widget.CircleImageView;
import com.bramemex.ziya.chat.ui.widget.MessageListViewStyle;
import com.bramemex.ziya.common.callback.CustomVoiceCallback;
import com.bramemex.ziya.common.callback.TrackAudioCallback;
import com.bramemex.ziya.common.widget.AlxUrlTextView;
import com.bramemex.ziya.login.entity.UserSession;
import com.bramemex.ziya.new_message_db.MessageBean;
import com.bramemex.ziya.new_message_db.MessageStatus;
import com.bramemex.ziya.new_message_db.MessageDBUtils;
import com.bramemex.ziya.utils.AppUtil;
import com.bramemex.ziya.utils.ChatPersonHead;
import com.bramemex.ziya.utils.CustomVoiceFileDownloadUtils;
import com.bramemex.ziya.utils.FileUtil;
import com.bramemex.ziya.utils.MediaUtil;
import com.bramemex.ziya.utils.Mp3TrackAudioUtils;
import com.bramemex.ziya.utils.StringUtil;
import com.bramemex.ziya.utils.TimeUtil;
import com.bramemex.ziya.utils.ToastUtil;
import com.bramemex.ziya.utils.WriteLogFileUtil;
import com.bramemex.ziya.utils.rom.SetChatUnreadDistanceUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Generic over the message type so the adapter can bind any MessageBean subtype, and the resend,
 * click and avatar listeners receive that same typed instance.
 */
public class VoiceCustomViewHolder<MESSAGE extends MessageBean> extends BaseMessageViewHolder<MESSAGE> implements MsgListAdapter.DefaultMessageViewHolder {

    public TextView mDateTv;
    public CircleImageView mAvatarIv;
    public ImageButton mResendIb;
    public ProgressBar mSendingPb;
    public ImageView mUnreadStatusIv;
    public ImageView mVoiceIv;
    public TextView mLengthTv;
    public AlxUrlTextView mMsgTv;
    public ViewHolderController mController;
    /**
     * Set only by setAudioPlayByEarPhone: false after switching to the speaker (type 0), true
     * after switching to the earpiece.
     */
    public boolean mIsEarPhoneOn;
    /**
     * Starts as the constructor argument, which decides which status views are looked up, and is
     * replaced on every bind by message.isSelf > 0.
     */
    public boolean mIsSender;
    /**
     * Resource ids filled in by applyStyle: the idle icon and the frame animation for each side;
     * the click handler swaps between them.
     */
    public int mSendDrawable, mReceiveDrawable, mPlaySendAnim, mPlayReceiveAnim;
    /**
     * Holds the background of mVoiceIv cast to an AnimationDrawable on the most recent tap, so the
     * same instance can be stopped on the next tap.
     */
    public AnimationDrawable mVoiceAnimation;
    String TAG = VoiceCustomViewHolder.class.getSimpleName();


    /**
     * Visible only on the sender's own rows whose message the peer has read and whose status is
     * msg_send_succ.
     */
    protected TextView isRead;

    protected TextView charge;

    /**
     * Recomputed on each bind from getPeer_read() > 0.
     */
    protected boolean mIsPeerRead = false;

    public FileInputStream mFIS;
    public FileDescriptor mFD;
    /**
     * Set to true by pauseVoice after it pauses mMediaPlayer.
     */
    public boolean mSetData = false;
    public VoiceMessage voiceMessage;

    /**
     * Receiver layouts only look up the unread-status icon, and sender layouts only look up the
     * progress bar and resend button, so the views for the other side stay null.
     */
    public VoiceCustomViewHolder(View itemView, boolean isSender) {
        super(itemView);


        mIsSender = isSender;
        mMsgTv = itemView.findViewById(R.id.michat_tv_msgitem_message);
        mDateTv = itemView.findViewById(R.id.michat_tv_msgitem_date);
        mAvatarIv = itemView.findViewById(R.id.michat_iv_msgitem_avatar);
        mVoiceIv = itemView.findViewById(R.id.michat_iv_msgitem_voice_anim);
        mLengthTv = itemView.findViewById(R.id.michat_tv_voice_length);
        isRead = itemView.findViewById(R.id.txt_isread);
        charge = itemView.findViewById(R.id.txt_charge);

        if (!isSender) {
            mUnreadStatusIv = itemView.findViewById(R.id.michat_iv_msgitem_read_status);
        } else {
            mSendingPb = itemView.findViewById(R.id.michat_pb_msgitem_sending);
            mResendIb = itemView.findViewById(R.id.michat_ib_msgitem_resend);
        }
        // The controller instance comes from getInstance, and its last play position is what the
        // tap handler compares with getAdapterPosition().
        mController = ViewHolderController.getInstance();
    }

    @Override
    public void onBind(final MESSAGE message) {

        // The whole bind runs inside one try, so any exception is only printed and every step
        // after the failing one is skipped for this row.
        try {

            mIsSender = message.isSelf > 0;
            mIsPeerRead = message.getPeer_read() > 0;

            // Returning false from the error listener lets MediaPlayer go on to call its
            // completion listener after an error.
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                public boolean onError(MediaPlayer mediaplayer, int i, int j) {

                    return false;
                }
            });

            // Null-checked because the date view may be absent. The visibility comes from
            // getHasTime(), while the text is set in both cases.
            if (mDateTv != null) {
                mDateTv.setVisibility(message.getHasTime() ? View.VISIBLE : View.GONE);
                mDateTv.setText(TimeUtil.getChatTimeStr(message.getMsg_timestamp()));

                // 设置时间控件的间距
                SetChatUnreadDistanceUtils.getInstace().set(mDateTv);
            }
            // Own messages show the session's head photo, and the peer's messages load the avatar
            // by user id. Only own messages can show the read label.
            if (mIsSender) {
                // 设置播放动画的drawable
                mVoiceIv.setBackgroundDrawable(MiChatApplication.getContext().getResources().getDrawable(R.drawable.chat_right_voice_icon3));
                ChatPersonHead.getPrivateHeadIcon(UserSession.getSelfHeadpho(), mAvatarIv);
                if (mIsPeerRead && message.getStatus() == MessageStatus.msg_send_succ) {
                    isRead.setVisibility(View.VISIBLE);
                } else {
                    isRead.setVisibility(View.GONE);
                }
            } else {
                // 设置播放动画的drawable
                mVoiceIv.setBackgroundDrawable(MiChatApplication.getContext().getResources().getDrawable(R.drawable.chat_left_voice_icon3));
                ChatPersonHead.getPersonHeadIcon(message.getUser_id(), mAvatarIv);
                isRead.setVisibility(View.GONE);
            }

            // A zero charge hides the label. Values above 0.0001 get a leading "+", so a charge of
            // 2 shows with a plus sign, while negative values are printed as they are.
            if (message.getCharge() != 0) {
                if (message.getCharge() > 0.0001) {
                    // 大余0后要带+号
                    charge.setText("+" + (message.getCharge()));
                } else {
                    charge.setText((message.getCharge()) + "");
                }
                charge.setVisibility(View.VISIBLE);
            } else {
                charge.setVisibility(View.GONE);
            }

            final long duration = message.getVoice_duration();
            String infos = duration + mContext.getString(R.string.michat_symbol_second);
            // Quadratic width in dp before density scaling. For example, 0 s gives 75, 10 s gives
            // -4 + 45.26 + 75.214 = 116, and 60 s gives -144 + 271.56 + 75.214 = 202. The curve
            // peaks near 56.6 s and falls after that.
            int realWidth = (int) ((-0.04) * duration * duration + 4.526 * duration + 75.214);
            mMsgTv.setWidth((int) (realWidth * mDensity));
            mLengthTv.setText(infos);

            // Status 1 is sending, 2 is done and 3 is failed. Any other status leaves the progress
            // bar and resend button as the recycled view last had them.
            if (mIsSender) {
                switch (message.getStatus()) {
                    case 1:

                        // A message still marked as sending, but for which MsgSendStatus on its
                        // timestamp returns true, is shown as failed so the user can resend it.
                        if (TimeUtil.MsgSendStatus(message.getMsg_timestamp())) {
                            mSendingPb.setVisibility(View.GONE);
                            mResendIb.setVisibility(View.VISIBLE);
                            mResendIb.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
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
                        mResendIb.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (mMsgResendListener != null) {
                                    mMsgResendListener.onMessageResend(message);
                                }
                            }
                        });
                        break;
                }
            }

            // 点击播放音频
            mMsgTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The external click listener is notified before any playback logic, on every
                    // tap.
                    if (mMsgClickListener != null) {
                        mMsgClickListener.onMessageClick(message);
                    }

                    // Replaces the idle icon with the animation resource from applyStyle. The cast
                    // below relies on that resource inflating to an AnimationDrawable.
                    if (mIsSender) {
                        mVoiceIv.setBackgroundResource(mPlaySendAnim);
                    } else {
                        mVoiceIv.setBackgroundResource(mPlayReceiveAnim);
                    }
                    mVoiceAnimation = (AnimationDrawable) mVoiceIv.getBackground();

                    // When the same row is tapped again, playback stops if it is playing and
                    // restarts if it is not. Tapping a different row stops the global mp3 player
                    // and starts this row.
                    if (mController.getLastPlayPosition() == getAdapterPosition()) {
                        // 如果上次播放最后播放位置和点击的item一致
                        if (Mp3TrackAudioUtils.getInstance().isPlaying()) {
                            Mp3TrackAudioUtils.getInstance().stop(true);
                            mVoiceAnimation.stop();
                            if (mIsSender) {
                                // Restoring the idle drawable also drops the animation background
                                // set at the top of this handler.
                                mVoiceIv.setBackgroundResource(mSendDrawable);
                            } else {
                                mVoiceIv.setBackgroundResource(mReceiveDrawable);
                            }
                        } else {
                            // 重新播放
                            mVoiceAnimation.stop();
                            Mp3TrackAudioUtils.getInstance().stop(true);
                            // The position is recorded before playAudio so that a second tap on
                            // this row takes the toggle branch.
                            mController.setLastPlayPosition(getAdapterPosition());
                            playAudio(message, mVoiceIv, mVoiceAnimation);
                        }
                    } else {
                        // 停止上次播放位置动画， 开始新位置的动画
                        Mp3TrackAudioUtils.getInstance().stop(true);
                        mVoiceAnimation.stop();
                        mController.setLastPlayPosition(getAdapterPosition());
                        playAudio(message, mVoiceIv, mVoiceAnimation);
                    }
                }
            });

            // 长按消息
            mMsgTv.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (mMsgLongClickListener != null) {
                        mMsgLongClickListener.onMessageLongClick(message);
                    }
                    // Returning true consumes the long press, so the normal click handler does not
                    // also fire.
                    return true;
                }
            });

            // 点击头像
            mAvatarIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (mAvatarClickListener != null) {
                        mAvatarClickListener.onAvatarClick(message);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Plays a local file when voice_path is set and exists. Otherwise it reads voice_url from the
     * JSON in getDesrc() and downloads the file first. A bad or missing JSON field throws into the
     * catch below, and then nothing is played.
     */
    public void playAudio(final MESSAGE message, final View view, final AnimationDrawable frameAnimatio) {
        try {
            if (StringUtil.isEmpty(message.getVoice_path()) || !FileUtil.isFileExists(message.getVoice_path())) {// 判断音频文件是否存在
                JSONObject jsonObject = new JSONObject(message.getDesrc());
                String mp3Url = jsonObject.getString("voice_url");
                // The URL is stored with setVideo_path before the message is handed to the
                // downloader.
                message.setVideo_path(mp3Url);
                // 不存在则下载
                CustomVoiceFileDownloadUtils.getInstance().downloadFileAndPlay(message, new CustomVoiceCallback() {
                    @Override
                    public void success(MessageBean messageBean, String path) {
                        // An empty file counts as a failed download: the user sees a toast and a
                        // log line is written, and nothing is recorded or played.
                        if (FileUtil.getFileLen(new File(path)) > 0) {
                            // 通知下载路径更新
                            EventBus.getDefault().post(new UpdateVoiceDownloadPath(messageBean.getUser_id(), messageBean.getMsg_id(), messageBean.getMsg_seq(), path));
                            // 下载成功则更新数据库中的语音路径
                            MessageDBUtils.updateCustomVoicePath(messageBean, path);
                            play(view, frameAnimatio, new File(path));
                        } else {
                            ToastUtil.showShortToastCenter("文件下载失败");
                            WriteLogFileUtil.writeFileToSD("CustomVoiceFileDownloadUtils_" + 1, "downloadFile size is 0");
                        }
                    }


                });
            } else {
                // 直接播放
                // 播放音频文件
                play(view, frameAnimatio, new File(message.getVoice_path()));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plays only while the top activity is MiChatActivity in this app's package. Otherwise the
     * call returns without sound or animation. Any exception is sent to the Umeng error report and
     * printed.
     */
    void play(final View view, final AnimationDrawable frameAnimatio, File path) {
        // 播放音频文件
        try {
            String activity = AppUtil.getTopActivity(MiChatApplication.getContext());
            if (activity.equals(MiChatApplication.getContext().getPackageName() + ".chat.ui.activity.MiChatActivity")) {
                String type = FileUtil.getExtensionName(path.getPath());
                // The extension check is case-sensitive, so only a lowercase "mp3" takes the
                // Mp3TrackAudioUtils path, and every other file goes to MediaUtil.
                if (type.equals("mp3")) {
                    Mp3TrackAudioUtils.getInstance().play(path.getPath(), new TrackAudioCallback() {
                        @Override
                        public void start() {
                            // The start callback posts to the view, which then sends message 0 to
                            // mHandler. The completion callback sends message 1 directly, so both
                            // animation changes run on mHandler's thread.
                            view.post(new Runnable() {
                                @Override
                                public void run() {
                                    // 开始播放动画
                                    Log.i(TAG, "animal start");
                                    Message msg = new Message();
                                    msg.what = 0;
                                    msg.obj = frameAnimatio;
                                    mHandler.sendMessage(msg);
                                }
                            });
                        }

                        @Override
                        public void complete() {
                            Log.i(TAG, "animal stop");
                            Message msg = new Message();
                            msg.what = 1;
                            msg.obj = frameAnimatio;
                            mHandler.sendMessage(msg);
                        }
                    });
                } else {
                    // The stream is opened here and passed to MediaUtil. The animation starts
                    // through view.post, and the stop listener resets it.
                    FileInputStream fis = new FileInputStream(path);
                    MediaUtil.getInstance().play(fis);
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            frameAnimatio.start();
                        }
                    });
                    MediaUtil.getInstance().setEventListener(new MediaUtil.EventListener() {
                        @Override
                        public void onStop() {
                            frameAnimatio.stop();
                            // 播放完毕时切回来扬声器
                            MediaUtil.getInstance().changeToSpeaker();
                            // Frame index 2 is the resting frame shown after playback, so the
                            // animation list needs at least three frames.
                            frameAnimatio.selectDrawable(2);
                        }
                    });
                }
            }
        } catch (Exception e) {
            MobclickAgent.reportError(mContext, "play语音播放失败:" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Created with the no-argument Handler constructor, so it handles messages on the looper of
     * the thread that builds the holder. Message 0 starts the animation carried in obj. Message 1
     * stops it, switches audio back to the speaker and shows frame 2.
     */
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    AnimationDrawable frameAnimatio0 = (AnimationDrawable) msg.obj;
                    frameAnimatio0.start();
                    break;
                case 1:
                    AnimationDrawable frameAnimatio1 = (AnimationDrawable) msg.obj;
                    frameAnimatio1.stop();//播放完毕后停止
                    // 播放完毕时切回来扬声器
                    MediaUtil.getInstance().changeToSpeaker();
                    frameAnimatio1.selectDrawable(2);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Pauses mMediaPlayer and sets mSetData to record that a pause happened.
     */
    private void pauseVoice() {
        mMediaPlayer.pause();
        mSetData = true;
    }

    /**
     * @param type ：0代表扬声器播放，1代表听筒播放
     */
    public void setAudioPlayByEarPhone(int type) {
        // The call volume is read before the mode changes, so the earpiece branch can restore it.
        // Any non-zero type is treated as the earpiece. The speaker branch raises the call stream
        // to its maximum volume.
        AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        int currVolume = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
        // Switching to MODE_IN_CALL routes playback through the voice-call stream in both
        // branches.
        audioManager.setMode(AudioManager.MODE_IN_CALL);
        if (type == 0) {
            mIsEarPhoneOn = false;
            audioManager.setSpeakerphoneOn(true);
            audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL), 0);
        } else {
            mIsEarPhoneOn = true;
            audioManager.setSpeakerphoneOn(false);
            audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, currVolume, 0);
        }
    }


    /**
     * Must run before a tap, because the click handler builds its animation from the resource ids
     * stored here. The drawable it puts on mVoiceIv is replaced by whichever of this method and
     * onBind runs later.
     */
    @Override
    public void applyStyle(MessageListViewStyle style) {
        mDateTv.setTextSize(style.getDateTextSize());
        mDateTv.setTextColor(style.getDateTextColor());
        mSendDrawable = style.getSendVoiceDrawable();
        mReceiveDrawable = style.getReceiveVoiceDrawable();
        mPlaySendAnim = style.getPlaySendVoiceAnim();
        mPlayReceiveAnim = style.getPlayReceiveVoiceAnim();
        // Uses mIsSender as it stands now, which is the constructor value until onBind runs. Only
        // the sender branch touches mSendingPb, which exists only in sender layouts.
        if (mIsSender) {
            mVoiceIv.setBackgroundResource(mSendDrawable);
            mMsgTv.setBackgroundDrawable(style.getSendBubbleDrawable());
            final Drawable sendingProgressDrawable = style.getSendingProgressDrawable();
            if (sendingProgressDrawable != null) {
                mSendingPb.setProgressDrawable(sendingProgressDrawable);
            }
            final Drawable sendingIndeterminateDrawable = style.getSendingIndeterminateDrawable();
            if (sendingIndeterminateDrawable != null) {
                mSendingPb.setIndeterminateDrawable(sendingIndeterminateDrawable);
            }
        } else {
            mVoiceIv.setBackgroundResource(mReceiveDrawable);
            mMsgTv.setBackgroundDrawable(style.getReceiveBubbleDrawable());
        }
        // The avatar size comes from the style in pixels as given, and the LayoutParams object is
        // modified in place and then set again.
        ViewGroup.LayoutParams layoutParams = mAvatarIv.getLayoutParams();
        layoutParams.width = style.getAvatarWidth();
        layoutParams.height = style.getAvatarHeight();
        mAvatarIv.setLayoutParams(layoutParams);
    }
}
