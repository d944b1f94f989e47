/*
 * Creates a TrendsPhoPreViewActivity_ViewBinding for the given target, which binds that activity's
 * annotated views.
 */
package com.bramemex.ziya.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TrendsPhoPreViewActivity_ViewBinder implements ViewBinder<TrendsPhoPreViewActivity> {
    @Override
    public Unbinder bind(Finder finder, TrendsPhoPreViewActivity target, Object source) {
        return new TrendsPhoPreViewActivity_ViewBinding<>(target, finder, source);
    }
}
