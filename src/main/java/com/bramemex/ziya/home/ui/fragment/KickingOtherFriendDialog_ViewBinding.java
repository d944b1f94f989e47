/*
 * Binds a KickingOtherFriendDialog's detail text, two round buttons and close image to the
 * dialog's fields, and routes clicks on the three clickable views to its single onViewClicked
 * method. The constructor looks up each view in source through the Finder and stores it on the
 * target. For each clickable view it also keeps a reference here, so that unbind can detach the
 * listener later. unbind may be called only once, and afterwards this binder holds nothing.
 */
package com.bramemex.ziya.home.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bramemex.ziya.R;
import com.mm.framework.widget.RoundButton;

public class KickingOtherFriendDialog_ViewBinding<T extends KickingOtherFriendDialog> implements Unbinder {
    protected T target;

    /**
     * These are kept only so unbind can remove the listeners; the target's fields are cleared
     * separately.
     */
    private View sendViewRef;
    private View goToMiChatViewRef;
    private View ivCloseViewRef;

    public KickingOtherFriendDialog_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.tvFrienddetail = finder.findRequiredViewAsType(source, R.id.tv_frienddetail, "field 'tvFrienddetail'", TextView.class);
        // A required lookup fails with an error naming this description if the id is absent from
        // source, so a layout without this view cannot be bound.
        View sendView = finder.findRequiredView(source, R.id.rb_send, "field 'rbSend' and method 'onViewClicked'");
        target.rbSend = finder.castView(sendView, R.id.rb_send, "field 'rbSend'", RoundButton.class);
        sendViewRef = sendView;
        // All three listeners call the same method, so the dialog tells the clicks apart by the
        // view it receives.
        sendView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View goToMiChatView = finder.findRequiredView(source, R.id.rb_gotomichat, "field 'rbGotomichat' and method 'onViewClicked'");
        target.rbGotomichat = finder.castView(goToMiChatView, R.id.rb_gotomichat, "field 'rbGotomichat'", RoundButton.class);
        goToMiChatViewRef = goToMiChatView;
        goToMiChatView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View ivCloseView = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
        target.ivClose = finder.castView(ivCloseView, R.id.iv_close, "field 'ivClose'", ImageView.class);
        ivCloseViewRef = ivCloseView;
        ivCloseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws instead of touching cleared
        // references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.tvFrienddetail = null;
        target.rbSend = null;
        target.rbGotomichat = null;
        target.ivClose = null;

        // Removing the listeners drops the anonymous classes that capture target, so these views
        // no longer keep the dialog reachable.
        sendViewRef.setOnClickListener(null);
        sendViewRef = null;
        goToMiChatViewRef.setOnClickListener(null);
        goToMiChatViewRef = null;
        ivCloseViewRef.setOnClickListener(null);
        ivCloseViewRef = null;

        this.target = null;
    }
}
