/*
 * Finds the tab layout and pager by view id in the source and stores them in the activity's
 * fields. unbind later nulls those fields and drops the activity reference. Both views are looked
 * up as required and are cast to their expected types.
 */
package com.bramemex.ziya.home.fragment_find;

import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bramemex.ziya.R;
import com.mm.framework.tablayout.CommonTabLayout;

public class TrendsActivity_ViewBinding<T extends TrendsActivity> implements Unbinder {
    protected T target;

    public TrendsActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        target.commonTabLayout = finder.findRequiredViewAsType(source, R.id.switchMultiButton, "field 'commonTabLayout'", CommonTabLayout.class);
        target.viewPager = finder.findRequiredViewAsType(source, R.id.trends_pager, "field 'viewPager'", ViewPager.class);
    }

    @Override public void unbind() {
        T target = this.target;
        // Because target is nulled at the end, a second unbind call reaches this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.commonTabLayout = null;
        target.viewPager = null;

        this.target = null;
    }
}
