/*
 * bind looks up the deny, count and open texts and checks all three before it builds the binding,
 * so any returned instance holds three non-null views. inflate inflates against the parent without
 * attaching and attaches afterwards only when asked.
 */
package com.zallero.findmee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zallero.findmee.R;

/**
 * Binding for dialog_seek_open_tip (the seek-chat invitation pop-up) inside a LinearLayout root.
 */
public final class DialogSeekOpenTipBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    @NonNull public final TextView tvDeny;
    @NonNull public final TextView tvNum;
    @NonNull public final TextView tvOpen;

    private DialogSeekOpenTipBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDeny, @NonNull TextView tvNum, @NonNull TextView tvOpen) {
        this.rootView = rootView;
        this.tvDeny = tvDeny;
        this.tvNum = tvNum;
        this.tvOpen = tvOpen;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSeekOpenTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSeekOpenTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is put off so that bind works on the unattached root, while passing the parent
        // still gives that root its layout params.
        View root = inflater.inflate(R.layout.dialog_seek_open_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSeekOpenTipBinding bind(@NonNull View rootView) {
        TextView tvDeny = rootView.findViewById(R.id.tv_deny);
        TextView tvNum = rootView.findViewById(R.id.tv_num);
        TextView tvOpen = rootView.findViewById(R.id.tv_open);
        // ids and views are parallel arrays in the same order, so the index of a null view points
        // at its id. If tv_num is missing, i is 1 and the message names the tv_num resource.
        int[] ids = {R.id.tv_deny, R.id.tv_num, R.id.tv_open};
        View[] views = {tvDeny, tvNum, tvOpen};
        for (int i = 0; i < ids.length; i++) {
            if (views[i] == null) {
                // A layout lacking one of these ids fails here at bind time. The check runs in the
                // order deny, num, open, so the message names the first id that is missing.
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        return new DialogSeekOpenTipBinding((LinearLayout) rootView, tvDeny, tvNum, tvOpen);
    }
}
