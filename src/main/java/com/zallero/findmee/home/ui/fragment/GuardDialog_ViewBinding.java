/*
 * Binds a GuardDialog's four link-capable title and relation texts, five action buttons, guard
 * row, close image and round head image onto the dialog's fields. Clicks on the five buttons and
 * on the close image all go to the dialog's one onViewClicked method, which receives the clicked
 * view to tell them apart. For each of those six clickable views, the constructor keeps the view
 * in a private field next to setting the target field. unbind can then strip the listeners as well
 * as null the target's fields. unbind throws if called a second time.
 */
package com.zallero.findmee.home.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zallero.findmee.R;
import com.zallero.findmee.common.widget.AlxUrlTextView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;

public class GuardDialog_ViewBinding<T extends GuardDialog> implements Unbinder {
    protected T target;

    /**
     * There is one reference per view that has a listener; views without listeners such as llGuard
     * and civFriendhead are not kept here.
     */
    private View sendGiftViewRef;
    private View inviteGiftViewRef;
    private View hideFriendlyViewRef;
    private View giveUpViewRef;
    private View relieveFriendlyViewRef;
    private View ivCloseViewRef;

    /**
     * If any required view is missing or of the wrong type, the constructor throws partway,
     * leaving the fields of target set before that point already assigned.
     */
    public GuardDialog_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // findRequiredViewAsType also checks that the found view is an AlxUrlTextView, so a layout
        // using a plain TextView for this id fails at bind time.
        target.tvGuardtitlename = finder.findRequiredViewAsType(source, R.id.tv_guardtitlename, "field 'tvGuardtitlename'", AlxUrlTextView.class);
        target.tvGuardfriendly = finder.findRequiredViewAsType(source, R.id.tv_guardfriendly, "field 'tvGuardfriendly'", AlxUrlTextView.class);
        target.tvGuardrelation = finder.findRequiredViewAsType(source, R.id.tv_guardrelation, "field 'tvGuardrelation'", AlxUrlTextView.class);
        target.tvGuardnexttitle = finder.findRequiredViewAsType(source, R.id.tv_guardnexttitle, "field 'tvGuardnexttitle'", AlxUrlTextView.class);
        View view = finder.findRequiredView(source, R.id.rb_guardsendgift, "field 'rbGuardsendgift' and method 'onViewClicked'");
        target.rbGuardsendgift = finder.castView(view, R.id.rb_guardsendgift, "field 'rbGuardsendgift'", RoundButton.class);
        sendGiftViewRef = view;
        // Each listener wraps the same call, so adding a button here means handling its view in
        // onViewClicked as well.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view2 = finder.findRequiredView(source, R.id.rb_guardinvitegift, "field 'rbGuardinvitegift' and method 'onViewClicked'");
        target.rbGuardinvitegift = finder.castView(view2, R.id.rb_guardinvitegift, "field 'rbGuardinvitegift'", RoundButton.class);
        inviteGiftViewRef = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view3 = finder.findRequiredView(source, R.id.rb_guardhidefriendly, "field 'rbGuardhidefriendly' and method 'onViewClicked'");
        target.rbGuardhidefriendly = finder.castView(view3, R.id.rb_guardhidefriendly, "field 'rbGuardhidefriendly'", RoundButton.class);
        hideFriendlyViewRef = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view4 = finder.findRequiredView(source, R.id.rb_guardgiveup, "field 'rbGuardgiveup' and method 'onViewClicked'");
        target.rbGuardgiveup = finder.castView(view4, R.id.rb_guardgiveup, "field 'rbGuardgiveup'", RoundButton.class);
        giveUpViewRef = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view5 = finder.findRequiredView(source, R.id.rb_guardrelievefriendly, "field 'rbGuardrelievefriendly' and method 'onViewClicked'");
        target.rbGuardrelievefriendly = finder.castView(view5, R.id.rb_guardrelievefriendly, "field 'rbGuardrelievefriendly'", RoundButton.class);
        relieveFriendlyViewRef = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The guard row gets no listener, so only the dialog field is set and unbind just nulls
        // it.
        target.llGuard = finder.findRequiredViewAsType(source, R.id.ll_guard, "field 'llGuard'", LinearLayout.class);
        View view6 = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
        target.ivClose = finder.castView(view6, R.id.iv_close, "field 'ivClose'", ImageView.class);
        ivCloseViewRef = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.civFriendhead = finder.findRequiredViewAsType(source, R.id.civ_friendhead, "field 'civFriendhead'", CircleImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // The guard relies on this.target being set to null as the last step of unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the twelve fields lets the dialog release its views even if the dialog itself
        // outlives its layout.
        target.tvGuardtitlename = null;
        target.tvGuardfriendly = null;
        target.tvGuardrelation = null;
        target.tvGuardnexttitle = null;
        target.rbGuardsendgift = null;
        target.rbGuardinvitegift = null;
        target.rbGuardhidefriendly = null;
        target.rbGuardgiveup = null;
        target.rbGuardrelievefriendly = null;
        target.llGuard = null;
        target.ivClose = null;
        target.civFriendhead = null;

        // Each listener must be removed before its reference is nulled, otherwise the view would
        // keep the listener and through it the dialog.
        sendGiftViewRef.setOnClickListener(null);
        sendGiftViewRef = null;
        inviteGiftViewRef.setOnClickListener(null);
        inviteGiftViewRef = null;
        hideFriendlyViewRef.setOnClickListener(null);
        hideFriendlyViewRef = null;
        giveUpViewRef.setOnClickListener(null);
        giveUpViewRef = null;
        relieveFriendlyViewRef.setOnClickListener(null);
        relieveFriendlyViewRef = null;
        ivCloseViewRef.setOnClickListener(null);
        ivCloseViewRef = null;

        // Clearing target last marks this binder as used up, which makes a repeat call fail at the
        // null check.
        this.target = null;
    }
}
