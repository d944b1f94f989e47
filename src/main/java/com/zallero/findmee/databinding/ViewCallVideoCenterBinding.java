/*
 * Gives typed access to six required views of the video-call center layout. Unlike the other
 * bindings, it inflates the layout straight into a caller-supplied parent and binds that parent.
 * There is no single-argument inflate: the two-argument one rejects a null parent, inflates with
 * attachment, and then passes the parent to bind. bind searches the parent's whole tree for the
 * six ids and throws naming the first one absent. Otherwise it keeps the parent as the root, typed
 * as plain View.
 */
package com.zallero.findmee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zallero.findmee.R;
import com.bramemex.ziya.chat.ui.widget.CircleImageView;

public final class ViewCallVideoCenterBinding implements ViewBinding {
    /**
     * Holds the view given to bind, which after inflate is the caller's parent. No cast is made,
     * so a root of any view type is accepted.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView callVideoSignature;

    @NonNull
    public final ImageView ivCalltype;

    @NonNull
    public final CircleImageView ivPhoanimbg;

    @NonNull
    public final CircleImageView rivAudiopho;

    @NonNull
    public final TextView tvCallState;

    @NonNull
    public final TextView tvNickname;

    private ViewCallVideoCenterBinding(@NonNull View rootView,
                                       @NonNull TextView callVideoSignature,
                                       @NonNull ImageView ivCalltype,
                                       @NonNull CircleImageView ivPhoanimbg,
                                       @NonNull CircleImageView rivAudiopho, @NonNull TextView tvCallState,
                                       @NonNull TextView tvNickname) {
        this.rootView = rootView;
        this.callVideoSignature = callVideoSignature;
        this.ivCalltype = ivCalltype;
        this.ivPhoanimbg = ivPhoanimbg;
        this.rivAudiopho = rivAudiopho;
        this.tvCallState = tvCallState;
        this.tvNickname = tvNickname;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCallVideoCenterBinding inflate(@NonNull LayoutInflater inflater,
                                                     @NonNull ViewGroup parent) {
        // The @NonNull annotation is not enforced at run time, so this explicit check throws
        // NullPointerException with the message "parent" before anything is inflated.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root and no attach flag, LayoutInflater adds the inflated content to
        // parent. The returned view is not needed because bind is given parent directly.
        inflater.inflate(R.layout.view_call_video_center, parent);
        return bind(parent);
    }

    @NonNull
    public static ViewCallVideoCenterBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id is set before each search, so after a break it names the first missing view. If
        // call_video_signature and iv_calltype exist but iv_phoanimbg does not, the message names
        // iv_phoanimbg and the last three are skipped.
        missingId:
        {
            id = R.id.call_video_signature;
            TextView callVideoSignature = rootView.findViewById(id);
            if (callVideoSignature == null) {
                break missingId;
            }

            id = R.id.iv_calltype;
            ImageView ivCalltype = rootView.findViewById(id);
            if (ivCalltype == null) {
                break missingId;
            }

            id = R.id.iv_phoanimbg;
            CircleImageView ivPhoanimbg = rootView.findViewById(id);
            if (ivPhoanimbg == null) {
                break missingId;
            }

            id = R.id.riv_audiopho;
            CircleImageView rivAudiopho = rootView.findViewById(id);
            if (rivAudiopho == null) {
                break missingId;
            }

            id = R.id.tv_call_state;
            TextView tvCallState = rootView.findViewById(id);
            if (tvCallState == null) {
                break missingId;
            }

            id = R.id.tv_nickname;
            TextView tvNickname = rootView.findViewById(id);
            if (tvNickname == null) {
                break missingId;
            }

            return new ViewCallVideoCenterBinding(rootView, callVideoSignature, ivCalltype,
                    ivPhoanimbg, rivAudiopho, tvCallState, tvNickname);
        }
        // Converts the failing id into its package:type/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
