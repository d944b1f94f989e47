/*
 * Binds RegisterFragment's avatar, nickname field, gender choices and register button to its
 * layout in the ButterKnife style. The constructor looks up each required view with the Finder,
 * stores the ones the fragment uses as fields, and attaches a DebouncingOnClickListener that
 * forwards to the target's onViewClicked. Six views are clickable and all share that one handler,
 * so onViewClicked receives the clicked view. unbind runs once afterward to remove those listeners
 * and null the target's fields.
 */
package com.zallero.findmee.new_login.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zallero.findmee.R;
import com.mm.framework.widget.CircleImageView;

public class RegisterFragment_ViewBinding<T extends RegisterFragment> implements Unbinder {
    /**
     * Any required view missing from the layout makes the Finder throw, so the fragment is either
     * fully bound or not bound at all.
     */
    public RegisterFragment_ViewBinding(final T target, Finder finder, Object object) {
        this.target = target;
        View view;
        // head_iv is cast to CircleImageView for the target field, and the same view also becomes
        // a click source.
        view = finder.findRequiredView(object, R.id.head_iv, "field 'mQuickHead' and method 'onViewClicked'");
        target.mQuickHead = finder.castView(view, R.id.head_iv, "field 'mQuickHead'", CircleImageView.class);
        this.headIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // nick_edit is the only bound view here that gets no click listener, so it needs no
        // private field for unbind.
        target.mNameEdit = finder.findRequiredViewAsType(object, R.id.nick_edit, "field 'mNameEdit'", EditText.class);
        // The girl and boy choices are LinearLayouts bound both as fields and as click sources
        // that lead to the same handler.
        view = finder.findRequiredView(object, R.id.quick_login_girl, "field 'mQuickGirl' and method 'onViewClicked'");
        target.mQuickGirl = finder.castView(view, R.id.quick_login_girl, "field 'mQuickGirl'", LinearLayout.class);
        this.quickLoginGirlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(object, R.id.quick_login_man, "field 'mQuickMan' and method 'onViewClicked'");
        target.mQuickMan = finder.castView(view, R.id.quick_login_man, "field 'mQuickMan'", LinearLayout.class);
        this.quickLoginManView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // register_tv is exposed as rbCommit, which lets the fragment work with the commit button
        // while its clicks still go through onViewClicked.
        view = finder.findRequiredView(object, R.id.register_tv, "field 'rbCommit' and method 'onViewClicked'");
        target.rbCommit = finder.castView(view, R.id.register_tv, "field 'rbCommit'", TextView.class);
        this.registerTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // random_iv and cl_layout are bound only for clicks; nothing on the target refers to them.
        view = finder.findRequiredView(object, R.id.random_iv, "method 'onViewClicked'");
        this.randomIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(object, R.id.cl_layout, "method 'onViewClicked'");
        this.clLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T object = this.target;
        // Calling unbind twice throws, because target is nulled at the end of the first call.
        if (object == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            object.mQuickHead = null;
            object.mNameEdit = null;
            object.mQuickGirl = null;
            object.mQuickMan = null;
            object.rbCommit = null;
            // Listeners are removed before each reference is dropped, so the views no longer hold
            // the anonymous classes that capture the target.
            this.headIvView.setOnClickListener(null);
            this.headIvView = null;
            this.quickLoginGirlView.setOnClickListener(null);
            this.quickLoginGirlView = null;
            this.quickLoginManView.setOnClickListener(null);
            this.quickLoginManView = null;
            this.registerTvView.setOnClickListener(null);
            this.registerTvView = null;
            this.randomIvView.setOnClickListener(null);
            this.randomIvView = null;
            this.clLayoutView.setOnClickListener(null);
            this.clLayoutView = null;
            this.target = null;
        }
    }

    /**
     * Non-null only between construction and unbind.
     */
    protected T target;
    /**
     * The six views that got click listeners are kept only so unbind can detach them.
     */
    private View headIvView;
    private View quickLoginGirlView;
    private View quickLoginManView;
    private View registerTvView;
    private View randomIvView;
    private View clLayoutView;
}
