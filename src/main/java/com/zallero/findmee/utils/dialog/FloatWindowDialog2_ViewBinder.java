/*
 * ButterKnife calls bind with the dialog, a Finder for looking up views and the source to search
 * in; the returned Unbinder is what can later clear what was bound.
 */
package com.zallero.findmee.utils.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates the binding that fills the dialog's views and click handlers.
 */
public final class FloatWindowDialog2_ViewBinder implements ViewBinder<FloatWindowDialog2> {
    @Override public Unbinder bind(Finder finder, FloatWindowDialog2 target, Object source) {
        return new FloatWindowDialog2_ViewBinding<>(target, finder, source);
    }
}
