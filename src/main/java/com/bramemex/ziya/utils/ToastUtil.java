/*
 * Shows toasts from anywhere in the app. Most static helpers reuse one static Toast built from the
 * application context. The first caller creates it with its own duration and gravity, and later
 * callers only change the text, so position and length stay as first set. The Activity helpers and
 * the image helper build a fresh toast each time, and showToast returns one without showing it.
 */
package com.bramemex.ziya.utils;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bramemex.ziya.R;
import com.bramemex.ziya.app.MiChatApplication;
import com.bramemex.ziya.common.share.ThreadManager;

public class ToastUtil {
    /**
     * Example: if showShortToastTop creates it first, a later showLongToastCenter still shows at
     * the top for the short duration.
     */
    private static Toast toast;

    /**
     * Does nothing while the application context is not available.
     */
    static void showShortToast(String msg) {
        if (MiChatApplication.getContext() != null) {
            if (toast == null) {
                toast = Toast.makeText(MiChatApplication.getContext(), msg, Toast.LENGTH_SHORT);
            } else {
                toast.setText(msg);
            }
            toast.show();
        }
    }

    static void showShortToastWithPicCenter(Context context, ViewGroup root, String msg, int imgResource) {
        if (context != null) {
            View view = LayoutInflater.from(context).inflate(R.layout.view_toast, root, false);
            TextView text = view.findViewById(R.id.textToast);
            ImageView img = view.findViewById(R.id.toast_img);
            text.setText(msg);
            img.setImageResource(imgResource);
            // Its own toast: a custom view on the shared one would make later setText calls throw.
            Toast toast = new Toast(context);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(view);
            toast.show();
        }
    }

    /**
     * Takes a string resource id; setText with an id loads that string from resources.
     */
    static void showShortToastCenter(int msgid) {
        if (MiChatApplication.getContext() != null) {
            if (toast == null) {
                toast = Toast.makeText(MiChatApplication.getContext(), msgid, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
            } else {
                toast.setText(msgid);
            }
            toast.show();
        }
    }

    /**
     * Unlike the other shared-toast helpers, this one retries on the UI thread when showing
     * throws.
     */
    public static void showShortToastCenter(String msg) {
        MiChatApplication context = MiChatApplication.getContext();

        try {
            if (context != null) {
                if (toast == null) {
                    toast = Toast.makeText(MiChatApplication.getContext(), msg, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                } else {
                    toast.setText(msg);
                }
                toast.show();
            }
        } catch (Exception e) {
            // A thread without a looper can't make a toast; it is shown from the main thread.
            ThreadManager.runOnUiThread(() -> {
                if (toast == null) {
                    toast = Toast.makeText(MiChatApplication.getContext(), msg, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                } else {
                    toast.setText(msg);
                }
                toast.show();
            });
        }

    }

    static void showShortToastTop(String msg) {
        if (MiChatApplication.getContext() != null) {
            if (toast == null) {
                toast = Toast.makeText(MiChatApplication.getContext(), msg, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.TOP, 0, 0);
            } else {
                toast.setText(msg);
            }
            toast.show();
        }
    }

    static void showLongToast(String msg) {
        if (MiChatApplication.getContext() != null) {
            if (toast == null) {
                toast = Toast.makeText(MiChatApplication.getContext(), msg, Toast.LENGTH_LONG);
            } else {
                toast.setText(msg);
            }
            toast.show();
        }
    }

    static void showLongToastCenter(String msg) {
        if (MiChatApplication.getContext() != null) {
            if (toast == null) {
                toast = Toast.makeText(MiChatApplication.getContext(), msg, Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
            } else {
                toast.setText(msg);
            }
            toast.show();
        }
    }

    public static void showLongToastTop(String msg) {
        if (MiChatApplication.getContext() != null) {
            if (toast == null) {
                toast = Toast.makeText(MiChatApplication.getContext(), msg, Toast.LENGTH_LONG);
                toast.setGravity(Gravity.TOP, 0, 0);
            } else {
                toast.setText(msg);
            }
            toast.show();
        }
    }

    /**
     * A fresh toast with the default position on each call.
     */
    public static void showLongToastCenter(Activity activity, String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * A null activity shows nothing.
     */
    public static void showShortToastCenter(Activity activity, String msg) {
        if (activity != null) {
            try {
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                // A thread without a looper can't make a toast; it is shown from the main thread.
                ThreadManager.runOnUiThread(() -> Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show());
            }
        }
    }

    public static void showShortToastCenter(Activity activity, int resId) {
        Toast.makeText(activity, resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns the toast without showing it; the caller must call show.
     */
    public static Toast showToast(Context context, String msg, int duration) {
        return Toast.makeText(context, msg, duration);
    }
}
