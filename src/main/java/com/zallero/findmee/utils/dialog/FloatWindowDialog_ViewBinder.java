/*
 * bind hands the dialog, the Finder and the source to a new FloatWindowDialog_ViewBinding and
 * returns it as the Unbinder for that dialog's bindings.
 */
package com.zallero.findmee.utils.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates the binding that fills the dialog's views and click handlers.
 */
public final class FloatWindowDialog_ViewBinder implements ViewBinder<FloatWindowDialog> {
    @Override public Unbinder bind(Finder finder, FloatWindowDialog target, Object source) {
        return new FloatWindowDialog_ViewBinding<>(target, finder, source);
    }
}
