/*
 * Binds the gift count dialog's eight view fields and attaches click handlers to the close button,
 * the drop-down edit and the send button. Each handler forwards to the dialog's onViewClicked. The
 * clickable views are kept in the binding's own fields so that unbind() can remove their
 * listeners. unbind() clears the fields and listeners, then drops the target, so a second call
 * throws.
 */
package com.bramemex.ziya.home.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bramemex.ziya.R;
import com.bramemex.ziya.home.ui.widget.DropEditText;
import com.mm.framework.widget.RoundButton;
import com.mm.framework.widget.SquareImageView;

public class ChoosePraiseCountDialog_ViewBinding<T extends ChoosePraiseCountDialog> implements Unbinder {
    protected T target;
    private View view2131755364;
    private View view2131755368;
    private View view2131755369;

    public ChoosePraiseCountDialog_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;
        target.llBggift = finder.findRequiredViewAsType(source, R.id.ll_bggift, "field 'llBggift'", RelativeLayout.class);
        // Looked up as a plain View first so the same reference can be cast into the field and
        // also kept here for removing its listener later.
        View view = finder.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'onViewClicked'");
        target.iv_close = finder.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
        this.view2131755364 = view;
        // DebouncingOnClickListener hands each click to onViewClicked. The view is passed along,
        // so the switch there can tell the three buttons apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.sivGiftpic = finder.findRequiredViewAsType(source, R.id.siv_giftpic, "field 'sivGiftpic'", SquareImageView.class);
        target.tvGiftname = finder.findRequiredViewAsType(source, R.id.tv_giftname, "field 'tvGiftname'", TextView.class);
        target.tvGifthint = finder.findRequiredViewAsType(source, R.id.tv_gifthint, "field 'tvGifthint'", TextView.class);
        target.tvGiftprice = finder.findRequiredViewAsType(source, R.id.tv_giftprice, "field 'tvGiftprice'", TextView.class);
        view = finder.findRequiredView(source, R.id.drop_edit, "field 'dropEdit' and method 'onViewClicked'");
        target.dropEdit = finder.castView(view, R.id.drop_edit, "field 'dropEdit'", DropEditText.class);
        this.view2131755368 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rb_commitsend, "field 'rbCommitsend' and method 'onViewClicked'");
        target.rbCommitsend = finder.castView(view, R.id.rb_commitsend, "field 'rbCommitsend'", RoundButton.class);
        this.view2131755369 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Only one call is allowed: after target is nulled, any further call throws
     * IllegalStateException.
     */
    public void unbind() {
        T target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.llBggift = null;
            target.iv_close = null;
            target.sivGiftpic = null;
            target.tvGiftname = null;
            target.tvGifthint = null;
            target.tvGiftprice = null;
            target.dropEdit = null;
            target.rbCommitsend = null;
            // Removing each listener drops its hold on the dialog, since the anonymous listeners
            // reference target.
            this.view2131755364.setOnClickListener(null);
            this.view2131755364 = null;
            this.view2131755368.setOnClickListener(null);
            this.view2131755368 = null;
            this.view2131755369.setOnClickListener(null);
            this.view2131755369 = null;
            this.target = null;
        }
    }
}
