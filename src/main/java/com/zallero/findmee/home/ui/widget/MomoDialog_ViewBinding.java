package com.zallero.findmee.home.ui.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zallero.findmee.R;

/**
 * Connects a MomoDialog to its layout: debounced clicks on left_tv and right_tv both call
 * onViewClicked with the clicked view, so the dialog tells the two apart by that argument. unbind
 * detaches both listeners and may run only once.
 */
public class MomoDialog_ViewBinding<T extends MomoDialog> implements Unbinder {
    protected T target;

    private View leftTvView;

    private View rightTvView;

    public MomoDialog_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        view = finder.findRequiredView(source, R.id.left_tv, "method 'onViewClicked'");
        leftTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The local view variable is reused; each listener's view is kept in its own field so
        // unbind can detach it.
        view = finder.findRequiredView(source, R.id.right_tv, "method 'onViewClicked'");
        rightTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        leftTvView.setOnClickListener(null);
        leftTvView = null;

        rightTvView.setOnClickListener(null);
        rightTvView = null;

        this.target = null;
    }
}
