/*
 * Factory that ButterKnife calls to bind a CommonPermissionDialog; it returns a
 * CommonPermissionDialog_ViewBinding whose unbind undoes the binding.
 */
package com.bramemex.ziya.common.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CommonPermissionDialog_ViewBinder implements ViewBinder<CommonPermissionDialog> {
    @Override public Unbinder bind(Finder finder, CommonPermissionDialog target, Object source) {
        return new CommonPermissionDialog_ViewBinding<>(target, finder, source);
    }
}
