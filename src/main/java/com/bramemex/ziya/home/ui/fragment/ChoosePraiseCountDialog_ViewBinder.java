/*
 * Supplies the Butter Knife binder for the gift count dialog, creating a binding that fills its
 * views and click handlers from the source.
 */
package com.bramemex.ziya.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChoosePraiseCountDialog_ViewBinder implements ViewBinder<ChoosePraiseCountDialog> {
    public ChoosePraiseCountDialog_ViewBinder() {
    }

    public Unbinder bind(Finder finder, ChoosePraiseCountDialog target, Object source) {
        return new ChoosePraiseCountDialog_ViewBinding<>(target, finder, source);
    }
}
