/*
 * Connects CodeLoginFragment's view fields and click handlers to its layout in the ButterKnife
 * style. The constructor finds each required view through the Finder, assigns it to a field on the
 * target, and wraps handlers in DebouncingOnClickListener so they forward to the target's
 * onViewClicked or unCheckView. Clickable views are also kept in private fields so that unbind,
 * called once after construction, can detach their listeners and null every bound reference.
 */
package com.zallero.findmee.new_login.ui.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zallero.findmee.R;

public class CodeLoginFragment_ViewBinding<T extends CodeLoginFragment> implements Unbinder {
    /**
     * Each findRequired call fails with an exception when the id is missing from the layout, so
     * binding stops at the first absent view.
     */
    public CodeLoginFragment_ViewBinding(final T target, Finder finder, Object object) {
        this.target = target;
        View view;
        target.inputPhoneEt = finder.findRequiredViewAsType(object, R.id.phone_edit, "field 'inputPhoneEt'", EditText.class);
        target.inputCodeEt = finder.findRequiredViewAsType(object, R.id.code_edit, "field 'inputCodeEt'", EditText.class);
        // send_tv is both a field on the target and a click source; keeping it in sendTvView lets
        // unbind reach it later.
        view = finder.findRequiredView(object, R.id.send_tv, "field 'requestCodeBtn' and method 'onViewClicked'");
        target.requestCodeBtn = finder.castView(view, R.id.send_tv, "field 'requestCodeBtn'", TextView.class);
        this.sendTvView = view;
        // The debouncing listener drops clicks that follow too quickly, and each click passes the
        // clicked view to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.wxLogin = finder.findRequiredViewAsType(object, R.id.wx_login, "field 'wxLogin'", ImageView.class);
        target.qqLogin = finder.findRequiredViewAsType(object, R.id.qq_login, "field 'qqLogin'", ImageView.class);
        target.xieTv = finder.findRequiredViewAsType(object, R.id.xie_tv, "field 'xieTv'", TextView.class);
        target.helloTv = finder.findRequiredViewAsType(object, R.id.hello_tv, "field 'helloTv'", TextView.class);
        target.checkBox = finder.findRequiredViewAsType(object, R.id.checkbox, "field 'checkBox'", CheckBox.class);
        // uncheck_view is bound as a plain View and routes to unCheckView, not to onViewClicked.
        view = finder.findRequiredView(object, R.id.uncheck_view, "field 'unCheckView' and method 'unCheckView'");
        target.unCheckView = view;
        this.uncheckViewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.unCheckView(p0);
            }
        });
        // iv_close and login_tv have no target field. They exist here only as click sources that
        // share onViewClicked with send_tv, and only this binding keeps a reference to them.
        view = finder.findRequiredView(object, R.id.iv_close, "method 'onViewClicked'");
        this.closeIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(object, R.id.login_tv, "method 'onViewClicked'");
        this.loginTvView = view;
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
        // A second unbind, or one after target was cleared, throws instead of touching nulled
        // views.
        if (object == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            object.inputPhoneEt = null;
            object.inputCodeEt = null;
            object.requestCodeBtn = null;
            object.wxLogin = null;
            object.qqLogin = null;
            object.xieTv = null;
            object.helloTv = null;
            object.checkBox = null;
            object.unCheckView = null;
            // Removing each listener drops the anonymous class, and with it the captured target,
            // from the view before the reference is nulled.
            this.sendTvView.setOnClickListener(null);
            this.sendTvView = null;
            this.uncheckViewView.setOnClickListener(null);
            this.uncheckViewView = null;
            this.closeIvView.setOnClickListener(null);
            this.closeIvView = null;
            this.loginTvView.setOnClickListener(null);
            this.loginTvView = null;
            this.target = null;
        }
    }

    /**
     * Set by the constructor and cleared by unbind; null means the bindings are already gone.
     */
    protected T target;
    /**
     * These four views are held only so unbind can remove their click listeners.
     */
    private View sendTvView;
    private View uncheckViewView;
    private View closeIvView;
    private View loginTvView;
}
