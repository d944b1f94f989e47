/*
 * Looks up the views of SystemSettingActivity2's layout from source, stores them in the activity's
 * fields, and sends clicks on nine of them to the activity's single onViewClicked(View). Each
 * clickable view is also kept in a field of this object so that unbind can detach its listener
 * later. The constructor runs first. unbind then nulls the thirteen activity fields, removes the
 * nine listeners and clears target, and a second unbind throws IllegalStateException. Three
 * clickable views (choose time, agreement, privacy) get no activity field and can be reached only
 * through the references kept here.
 */
package com.bramemex.ziya.personal.ui.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bramemex.ziya.R;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.SuperTextView;

public class SystemSettingActivity2_ViewBinding<T extends SystemSettingActivity2> implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * The clickable views are held here only so unbind can remove their listeners, and each is null
   * after unbind.
   */
  private View stvNewmsgView;

  private View stvDenialView;

  private View stvAboutView;

  private View stvClearView;

  private View stvExitView;

  private View changeLoginView;

  private View stvChoosetimeView;

  private View stvAgreementView;

  private View stvPrivacyView;

  /**
   * target is final because the anonymous click listeners below capture it. findRequiredView
   * throws if the id is absent from source, and castView or findRequiredViewAsType throws if the
   * view has another type. The quoted text names the field or method in that error.
   */
  public SystemSettingActivity2_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.stv_newmsg, "field 'stvNewmsg' and method 'onViewClicked'");
    target.stvNewmsg = finder.castView(view, R.id.stv_newmsg, "field 'stvNewmsg'", SuperTextView.class);
    stvNewmsgView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the reset posted by the
    // last accepted click has run, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so onViewClicked has to tell the rows apart by the view's
        // id.
        target.onViewClicked(p0);
      }
    });
    target.easyrectclerview = finder.findRequiredViewAsType(source, R.id.easyrectclerview, "field 'easyrectclerview'", EasyRecyclerView.class);
    view = finder.findRequiredView(source, R.id.stv_denial, "field 'stvDenial' and method 'onViewClicked'");
    target.stvDenial = finder.castView(view, R.id.stv_denial, "field 'stvDenial'", SuperTextView.class);
    stvDenialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stv_about, "field 'stvAbout' and method 'onViewClicked'");
    target.stvAbout = finder.castView(view, R.id.stv_about, "field 'stvAbout'", SuperTextView.class);
    stvAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stv_clear, "field 'stvClear' and method 'onViewClicked'");
    target.stvClear = finder.castView(view, R.id.stv_clear, "field 'stvClear'", SuperTextView.class);
    stvClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stv_exit, "field 'stvExit' and method 'onViewClicked'");
    target.stvExit = finder.castView(view, R.id.stv_exit, "field 'stvExit'", SuperTextView.class);
    stvExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.change_login_accout, "field 'change_login' and method 'onViewClicked'");
    target.change_login = finder.castView(view, R.id.change_login_accout, "field 'change_login'", SuperTextView.class);
    changeLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These are plain lookups: the three buttons and three binding rows get fields but no click
    // handler here.
    target.mQQbtn = finder.findRequiredViewAsType(source, R.id.setuserinfo_qq_btn, "field 'mQQbtn'", Button.class);
    target.mWXbtn = finder.findRequiredViewAsType(source, R.id.setuserinfo_wx_btn, "field 'mWXbtn'", Button.class);
    target.mPHONEbtn = finder.findRequiredViewAsType(source, R.id.setuserinfo_phone_btn, "field 'mPHONEbtn'", Button.class);
    target.stvbindweixin = finder.findRequiredViewAsType(source, R.id.stv_bindweixin, "field 'stvbindweixin'", SuperTextView.class);
    target.stvbindqq = finder.findRequiredViewAsType(source, R.id.stv_bindqq, "field 'stvbindqq'", SuperTextView.class);
    target.stvbindphone = finder.findRequiredViewAsType(source, R.id.stv_bindphone, "field 'stvbindphone'", SuperTextView.class);
    // Only a click handler is wired for this view, and the activity gets no field for it.
    view = finder.findRequiredView(source, R.id.stv_choosetime, "method 'onViewClicked'");
    stvChoosetimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stv_agreement, "method 'onViewClicked'");
    stvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stv_privacy, "method 'onViewClicked'");
    stvPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // It is copied to a local so the null check and all the clearing below use one reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.stvNewmsg = null;
    target.easyrectclerview = null;
    target.stvDenial = null;
    target.stvAbout = null;
    target.stvClear = null;
    target.stvExit = null;
    target.change_login = null;
    target.mQQbtn = null;
    target.mWXbtn = null;
    target.mPHONEbtn = null;
    target.stvbindweixin = null;
    target.stvbindqq = null;
    target.stvbindphone = null;

    // Removing the listeners needs the kept views, because choose time, agreement and privacy have
    // no activity field to reach them through.
    stvNewmsgView.setOnClickListener(null);
    stvNewmsgView = null;
    stvDenialView.setOnClickListener(null);
    stvDenialView = null;
    stvAboutView.setOnClickListener(null);
    stvAboutView = null;
    stvClearView.setOnClickListener(null);
    stvClearView = null;
    stvExitView.setOnClickListener(null);
    stvExitView = null;
    changeLoginView.setOnClickListener(null);
    changeLoginView = null;
    stvChoosetimeView.setOnClickListener(null);
    stvChoosetimeView = null;
    stvAgreementView.setOnClickListener(null);
    stvAgreementView = null;
    stvPrivacyView.setOnClickListener(null);
    stvPrivacyView = null;

    // Clearing target marks this binding as used up, so calling unbind again throws.
    this.target = null;
  }
}
