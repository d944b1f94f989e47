/*
 * Connects SystemSettingActivity2 to its layout: the constructor looks up each required view by
 * id, assigns fourteen fields on the target, and routes clicks on twelve views to the one
 * target.onViewClicked(View) through DebouncingOnClickListener. The clickable views are also kept
 * here so unbind can detach their listeners. unbind nulls the target's fields, clears each
 * listener and drops the target; calling it a second time throws IllegalStateException.
 */
package com.zallero.findmee.personal.ui.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zallero.findmee.R;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.SuperTextView;

/**
 * Generic in T, so it can bind SystemSettingActivity2 or a subclass of it.
 */
public class SystemSettingActivity2_ViewBinding<T extends SystemSettingActivity2> implements Unbinder {
  /**
   * Set to null by unbind, which then marks the bindings as released.
   */
  protected T target;

  /**
   * Each *View field holds a clickable view only so unbind can remove its click listener.
   */
  private View stvNewmsgView;

  private View stvDenialView;

  private View stvPowerView;

  private View stvAboutView;

  private View stvClearView;

  private View stvExitView;

  private View changeLoginView;

  /**
   * This and the next four views have no field on the target; they are kept only for their click
   * handlers.
   */
  private View stvChoosetimeView;

  private View stvAgreementView;

  private View stvPrivacyView;

  private View stvSdkExplainView;

  private View stvAccountManagerView;

  /**
   * finder resolves each id against source; findRequiredView fails when the view is missing, and
   * the quoted text names the field or method that needed it.
   */
  public SystemSettingActivity2_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.stv_newmsg, "field 'stvNewmsg' and method 'onViewClicked'");
    target.stvNewmsg = finder.castView(view, R.id.stv_newmsg, "field 'stvNewmsg'", SuperTextView.class);
    stvNewmsgView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound by type only; this view gets no click handler.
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
    view = finder.findRequiredView(source, R.id.stv_power, "field 'stvPower' and method 'onViewClicked'");
    target.stvPower = finder.castView(view, R.id.stv_power, "field 'stvPower'", SuperTextView.class);
    stvPowerView = view;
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
    // The layout id change_login_accout is bound to the target field change_login.
    view = finder.findRequiredView(source, R.id.change_login_accout, "field 'change_login' and method 'onViewClicked'");
    target.change_login = finder.castView(view, R.id.change_login_accout, "field 'change_login'", SuperTextView.class);
    changeLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These six views are fields only; no click listener is set on them here.
    target.mQQbtn = finder.findRequiredViewAsType(source, R.id.setuserinfo_qq_btn, "field 'mQQbtn'", Button.class);
    target.mWXbtn = finder.findRequiredViewAsType(source, R.id.setuserinfo_wx_btn, "field 'mWXbtn'", Button.class);
    target.mPHONEbtn = finder.findRequiredViewAsType(source, R.id.setuserinfo_phone_btn, "field 'mPHONEbtn'", Button.class);
    target.stvbindweixin = finder.findRequiredViewAsType(source, R.id.stv_bindweixin, "field 'stvbindweixin'", SuperTextView.class);
    target.stvbindqq = finder.findRequiredViewAsType(source, R.id.stv_bindqq, "field 'stvbindqq'", SuperTextView.class);
    target.stvbindphone = finder.findRequiredViewAsType(source, R.id.stv_bindphone, "field 'stvbindphone'", SuperTextView.class);
    // From here the views are looked up only to attach click handlers; every handler passes the
    // clicked view to the same onViewClicked.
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
    view = finder.findRequiredView(source, R.id.stv_sdk_explain, "method 'onViewClicked'");
    stvSdkExplainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stv_account_manager, "method 'onViewClicked'");
    stvAccountManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Stops a second unbind, since the view references below are already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Target fields are cleared first so the activity no longer holds these views.
    target.stvNewmsg = null;
    target.easyrectclerview = null;
    target.stvDenial = null;
    target.stvPower = null;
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

    // Each listener is removed before its reference is dropped, so the view can no longer call
    // into the target.
    stvNewmsgView.setOnClickListener(null);
    stvNewmsgView = null;
    stvDenialView.setOnClickListener(null);
    stvDenialView = null;
    stvPowerView.setOnClickListener(null);
    stvPowerView = null;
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
    stvSdkExplainView.setOnClickListener(null);
    stvSdkExplainView = null;
    stvAccountManagerView.setOnClickListener(null);
    stvAccountManagerView = null;

    // Nulling target last makes any later unbind throw at the check above.
    this.target = null;
  }
}
