/*
 * Holds the eleven child views of a layout whose root is a LinearLayout as final fields. inflate
 * builds the view tree and passes it to bind. bind finds each child by id in declaration order and
 * constructs the binding only when every child exists; otherwise it throws with the name of the
 * first missing id.
 */
package com.zallero.findmee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zallero.findmee.R;
import com.mm.framework.widget.CircleImageView;

public final class ActivityDebugUpdataBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    @NonNull public final TextView deAge;

    /**
     * The view at de_head must be a CircleImageView or a subclass, or the assignment in bind
     * throws ClassCastException.
     */
    @NonNull public final CircleImageView deHead;

    @NonNull public final TextView deName;

    @NonNull public final TextView deSex;

    @NonNull public final TextView deUserid;

    @NonNull public final RelativeLayout debugPersonReturn;

    @NonNull public final ImageView statrAge;

    @NonNull public final ImageView statrHead;

    @NonNull public final ImageView statrId;

    @NonNull public final ImageView statrName;

    @NonNull public final ImageView statrSex;

    /**
     * Private, so the only route to an instance is bind, which has already verified that all
     * eleven views are non-null.
     */
    private ActivityDebugUpdataBinding(@NonNull LinearLayout rootView, @NonNull TextView deAge,
            @NonNull CircleImageView deHead, @NonNull TextView deName, @NonNull TextView deSex,
            @NonNull TextView deUserid, @NonNull RelativeLayout debugPersonReturn,
            @NonNull ImageView statrAge, @NonNull ImageView statrHead, @NonNull ImageView statrId,
            @NonNull ImageView statrName, @NonNull ImageView statrSex) {
        this.rootView = rootView;
        this.deAge = deAge;
        this.deHead = deHead;
        this.deName = deName;
        this.deSex = deSex;
        this.deUserid = deUserid;
        this.debugPersonReturn = debugPersonReturn;
        this.statrAge = statrAge;
        this.statrHead = statrHead;
        this.statrId = statrId;
        this.statrName = statrName;
        this.statrSex = statrSex;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDebugUpdataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDebugUpdataBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Gives the parent but false, so layout params come from the parent while the returned
        // view stays the inflated root that bind expects.
        View root = inflater.inflate(R.layout.activity_debug__updata, parent, false);
        // Calling with attachToParent true and a null parent fails here on addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Fails fast on layout mismatches: NullPointerException for an absent id, ClassCastException
     * for a wrong view or root type.
     */
    @NonNull
    public static ActivityDebugUpdataBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        // Breaking out lands on the throw with id set to the lookup that just failed.
        missingId: {
            id = R.id.de_age;
            TextView deAge = rootView.findViewById(id);
            if (deAge == null) {
                break missingId;
            }

            id = R.id.de_head;
            CircleImageView deHead = rootView.findViewById(id);
            if (deHead == null) {
                break missingId;
            }

            id = R.id.de_name;
            TextView deName = rootView.findViewById(id);
            if (deName == null) {
                break missingId;
            }

            id = R.id.de_sex;
            TextView deSex = rootView.findViewById(id);
            if (deSex == null) {
                break missingId;
            }

            id = R.id.de_userid;
            TextView deUserid = rootView.findViewById(id);
            if (deUserid == null) {
                break missingId;
            }

            // R.id.debug_person_return is the same constant that ActivityDebugPersonBinding looks
            // up, but each bind searches only the tree it is given.
            id = R.id.debug_person_return;
            RelativeLayout debugPersonReturn = rootView.findViewById(id);
            if (debugPersonReturn == null) {
                break missingId;
            }

            id = R.id.statr_age;
            ImageView statrAge = rootView.findViewById(id);
            if (statrAge == null) {
                break missingId;
            }

            id = R.id.statr_head;
            ImageView statrHead = rootView.findViewById(id);
            if (statrHead == null) {
                break missingId;
            }

            id = R.id.statr_id;
            ImageView statrId = rootView.findViewById(id);
            if (statrId == null) {
                break missingId;
            }

            id = R.id.statr_name;
            ImageView statrName = rootView.findViewById(id);
            if (statrName == null) {
                break missingId;
            }

            // Example: if only statr_sex is absent, the ten earlier lookups pass and id ends as
            // R.id.statr_sex, the name the exception reports.
            id = R.id.statr_sex;
            ImageView statrSex = rootView.findViewById(id);
            if (statrSex == null) {
                break missingId;
            }

            // The root cast runs only after every child is found.
            return new ActivityDebugUpdataBinding((LinearLayout) rootView, deAge, deHead, deName, deSex,
                    deUserid, debugPersonReturn, statrAge, statrHead, statrId, statrName, statrSex);
        }
        // Turns the numeric id into its package:type/entry name so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
