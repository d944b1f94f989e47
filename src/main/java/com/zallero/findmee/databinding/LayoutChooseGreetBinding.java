/*
 * Binds the greeting-chooser layout. Both inflate forms turn the layout into views and then call
 * bind. bind looks up the list and the confirm text by id and wraps them together with the root.
 * Every view is checked in bind, so a layout missing one fails at once rather than at first use.
 * getRoot always returns the root that bind was given.
 */
package com.zallero.findmee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zallero.findmee.R;

/**
 * Binding for layout_choose_greet (the greeting chooser of the seek screen) inside a LinearLayout root.
 */
public final class LayoutChooseGreetBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    @NonNull public final RecyclerView recyclerview;
    @NonNull public final TextView tvConfirm;

    private LayoutChooseGreetBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerview, @NonNull TextView tvConfirm) {
        this.rootView = rootView;
        this.recyclerview = recyclerview;
        this.tvConfirm = tvConfirm;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutChooseGreetBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a parent and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutChooseGreetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false and then adds the view by hand. This keeps the
        // inflated view as the binding's root; inflating straight into the parent would return the
        // parent instead.
        View root = inflater.inflate(R.layout.layout_choose_greet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutChooseGreetBinding bind(@NonNull View rootView) {
        RecyclerView recyclerview = rootView.findViewById(R.id.recyclerview);
        TextView tvConfirm = rootView.findViewById(R.id.tv_confirm);
        // ids and views are parallel arrays in the same order, so index i names the view that was
        // not found. Change both arrays together whenever a view is added or removed.
        int[] ids = {R.id.recyclerview, R.id.tv_confirm};
        View[] views = {recyclerview, tvConfirm};
        for (int i = 0; i < ids.length; i++) {
            if (views[i] == null) {
                // The message carries the full resource name of the missing id, so the failure
                // points at the layout entry.
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // The cast requires the layout's root to be a LinearLayout; any other root type throws
        // ClassCastException here.
        return new LayoutChooseGreetBinding((LinearLayout) rootView, recyclerview, tvConfirm);
    }
}
