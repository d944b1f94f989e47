/*
 * Binds the PhotoView pv, the ProgressBar pb and the ImageView ivTopback of a
 * SingleHeadPhoPreviewActivity by id through the Finder during construction. Each one throws if
 * its id is missing or its class does not match. unbind nulls them and the stored activity, and
 * throws if called again.
 */
package com.bramemex.ziya.personal.ui.activity;

import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bramemex.ziya.R;

import uk.co.senab.photoview.PhotoView;

public class SingleHeadPhoPreviewActivity_ViewBinding<T extends SingleHeadPhoPreviewActivity> implements Unbinder {
    protected T target;

    public SingleHeadPhoPreviewActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.pv = finder.findRequiredViewAsType(source, R.id.pv, "field 'pv'", PhotoView.class);
        target.pb = finder.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
        target.ivTopback = finder.findRequiredViewAsType(source, R.id.iv_topback, "field 'ivTopback'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call throws, because the first one set target to null as its last step.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.pv = null;
        target.pb = null;
        target.ivTopback = null;

        this.target = null;
    }
}
