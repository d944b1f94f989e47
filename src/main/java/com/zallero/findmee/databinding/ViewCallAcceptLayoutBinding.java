/*
 * Gives typed access to the views of the call-accept layout: six children found by id plus the
 * root ConstraintLayout. inflate builds the tree and passes its root to bind. bind looks up the
 * six children in a fixed order, throws on the first absent one, and otherwise builds the
 * instance. The field llAcceptedLayout is not looked up: bind fills it with the root itself, so
 * that field and getRoot return the same object.
 */
package com.zallero.findmee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zallero.findmee.R;

public final class ViewCallAcceptLayoutBinding implements ViewBinding {
    /**
     * Set from the same cast reference as llAcceptedLayout, so changes made through either field
     * affect one view.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView callSpeakerText;

    @NonNull
    public final ImageView ivAnswer;

    @NonNull
    public final ImageView ivLoudspeaker;

    @NonNull
    public final ImageView ivMuted;

    @NonNull
    public final ImageView ivQuickreply;

    @NonNull
    public final ImageView ivReject;

    @NonNull
    public final ConstraintLayout llAcceptedLayout;

    private ViewCallAcceptLayoutBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull TextView callSpeakerText, @NonNull ImageView ivAnswer,
                                        @NonNull ImageView ivLoudspeaker, @NonNull ImageView ivMuted,
                                        @NonNull ImageView ivQuickreply, @NonNull ImageView ivReject,
                                        @NonNull ConstraintLayout llAcceptedLayout) {
        this.rootView = rootView;
        this.callSpeakerText = callSpeakerText;
        this.ivAnswer = ivAnswer;
        this.ivLoudspeaker = ivLoudspeaker;
        this.ivMuted = ivMuted;
        this.ivQuickreply = ivQuickreply;
        this.ivReject = ivReject;
        this.llAcceptedLayout = llAcceptedLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attaching, so the root is left without parent-generated
     * layout params.
     */
    @NonNull
    public static ViewCallAcceptLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewCallAcceptLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Supplying parent but not attaching lets the inflater create layout params suited to that
        // parent, while this method decides separately whether to add the view.
        View root = inflater.inflate(R.layout.view_call_accept_layout, parent, false);
        // attachToParent true needs a non-null parent, otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCallAcceptLayoutBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id always holds the id of the lookup in progress, so after a break it names the first
        // missing view. If call_speaker_text is found but iv_answer is not, the error names
        // iv_answer and the later four are never searched.
        missingId: {
            id = R.id.call_speaker_text;
            TextView callSpeakerText = rootView.findViewById(id);
            if (callSpeakerText == null) {
                break missingId;
            }

            id = R.id.iv_answer;
            ImageView ivAnswer = rootView.findViewById(id);
            if (ivAnswer == null) {
                break missingId;
            }

            id = R.id.iv_loudspeaker;
            ImageView ivLoudspeaker = rootView.findViewById(id);
            if (ivLoudspeaker == null) {
                break missingId;
            }

            id = R.id.iv_muted;
            ImageView ivMuted = rootView.findViewById(id);
            if (ivMuted == null) {
                break missingId;
            }

            id = R.id.iv_quickreply;
            ImageView ivQuickreply = rootView.findViewById(id);
            if (ivQuickreply == null) {
                break missingId;
            }

            id = R.id.iv_reject;
            ImageView ivReject = rootView.findViewById(id);
            if (ivReject == null) {
                break missingId;
            }

            // Taken from the root rather than by id. This cast, and the one below, throw
            // ClassCastException if the root is not a ConstraintLayout, and they are reached only
            // once all six lookups have succeeded.
            ConstraintLayout llAcceptedLayout = (ConstraintLayout) rootView;

            return new ViewCallAcceptLayoutBinding((ConstraintLayout) rootView, callSpeakerText,
                    ivAnswer, ivLoudspeaker, ivMuted, ivQuickreply, ivReject, llAcceptedLayout);
        }
        // Converts the failing numeric id into its package:type/name resource string for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
