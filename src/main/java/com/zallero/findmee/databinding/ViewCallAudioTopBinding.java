/*
 * Gives typed access to four required views of the audio-call top layout, whose root is a
 * LinearLayout. inflate creates the tree and passes it to bind. bind resolves each child by id,
 * throws naming the first one not found, and otherwise stores all four together with the root.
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
import com.bramemex.ziya.chat.ui.widget.CircleImageView;

public final class ViewCallAudioTopBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the given view to LinearLayout after the four lookups, so a
     * root of another type fails with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CircleImageView civUserhead;

    @NonNull
    public final LinearLayout llCallingLayout;

    @NonNull
    public final TextView tvCallState;

    @NonNull
    public final TextView tvSign;

    private ViewCallAudioTopBinding(@NonNull LinearLayout rootView,
                                    @NonNull CircleImageView civUserhead,
                                    @NonNull LinearLayout llCallingLayout,
                                    @NonNull TextView tvCallState,
                                    @NonNull TextView tvSign) {
        this.rootView = rootView;
        this.civUserhead = civUserhead;
        this.llCallingLayout = llCallingLayout;
        this.tvCallState = tvCallState;
        this.tvSign = tvSign;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCallAudioTopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewCallAudioTopBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // Parent is given only so the inflater can derive the root's layout params from it;
        // attaching happens separately below.
        View root = inflater.inflate(R.layout.view_call_audio_top, parent, false);
        // Requires a non-null parent when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCallAudioTopBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Order matters only for the error: id is updated before each search. So with civ_userhead
        // and tv_sign both absent, the break happens at the first step and the message names
        // civ_userhead.
        missingId:
        {
            id = R.id.civ_userhead;
            CircleImageView civUserhead = rootView.findViewById(id);
            if (civUserhead == null) {
                break missingId;
            }

            id = R.id.ll_calling_layout;
            // llCallingLayout is searched for by id like the other children, not taken from the
            // root.
            LinearLayout llCallingLayout = rootView.findViewById(id);
            if (llCallingLayout == null) {
                break missingId;
            }

            id = R.id.tv_call_state;
            TextView tvCallState = rootView.findViewById(id);
            if (tvCallState == null) {
                break missingId;
            }

            id = R.id.tv_sign;
            TextView tvSign = rootView.findViewById(id);
            if (tvSign == null) {
                break missingId;
            }

            return new ViewCallAudioTopBinding((LinearLayout) rootView,
                    civUserhead, llCallingLayout, tvCallState, tvSign);
        }
        // Resolves the failing id to its package:type/name string so the message names the missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
