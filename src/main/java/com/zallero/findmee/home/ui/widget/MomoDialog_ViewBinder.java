/*
 * ButterKnife's entry point for MomoDialog: each bind call returns a new MomoDialog_ViewBinding
 * for the given target and source as its Unbinder.
 */
package com.zallero.findmee.home.ui.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MomoDialog_ViewBinder implements ViewBinder<MomoDialog> {

    @Override
    public Unbinder bind(Finder finder, MomoDialog target, Object source) {
        return new MomoDialog_ViewBinding<>(target, finder, source);
    }
}
