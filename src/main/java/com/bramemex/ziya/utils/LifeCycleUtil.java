/*
 * Guards that UI code calls before touching an activity or fragment, so that work is skipped on
 * screens that are closing or already closed.
 */
package com.bramemex.ziya.utils;

import android.app.Activity;
import android.support.v4.app.Fragment;

public class LifeCycleUtil {

    /**
     * True when the activity is gone or going, so no dialog or view work should start on it.
     */
    public static boolean isFinishing(Activity activity) {
        // A null activity counts as finishing, so callers need no separate null check.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * True while the fragment is attached to a screen that is not going away.
     */
    public static boolean isAttach(Fragment fragment) {
        // A detached fragment has a null activity, which isFinishing treats as gone.
        return fragment != null && fragment.isAdded() && !isFinishing(fragment.getActivity());
    }
}
