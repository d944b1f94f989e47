/*
 * Binds the feedback layout, whose root is a LinearLayout, and holds seven children as final
 * fields: two EditTexts, a RecyclerView, a RoundButton, an ImageView and two TextViews. inflate
 * creates the tree and delegates to bind, which looks up each child in order. bind builds the
 * binding only when every child exists; otherwise it throws with the name of the first missing id.
 */
package com.zallero.findmee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zallero.findmee.R;
import com.mm.framework.widget.RoundButton;

public final class ActivityFeedbackBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    @NonNull public final ImageView clearNumberImageView;

    /**
     * etContact and etContent must be EditText or a subclass, because bind assigns findViewById's
     * result straight to these types.
     */
    @NonNull public final EditText etContact;

    @NonNull public final EditText etContent;

    @NonNull public final RecyclerView feedbackRecycler;

    @NonNull public final TextView hintText;

    /**
     * The view at rv_commit must be a RoundButton or a subclass, or the assignment in bind throws
     * ClassCastException.
     */
    @NonNull public final RoundButton rvCommit;

    @NonNull public final TextView tvMaxLength;

    /**
     * Private, so instances come only from bind after all seven lookups have succeeded.
     */
    private ActivityFeedbackBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView clearNumberImageView, @NonNull EditText etContact,
            @NonNull EditText etContent, @NonNull RecyclerView feedbackRecycler,
            @NonNull TextView hintText, @NonNull RoundButton rvCommit,
            @NonNull TextView tvMaxLength) {
        this.rootView = rootView;
        this.clearNumberImageView = clearNumberImageView;
        this.etContact = etContact;
        this.etContent = etContent;
        this.feedbackRecycler = feedbackRecycler;
        this.hintText = hintText;
        this.rvCommit = rvCommit;
        this.tvMaxLength = tvMaxLength;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false supplies layout params while keeping the inflated root as the
        // return value, which is what bind must receive.
        View root = inflater.inflate(R.layout.activity_feedback, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException for an absent child and ClassCastException for a wrong child or
     * root type.
     */
    @NonNull
    public static ActivityFeedbackBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        // A break leaves the block with id set to the failing lookup, skipping the constructor
        // call.
        missingId: {
            id = R.id.clearNumberImageView;
            ImageView clearNumberImageView = rootView.findViewById(id);
            if (clearNumberImageView == null) {
                break missingId;
            }

            id = R.id.et_contact;
            EditText etContact = rootView.findViewById(id);
            if (etContact == null) {
                break missingId;
            }

            id = R.id.et_content;
            EditText etContent = rootView.findViewById(id);
            if (etContent == null) {
                break missingId;
            }

            id = R.id.feedback_recycler;
            RecyclerView feedbackRecycler = rootView.findViewById(id);
            if (feedbackRecycler == null) {
                break missingId;
            }

            id = R.id.hint_text;
            TextView hintText = rootView.findViewById(id);
            if (hintText == null) {
                break missingId;
            }

            id = R.id.rv_commit;
            RoundButton rvCommit = rootView.findViewById(id);
            if (rvCommit == null) {
                break missingId;
            }

            // Example: if only tv_maxLength is absent, the six earlier lookups pass and id ends as
            // R.id.tv_maxLength, which is the name the exception reports.
            id = R.id.tv_maxLength;
            TextView tvMaxLength = rootView.findViewById(id);
            if (tvMaxLength == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after every child has been found.
            return new ActivityFeedbackBinding((LinearLayout) rootView, clearNumberImageView, etContact,
                    etContent, feedbackRecycler, hintText, rvCommit, tvMaxLength);
        }
        // getResourceName converts the numeric id into its package:type/entry form for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
