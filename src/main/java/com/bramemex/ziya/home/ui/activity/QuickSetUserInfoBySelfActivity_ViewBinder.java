/*
 * Butter Knife entry point for QuickSetUserInfoBySelfActivity: each bind call builds a new
 * binding, which does the lookups and is returned as the Unbinder.
 */
package com.bramemex.ziya.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * 用户设置自己的信息
 */
public final class QuickSetUserInfoBySelfActivity_ViewBinder implements ViewBinder<QuickSetUserInfoBySelfActivity> {
    @Override
    public Unbinder bind(Finder finder, QuickSetUserInfoBySelfActivity target, Object source) {
        return new QuickSetUserInfoBySelfActivity_ViewBinding<>(target, finder, source);
    }
}
