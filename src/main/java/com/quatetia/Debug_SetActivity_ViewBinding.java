/*
 * Assigns Debug_SetActivity's view fields from layout ids, wires its click handlers, and reverses
 * all of it on unbind. Each required view is found through the Finder in source and cast to the
 * field's type. Three views get debouncing click listeners. The back and exit views both call
 * onViewClicked(View), which tells them apart by id, while the agreement row calls the no-argument
 * onViewClicked.
 */
package com.quatetia;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bramemex.ziya.R;
import com.mm.framework.widget.SwitchButton;

public class Debug_SetActivity_ViewBinding<T extends Debug_SetActivity> implements Unbinder {
  protected T target;

  /**
   * The three clickable views are kept here so unbind can still remove their listeners after the
   * target's fields are set to null.
   */
  private View friendsReturnView;

  private View exitAppView;

  private View yinsixieyiView;

  @UiThread
  public Debug_SetActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.friends_return, "field 'friendsReturn' and method 'onViewClicked'");
    target.friendsReturn = finder.castView(view, R.id.friends_return, "field 'friendsReturn'", RelativeLayout.class);
    friendsReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view so onViewClicked can match R.id.friends_return and finish.
        target.onViewClicked(p0);
      }
    });
    target.friendsTitle = finder.findRequiredViewAsType(source, R.id.friends_title, "field 'friendsTitle'", TextView.class);
    target.setTop = finder.findRequiredViewAsType(source, R.id.set_top, "field 'setTop'", LinearLayout.class);
    target.sbNewmsgvoice = finder.findRequiredViewAsType(source, R.id.sb_newmsgvoice, "field 'sbNewmsgvoice'", SwitchButton.class);
    target.setNotify = finder.findRequiredViewAsType(source, R.id.set_notify, "field 'setNotify'", LinearLayout.class);
    target.sbNewmsgshake = finder.findRequiredViewAsType(source, R.id.sb_newmsgshake, "field 'sbNewmsgshake'", SwitchButton.class);
    target.setZhendong = finder.findRequiredViewAsType(source, R.id.set_zhendong, "field 'setZhendong'", LinearLayout.class);
    // The switches are looked up as required views of the SwitchButton type, and a missing id
    // fails with the field named in the message.
    target.disturbenable = finder.findRequiredViewAsType(source, R.id.disturbenable, "field 'disturbenable'", SwitchButton.class);
    target.setMian = finder.findRequiredViewAsType(source, R.id.set_mian, "field 'setMian'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.exit_app, "field 'exitApp' and method 'onViewClicked'");
    target.exitApp = finder.castView(view, R.id.exit_app, "field 'exitApp'", TextView.class);
    exitAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Same handler as the back view; its R.id.exit_app case exits through the application
        // object.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.yinsixieyi, "field 'yinsixieyi' and method 'onViewClicked'");
    target.yinsixieyi = finder.castView(view, R.id.yinsixieyi, "field 'yinsixieyi'", LinearLayout.class);
    yinsixieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the overload that takes no view, which opens the user agreement page.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind sets target to null, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.friendsReturn = null;
    target.friendsTitle = null;
    target.setTop = null;
    target.sbNewmsgvoice = null;
    target.setNotify = null;
    target.sbNewmsgshake = null;
    target.setZhendong = null;
    target.disturbenable = null;
    target.setMian = null;
    target.exitApp = null;
    target.yinsixieyi = null;

    // Listeners are cleared after the fields and target is set to null last, so a repeat call is
    // caught by the check above.
    friendsReturnView.setOnClickListener(null);
    friendsReturnView = null;
    exitAppView.setOnClickListener(null);
    exitAppView = null;
    yinsixieyiView.setOnClickListener(null);
    yinsixieyiView = null;

    this.target = null;
  }
}
