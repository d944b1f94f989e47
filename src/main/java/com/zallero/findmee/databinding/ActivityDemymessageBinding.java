/*
 * Binds a layout whose root is a LinearLayout and that has one required child LinearLayout,
 * myreplse. inflate creates the tree and hands it to bind, which checks that the child exists
 * before building the binding.
 */
package com.zallero.findmee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zallero.findmee.R;

public final class ActivityDemymessageBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    @NonNull public final LinearLayout myreplse;

    private ActivityDemymessageBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout myreplse) {
        this.rootView = rootView;
        this.myreplse = myreplse;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDemymessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDemymessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false gives the root layout params from the parent while still
        // returning the inflated view.
        View root = inflater.inflate(R.layout.activity_demymessage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDemymessageBinding bind(@NonNull View rootView) {
        // With only one child there is no labeled block. The null check throws directly and reuses
        // R.id.myreplse to build the message.
        LinearLayout myreplse = rootView.findViewById(R.id.myreplse);
        if (myreplse == null) {
            String missingId = rootView.getResources().getResourceName(R.id.myreplse);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root is cast after the child check, so a root that is not a LinearLayout fails here
        // with ClassCastException.
        return new ActivityDemymessageBinding((LinearLayout) rootView, myreplse);
    }
}
