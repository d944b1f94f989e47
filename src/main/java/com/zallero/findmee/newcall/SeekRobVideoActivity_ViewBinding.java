/*
 * Wires a video-call activity to its layout: the constructor looks up each required view by
 * resource id, stores it in the activity's fields and attaches click listeners, and unbind later
 * undoes all of that. Twelve clickable views call the activity's onViewClicked with the tapped
 * view, so that method has to tell them apart; the float view calls startFloatWindow instead. The
 * binder keeps its own reference to every view it gave a listener, including six the activity has
 * no field for, so unbind can detach them. The constructor runs once after the layout exists, and
 * unbind may run only once after that.
 */
package com.zallero.findmee.newcall;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import android.support.constraint.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zallero.findmee.R;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;

/**
 * Holds the bound activity and the clickable views from construction until unbind; the type
 * parameter lets a subclass of the activity reuse the same bindings.
 */
public class SeekRobVideoActivity_ViewBinding<T extends SeekRobVideoActivity> implements Unbinder {
    /**
     * Each view* field keeps a view that received a listener so unbind can clear it. For the
     * hang-up, reply and answer controls these are the only references, since the activity gets no
     * field for them.
     */
    private View viewVideoBtn3;
    private View viewVideoBtn4;
    private View viewVideoBtn5;
    private View viewVideoBtn6;
    private View viewFloatView;
    private View viewVideoBtn1;
    private View viewVideoBtn2;
    /**
     * Non-null from construction until unbind; unbind tests it to reject a second call and clears
     * it last.
     */
    protected T target;
    private View viewTvHangUp;
    private View viewIvHangUp;
    private View viewIvReply;
    private View viewIvAnswer;
    private View viewTvReply;
    private View viewTvAnswerUnused;
    private View viewTvAnswer;

    /**
     * Each lookup throws if the id is missing from source, and the quoted description names the
     * field or method in that error. The typed lookups also fail when the view has a different
     * class, so a layout mismatch shows up here instead of as a later null or cast error.
     */
    public SeekRobVideoActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        target.videoBrg = finder.findRequiredViewAsType(source, R.id.video_brg, "field 'videoBrg'", ImageView.class);
        target.videoHead = finder.findRequiredViewAsType(source, R.id.video_head, "field 'videoHead'", CircleImageView.class);
        target.videoName = finder.findRequiredViewAsType(source, R.id.video_name, "field 'videoName'", TextView.class);
        target.videoTxt = finder.findRequiredViewAsType(source, R.id.video_txt, "field 'videoTxt'", TextView.class);
        // The button is looked up as a plain View first because it serves two bindings: it is cast
        // to TextView for the field and kept untyped for the listener and for unbind.
        View videoBtn1 = finder.findRequiredView(source, R.id.video_btn1, "field 'videoBtn1' and method 'onViewClicked'");
        target.videoBtn1 = finder.castView(videoBtn1, R.id.video_btn1, "field 'videoBtn1'", TextView.class);
        this.viewVideoBtn1 = videoBtn1;
        // DebouncingOnClickListener filters out rapid repeated clicks. The anonymous class
        // captures target, so the view keeps a reference to the activity until unbind removes the
        // listener.
        videoBtn1.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View videoBtn2 = finder.findRequiredView(source, R.id.video_btn2, "field 'videoBtn2' and method 'onViewClicked'");
        target.videoBtn2 = finder.castView(videoBtn2, R.id.video_btn2, "field 'videoBtn2'", TextView.class);
        this.viewVideoBtn2 = videoBtn2;
        videoBtn2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View videoBtn3 = finder.findRequiredView(source, R.id.video_btn3, "field 'videoBtn3' and method 'onViewClicked'");
        target.videoBtn3 = finder.castView(videoBtn3, R.id.video_btn3, "field 'videoBtn3'", TextView.class);
        this.viewVideoBtn3 = videoBtn3;
        videoBtn3.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View videoBtn4 = finder.findRequiredView(source, R.id.video_btn4, "field 'videoBtn4' and method 'onViewClicked'");
        target.videoBtn4 = finder.castView(videoBtn4, R.id.video_btn4, "field 'videoBtn4'", TextView.class);
        this.viewVideoBtn4 = videoBtn4;
        videoBtn4.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View videoBtn5 = finder.findRequiredView(source, R.id.video_btn5, "field 'videoBtn5' and method 'onViewClicked'");
        target.videoBtn5 = finder.castView(videoBtn5, R.id.video_btn5, "field 'videoBtn5'", TextView.class);
        this.viewVideoBtn5 = videoBtn5;
        videoBtn5.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View videoBtn6 = finder.findRequiredView(source, R.id.video_btn6, "field 'videoBtn6' and method 'onViewClicked'");
        target.videoBtn6 = finder.castView(videoBtn6, R.id.video_btn6, "field 'videoBtn6'", TextView.class);
        this.viewVideoBtn6 = videoBtn6;
        videoBtn6.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The typed lookup requires trtc_lay to be a TRTCVideoLayoutManager or a subclass of it.
        target.mTRTCVideoLayout = finder.findRequiredViewAsType(source, R.id.trtc_lay, "field 'mTRTCVideoLayout'", TRTCVideoLayoutManager.class);
        target.videoHeadBrg = finder.findRequiredViewAsType(source, R.id.video_head_brg, "field 'videoHeadBrg'", ImageView.class);
        target.videoProgress2 = finder.findRequiredViewAsType(source, R.id.video_progress2, "field 'videoProgress2'", SeekBar.class);
        target.videoProgressTxt1 = finder.findRequiredViewAsType(source, R.id.video_progress_txt1, "field 'videoProgressTxt1'", TextView.class);
        target.videoPlay1 = finder.findRequiredViewAsType(source, R.id.video_play1, "field 'videoPlay1'", LinearLayout.class);
        target.videoProgress1 = finder.findRequiredViewAsType(source, R.id.video_progress1, "field 'videoProgress1'", SeekBar.class);
        target.videoProgressTxt2 = finder.findRequiredViewAsType(source, R.id.video_progress_txt2, "field 'videoProgressTxt2'", TextView.class);
        target.videoPlay2 = finder.findRequiredViewAsType(source, R.id.video_play2, "field 'videoPlay2'", LinearLayout.class);
        target.mFloatView = finder.findRequiredViewAsType(source, R.id.callAudioFloat, "field 'mFloatView'", LinearLayout.class);
        // call_video_top_layout is bound without a type check, so the field gets whatever View
        // class the layout declares.
        target.call_video_top_layout = finder.findRequiredView(source, R.id.call_video_top_layout, "field 'call_video_top_layout'");
        target.call_video_top_state = finder.findRequiredViewAsType(source, R.id.call_video_top_state, "field 'call_video_top_state'", TextView.class);
        target.call_video_top_image = finder.findRequiredViewAsType(source, R.id.call_video_top_image, "field 'call_video_top_image'", ImageView.class);
        target.call_video_top_name = finder.findRequiredViewAsType(source, R.id.call_video_top_name, "field 'call_video_top_name'", TextView.class);
        target.call_video_top_follow = finder.findRequiredViewAsType(source, R.id.call_video_top_follow, "field 'call_video_top_follow'", RoundButton.class);
        target.video_time = finder.findRequiredViewAsType(source, R.id.video_time, "field 'video_time'", TextView.class);
        target.minImage = finder.findRequiredViewAsType(source, R.id.min_image, "field 'minImage'", ImageView.class);
        // float_view is bound both to a field and to a listener, but its click calls
        // startFloatWindow with no argument instead of onViewClicked.
        View floatView = finder.findRequiredView(source, R.id.float_view, "field 'floatView' and method 'startFloatWindow'");
        target.floatView = floatView;
        this.viewFloatView = floatView;
        floatView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.startFloatWindow();
            }
        });
        target.clWait = finder.findRequiredViewAsType(source, R.id.cl_wait, "field 'clWait'", ConstraintLayout.class);
        target.tvAnswerTip = finder.findRequiredViewAsType(source, R.id.tv_answer_tip, "field 'tvAnswerTip'", TextView.class);
        // The six hang-up, reply and answer controls exist only as listener hosts. The activity
        // gets no field for them, and onViewClicked receives the tapped view to tell them apart.
        View tvHangUp = finder.findRequiredView(source, R.id.tv_hang_up, "method 'onViewClicked'");
        this.viewTvHangUp = tvHangUp;
        tvHangUp.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View ivHangUp = finder.findRequiredView(source, R.id.iv_hang_up, "method 'onViewClicked'");
        this.viewIvHangUp = ivHangUp;
        ivHangUp.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View tvReply = finder.findRequiredView(source, R.id.tv_reply, "method 'onViewClicked'");
        this.viewTvReply = tvReply;
        tvReply.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View ivReply = finder.findRequiredView(source, R.id.iv_reply, "method 'onViewClicked'");
        this.viewIvReply = ivReply;
        ivReply.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View tvAnswer = finder.findRequiredView(source, R.id.tv_answer, "method 'onViewClicked'");
        this.viewTvAnswer = tvAnswer;
        tvAnswer.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View ivAnswer = finder.findRequiredView(source, R.id.iv_answer, "method 'onViewClicked'");
        this.viewIvAnswer = ivAnswer;
        ivAnswer.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * A second call throws because target is already null. The check runs before any field is
     * touched, so a rejected call changes nothing.
     */
    public void unbind() {
        T t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the activity's fields drops its references to views of the old layout. The
        // activity must not read these fields after unbind, because they are null from then on.
        t.videoBrg = null;
        t.videoHead = null;
        t.videoName = null;
        t.videoTxt = null;
        t.videoBtn1 = null;
        t.videoBtn2 = null;
        t.videoBtn3 = null;
        t.videoBtn4 = null;
        t.videoBtn5 = null;
        t.videoBtn6 = null;
        t.mTRTCVideoLayout = null;
        t.videoHeadBrg = null;
        t.videoProgress2 = null;
        t.videoProgressTxt1 = null;
        t.videoPlay1 = null;
        t.videoProgress1 = null;
        t.videoProgressTxt2 = null;
        t.videoPlay2 = null;
        t.mFloatView = null;
        t.call_video_top_layout = null;
        t.call_video_top_state = null;
        t.call_video_top_image = null;
        t.call_video_top_name = null;
        t.call_video_top_follow = null;
        t.video_time = null;
        t.minImage = null;
        t.floatView = null;
        t.clWait = null;
        t.tvAnswerTip = null;
        // Removing each listener breaks the link from the view back to the activity that the
        // captured target created. Each view field is then nulled, so the binder holds no views
        // either.
        this.viewVideoBtn1.setOnClickListener(null);
        this.viewVideoBtn1 = null;
        this.viewVideoBtn2.setOnClickListener(null);
        this.viewVideoBtn2 = null;
        this.viewVideoBtn3.setOnClickListener(null);
        this.viewVideoBtn3 = null;
        this.viewVideoBtn4.setOnClickListener(null);
        this.viewVideoBtn4 = null;
        this.viewVideoBtn5.setOnClickListener(null);
        this.viewVideoBtn5 = null;
        this.viewVideoBtn6.setOnClickListener(null);
        this.viewVideoBtn6 = null;
        this.viewFloatView.setOnClickListener(null);
        this.viewFloatView = null;
        this.viewTvHangUp.setOnClickListener(null);
        this.viewTvHangUp = null;
        this.viewIvHangUp.setOnClickListener(null);
        this.viewIvHangUp = null;
        this.viewTvReply.setOnClickListener(null);
        this.viewTvReply = null;
        this.viewIvReply.setOnClickListener(null);
        this.viewIvReply = null;
        this.viewTvAnswer.setOnClickListener(null);
        this.viewTvAnswer = null;
        this.viewIvAnswer.setOnClickListener(null);
        this.viewIvAnswer = null;
        // Set last, so the guard at the top rejects further calls only after every field has been
        // cleared.
        this.target = null;
    }
}
