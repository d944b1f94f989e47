/*
 * Supplies the Butter Knife binder for the gift grid's item holder, creating a binding that looks
 * up that holder's four views inside the given source.
 */
package com.bramemex.ziya.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChooseGiftGridFragment$GiftInfoViewHolder_ViewBinder implements ViewBinder<ChooseGiftGridFragment.GiftInfoViewHolder> {
    public ChooseGiftGridFragment$GiftInfoViewHolder_ViewBinder() {
    }

    public Unbinder bind(Finder finder, ChooseGiftGridFragment.GiftInfoViewHolder target, Object source) {
        // Each call makes a new binding object; the returned Unbinder is the only handle that can
        // later clear these view references.
        return new ChooseGiftGridFragment$GiftInfoViewHolder_ViewBinding<>(target, finder, source);
    }
}
