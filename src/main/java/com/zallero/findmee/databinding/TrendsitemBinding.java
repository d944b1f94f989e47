/*
 * Gives typed access to the six required child views of the trendsitem layout. Either inflate
 * overload builds the view tree and passes its root to bind. bind finds each child by id and stops
 * at the first one missing; otherwise it calls the private constructor. bind can also be called
 * directly on a tree inflated elsewhere. An instance only stores these references, and getRoot
 * returns the LinearLayout at the top.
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

import com.jude.rollviewpager.RollPagerView;
import com.zallero.findmee.R;
import com.mm.framework.widget.CircleImageView;

public final class TrendsitemBinding implements ViewBinding {
    /**
     * Top of the bound tree. bind casts the given view to LinearLayout only after all six lookups
     * succeed, so a root of another type fails there with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView debugConment;

    @NonNull
    public final TextView debugTrendsname;

    @NonNull
    public final CircleImageView debugUserhead;

    @NonNull
    public final RollPagerView perRoll;

    @NonNull
    public final TextView sexAndAge;

    @NonNull
    public final TextView trendsfollow;

    private TrendsitemBinding(@NonNull LinearLayout rootView, @NonNull TextView debugConment,
                              @NonNull TextView debugTrendsname, @NonNull CircleImageView debugUserhead,
                              @NonNull RollPagerView perRoll, @NonNull TextView sexAndAge,
                              @NonNull TextView trendsfollow) {
        this.rootView = rootView;
        this.debugConment = debugConment;
        this.debugTrendsname = debugTrendsname;
        this.debugUserhead = debugUserhead;
        this.perRoll = perRoll;
        this.sexAndAge = sexAndAge;
        this.trendsfollow = trendsfollow;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attaching, so the root gets no layout parameters from
     * any parent.
     */
    @NonNull
    public static TrendsitemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TrendsitemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // Passing parent while leaving attachment false lets the inflater give the root layout
        // params built by that parent, and leaves attaching to the step below.
        View root = inflater.inflate(R.layout.trendsitem, parent, false);
        // With attachToParent true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TrendsitemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each step stores its id before the lookup, so a break leaves id naming the first view
        // not found. For example, with debug_conment present but debug_trendsname absent, the
        // block exits at the second check and the message names debug_trendsname.
        missingId: {
            id = R.id.debug_conment;
            TextView debugConment = rootView.findViewById(id);
            if (debugConment == null) {
                break missingId;
            }

            id = R.id.debug_trendsname;
            TextView debugTrendsname = rootView.findViewById(id);
            if (debugTrendsname == null) {
                break missingId;
            }

            id = R.id.debug_userhead;
            CircleImageView debugUserhead = rootView.findViewById(id);
            if (debugUserhead == null) {
                break missingId;
            }

            id = R.id.per_roll;
            RollPagerView perRoll = rootView.findViewById(id);
            if (perRoll == null) {
                break missingId;
            }

            id = R.id.sex_and_age;
            TextView sexAndAge = rootView.findViewById(id);
            if (sexAndAge == null) {
                break missingId;
            }

            id = R.id.trendsfollow;
            TextView trendsfollow = rootView.findViewById(id);
            if (trendsfollow == null) {
                break missingId;
            }

            return new TrendsitemBinding((LinearLayout) rootView, debugConment, debugTrendsname,
                    debugUserhead, perRoll, sexAndAge, trendsfollow);
        }
        // getResourceName turns the numeric id into its full package:type/name string for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
