/*
 * Holds typed references to the views of the activity_video_seek_rob layout, so that callers can
 * reach them without repeating lookups. Both inflate overloads build the view tree from that
 * layout and pass its root to bind, and bind is the only place an instance is created. bind looks
 * up each required id beneath the root in a fixed order and stops at the first one it cannot find,
 * throwing an exception that names that id. Once built, an instance only stores the references. It
 * sets no listener, text or state on any view.
 */
package com.zallero.findmee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.constraint.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zallero.findmee.R;
import com.zallero.findmee.newcall.TRTCVideoLayoutManager;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Every public field is final and set once by the private constructor. Only bind calls that
 * constructor, and only after all of its lookups have succeeded, so no field is null on a returned
 * instance. The class keeps no other state.
 */
public final class ActivityVideoSeekRobBinding implements ViewBinding {
    /**
     * The layout's top view, cast to ConstraintLayout in bind; kept private and reachable only
     * through getRoot, as the ViewBinding interface asks.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout callAudioFloat;

    @NonNull
    public final RoundButton callVideoTopFollow;

    @NonNull
    public final FrameLayout callVideoTopHeadLayout;

    @NonNull
    public final CircleImageView callVideoTopImage;

    @NonNull
    public final ConstraintLayout callVideoTopLayout;

    @NonNull
    public final TextView callVideoTopName;

    @NonNull
    public final TextView callVideoTopState;

    @NonNull
    public final ConstraintLayout clWait;

    @NonNull
    public final CardView cvVideoHead;

    @NonNull
    public final LinearLayout floatView;

    @NonNull
    public final ImageView ivAnswer;

    @NonNull
    public final ImageView ivHangUp;

    @NonNull
    public final ImageView ivReply;

    @NonNull
    public final ConstraintLayout llCallLayout;

    @NonNull
    public final ImageView minImage;

    @NonNull
    public final TRTCVideoLayoutManager trtcLay;

    @NonNull
    public final TextView tvAnswer;

    @NonNull
    public final TextView tvAnswerTip;

    @NonNull
    public final TextView tvHangUp;

    @NonNull
    public final TextView tvReply;

    @NonNull
    public final ImageView videoBrg;

    /**
     * videoBtn1 through videoBtn6 are plain TextViews; the binding attaches no click handling to
     * them, so any behaviour comes from whoever holds the binding.
     */
    @NonNull
    public final TextView videoBtn1;

    @NonNull
    public final TextView videoBtn2;

    @NonNull
    public final TextView videoBtn3;

    @NonNull
    public final TextView videoBtn4;

    @NonNull
    public final TextView videoBtn5;

    @NonNull
    public final TextView videoBtn6;

    @NonNull
    public final CircleImageView videoHead;

    @NonNull
    public final ImageView videoHeadBrg;

    @NonNull
    public final TextView videoName;

    @NonNull
    public final LinearLayout videoPlay1;

    @NonNull
    public final LinearLayout videoPlay2;

    /**
     * Both SeekBars are only found here; their range, progress and change listeners are left
     * untouched, at whatever the layout declares.
     */
    @NonNull
    public final SeekBar videoProgress1;

    @NonNull
    public final SeekBar videoProgress2;

    @NonNull
    public final TextView videoProgressTxt1;

    @NonNull
    public final TextView videoProgressTxt2;

    @NonNull
    public final TextView videoTime;

    @NonNull
    public final TextView videoTxt;

    @NonNull
    public final TXCloudVideoView videoView;

    @NonNull
    public final ImageView videoZoom;

    /**
     * Private, so bind is the only way to build an instance. Several neighbouring parameters share
     * a type, for example videoBtn1 to videoBtn6, so a reordered argument list would still compile
     * but would wire the wrong view to a field. Keep this signature and the call in bind in step.
     */
    private ActivityVideoSeekRobBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout callAudioFloat, @NonNull RoundButton callVideoTopFollow,
            @NonNull FrameLayout callVideoTopHeadLayout, @NonNull CircleImageView callVideoTopImage,
            @NonNull ConstraintLayout callVideoTopLayout, @NonNull TextView callVideoTopName,
            @NonNull TextView callVideoTopState, @NonNull ConstraintLayout clWait,
            @NonNull CardView cvVideoHead, @NonNull LinearLayout floatView,
            @NonNull ImageView ivAnswer, @NonNull ImageView ivHangUp, @NonNull ImageView ivReply,
            @NonNull ConstraintLayout llCallLayout, @NonNull ImageView minImage,
            @NonNull TRTCVideoLayoutManager trtcLay, @NonNull TextView tvAnswer,
            @NonNull TextView tvAnswerTip, @NonNull TextView tvHangUp, @NonNull TextView tvReply,
            @NonNull ImageView videoBrg, @NonNull TextView videoBtn1, @NonNull TextView videoBtn2,
            @NonNull TextView videoBtn3, @NonNull TextView videoBtn4, @NonNull TextView videoBtn5,
            @NonNull TextView videoBtn6, @NonNull CircleImageView videoHead,
            @NonNull ImageView videoHeadBrg, @NonNull TextView videoName,
            @NonNull LinearLayout videoPlay1, @NonNull LinearLayout videoPlay2,
            @NonNull SeekBar videoProgress1, @NonNull SeekBar videoProgress2,
            @NonNull TextView videoProgressTxt1, @NonNull TextView videoProgressTxt2,
            @NonNull TextView videoTime, @NonNull TextView videoTxt,
            @NonNull TXCloudVideoView videoView, @NonNull ImageView videoZoom) {
        // Plain assignments with no null check; the non-null guarantee rests entirely on the
        // lookups in bind.
        this.rootView = rootView;
        this.callAudioFloat = callAudioFloat;
        this.callVideoTopFollow = callVideoTopFollow;
        this.callVideoTopHeadLayout = callVideoTopHeadLayout;
        this.callVideoTopImage = callVideoTopImage;
        this.callVideoTopLayout = callVideoTopLayout;
        this.callVideoTopName = callVideoTopName;
        this.callVideoTopState = callVideoTopState;
        this.clWait = clWait;
        this.cvVideoHead = cvVideoHead;
        this.floatView = floatView;
        this.ivAnswer = ivAnswer;
        this.ivHangUp = ivHangUp;
        this.ivReply = ivReply;
        this.llCallLayout = llCallLayout;
        this.minImage = minImage;
        this.trtcLay = trtcLay;
        this.tvAnswer = tvAnswer;
        this.tvAnswerTip = tvAnswerTip;
        this.tvHangUp = tvHangUp;
        this.tvReply = tvReply;
        this.videoBrg = videoBrg;
        this.videoBtn1 = videoBtn1;
        this.videoBtn2 = videoBtn2;
        this.videoBtn3 = videoBtn3;
        this.videoBtn4 = videoBtn4;
        this.videoBtn5 = videoBtn5;
        this.videoBtn6 = videoBtn6;
        this.videoHead = videoHead;
        this.videoHeadBrg = videoHeadBrg;
        this.videoName = videoName;
        this.videoPlay1 = videoPlay1;
        this.videoPlay2 = videoPlay2;
        this.videoProgress1 = videoProgress1;
        this.videoProgress2 = videoProgress2;
        this.videoProgressTxt1 = videoProgressTxt1;
        this.videoProgressTxt2 = videoProgressTxt2;
        this.videoTime = videoTime;
        this.videoTxt = videoTxt;
        this.videoView = videoView;
        this.videoZoom = videoZoom;
    }

    /**
     * Returns the same root on every call: the view bind received, not a copy or a fresh
     * inflation.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVideoSeekRobBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root is attached nowhere. As LayoutInflater does with a null
        // root, the layout_ attributes on the root element give no LayoutParams until the view is
        // added to a container.
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent, because the root is then added with
     * parent.addView. With false, parent may be null, and LayoutInflater uses it only to build the
     * root's LayoutParams.
     */
    @NonNull
    public static ActivityVideoSeekRobBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation always passes false and attaches separately afterwards, so the returned View
        // is the layout root itself. With true, LayoutInflater would return the parent instead,
        // and bind would search from, and cast, the wrong view.
        View root = inflater.inflate(R.layout.activity_video_seek_rob, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so if a view is missing, the exception comes after the root
        // has already been added to the parent.
        return bind(root);
    }

    /**
     * Works on any view whose subtree holds all the required ids, not only one produced by
     * inflate. findViewById checks rootView itself first, then walks its descendants depth first.
     * A repeated id, such as one coming from an included layout twice, therefore binds whichever
     * copy is met first.
     */
    @NonNull
    public static ActivityVideoSeekRobBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be named in the exception.
        int id;
        // The labeled block acts as a forward jump. Every break lands just past it with id still
        // holding the id that failed. Success returns from inside the block and never reaches the
        // throw.
        missingId: {
            // Lookups run in a fixed order, and the first miss ends the search, so only one id is
            // ever reported per call even when several are absent.
            id = R.id.callAudioFloat;
            LinearLayout callAudioFloat = rootView.findViewById(id);
            if (callAudioFloat == null) {
                break missingId;
            }

            // Example: if call_video_top_follow is absent, id is set to it here, the null check
            // below breaks out, and the message names call_video_top_follow. Any later ids that
            // are also missing go unreported, and callAudioFloat, already found, is dropped.
            id = R.id.call_video_top_follow;
            RoundButton callVideoTopFollow = rootView.findViewById(id);
            if (callVideoTopFollow == null) {
                break missingId;
            }

            id = R.id.call_video_top_head_layout;
            FrameLayout callVideoTopHeadLayout = rootView.findViewById(id);
            if (callVideoTopHeadLayout == null) {
                break missingId;
            }

            id = R.id.call_video_top_image;
            CircleImageView callVideoTopImage = rootView.findViewById(id);
            if (callVideoTopImage == null) {
                break missingId;
            }

            id = R.id.call_video_top_layout;
            ConstraintLayout callVideoTopLayout = rootView.findViewById(id);
            if (callVideoTopLayout == null) {
                break missingId;
            }

            id = R.id.call_video_top_name;
            TextView callVideoTopName = rootView.findViewById(id);
            if (callVideoTopName == null) {
                break missingId;
            }

            id = R.id.call_video_top_state;
            TextView callVideoTopState = rootView.findViewById(id);
            if (callVideoTopState == null) {
                break missingId;
            }

            id = R.id.cl_wait;
            ConstraintLayout clWait = rootView.findViewById(id);
            if (clWait == null) {
                break missingId;
            }

            id = R.id.cv_video_head;
            CardView cvVideoHead = rootView.findViewById(id);
            if (cvVideoHead == null) {
                break missingId;
            }

            id = R.id.float_view;
            LinearLayout floatView = rootView.findViewById(id);
            if (floatView == null) {
                break missingId;
            }

            id = R.id.iv_answer;
            ImageView ivAnswer = rootView.findViewById(id);
            if (ivAnswer == null) {
                break missingId;
            }

            id = R.id.iv_hang_up;
            ImageView ivHangUp = rootView.findViewById(id);
            if (ivHangUp == null) {
                break missingId;
            }

            id = R.id.iv_reply;
            ImageView ivReply = rootView.findViewById(id);
            if (ivReply == null) {
                break missingId;
            }

            id = R.id.ll_call_layout;
            ConstraintLayout llCallLayout = rootView.findViewById(id);
            if (llCallLayout == null) {
                break missingId;
            }

            id = R.id.min_image;
            ImageView minImage = rootView.findViewById(id);
            if (minImage == null) {
                break missingId;
            }

            // Assigning the generic findViewById result to this project-specific type inserts a
            // cast. If the view under trtc_lay is some other class, bind fails here with a
            // ClassCastException rather than the missing-view message. The same holds for the
            // other library view types below.
            id = R.id.trtc_lay;
            TRTCVideoLayoutManager trtcLay = rootView.findViewById(id);
            if (trtcLay == null) {
                break missingId;
            }

            id = R.id.tv_answer;
            TextView tvAnswer = rootView.findViewById(id);
            if (tvAnswer == null) {
                break missingId;
            }

            id = R.id.tv_answer_tip;
            TextView tvAnswerTip = rootView.findViewById(id);
            if (tvAnswerTip == null) {
                break missingId;
            }

            id = R.id.tv_hang_up;
            TextView tvHangUp = rootView.findViewById(id);
            if (tvHangUp == null) {
                break missingId;
            }

            id = R.id.tv_reply;
            TextView tvReply = rootView.findViewById(id);
            if (tvReply == null) {
                break missingId;
            }

            id = R.id.video_brg;
            ImageView videoBrg = rootView.findViewById(id);
            if (videoBrg == null) {
                break missingId;
            }

            id = R.id.video_btn1;
            TextView videoBtn1 = rootView.findViewById(id);
            if (videoBtn1 == null) {
                break missingId;
            }

            id = R.id.video_btn2;
            TextView videoBtn2 = rootView.findViewById(id);
            if (videoBtn2 == null) {
                break missingId;
            }

            id = R.id.video_btn3;
            TextView videoBtn3 = rootView.findViewById(id);
            if (videoBtn3 == null) {
                break missingId;
            }

            id = R.id.video_btn4;
            TextView videoBtn4 = rootView.findViewById(id);
            if (videoBtn4 == null) {
                break missingId;
            }

            id = R.id.video_btn5;
            TextView videoBtn5 = rootView.findViewById(id);
            if (videoBtn5 == null) {
                break missingId;
            }

            id = R.id.video_btn6;
            TextView videoBtn6 = rootView.findViewById(id);
            if (videoBtn6 == null) {
                break missingId;
            }

            id = R.id.video_head;
            CircleImageView videoHead = rootView.findViewById(id);
            if (videoHead == null) {
                break missingId;
            }

            id = R.id.video_head_brg;
            ImageView videoHeadBrg = rootView.findViewById(id);
            if (videoHeadBrg == null) {
                break missingId;
            }

            id = R.id.video_name;
            TextView videoName = rootView.findViewById(id);
            if (videoName == null) {
                break missingId;
            }

            id = R.id.video_play1;
            LinearLayout videoPlay1 = rootView.findViewById(id);
            if (videoPlay1 == null) {
                break missingId;
            }

            id = R.id.video_play2;
            LinearLayout videoPlay2 = rootView.findViewById(id);
            if (videoPlay2 == null) {
                break missingId;
            }

            id = R.id.video_progress1;
            SeekBar videoProgress1 = rootView.findViewById(id);
            if (videoProgress1 == null) {
                break missingId;
            }

            id = R.id.video_progress2;
            SeekBar videoProgress2 = rootView.findViewById(id);
            if (videoProgress2 == null) {
                break missingId;
            }

            id = R.id.video_progress_txt1;
            TextView videoProgressTxt1 = rootView.findViewById(id);
            if (videoProgressTxt1 == null) {
                break missingId;
            }

            id = R.id.video_progress_txt2;
            TextView videoProgressTxt2 = rootView.findViewById(id);
            if (videoProgressTxt2 == null) {
                break missingId;
            }

            id = R.id.video_time;
            TextView videoTime = rootView.findViewById(id);
            if (videoTime == null) {
                break missingId;
            }

            id = R.id.video_txt;
            TextView videoTxt = rootView.findViewById(id);
            if (videoTxt == null) {
                break missingId;
            }

            id = R.id.video_view;
            TXCloudVideoView videoView = rootView.findViewById(id);
            if (videoView == null) {
                break missingId;
            }

            // Last required lookup; reaching the return below means every field argument is
            // non-null.
            id = R.id.video_zoom;
            ImageView videoZoom = rootView.findViewById(id);
            if (videoZoom == null) {
                break missingId;
            }

            // The root's type is checked only at this cast. A root that is not a ConstraintLayout
            // passes every lookup above and then fails here with a ClassCastException.
            return new ActivityVideoSeekRobBinding((ConstraintLayout) rootView, callAudioFloat,
                    callVideoTopFollow, callVideoTopHeadLayout, callVideoTopImage,
                    callVideoTopLayout, callVideoTopName, callVideoTopState, clWait, cvVideoHead,
                    floatView, ivAnswer, ivHangUp, ivReply, llCallLayout, minImage, trtcLay,
                    tvAnswer, tvAnswerTip, tvHangUp, tvReply, videoBrg, videoBtn1, videoBtn2,
                    videoBtn3, videoBtn4, videoBtn5, videoBtn6, videoHead, videoHeadBrg, videoName,
                    videoPlay1, videoPlay2, videoProgress1, videoProgress2, videoProgressTxt1,
                    videoProgressTxt2, videoTime, videoTxt, videoView, videoZoom);
        }
        // getResourceName turns the numeric id into its package:type/entry form, so the message
        // shows a readable resource name rather than an integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Being unchecked, this exception reaches callers of inflate and bind without any throws
        // clause. Adding or removing an id in the layout without updating the fields and lookups
        // here leads to this point.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
