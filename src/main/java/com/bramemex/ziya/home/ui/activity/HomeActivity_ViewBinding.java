/*
 * Fills HomeActivity's switch, layout, indicator, pager and bottom-tab fields from the views found
 * under the given source, and clears them in unbind. All lookups happen in the constructor in the
 * order written. A missing or mistyped view stops binding with an exception from the Finder, and
 * the fields bound before it stay set. unbind nulls the same set of fields and may run once per
 * instance; after that, target is null and a second call throws IllegalStateException.
 */
package com.bramemex.ziya.home.ui.activity;

import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bramemex.ziya.R;
import com.bramemex.ziya.common.widget.RevampSwitchButton;
import com.mm.framework.widget.BottomTabView;
import com.mm.framework.widget.BottomTabsIndicator;

public class HomeActivity_ViewBinding<T extends HomeActivity> implements Unbinder {
    /**
     * Set to null at the end of unbind; that null guards against clearing twice.
     */
    protected T target;

    public HomeActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.sbCanaudio = finder.findRequiredViewAsType(source, R.id.sb_canaudio, "field 'sbCanaudio'", RevampSwitchButton.class);
        target.sbCanvoido = finder.findRequiredViewAsType(source, R.id.sb_canvoido, "field 'sbCanvoido'", RevampSwitchButton.class);
        target.llSwitch = finder.findRequiredViewAsType(source, R.id.ll_switch, "field 'llSwitch'", LinearLayout.class);
        // BottomTabsIndicator here is the com.mm.framework widget named in the imports.
        target.bottomTabsIndicator = finder.findRequiredViewAsType(source, R.id.bottomTabsIndicator, "field 'bottomTabsIndicator'", BottomTabsIndicator.class);
        target.viewPger = finder.findRequiredViewAsType(source, R.id.viewPger, "field 'viewPger'", ViewPager.class);
        target.btvMain = finder.findRequiredViewAsType(source, R.id.btv_main, "field 'btvMain'", BottomTabView.class);
        target.btvTrind = finder.findRequiredViewAsType(source, R.id.btv_trind, "field 'btvTrind'", BottomTabView.class);
        target.btvRank = finder.findRequiredViewAsType(source, R.id.btv_rank, "field 'btvRank'", BottomTabView.class);
        target.btvChat = finder.findRequiredViewAsType(source, R.id.btv_chat, "field 'btvChat'", BottomTabView.class);
        target.btvPerson = finder.findRequiredViewAsType(source, R.id.btv_person, "field 'btvPerson'", BottomTabView.class);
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
        target.btvTrind = null;
        target.btvRank = null;
        target.btvChat = null;
        target.btvPerson = null;

        this.target = null;
    }
}
