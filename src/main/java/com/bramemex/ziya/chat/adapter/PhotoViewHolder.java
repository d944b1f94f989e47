/*
 * Binds one image message into a chat list row and keeps its avatar, date, read marker, charge
 * label and send-state controls in step with that message. The constructor looks up the row's
 * child views once. On every bind of a recycled row, onBind re-reads the sender, peer-read and
 * charge values from the message and resets visibility and listeners. For received images it loads
 * the thumbnail path through Glide; for sent images getThumb decodes the local file at reduced
 * size and applies its EXIF orientation. applyStyle sizes the date text and avatar from a
 * MessageListViewStyle.
 */
package com.bramemex.ziya.chat.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bramemex.ziya.R;
import com.bramemex.ziya.chat.ui.widget.BubbleImageView;
import com.bramemex.ziya.chat.ui.widget.CircleImageView;
import com.bramemex.ziya.chat.ui.widget.MessageListViewStyle;
import com.bramemex.ziya.login.entity.UserSession;
import com.bramemex.ziya.new_message_db.MessageBean;
import com.bramemex.ziya.new_message_db.MessageStatus;
import com.bramemex.ziya.utils.ChatPersonHead;
import com.bramemex.ziya.utils.TimeUtil;
import com.bramemex.ziya.utils.rom.SetChatUnreadDistanceUtils;
import com.mm.framework.klog.KLog;

import java.io.IOException;

@SuppressWarnings("All")
public class PhotoViewHolder<MESSAGE extends MessageBean>
        extends BaseMessageViewHolder<MESSAGE> implements MsgListAdapter.DefaultMessageViewHolder {
    Context context;
    String TAG = PhotoViewHolder.class.getSimpleName();

    /**
     * Starts as the constructor argument and is overwritten from message.isSelf on each onBind.
     * applyStyle reads whichever value it holds when called.
     */
    public boolean mIsSender;
    public TextView mDateTv;
    public BubbleImageView mPhotoIv;
    public CircleImageView mAvatarIv;

    protected TextView isRead;
    /**
     * Refreshed on each bind from getPeer_read(). Only sender rows use it, to show isRead after a
     * successful send.
     */
    protected boolean mIsPeerRead = false;

    protected TextView charge;

    public ImageButton mResendIb;
    public ProgressBar mSendingPb;

    private int mMaxWidth;
    private int mMaxHeight;

    /**
     * Finds each child view by id once per holder. Of these, onBind null-checks only mDateTv.
     */
    public PhotoViewHolder(View itemView, boolean isSender) {
        super(itemView);
        mIsSender = isSender;
        mDateTv = (TextView) itemView.findViewById(R.id.michat_tv_msgitem_date);
        mPhotoIv = (BubbleImageView) itemView.findViewById(R.id.michat_iv_msgitem_photo);
        mAvatarIv = (CircleImageView) itemView.findViewById(R.id.michat_iv_msgitem_avatar);
        mSendingPb = (ProgressBar) itemView.findViewById(R.id.michat_pb_msgitem_sending);
        mResendIb = (ImageButton) itemView.findViewById(R.id.michat_ib_msgitem_resend);
        isRead = (TextView) itemView.findViewById(R.id.txt_isread);
        charge = (TextView) itemView.findViewById(R.id.txt_charge);
    }

    @Override
    public void onBind(final MESSAGE message) {
        try {
            Log.i(TAG, "onBind " + message.getMsg_type());

            // Both flags come from the message rather than the constructor argument, because a
            // recycled holder may have shown a different message before.
            mIsSender = message.isSelf > 0;
            mIsPeerRead = message.getPeer_read() > 0;

            if (mDateTv != null) {
                // The date row is shown only when the message carries hasTime, but its text is set
                // even when it stays hidden.
                mDateTv.setVisibility(message.getHasTime() ? View.VISIBLE : View.GONE);
                mDateTv.setText(TimeUtil.getChatTimeStr(message.getMsg_timestamp()));
                SetChatUnreadDistanceUtils.getInstace().set(mDateTv);
            }
            if (mIsSender) {
                ChatPersonHead.getPrivateHeadIcon(UserSession.getSelfHeadpho(), mAvatarIv);
                // The read marker needs both the peer-read flag and a status of msg_send_succ.
                // Every other case hides it, which also clears a marker left from an earlier bind.
                if (mIsPeerRead && message.getStatus() == MessageStatus.msg_send_succ) {
                    isRead.setVisibility(View.VISIBLE);
                } else {
                    isRead.setVisibility(View.GONE);
                }
            } else {
                ChatPersonHead.getPersonHeadIcon(message.getUser_id(), mAvatarIv);
                isRead.setVisibility(View.GONE);
            }
            // A zero charge hides the label. Values above 0.0001 get a plus sign, so 2.5 shows
            // "+2.5". Negative values and tiny positive ones print as they are, so -1.0 shows
            // "-1.0".
            if (message.getCharge()!=0f){
                if (message.getCharge()>0.0001){
                    charge.setText("+"+message.getCharge());
                }else {
                    charge.setText(""+message.getCharge());
                }
                charge.setVisibility(View.VISIBLE);
            }else {
                charge.setVisibility(View.GONE);
            }
            // Listeners are rebuilt on every bind so that each click reports the message bound
            // now, not one captured by an earlier bind. A null listener field turns the click into
            // a no-op.
            mAvatarIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mAvatarClickListener != null) {
                        mAvatarClickListener.onAvatarClick(message);
                    }
                }
            });
            mPhotoIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mMsgClickListener != null) {
                        mMsgClickListener.onMessageClick(message);
                    }
                }
            });
            mPhotoIv.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (mMsgLongClickListener != null) {
                        mMsgLongClickListener.onMessageLongClick(message);
                    }
                    // Returning true consumes the long press even when no listener is set, so no
                    // ordinary click follows it.
                    return true;
                }
            });
            if (!mIsSender) {
                Log.i(TAG, "thumb_path() = " + message.getImage_thumb_path());
                Log.i(TAG, "large_path() = " + message.getImage_large_path());
                // A received image loads from the thumbnail path at high priority, skips the
                // memory cache and keeps the source data in the disk cache. It is bounded to 600
                // by 400 pixels, fitted inside the view, and replaced by head_default on error.
                Glide
                        .with(mContext).load(message.getImage_thumb_path())
                        .priority(Priority.HIGH)
                        .dontAnimate()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .override(600, 400)
                        .fitCenter()
                        .error(R.drawable.head_default)
                        .into(mPhotoIv);


            } else {
                // A sent image is decoded from the local file during the bind. A null result from
                // getThumb leaves the view with no bitmap.
                mPhotoIv.setImageBitmap(getThumb(message.getImagelocal_path()));
                // Status is matched against the literal values 1, 2 and 3. Any other value leaves
                // the spinner and resend button as an earlier bind left them.
                switch (message.getStatus()) {
                    case 1: {
                        // For status 1, MsgSendStatus applied to the send timestamp chooses
                        // between showing the resend button and showing the spinner.
                        if (TimeUtil.MsgSendStatus(message.getMsg_timestamp())){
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
                        }else {
                            mSendingPb.setVisibility(View.VISIBLE);
                            mResendIb.setVisibility(View.GONE);
                        }
                        break;
                    }
                    case 2: {
                        mSendingPb.setVisibility(View.GONE);
                        mResendIb.setVisibility(View.GONE);
                        KLog.w(TAG, "send image succeed");
                        break;
                    }
                    case 3:{
                        mResendIb.setVisibility(View.VISIBLE);
                        mSendingPb.setVisibility(View.GONE);
                        // The resend listener is set for status 3 and for a pending row that has
                        // timed out, the only cases where its button is visible.
                        mResendIb.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mMsgResendListener != null) {
                                    mMsgResendListener.onMessageResend(message);
                                }
                            }
                        });

                        KLog.w(TAG, "send image failed");
                        break;
                    }
                }

            }
        } catch (Exception e) {
            // Any exception during binding is printed and swallowed, leaving the row only as far
            // updated as it got.
            e.printStackTrace();
        }
    }

    /**
     * Returns a bitmap whose longer side is near the michat_size_album_image dimension, or null
     * when reading the EXIF data throws IOException.
     */
    private Bitmap getThumb(String filePath) {

        // Target size of the thumbnail
        int targetW = 0;
        int targetH = 0;

        // Get the size of the image
        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        // The first decode reads only the bounds into outWidth and outHeight, without allocating
        // pixels.
        bmOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, bmOptions);
        int photoW = bmOptions.outWidth;
        int photoH = bmOptions.outHeight;

        // The longer side is pinned to the dimension and the shorter side scaled by the aspect
        // ratio. For example, a 4000x3000 photo with a 300 px dimension gives a 300x225 target.
        if (photoW > photoH) {
            targetW = mContext.getResources().getDimensionPixelSize(R.dimen.michat_size_album_image);
            targetH = targetW * photoH / photoW;
        } else {
            targetH = mContext.getResources().getDimensionPixelSize(R.dimen.michat_size_album_image);
            targetW = targetH * photoW / photoH;
        }

        // Determine how much to scale down the image
        int scaleFactor = 1;
        // inSampleSize doubles while both halved sides still exceed the target. For 4000x3000
        // against 300x225 the halves are 2000 and 1500, and the checks at 1, 2 and 4 pass. At 8,
        // 1500/8 is 187, which is not above 225, so the factor stays 8 and the decode comes out
        // near 500x375.
        if (photoH > targetH || photoW > targetW) {
            final int halfPhotoH = photoH / 2;
            final int halfPhotoW = photoW / 2;
            while ((halfPhotoH / scaleFactor) > targetH
                    && (halfPhotoW / scaleFactor) > targetW) {
                scaleFactor *= 2;
            }
        }

        Bitmap mitmap = null;
        try {
            // Decode the downsampled image and apply the EXIF rotation
            bmOptions.inSampleSize = scaleFactor;
            // The second decode reads real pixels at that power-of-two sample size, so memory
            // follows the reduced size instead of the full photo.
            bmOptions.inJustDecodeBounds = false;
            Matrix m = new Matrix();
            Bitmap map = BitmapFactory.decodeFile(filePath, bmOptions);
            ExifInterface exif = new ExifInterface(filePath);
            int orientaion = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Rotated and mirrored EXIF orientations are applied. Every other value keeps an
            // identity matrix.
            switch (orientaion) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    m.postRotate(90);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    m.postRotate(180);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    m.postRotate(270);
                    break;
                case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                    m.postScale(-1, 1);
                    break;
                case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                    m.postScale(1, -1);
                    break;
                case ExifInterface.ORIENTATION_TRANSPOSE:
                    m.postRotate(90);
                    m.postScale(-1, 1);
                    break;
                case ExifInterface.ORIENTATION_TRANSVERSE:
                    m.postRotate(-90);
                    m.postScale(-1, 1);
                    break;
            }
            // The orientation matrix is applied with filtering. With an identity matrix the result
            // keeps the decoded size.
            mitmap = Bitmap.createBitmap(map, 0, 0, map.getWidth(), map.getHeight(), m, true);
        } catch (IOException e) {
        }
        return mitmap;
    }

    /**
     * Sets the date text size and color, the spinner drawables for sender rows (only those the
     * style supplies), and a fixed avatar width and height.
     */
    @Override
    public void applyStyle(MessageListViewStyle style) {

        mDateTv.setTextSize(style.getDateTextSize());
        mDateTv.setTextColor(style.getDateTextColor());
        // This branch follows mIsSender at call time, which is the constructor value until an
        // onBind replaces it.
        if (mIsSender) {
            if (style.getSendingProgressDrawable() != null) {
                mSendingPb.setProgressDrawable(style.getSendingProgressDrawable());
            }
            if (style.getSendingIndeterminateDrawable() != null) {
                mSendingPb.setIndeterminateDrawable(style.getSendingIndeterminateDrawable());
            }
        }
        // The avatar size is written into its existing layout params, so the layout must already
        // give the avatar params.
        ViewGroup.LayoutParams params = mAvatarIv.getLayoutParams();
        params.width = style.getAvatarWidth();
        params.height = style.getAvatarHeight();
        mAvatarIv.setLayoutParams(params);
    }

    /**
     * Widens an image narrower than 100 times mDensity to that width and scales its height by the
     * same ratio. For example, 50x80 with mDensity 2 becomes 200x320. Wider images keep their
     * decoded size.
     */
    private void setPictureScale(String path, ImageView mImageView) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        double height = options.outHeight;
        double width = options.outWidth;

        float widthSmallranking = 100f;

        if (width < mDensity * widthSmallranking) {
            height = height * ( ( mDensity * widthSmallranking) / width);
            width = mDensity * widthSmallranking;
        }

        ViewGroup.LayoutParams params = mImageView.getLayoutParams();
        params.width = (int) width;
        params.height = (int) height;
        mImageView.setLayoutParams(params);
    }
}
