/*
 * ButterKnife ViewBinder for HomeActivity: it creates a HomeActivity_ViewBinding, which looks up
 * the views as it is constructed, and returns that binding as the Unbinder.
 */
package com.bramemex.ziya.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomeActivity_ViewBinder implements ViewBinder<HomeActivity> {
    @Override
    public Unbinder bind(Finder finder, HomeActivity target, Object source) {
        return new HomeActivity_ViewBinding<>(target, finder, source);
    }
}
