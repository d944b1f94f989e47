/*
 * Connects a GirlNewSpeedVideoActivity instance to the views of its layout and later disconnects
 * it. The constructor looks up each view by resource id through the supplied Finder and casts it
 * to the declared field type. It then stores the view on the target's fields and gives nine
 * clickable views a debouncing click listener, each forwarding to the target's single
 * onViewClicked method. Those nine views are also kept in private fields so that unbind can detach
 * their listeners. unbind may run only once after construction: it clears the target's fields,
 * removes the listeners and drops the target reference.
 */
package com.zallero.findmee.newcall;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zallero.findmee.R;
import com.mm.framework.widget.CircleImageView;

public class GirlNewSpeedVideoActivity_ViewBinding<T extends GirlNewSpeedVideoActivity> implements Unbinder {
  /**
   * The target is set by the constructor and stays non-null until unbind, which checks for null
   * first and sets it to null last; that null state is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Each private view field below keeps one clickable view whose listener must be removed in
   * unbind. Views bound without a click handler are not kept here, because nothing has to be
   * detached from them.
   */
  private View view2131296817;

  private View view2131296819;

  private View view2131296821;

  private View view2131296823;

  private View view2131296825;

  private View view2131296827;

  private View view2131296838;

  private View view2131297160;

  private View view2131296441;

  /**
   * Each required lookup below throws if its id is absent from source or the view has the wrong
   * type. A layout missing any of these ids therefore fails during construction instead of leaving
   * a null field to fail later.
   */
  public GirlNewSpeedVideoActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The quoted string names the field in the error message raised when the lookup fails; it has
    // no effect on a successful lookup.
    target.videoBrg = finder.findRequiredViewAsType(source, R.id.video_brg, "field 'videoBrg'", ImageView.class);
    target.videoHead = finder.findRequiredViewAsType(source, R.id.video_head, "field 'videoHead'", CircleImageView.class);
    target.videoName = finder.findRequiredViewAsType(source, R.id.video_name, "field 'videoName'", TextView.class);
    target.tv_nums = finder.findRequiredViewAsType(source, R.id.tv_nums, "field 'tv_nums'", TextView.class);
    target.videoTxt = finder.findRequiredViewAsType(source, R.id.video_txt, "field 'videoTxt'", TextView.class);
    target.videoTime = finder.findRequiredViewAsType(source, R.id.video_time, "field 'videoTime'", TextView.class);
    // Clickable views use a two-step lookup. findRequiredView returns a plain View, which can be
    // both stored for unbind and given a listener, and castView then checks it against the field's
    // type.
    view = finder.findRequiredView(source, R.id.video_btn1, "field 'videoBtn1' and method 'onViewClicked'");
    target.videoBtn1 = finder.castView(view, R.id.video_btn1, "field 'videoBtn1'", TextView.class);
    view2131296817 = view;
    // The anonymous listener captures target, so the view keeps the activity reachable until
    // unbind removes the listener. DebouncingOnClickListener also drops a click that arrives while
    // an earlier click is still being debounced, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine listeners call the same method with the clicked view, so onViewClicked must
        // tell the buttons apart by the view or id it receives.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.video_btn2, "field 'videoBtn2' and method 'onViewClicked'");
    target.videoBtn2 = finder.castView(view, R.id.video_btn2, "field 'videoBtn2'", TextView.class);
    view2131296819 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.video_btn3, "field 'videoBtn3' and method 'onViewClicked'");
    target.videoBtn3 = finder.castView(view, R.id.video_btn3, "field 'videoBtn3'", TextView.class);
    view2131296821 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.video_btn4, "field 'videoBtn4' and method 'onViewClicked'");
    target.videoBtn4 = finder.castView(view, R.id.video_btn4, "field 'videoBtn4'", TextView.class);
    view2131296823 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.video_btn5, "field 'videoBtn5' and method 'onViewClicked'");
    target.videoBtn5 = finder.castView(view, R.id.video_btn5, "field 'videoBtn5'", TextView.class);
    view2131296825 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.video_btn6, "field 'videoBtn6' and method 'onViewClicked'");
    target.videoBtn6 = finder.castView(view, R.id.video_btn6, "field 'videoBtn6'", TextView.class);
    view2131296827 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // TRTCVideoLayoutManager is resolved from this package without an import. The trtc_lay element
    // in the layout must be that class or a subclass, or the cast fails here.
    target.mTRTCVideoLayout = finder.findRequiredViewAsType(source, R.id.trtc_lay, "field 'mTRTCVideoLayout'", TRTCVideoLayoutManager.class);
    target.videoHeadBrg = finder.findRequiredViewAsType(source, R.id.video_head_brg, "field 'videoHeadBrg'", ImageView.class);
    target.videoProgress2 = finder.findRequiredViewAsType(source, R.id.video_progress2, "field 'videoProgress2'", SeekBar.class);
    target.videoProgressTxt1 = finder.findRequiredViewAsType(source, R.id.video_progress_txt1, "field 'videoProgressTxt1'", TextView.class);
    target.videoPlay1 = finder.findRequiredViewAsType(source, R.id.video_play1, "field 'videoPlay1'", LinearLayout.class);
    target.videoProgress1 = finder.findRequiredViewAsType(source, R.id.video_progress1, "field 'videoProgress1'", SeekBar.class);
    target.videoProgressTxt2 = finder.findRequiredViewAsType(source, R.id.video_progress_txt2, "field 'videoProgressTxt2'", TextView.class);
    target.videoPlay2 = finder.findRequiredViewAsType(source, R.id.video_play2, "field 'videoPlay2'", LinearLayout.class);
    // videoZoom is an ImageView rather than a TextView, yet it is wired the same way as the
    // buttons and reaches the same onViewClicked handler.
    view = finder.findRequiredView(source, R.id.video_zoom, "field 'videoZoom' and method 'onViewClicked'");
    target.videoZoom = finder.castView(view, R.id.video_zoom, "field 'videoZoom'", ImageView.class);
    view2131296838 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mFloatView = finder.findRequiredViewAsType(source, R.id.callAudioFloat, "field 'mFloatView'", LinearLayout.class);
    target.clSpeed = finder.findRequiredViewAsType(source, R.id.cl_speed, "field 'clSpeed'", ConstraintLayout.class);
    view = finder.findRequiredView(source, R.id.tv_back_home, "field 'tv_back_home' and method 'onViewClicked'");
    target.tv_back_home = finder.castView(view, R.id.tv_back_home, "field 'tv_back_home'", TextView.class);
    view2131297160 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLast = finder.findRequiredViewAsType(source, R.id.tv_lasts, "field 'tvLast'", TextView.class);
    target.tvLastContent = finder.findRequiredViewAsType(source, R.id.tv_last_contents, "field 'tvLastContent'", TextView.class);
    target.fate_call_group = finder.findRequiredViewAsType(source, R.id.fate_call_group, "field 'fate_call_group'", Group.class);
    target.user_head2 = finder.findRequiredViewAsType(source, R.id.user_head2, "field 'user_head2'", ImageView.class);
    view = finder.findRequiredView(source, R.id.fate_call_hangup, "field 'fate_call_hangup' and method 'onViewClicked'");
    // The found view is assigned without castView, so the target field takes a plain View and no
    // type check happens for it.
    target.fate_call_hangup = view;
    view2131296441 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // minImage has no listener, so it is cleared in unbind but has no private field here.
    target.minImage = finder.findRequiredViewAsType(source, R.id.min_image, "field 'minImage'", ImageView.class);
  }

  /**
   * After this runs, every field set in the constructor is null on the target, so activity code
   * that reads those views afterwards gets null.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so callers must not unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.videoBrg = null;
    target.videoHead = null;
    target.videoName = null;
    target.tv_nums = null;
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
    target.clSpeed = null;
    target.tv_back_home = null;
    target.tvLast = null;
    target.tvLastContent = null;
    target.fate_call_group = null;
    target.user_head2 = null;
    target.fate_call_hangup = null;
    target.minImage = null;

    // Listeners are removed through the stored references because the target's fields were nulled
    // just above. Removing them breaks each view's captured reference back to the activity.
    view2131296817.setOnClickListener(null);
    view2131296817 = null;
    view2131296819.setOnClickListener(null);
    view2131296819 = null;
    view2131296821.setOnClickListener(null);
    view2131296821 = null;
    view2131296823.setOnClickListener(null);
    view2131296823 = null;
    view2131296825.setOnClickListener(null);
    view2131296825 = null;
    view2131296827.setOnClickListener(null);
    view2131296827 = null;
    view2131296838.setOnClickListener(null);
    view2131296838 = null;
    view2131297160.setOnClickListener(null);
    view2131297160 = null;
    view2131296441.setOnClickListener(null);
    view2131296441 = null;

    // This is cleared last so that the null check at the top catches any later call.
    this.target = null;
  }
}
