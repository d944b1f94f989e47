/*
 * Connects a MessageSpeedTipDialog to its layout: the iv_left and iv_right image views go into the
 * target's ivLeft and ivRight fields, and debounced clicks on cl_layout call onBack. unbind clears
 * the two fields and detaches the listener, and may run only once.
 */
package com.zallero.findmee.home.ui.widget;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zallero.findmee.R;

public class MessageSpeedTipDialog_ViewBinding<T extends MessageSpeedTipDialog> implements Unbinder {
    protected T target;

    private View clLayoutView;

    public MessageSpeedTipDialog_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // findRequiredViewAsType throws if the view is missing or is not an ImageView.
        target.ivLeft = finder.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        target.ivRight = finder.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        View view;
        view = finder.findRequiredView(source, R.id.cl_layout, "method 'onBack'");
        // Only this view is kept, since its listener is the only one unbind must remove.
        clLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call finds target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivLeft = null;
        target.ivRight = null;

        clLayoutView.setOnClickListener(null);
        clLayoutView = null;

        this.target = null;
    }
}
