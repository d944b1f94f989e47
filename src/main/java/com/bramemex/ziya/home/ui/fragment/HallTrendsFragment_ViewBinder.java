/*
 * Gives ButterKnife a factory that binds HallTrendsFragment's view fields by creating a
 * HallTrendsFragment_ViewBinding for the target and source.
 */
package com.bramemex.ziya.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HallTrendsFragment_ViewBinder implements ViewBinder<HallTrendsFragment>{

    @Override
    public Unbinder bind(Finder finder, HallTrendsFragment target, Object source) {
        return new HallTrendsFragment_ViewBinding<HallTrendsFragment>(target, finder, source);
    }
}
