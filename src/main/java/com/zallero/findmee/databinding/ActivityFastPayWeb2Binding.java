/*
 * Binds a layout whose root is a ConstraintLayout holding one required WebView. The root is
 * exposed twice, through getRoot and through the public rootView field, and both refer to the same
 * object. inflate passes the inflated tree to bind, which casts the root first and then looks for
 * the WebView.
 */
package com.zallero.findmee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zallero.findmee.R;

public final class ActivityFastPayWeb2Binding implements ViewBinding {
    /**
     * Backs getRoot; the trailing underscore keeps it apart from the public field named rootView.
     */
    @NonNull private final ConstraintLayout rootView_;

    @NonNull public final ConstraintLayout rootView;

    @NonNull public final WebView webview;

    private ActivityFastPayWeb2Binding(@NonNull ConstraintLayout rootView_,
            @NonNull ConstraintLayout rootView, @NonNull WebView webview) {
        this.rootView_ = rootView_;
        this.rootView = rootView;
        this.webview = webview;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView_;
    }

    @NonNull
    public static ActivityFastPayWeb2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFastPayWeb2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_fast_pay_web2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFastPayWeb2Binding bind(@NonNull View rootView) {
        // The cast comes before the lookup, so a root of the wrong type throws ClassCastException
        // even when the webview is present.
        ConstraintLayout rootView_ = (ConstraintLayout) rootView;

        int id;
        missingId: {
            id = R.id.webview;
            WebView webview = rootView.findViewById(id);
            if (webview == null) {
                break missingId;
            }

            // The same object is passed twice, so rootView_ and rootView are always identical.
            return new ActivityFastPayWeb2Binding(rootView_, rootView_, webview);
        }
        // Reached only when webview is absent; id then holds R.id.webview.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
