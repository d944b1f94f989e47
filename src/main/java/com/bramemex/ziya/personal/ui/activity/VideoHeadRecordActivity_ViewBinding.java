/*
 * Wires the views of a VideoHeadRecordActivity to its fields and to its click handler. The
 * constructor finds each view in source and casts it into the matching target field. For the seven
 * clickable buttons, it also keeps the view in a private field and routes its clicks to
 * target.onViewClicked. unbind reverses this: it nulls the target's fields, detaches the listeners
 * through the kept views and drops target. It must therefore run once, after the constructor, and
 * a second call throws.
 */
package com.bramemex.ziya.personal.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bramemex.ziya.R;
import com.luck.picture.lib.ugc.shortvideo.view.RecordProgressView;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class VideoHeadRecordActivity_ViewBinding<T extends VideoHeadRecordActivity> implements Unbinder {
  /**
   * Set for the life of the binding and nulled at the end of unbind; a null value here is how
   * unbind knows the bindings were already cleared.
   */
  protected T target;

  /**
   * Each of these private view fields holds one clickable view found in the constructor. It is
   * kept only so unbind can remove that view's listener after the target's own field has been
   * nulled.
   */
  private View view2131755364;

  private View view2131755522;

  private View view2131755525;

  private View view2131755521;

  private View view2131755526;

  private View view2131755381;

  private View view2131755527;

  /**
   * Every lookup is required, so a layout missing any of these ids makes the Finder fail here
   * rather than leave a null field; the description strings only feed that failure message.
   */
  public VideoHeadRecordActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The view is looked up once and reused: the same object is cast into the field, stored for
    // unbind and given the listener.
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view2131755364 = view;
    // All seven buttons share target.onViewClicked, which receives the clicked view and must tell
    // the buttons apart itself; the debouncing listener filters rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_torch, "field 'ivTorch' and method 'onViewClicked'");
    target.ivTorch = finder.castView(view, R.id.iv_torch, "field 'ivTorch'", ImageView.class);
    view2131755522 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are only found and cast, so they get no private field and unbind
    // just nulls them.
    target.rlTopController = finder.findRequiredViewAsType(source, R.id.rl_top_controller, "field 'rlTopController'", RelativeLayout.class);
    target.videoView = finder.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", TXCloudVideoView.class);
    target.recordProgressView = finder.findRequiredViewAsType(source, R.id.record_progress_view, "field 'recordProgressView'", RecordProgressView.class);
    target.progressTime = finder.findRequiredViewAsType(source, R.id.progress_time, "field 'progressTime'", TextView.class);
    target.tvHint = finder.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_switch_camera, "field 'ivSwitchCamera' and method 'onViewClicked'");
    target.ivSwitchCamera = finder.castView(view, R.id.iv_switch_camera, "field 'ivSwitchCamera'", ImageView.class);
    view2131755525 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onViewClicked'");
    target.btnDelete = finder.castView(view, R.id.btn_delete, "field 'btnDelete'", ImageView.class);
    view2131755521 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_start_record, "field 'ivStartRecord' and method 'onViewClicked'");
    target.ivStartRecord = finder.castView(view, R.id.iv_start_record, "field 'ivStartRecord'", ImageView.class);
    view2131755526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = finder.castView(view, R.id.btn_commit, "field 'btnCommit'", ImageView.class);
    view2131755381 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_beautiful, "field 'ivBeautiful' and method 'onViewClicked'");
    target.ivBeautiful = finder.castView(view, R.id.iv_beautiful, "field 'ivBeautiful'", ImageView.class);
    view2131755527 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlBottomController = finder.findRequiredViewAsType(source, R.id.rl_bottom_controller, "field 'rlBottomController'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise reach the already nulled view fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivClose = null;
    target.ivTorch = null;
    target.rlTopController = null;
    target.videoView = null;
    target.recordProgressView = null;
    target.progressTime = null;
    target.tvHint = null;
    target.ivSwitchCamera = null;
    target.btnDelete = null;
    target.ivStartRecord = null;
    target.btnCommit = null;
    target.ivBeautiful = null;
    target.rlBottomController = null;

    // Listeners are removed through the kept references because the target fields were nulled just
    // above; this also releases the anonymous listeners, which hold target.
    view2131755364.setOnClickListener(null);
    view2131755364 = null;
    view2131755522.setOnClickListener(null);
    view2131755522 = null;
    view2131755525.setOnClickListener(null);
    view2131755525 = null;
    view2131755521.setOnClickListener(null);
    view2131755521 = null;
    view2131755526.setOnClickListener(null);
    view2131755526 = null;
    view2131755381.setOnClickListener(null);
    view2131755381 = null;
    view2131755527.setOnClickListener(null);
    view2131755527 = null;

    // Clearing target last marks the binding as spent, so a later call fails the check at the top.
    this.target = null;
  }
}
