/*
 * Binds the upgrade dialog's views by resource id onto the target's fields when constructed, and
 * routes clicks on both round buttons to the target's single onViewClicked method through
 * debouncing listeners. The two button views are kept in fields so unbind can detach their
 * listeners later. Unbind clears every bound field and the target, and works only once.
 */
package com.bramemex.ziya.personal.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bramemex.ziya.R;
import com.mm.framework.widget.RoundButton;

public class UpGradeDialog_ViewBinding<T extends UpGradeDialog> implements Unbinder {
    protected T target;

    private View view2131756255;

    private View view2131756256;

    public UpGradeDialog_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        target.tvUpgradetitle = finder.findRequiredViewAsType(source, R.id.tv_upgradetitle, "field 'tvUpgradetitle'", TextView.class);
        // The button is looked up as a plain View and then cast, because the same view is needed
        // both for the typed field and as the click source kept for unbind.
        view = finder.findRequiredView(source, R.id.rb_up, "field 'rbUp' and method 'onViewClicked'");
        target.rbUp = finder.castView(view, R.id.rb_up, "field 'rbUp'", RoundButton.class);
        view2131756255 = view;
        // Both buttons share one handler, so onViewClicked must tell them apart by the clicked
        // view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rb_wait, "field 'rbWait' and method 'onViewClicked'");
        target.rbWait = finder.castView(view, R.id.rb_wait, "field 'rbWait'", RoundButton.class);
        view2131756256 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llUpgrade = finder.findRequiredViewAsType(source, R.id.ll_upgrade, "field 'llUpgrade'", LinearLayout.class);
        target.tvUpmessage = finder.findRequiredViewAsType(source, R.id.tv_upmessage, "field 'tvUpmessage'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Because target is nulled at the end of unbind, a second call fails here instead of
        // quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvUpgradetitle = null;
        target.rbUp = null;
        target.rbWait = null;
        target.llUpgrade = null;
        target.tvUpmessage = null;

        // The anonymous listeners capture target, so they are removed here to keep the button
        // views from holding the dialog after unbinding.
        view2131756255.setOnClickListener(null);
        view2131756255 = null;
        view2131756256.setOnClickListener(null);
        view2131756256 = null;

        this.target = null;
    }
}
