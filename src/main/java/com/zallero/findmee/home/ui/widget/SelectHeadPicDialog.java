/*
 * A DialogFragment that inflates its own layout and wires three buttons; the host passes an
 * OnClickListener through the setter to learn the choice. Camera and gallery dismiss first and
 * then call the listener, while cancel only dismisses.
 */
package com.zallero.findmee.home.ui.widget;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zallero.findmee.R;

/**
 * Asks where a new head picture comes from: the camera or the gallery.
 */
public class SelectHeadPicDialog extends DialogFragment {
    public interface OnClickListener {
        void openCamera();

        void openGallery();
    }

    /**
     * This may stay null, and then both choices just close the dialog.
     */
    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_select_head_pic, container, false);
        view.findViewById(R.id.tv_camera).setOnClickListener(v -> {
            // Dismissing before the callback means the dialog is already closing when the host
            // opens the camera or gallery.
            dismiss();
            if (onClickListener != null) onClickListener.openCamera();
        });
        view.findViewById(R.id.tv_gallery).setOnClickListener(v -> {
            dismiss();
            if (onClickListener != null) onClickListener.openGallery();
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        return view;
    }
}
