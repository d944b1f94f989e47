/*
 * Hands the HomeActivity2 target, the finder and the view source to HomeActivity2_ViewBinding,
 * which does all the binding work.
 */
package com.bramemex.ziya.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Entry point that creates the binding for HomeActivity2; the returned Unbinder must be kept to
 * clear the fields later.
 */
public final class HomeActivity2_ViewBinder implements ViewBinder<HomeActivity2> {
    @Override
    public Unbinder bind(Finder finder, HomeActivity2 target, Object source) {
        return new HomeActivity2_ViewBinding<>(target, finder, source);
    }
}
