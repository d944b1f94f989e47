/*
 * Supplies Butter Knife with the factory for MyAccessActivity: bind builds a
 * MyAccessActivity_ViewBinding from the finder, the target and the source, and returns it.
 */
package com.bramemex.ziya.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Entry point that creates the binding for MyAccessActivity; the returned Unbinder must be kept to clear the
 * fields later.
 */
public final class MyAccessActivity_ViewBinder implements ViewBinder<MyAccessActivity> {
    @Override
    public Unbinder bind(Finder finder, MyAccessActivity target, Object source) {
        return new MyAccessActivity_ViewBinding<>(target, finder, source);
    }
}
