/*
 * Gives ButterKnife a factory for HallMatchFragment that wraps the target, finder and source in a
 * new HallMatchFragment_ViewBinding.
 */
package com.bramemex.ziya.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HallMatchFragment_ViewBinder implements ViewBinder<HallMatchFragment>{

    @Override
    public Unbinder bind(Finder finder, HallMatchFragment target, Object source) {
        return new HallMatchFragment_ViewBinding<HallMatchFragment>(target, finder, source);
    }
}
