/*
 * Binds a FollowDialog's nickname and content text, follow button, guard row, close image, round
 * head image and head layout onto the dialog's fields, and routes follow and close clicks to its
 * onViewClicked. Plain views are found and cast in one step. Clickable ones are found first, then
 * cast, remembered in a field and given a listener. unbind reverses this and may run only once.
 */
package com.zallero.findmee.home.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zallero.findmee.R;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;

public class FollowDialog_ViewBinding<T extends FollowDialog> implements Unbinder {
    protected T target;

    /**
     * Only the two clickable views are kept here, since only they carry listeners that unbind has
     * to remove.
     */
    private View rbFollowViewRef;
    private View ivCloseViewRef;

    public FollowDialog_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.tvNickname = finder.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        // This is fetched as a plain View before casting because the same object also receives the
        // listener; the description names both the field and the method for the error message.
        View view = finder.findRequiredView(source, R.id.rb_follow, "field 'rbFollow' and method 'onViewClicked'");
        target.rbFollow = finder.castView(view, R.id.rb_follow, "field 'rbFollow'", RoundButton.class);
        rbFollowViewRef = view;
        // The Butter Knife debouncing listener forwards to doClick but ignores clicks that arrive
        // before it re-enables itself on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llGuard = finder.findRequiredViewAsType(source, R.id.ll_guard, "field 'llGuard'", LinearLayout.class);
        View view2 = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
        target.ivClose = finder.castView(view2, R.id.iv_close, "field 'ivClose'", ImageView.class);
        ivCloseViewRef = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.civFriendhead = finder.findRequiredViewAsType(source, R.id.civ_friendhead, "field 'civFriendhead'", CircleImageView.class);
        target.rlHeadpho = finder.findRequiredViewAsType(source, R.id.rl_headpho, "field 'rlHeadpho'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Reading the field into a local first lets this check reject a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.tvNickname = null;
        target.tvContent = null;
        target.rbFollow = null;
        target.llGuard = null;
        target.ivClose = null;
        target.civFriendhead = null;
        target.rlHeadpho = null;

        // Both references are non-null here, because a constructor that returns has assigned them.
        rbFollowViewRef.setOnClickListener(null);
        rbFollowViewRef = null;
        ivCloseViewRef.setOnClickListener(null);
        ivCloseViewRef = null;

        this.target = null;
    }
}
