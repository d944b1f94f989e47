/*
 * Wraps Glide with a guard that drops a load when the context is null, when it is an activity that
 * is finishing or destroyed, or when the target view is null. The shared instance holds no state.
 * Every named head loader ends in glideLoad with the same default head picture as its placeholder
 * and error image, and the chat-picture loader uses the general default image instead. All loads
 * cache both the original and the resized picture on disk.
 */
package com.bramemex.ziya.utils.rom;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.widget.ImageView;

import com.bramemex.ziya.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Glide loads of the app's pictures. The "Activity" forms skip a finished activity, the others
 * take any context. Heads fall back to the default head picture.
 */
public class GlideLoadUtil {
    private static GlideLoadUtil instance;

    /**
     * Created lazily under the class lock, so two threads cannot both create it.
     */
    public static synchronized GlideLoadUtil getInstance() {
        if (instance == null) {
            instance = new GlideLoadUtil();
        }
        return instance;
    }

    /**
     * True for null, or for an activity past finish or destroy. A non-activity context such as the
     * application one is never counted as gone.
     */
    private static boolean isGone(Context context) {
        return context == null || (context instanceof Activity
                && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()));
    }

    /**
     * defaultRes shows while the picture loads and again if the load fails, so a null url also
     * ends up showing it.
     */
    public void glideLoad(Context context, String url, ImageView imageView, int defaultRes) {
        if (isGone(context) || imageView == null) {
            return;
        }
        Glide.with(context).load(url).placeholder(defaultRes).error(defaultRes)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    /**
     * A picture of a fragment's view; the load stops with the fragment.
     */
    public void glideLoad(Fragment fragment, String url, ImageView imageView) {
        // A fragment with no activity is detached, so the load is dropped. Unlike the context
        // forms, this one sets no placeholder or error picture.
        if (fragment.getActivity() == null || imageView == null) {
            return;
        }
        Glide.with(fragment).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    public void glideLoadNoDefault(Context context, String url, ImageView imageView) {
        if (isGone(context) || imageView == null) {
            return;
        }
        // With no placeholder, the view is left empty while loading and after a failed load.
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    /**
     * Only narrows the parameter type. The finishing and destroyed check in isGone still applies,
     * because an activity is passed on.
     */
    public void glideLoadNoDefaultActivity(Activity activity, String url, ImageView imageView) {
        glideLoadNoDefault(activity, url, imageView);
    }

    public void glideLoadHead(Context context, String url, ImageView imageView) {
        glideLoad(context, url, imageView, R.drawable.head_default);
    }

    public void glideManDefault(Context context, String url, ImageView imageView) {
        glideLoad(context, url, imageView, R.drawable.head_default);
    }

    public void glideManDefaultActivity(Activity activity, String url, ImageView imageView) {
        glideLoad(activity, url, imageView, R.drawable.head_default);
    }

    public void glideGirlDefault(Context context, String url, ImageView imageView) {
        glideLoad(context, url, imageView, R.drawable.head_default);
    }

    public void glideGirlDefaultActivity(Activity activity, String url, ImageView imageView) {
        glideLoad(activity, url, imageView, R.drawable.head_default);
    }

    public void glidePersonDefault(Context context, String url, ImageView imageView) {
        glideLoad(context, url, imageView, R.drawable.head_default);
    }

    /**
     * A big head picture; sex "1" is a man, "2" a woman (both fall back to the default head).
     */
    public void glideLoadBigHead(String sex, Context context, String url, ImageView imageView) {
        // Any sex other than "2", including null, takes the man branch. Calling equals on the
        // literal keeps a null sex from throwing.
        if ("2".equals(sex)) {
            glideGirlDefault(context, url, imageView);
        } else {
            glideManDefault(context, url, imageView);
        }
    }

    public void glideLoadChatPicture(Context context, String url, ImageView imageView) {
        // Chat pictures fall back to the general default image rather than the head picture.
        glideLoad(context, url, imageView, R.drawable.default_img);
    }
}
