/*
 * Every overload ends in Glide.with. It uses the host only while the host is alive, and otherwise
 * the application context, whose requests are not tied to any screen's lifecycle.
 */
package com.zallero.findmee.common.utils;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Glide's request manager for the other-version screens; a host that is already finishing or
 * destroyed falls back to the application, since Glide refuses loads for a destroyed activity.
 */
public class GlideInstance {

    public static RequestManager with(Context context) {
        if (context instanceof Activity && isGone((Activity) context)) {
            return Glide.with(context.getApplicationContext());
        }
        return Glide.with(context);
    }

    /**
     * The cast routes an Activity through the Context checks above.
     */
    public static RequestManager with(Activity activity) {
        return with((Context) activity);
    }

    public static RequestManager with(Fragment fragment) {
        Activity activity = fragment.getActivity();
        if (activity == null || isGone(activity) || fragment.isDetached()) {
            // In the fallback, the fragment's own context supplies the application context; if
            // that context is null too, the application object is used.
            return Glide.with(fragment.getContext() != null ? fragment.getContext().getApplicationContext() : com.bramemex.ziya.app.MiChatApplication.getContext());
        }
        return Glide.with(fragment);
    }

    private static boolean isGone(Activity activity) {
        return activity.isFinishing() || activity.isDestroyed();
    }
}
