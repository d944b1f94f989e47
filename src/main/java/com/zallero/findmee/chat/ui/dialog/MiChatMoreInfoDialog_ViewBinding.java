/*
 * Connects MiChatMoreInfoDialog to its layout. The constructor looks up each required view in
 * source by id and stores it in the dialog's fields. It also attaches a debouncing click listener
 * to the eight clickable views, each calling the dialog's onViewClicked. It keeps its own
 * references to those eight views so unbind can detach their listeners later.
 */
package com.zallero.findmee.chat.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zallero.findmee.R;
import com.mm.framework.widget.CircleImageView;

public class MiChatMoreInfoDialog_ViewBinding<T extends MiChatMoreInfoDialog> implements Unbinder {
    protected T target;

    /**
     * Held only so unbind can remove the listener; close_iv, user_info_view, item1 to item3 and
     * item5 have no matching field in the dialog.
     */
    private View viewCloseIv;

    private View viewFollowIv;

    private View viewItem4;

    private View viewUserInfoView;

    private View viewItem1;

    private View viewItem2;

    private View viewItem3;

    private View viewItem5;

    /**
     * The required-view lookups throw when the id is absent from source; the string argument names
     * the field or method for that error message.
     */
    public MiChatMoreInfoDialog_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        target.statusView = finder.findRequiredView(source, R.id.status_view, "field 'statusView'");
        target.userHead = finder.findRequiredViewAsType(source, R.id.user_head, "field 'userHead'", CircleImageView.class);
        target.userNick = finder.findRequiredViewAsType(source, R.id.user_nick, "field 'userNick'", TextView.class);
        target.userInfo = finder.findRequiredViewAsType(source, R.id.user_info, "field 'userInfo'", TextView.class);
        // item4 and follow_iv act as both fields and click targets, so a single lookup feeds
        // castView for the field and also receives the listener.
        view = finder.findRequiredView(source, R.id.item4, "field 'item4' and method 'onViewClicked'");
        target.item4 = finder.castView(view, R.id.item4, "field 'item4'", TextView.class);
        viewItem4 = view;
        // DebouncingOnClickListener ignores further clicks until its posted reset runs on the main
        // thread, so a fast double tap yields a single onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.follow_iv, "field 'followIv' and method 'onViewClicked'");
        target.followIv = finder.castView(view, R.id.follow_iv, "field 'followIv'", ImageView.class);
        viewFollowIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.vipLayout = finder.findRequiredViewAsType(source, R.id.otheruerifo_vip_layout, "field 'vipLayout'", LinearLayout.class);
        view = finder.findRequiredView(source, R.id.close_iv, "method 'onViewClicked'");
        viewCloseIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.user_info_view, "method 'onViewClicked'");
        viewUserInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.item1, "method 'onViewClicked'");
        viewItem1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.item2, "method 'onViewClicked'");
        viewItem2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.item3, "method 'onViewClicked'");
        viewItem3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.item5, "method 'onViewClicked'");
        viewItem5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Clears the dialog's view fields first, then each clickable view's listener and reference,
     * and finally target. Since target is then null, the guard at the top turns a second unbind
     * into an IllegalStateException.
     */
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.statusView = null;
        target.userHead = null;
        target.userNick = null;
        target.userInfo = null;
        target.item4 = null;
        target.followIv = null;
        target.vipLayout = null;

        viewFollowIv.setOnClickListener(null);
        viewFollowIv = null;
        viewCloseIv.setOnClickListener(null);
        viewCloseIv = null;
        viewUserInfoView.setOnClickListener(null);
        viewUserInfoView = null;
        viewItem1.setOnClickListener(null);
        viewItem1 = null;
        viewItem2.setOnClickListener(null);
        viewItem2 = null;
        viewItem3.setOnClickListener(null);
        viewItem3 = null;
        viewItem4.setOnClickListener(null);
        viewItem4 = null;
        viewItem5.setOnClickListener(null);
        viewItem5 = null;

        this.target = null;
    }
}
