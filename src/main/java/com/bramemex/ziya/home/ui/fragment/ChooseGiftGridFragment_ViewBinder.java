/*
 * Supplies the Butter Knife binder for the gift grid fragment, creating its view binding against
 * the given target and source.
 */
package com.bramemex.ziya.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChooseGiftGridFragment_ViewBinder implements ViewBinder<ChooseGiftGridFragment> {
    public ChooseGiftGridFragment_ViewBinder() {
    }

    public Unbinder bind(Finder finder, ChooseGiftGridFragment target, Object source) {
        return new ChooseGiftGridFragment_ViewBinding<>(target, finder, source);
    }
}
