/*
 * Wires the views of the PhotoPreViewActivity2 layout into its fields through Butter Knife and
 * clears them again. The constructor looks up each view by id in the given source and stores it,
 * typed, on the target; unbind then nulls every one of those fields and drops the target. Each
 * binding object supports one bind, in its constructor, and at most one unbind.
 */
package com.bramemex.ziya.home.ui.activity;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bramemex.ziya.R;
import com.bramemex.ziya.common.widget.ninegrid.preview.HackyViewPager;
import com.mm.framework.shinebutton.ShineButton;
import com.mm.framework.widget.RoundButton;

public class PhotoPreViewActivity2_ViewBinding<T extends PhotoPreViewActivity2> implements Unbinder {
    protected T target;

    /**
     * findRequiredViewAsType throws when an id is missing from source or the view is not the named
     * class, and the quoted field text goes into that error, so a layout change dropping any of
     * these ids fails here at once.
     */
    public PhotoPreViewActivity2_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", HackyViewPager.class);
        target.rootView = finder.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
        target.tvPager = finder.findRequiredViewAsType(source, R.id.tv_pager, "field 'tvPager'", RoundButton.class);
        target.ivTopback = finder.findRequiredViewAsType(source, R.id.iv_topback, "field 'ivTopback'", ImageView.class);
        target.ivTopaccusationuser = finder.findRequiredViewAsType(source, R.id.iv_topaccusationuser, "field 'ivTopaccusationuser'", ImageView.class);
        target.sbEvaluationno = finder.findRequiredViewAsType(source, R.id.sb_evaluationno, "field 'sbEvaluationno'", ShineButton.class);
        target.tvEvaluationno = finder.findRequiredViewAsType(source, R.id.tv_evaluationno, "field 'tvEvaluationno'", TextView.class);
        target.layoutEvaluationno = finder.findRequiredViewAsType(source, R.id.layout_evaluationno, "field 'layoutEvaluationno'", RelativeLayout.class);
        target.sbEvaluationok = finder.findRequiredViewAsType(source, R.id.sb_evaluationok, "field 'sbEvaluationok'", ShineButton.class);
        target.tvEvaluationok = finder.findRequiredViewAsType(source, R.id.tv_evaluationok, "field 'tvEvaluationok'", TextView.class);
        target.layoutEvaluationok = finder.findRequiredViewAsType(source, R.id.layout_evaluationok, "field 'layoutEvaluationok'", RelativeLayout.class);
        target.ivTopmore = finder.findRequiredViewAsType(source, R.id.iv_topmore, "field 'ivTopmore'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // The target is nulled at the end of the first unbind, so a second call throws instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.viewPager = null;
        target.rootView = null;
        target.tvPager = null;
        target.ivTopback = null;
        target.ivTopaccusationuser = null;
        target.sbEvaluationno = null;
        target.tvEvaluationno = null;
        target.layoutEvaluationno = null;
        target.sbEvaluationok = null;
        target.tvEvaluationok = null;
        target.layoutEvaluationok = null;
        target.ivTopmore = null;

        // Dropping the target reference lets the activity be collected even if this binding object
        // is still held somewhere.
        this.target = null;
    }
}
