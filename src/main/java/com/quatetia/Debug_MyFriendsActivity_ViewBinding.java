/*
 * Fills Debug_MyFriendsActivity's view fields from layout ids and reverses that on unbind. The
 * constructor finds each required view through the Finder in source, casts it to the field's type
 * and assigns it to target. It also wires the back area to target.onViewClicked. unbind clears the
 * same fields and the click listener, and can succeed only once per binding.
 */
package com.quatetia;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bramemex.ziya.R;

public class Debug_MyFriendsActivity_ViewBinding<T extends Debug_MyFriendsActivity> implements Unbinder {
  protected T target;

  private View friendsReturnView;

  @UiThread
  public Debug_MyFriendsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails on a missing id, and the description text names the field and method
    // in that error.
    view = finder.findRequiredView(source, R.id.friends_return, "field 'friendsReturn' and method 'onViewClicked'");
    target.friendsReturn = finder.castView(view, R.id.friends_return, "field 'friendsReturn'", RelativeLayout.class);
    friendsReturnView = view;
    // ButterKnife's debouncing listener drops repeat clicks that arrive before the first is
    // handled, then calls onViewClicked, which finishes the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.friendsTitle = finder.findRequiredViewAsType(source, R.id.friends_title, "field 'friendsTitle'", TextView.class);
    target.friendsTop = finder.findRequiredViewAsType(source, R.id.friends_top, "field 'friendsTop'", LinearLayout.class);
    target.nohavefriends = finder.findRequiredViewAsType(source, R.id.nohavefriends, "field 'nohavefriends'", ImageView.class);
    target.nohaveTitle = finder.findRequiredViewAsType(source, R.id.nohave_title, "field 'nohaveTitle'", TextView.class);
    target.deFriendslist = finder.findRequiredViewAsType(source, R.id.de_friendslist, "field 'deFriendslist'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After a first unbind target is null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.friendsReturn = null;
    target.friendsTitle = null;
    target.friendsTop = null;
    target.nohavefriends = null;
    target.nohaveTitle = null;
    target.deFriendslist = null;

    // Removing the listener drops the view's reference to the anonymous class, which holds target.
    friendsReturnView.setOnClickListener(null);
    friendsReturnView = null;

    this.target = null;
  }
}
