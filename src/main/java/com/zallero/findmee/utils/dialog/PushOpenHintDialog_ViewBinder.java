/*
 * bind passes the target, finder and source to a new PushOpenHintDialog_ViewBinding and returns it
 * as the Unbinder for that one binding.
 */
package com.zallero.findmee.utils.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates the binding that wires the dialog's two click handlers.
 */
public final class PushOpenHintDialog_ViewBinder implements ViewBinder<PushOpenHintDialog> {
    @Override public Unbinder bind(Finder finder, PushOpenHintDialog target, Object source) {
        return new PushOpenHintDialog_ViewBinding<>(target, finder, source);
    }
}
