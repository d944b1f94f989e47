/*
 * Hands Butter Knife the binding for PersonalTailorGiftActivity: bind builds a
 * PersonalTailorGiftActivity_ViewBinding that fills the target's views from source through finder.
 */
package com.bramemex.ziya.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Entry point that creates the binding for PersonalTailorGiftActivity; the returned Unbinder must be kept to clear the
 * fields later.
 */
public final class PersonalTailorGiftActivity_ViewBinder implements ViewBinder<PersonalTailorGiftActivity> {
    @Override
    public Unbinder bind(Finder finder, PersonalTailorGiftActivity target, Object source) {
        return new PersonalTailorGiftActivity_ViewBinding<>(target, finder, source);
    }
}
