/*
 * Binds the views of a HomeActivity2 layout into the activity's fields and clears them again,
 * following the ButterKnife Unbinder contract. The constructor looks up each id under the given
 * source through the Finder and writes the result straight into the target's fields, so those
 * fields must be reachable from this package. unbind nulls the same fields and drops the target
 * reference. Each instance serves one bind/unbind cycle, and a second unbind throws.
 */
package com.bramemex.ziya.home.ui.activity;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bramemex.ziya.R;
import com.bramemex.ziya.common.widget.RevampSwitchButton;
import com.bramemex.ziya.home.ui.widget.BottomTabsIndicator;
import com.mm.framework.widget.BottomTabView;

public class HomeActivity2_ViewBinding<T extends HomeActivity2> implements Unbinder {
  /**
   * Activity whose fields were filled. unbind sets this to null, and that null is how a repeated
   * unbind is detected.
   */
  protected T target;

  public HomeActivity2_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception when the id is absent or the view is not of
    // the given class. The quoted field name is used in that message. Fields bound before the
    // failure stay set.
    target.sbCanaudio = finder.findRequiredViewAsType(source, R.id.sb_canaudio, "field 'sbCanaudio'", RevampSwitchButton.class);
    target.sbCanvoido = finder.findRequiredViewAsType(source, R.id.sb_canvoido, "field 'sbCanvoido'", RevampSwitchButton.class);
    target.llSwitch = finder.findRequiredViewAsType(source, R.id.ll_switch, "field 'llSwitch'", LinearLayout.class);
    target.bottomTabsIndicator = finder.findRequiredViewAsType(source, R.id.bottomTabsIndicator, "field 'bottomTabsIndicator'", BottomTabsIndicator.class);
    target.viewPger = finder.findRequiredViewAsType(source, R.id.viewPger, "field 'viewPger'", ViewPager.class);
    target.btvMain = finder.findRequiredViewAsType(source, R.id.btv_main, "field 'btvMain'", BottomTabView.class);
    target.btvSV = finder.findRequiredViewAsType(source, R.id.btv_sv, "field 'btvSV'", BottomTabView.class);
    target.btvTrind = finder.findRequiredViewAsType(source, R.id.btv_trind, "field 'btvTrind'", BottomTabView.class);
    target.btvRank = finder.findRequiredViewAsType(source, R.id.btv_rank, "field 'btvRank'", BottomTabView.class);
    target.btvChat = finder.findRequiredViewAsType(source, R.id.btv_chat, "field 'btvChat'", BottomTabView.class);
    target.btvPerson = finder.findRequiredViewAsType(source, R.id.btv_person, "field 'btvPerson'", BottomTabView.class);
    target.homeFuwuzaixia = finder.findRequiredViewAsType(source, R.id.iv_home_fuwuzaixia, "field 'homeFuwuzaixia'", ImageView.class);
    // These two use findRequiredView, so the view must exist, but its class is not checked here.
    target.sbSeekRobCall = finder.findRequiredView(source, R.id.sb_seek_rob_call, "field 'sbSeekRobCall'");
    target.fateAutoCallSwitchButton = finder.findRequiredView(source, R.id.sb_fate_auto_call, "field 'fateAutoCallSwitchButton'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sbCanaudio = null;
    target.sbCanvoido = null;
    target.llSwitch = null;
    target.bottomTabsIndicator = null;
    target.viewPger = null;
    target.btvMain = null;
    target.btvSV = null;
    target.btvTrind = null;
    target.btvRank = null;
    target.btvChat = null;
    target.btvPerson = null;
    target.homeFuwuzaixia = null;
    target.sbSeekRobCall = null;
    target.fateAutoCallSwitchButton = null;

    this.target = null;
  }
}
