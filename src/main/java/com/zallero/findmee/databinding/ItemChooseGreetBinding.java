/*
 * bind looks up the icon and the greeting text, throws a NullPointerException naming the first
 * missing id, and wraps the LinearLayout root together with them. For a list row, inflate with the
 * list as parent and attach false, which resolves layout params without attaching, as RecyclerView
 * requires.
 */
package com.zallero.findmee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zallero.findmee.R;

/**
 * Binding for item_choose_greet (one greeting row of the chooser) inside a LinearLayout root.
 */
public final class ItemChooseGreetBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    @NonNull public final ImageView icon;
    @NonNull public final TextView tvGreet;

    private ItemChooseGreetBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull TextView tvGreet) {
        this.rootView = rootView;
        this.icon = icon;
        this.tvGreet = tvGreet;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChooseGreetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChooseGreetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_choose_greet, parent, false);
        if (attachToParent) {
            // With attachToParent true, the parent must be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChooseGreetBinding bind(@NonNull View rootView) {
        ImageView icon = rootView.findViewById(R.id.icon);
        TextView tvGreet = rootView.findViewById(R.id.tv_greet);
        // The check runs in array order, so with both views missing the message names icon, the
        // first entry.
        int[] ids = {R.id.icon, R.id.tv_greet};
        View[] views = {icon, tvGreet};
        for (int i = 0; i < ids.length; i++) {
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // The cast assumes item_choose_greet has a LinearLayout root; any other root type throws
        // ClassCastException here.
        return new ItemChooseGreetBinding((LinearLayout) rootView, icon, tvGreet);
    }
}
