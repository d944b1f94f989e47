/*
 * Connects the views of a NewSpeedVideoActivity to its fields and its click handler, and later
 * disconnects them. The constructor looks up each view by resource id in source through the Finder
 * and stores it in the matching field of target. For twelve clickable views it also keeps its own
 * reference and attaches a debounced listener that forwards the tap to target.onViewClicked.
 * unbind must come after construction and run at most once: it nulls every field it set on target,
 * detaches the twelve listeners through the kept references, and finally drops target so a second
 * call fails.
 */
package com.zallero.findmee.newcall;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.kelin.banner.view.BannerView;
import com.zallero.findmee.R;
import com.mm.framework.widget.CircleImageView;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * The type bound lets the binding serve NewSpeedVideoActivity or any subclass of it, since every
 * field and onViewClicked is reached through target.
 */
public class NewSpeedVideoActivity_ViewBinding<T extends NewSpeedVideoActivity> implements Unbinder {
    /**
     * Holds the activity whose fields are filled in; unbind sets it to null, and a null here is
     * how a repeated unbind is detected.
     */
    protected T target;
    /**
     * Each View field in this group holds one clickable view found in the constructor. It is kept
     * only so unbind can remove that view's click listener without looking the view up again.
     */
    private View view2131299457;
    private View view2131299458;
    private View view2131299459;
    private View view2131299460;
    private View view2131299461;
    private View view2131299462;
    private View view2131297557;
    private View view2131299480;
    private View view2131299029;
    private View view2131297408;
    private View view2131297407;
    private View view2131297580;

    /**
     * Every lookup is required, so the layout behind source must contain all of these ids. If an
     * id is missing, or a view has a different type than the field expects, the Finder throws with
     * the quoted description that names the field. Because the lookups run in order, such a
     * failure leaves the earlier fields already assigned on target.
     */
    public NewSpeedVideoActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // Display-only views use findRequiredViewAsType, which finds and casts in one call,
        // because no listener needs the untyped View afterwards.
        target.videoBrg = finder.findRequiredViewAsType(source, R.id.video_brg, "field 'videoBrg'", ImageView.class);
        target.videoHead = finder.findRequiredViewAsType(source, R.id.video_head, "field 'videoHead'", CircleImageView.class);
        target.videoName = finder.findRequiredViewAsType(source, R.id.video_name, "field 'videoName'", TextView.class);
        target.tv_num = finder.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
        target.videoTxt = finder.findRequiredViewAsType(source, R.id.video_txt, "field 'videoTxt'", TextView.class);
        target.videoTime = finder.findRequiredViewAsType(source, R.id.video_time, "field 'videoTime'", TextView.class);
        // For a clickable view the lookup and the cast are split. The untyped View is kept in a
        // field for unbind, and the description names both the field and onViewClicked, so an
        // error points at whichever binding failed.
        view2131299457 = finder.findRequiredView(source, R.id.video_btn1, "field 'videoBtn1' and method 'onViewClicked'");
        target.videoBtn1 = finder.castView(view2131299457, R.id.video_btn1, "field 'videoBtn1'", TextView.class);
        // DebouncingOnClickListener ignores a tap that comes right after a handled tap, until the
        // main thread re-enables clicks. As a result, a quick double tap reaches onViewClicked
        // only once.
        view2131299457.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All twelve listeners call the same handler with the tapped view, so the activity
                // can tell the buttons apart only from that argument.
                target.onViewClicked(p0);
            }
        });
        view2131299458 = finder.findRequiredView(source, R.id.video_btn2, "field 'videoBtn2' and method 'onViewClicked'");
        target.videoBtn2 = finder.castView(view2131299458, R.id.video_btn2, "field 'videoBtn2'", TextView.class);
        view2131299458.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view2131299459 = finder.findRequiredView(source, R.id.video_btn3, "field 'videoBtn3' and method 'onViewClicked'");
        target.videoBtn3 = finder.castView(view2131299459, R.id.video_btn3, "field 'videoBtn3'", TextView.class);
        view2131299459.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view2131299460 = finder.findRequiredView(source, R.id.video_btn4, "field 'videoBtn4' and method 'onViewClicked'");
        target.videoBtn4 = finder.castView(view2131299460, R.id.video_btn4, "field 'videoBtn4'", TextView.class);
        view2131299460.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view2131299461 = finder.findRequiredView(source, R.id.video_btn5, "field 'videoBtn5' and method 'onViewClicked'");
        target.videoBtn5 = finder.castView(view2131299461, R.id.video_btn5, "field 'videoBtn5'", TextView.class);
        view2131299461.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view2131299462 = finder.findRequiredView(source, R.id.video_btn6, "field 'videoBtn6' and method 'onViewClicked'");
        target.videoBtn6 = finder.castView(view2131299462, R.id.video_btn6, "field 'videoBtn6'", TextView.class);
        view2131299462.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The cast requires the trtc_lay element to be a TRTCVideoLayoutManager. That type
        // resolves from this package without an import.
        target.mTRTCVideoLayout = finder.findRequiredViewAsType(source, R.id.trtc_lay, "field 'mTRTCVideoLayout'", TRTCVideoLayoutManager.class);
        target.videoHeadBrg = finder.findRequiredViewAsType(source, R.id.video_head_brg, "field 'videoHeadBrg'", ImageView.class);
        target.videoProgress2 = finder.findRequiredViewAsType(source, R.id.video_progress2, "field 'videoProgress2'", SeekBar.class);
        target.videoProgressTxt1 = finder.findRequiredViewAsType(source, R.id.video_progress_txt1, "field 'videoProgressTxt1'", TextView.class);
        target.videoPlay1 = finder.findRequiredViewAsType(source, R.id.video_play1, "field 'videoPlay1'", LinearLayout.class);
        target.videoProgress1 = finder.findRequiredViewAsType(source, R.id.video_progress1, "field 'videoProgress1'", SeekBar.class);
        target.videoProgressTxt2 = finder.findRequiredViewAsType(source, R.id.video_progress_txt2, "field 'videoProgressTxt2'", TextView.class);
        target.videoPlay2 = finder.findRequiredViewAsType(source, R.id.video_play2, "field 'videoPlay2'", LinearLayout.class);
        // The zoom control is an ImageView rather than a TextView, but it is bound the same way
        // and shares the single click handler.
        view2131299480 = finder.findRequiredView(source, R.id.video_zoom, "field 'videoZoom' and method 'onViewClicked'");
        target.videoZoom = finder.castView(view2131299480, R.id.video_zoom, "field 'videoZoom'", ImageView.class);
        view2131299480.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mFloatView = finder.findRequiredViewAsType(source, R.id.callAudioFloat, "field 'mFloatView'", LinearLayout.class);
        target.videoView = finder.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", TXCloudVideoView.class);
        target.bannerView = finder.findRequiredViewAsType(source, R.id.banner, "field 'bannerView'", BannerView.class);
        target.head_bg_view = finder.findRequiredViewAsType(source, R.id.head_bg_view, "field 'head_bg_view'", ImageView.class);
        target.nick_name_tv = finder.findRequiredViewAsType(source, R.id.nick_name_tv, "field 'nick_name_tv'", TextView.class);
        target.head_image = finder.findRequiredViewAsType(source, R.id.head_image, "field 'head_image'", ImageView.class);
        target.iv_income_bg = finder.findRequiredViewAsType(source, R.id.iv_income_bg, "field 'iv_income_bg'", ImageView.class);
        // Here tvLast and tvLastContent come from the ids tv_lasts and tv_last_contents, while the
        // voice binding reads tv_last and tv_last_content, so each screen needs its own layout
        // ids.
        target.tvLast = finder.findRequiredViewAsType(source, R.id.tv_lasts, "field 'tvLast'", TextView.class);
        target.tvLastContent = finder.findRequiredViewAsType(source, R.id.tv_last_contents, "field 'tvLastContent'", TextView.class);
        view2131299029 = finder.findRequiredView(source, R.id.tv_change, "field 'tv_change' and method 'onViewClicked'");
        target.tv_change = finder.castView(view2131299029, R.id.tv_change, "field 'tv_change'", TextView.class);
        view2131299029.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view2131297408 = finder.findRequiredView(source, R.id.iv_answer_q, "field 'iv_answer_q' and method 'onViewClicked'");
        target.iv_answer_q = finder.castView(view2131297408, R.id.iv_answer_q, "field 'iv_answer_q'", TextView.class);
        view2131297408.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_show = finder.findRequiredViewAsType(source, R.id.tv_show, "field 'tv_show'", TextView.class);
        target.tv_show_contents = finder.findRequiredViewAsType(source, R.id.tv_show_contents, "field 'tv_show_contents'", TextView.class);
        view2131297407 = finder.findRequiredView(source, R.id.iv_answer, "field 'iv_answer' and method 'onViewClicked'");
        target.iv_answer = finder.castView(view2131297407, R.id.iv_answer, "field 'iv_answer'", TextView.class);
        view2131297407.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view2131297580 = finder.findRequiredView(source, R.id.iv_reject, "field 'iv_reject' and method 'onViewClicked'");
        target.iv_reject = finder.castView(view2131297580, R.id.iv_reject, "field 'iv_reject'", TextView.class);
        view2131297580.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The View field for this button is declared earlier than its lookup, but only this
        // assignment matters: unbind reads the field after the constructor has set every one.
        view2131297557 = finder.findRequiredView(source, R.id.iv_pay_speed, "field 'iv_pay_speed' and method 'onViewClicked'");
        target.iv_pay_speed = finder.castView(view2131297557, R.id.iv_pay_speed, "field 'iv_pay_speed'", ImageView.class);
        view2131297557.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // minImage is the final lookup; it has no listener, so no View reference is kept for it.
        target.minImage = finder.findRequiredViewAsType(source, R.id.min_image, "field 'minImage'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Copying to a local makes the null check and all the clearing below act on the same
        // reference.
        T target = this.target;
        // A second call finds target already null and throws, instead of touching the activity
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing every view field set in the constructor means the activity no longer holds
        // these views once the binding is released.
        target.videoBrg = null;
        target.videoHead = null;
        target.videoName = null;
        target.tv_num = null;
        target.videoTxt = null;
        target.videoTime = null;
        target.videoBtn1 = null;
        target.videoBtn2 = null;
        target.videoBtn3 = null;
        target.videoBtn4 = null;
        target.videoBtn5 = null;
        target.videoBtn6 = null;
        target.mTRTCVideoLayout = null;
        target.videoHeadBrg = null;
        target.videoProgress2 = null;
        target.videoProgressTxt1 = null;
        target.videoPlay1 = null;
        target.videoProgress1 = null;
        target.videoProgressTxt2 = null;
        target.videoPlay2 = null;
        target.videoZoom = null;
        target.mFloatView = null;
        target.videoView = null;
        target.bannerView = null;
        target.head_bg_view = null;
        target.nick_name_tv = null;
        target.head_image = null;
        target.iv_income_bg = null;
        target.tvLast = null;
        target.tvLastContent = null;
        target.tv_change = null;
        target.iv_answer_q = null;
        target.tv_show = null;
        target.tv_show_contents = null;
        target.iv_answer = null;
        target.iv_reject = null;
        target.iv_pay_speed = null;
        target.minImage = null;

        // Listeners are removed through the kept views because each anonymous listener captures
        // target, so the views would otherwise keep the activity reachable.
        view2131299457.setOnClickListener(null);
        view2131299457 = null;
        view2131299458.setOnClickListener(null);
        view2131299458 = null;
        view2131299459.setOnClickListener(null);
        view2131299459 = null;
        view2131299460.setOnClickListener(null);
        view2131299460 = null;
        view2131299461.setOnClickListener(null);
        view2131299461 = null;
        view2131299462.setOnClickListener(null);
        view2131299462 = null;
        view2131299480.setOnClickListener(null);
        view2131299480 = null;
        view2131299029.setOnClickListener(null);
        view2131299029 = null;
        view2131297408.setOnClickListener(null);
        view2131297408 = null;
        view2131297407.setOnClickListener(null);
        view2131297407 = null;
        view2131297580.setOnClickListener(null);
        view2131297580 = null;
        view2131297557.setOnClickListener(null);
        view2131297557 = null;

        // Cleared last, after everything that reads it, because this null is the marker checked at
        // the start of unbind.
        this.target = null;
    }
}
