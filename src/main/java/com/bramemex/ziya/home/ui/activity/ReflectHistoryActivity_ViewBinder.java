/*
 * Builds a ReflectHistoryActivity_ViewBinding for the given activity, passing the target, finder
 * and source straight through, and returns it as the Unbinder.
 */
package com.bramemex.ziya.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReflectHistoryActivity_ViewBinder implements ViewBinder<ReflectHistoryActivity> {
    public Unbinder bind(Finder finder, ReflectHistoryActivity target, Object source) {
        return new ReflectHistoryActivity_ViewBinding<>(target, finder, source);
    }
}
