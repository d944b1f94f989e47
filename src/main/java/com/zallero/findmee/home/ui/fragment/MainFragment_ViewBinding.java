/*
 * Looks up the views of a MainFragment layout from the given source and stores each one in a field
 * of the target. It also wires a single click, on to_call_start_tv, to target.toCall(). The
 * constructor does all the binding in one pass and fails fast: each required lookup throws if its
 * id is missing or the view has another type, so a layout that drops one of these ids breaks
 * construction instead of leaving a null field. unbind() undoes the work exactly once by nulling
 * the target's view fields and detaching the listener. After that the object is spent, and a
 * second call throws.
 */
package com.zallero.findmee.home.ui.fragment;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zallero.findmee.R;
import com.zallero.findmee.home.ui.widget.ScaleTabLayout;

public class MainFragment_ViewBinding<T extends MainFragment> implements Unbinder {
  /**
   * Held until unbind() runs and null afterwards, which is how unbind() detects a repeated call.
   */
  protected T target;

  /**
   * Kept only so unbind() can remove the listener, because the target has no field of its own for
   * this view.
   */
  private View toCallClickView;

  /**
   * source is whatever the Finder searches, such as a root View. target must already exist, and
   * the fields listed here are overwritten on it.
   */
  public MainFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mainTab = finder.findRequiredViewAsType(source, R.id.otheruerifo_tab, "field 'mainTab'", ScaleTabLayout.class);
    target.mSearchImage = finder.findRequiredViewAsType(source, R.id.main_search, "field 'mSearchImage'", ImageView.class);
    target.mSearchLayout = finder.findRequiredViewAsType(source, R.id.popup_main_bg, "field 'mSearchLayout'", ConstraintLayout.class);
    target.mSearchCancel = finder.findRequiredViewAsType(source, R.id.popup_main_cancel, "field 'mSearchCancel'", TextView.class);
    target.editText = finder.findRequiredViewAsType(source, R.id.popup_main_edit, "field 'editText'", TextView.class);
    // Bound as a plain View with no type check, so the layout may use any view class for start_ll;
    // the same holds for startCallLl below.
    target.startLL = finder.findRequiredView(source, R.id.start_ll, "field 'startLL'");
    target.toSettingStartTv = finder.findRequiredViewAsType(source, R.id.to_setting_start_tv, "field 'toSettingStartTv'", TextView.class);
    target.toSettingStartTvs = finder.findRequiredViewAsType(source, R.id.to_setting_start_tvs, "field 'toSettingStartTvs'", TextView.class);
    target.llNet = finder.findRequiredViewAsType(source, R.id.ll_net, "field 'llNet'", LinearLayout.class);
    target.fol_ll = finder.findRequiredViewAsType(source, R.id.fol_ll, "field 'fol_ll'", LinearLayout.class);
    target.llSpeed = finder.findRequiredViewAsType(source, R.id.ll_speed, "field 'llSpeed'", LinearLayout.class);
    target.mHeadRecycler = finder.findRequiredViewAsType(source, R.id.head_main_recycler, "field 'mHeadRecycler'", RecyclerView.class);
    target.scrollView = finder.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", HorizontalScrollView.class);
    target.bottomViewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'bottomViewPager'", ViewPager.class);
    target.speedVideoView = finder.findRequiredViewAsType(source, R.id.iv_video, "field 'speedVideoView'", ImageView.class);
    target.speedVoiceView = finder.findRequiredViewAsType(source, R.id.iv_voice, "field 'speedVoiceView'", ImageView.class);
    target.statusLl = finder.findRequiredViewAsType(source, R.id.ll, "field 'statusLl'", LinearLayout.class);
    target.iv_on_video_speed = finder.findRequiredViewAsType(source, R.id.iv_on_video_speed, "field 'iv_on_video_speed'", ImageView.class);
    target.iv_on_voice_speed = finder.findRequiredViewAsType(source, R.id.iv_on_voice_speed, "field 'iv_on_voice_speed'", ImageView.class);
    target.ivF = finder.findRequiredViewAsType(source, R.id.iv_f, "field 'ivF'", ImageView.class);
    target.tvFText = finder.findRequiredViewAsType(source, R.id.tv_f_text, "field 'tvFText'", TextView.class);
    target.startCallLl = finder.findRequiredView(source, R.id.start_call_ll, "field 'startCallLl'");
    // Looked up only for its click. The description names the method, so a missing id reports
    // which handler could not be attached.
    view = finder.findRequiredView(source, R.id.to_call_start_tv, "method 'toCall'");
    toCallClickView = view;
    // The anonymous listener captures target, so this view keeps the fragment reachable until
    // unbind() clears the listener. The debouncing base class drops taps that arrive before its
    // posted re-enable runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toCall();
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is cleared, so the rest of the method can still reach the
    // fragment.
    T target = this.target;
    // A second call stops here because the first call already nulled the field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainTab = null;
    target.mSearchImage = null;
    target.mSearchLayout = null;
    target.mSearchCancel = null;
    target.editText = null;
    target.startLL = null;
    target.toSettingStartTv = null;
    target.toSettingStartTvs = null;
    target.llNet = null;
    target.fol_ll = null;
    target.llSpeed = null;
    target.mHeadRecycler = null;
    target.scrollView = null;
    target.bottomViewPager = null;
    target.speedVideoView = null;
    target.speedVoiceView = null;
    target.statusLl = null;
    target.iv_on_video_speed = null;
    target.iv_on_voice_speed = null;
    target.ivF = null;
    target.tvFText = null;
    target.startCallLl = null;

    // Removing the listener drops the view's reference to the captured target.
    toCallClickView.setOnClickListener(null);
    toCallClickView = null;
  }
}
