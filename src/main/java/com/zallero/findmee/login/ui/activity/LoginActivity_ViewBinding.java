/*
 * Binds a LoginActivity's views through ButterKnife: the constructor resolves each id with a
 * Finder, fills the activity's fields, and attaches a debounced click listener to seven views,
 * each of which calls the same userAgreement method with the clicked View. unbind then nulls those
 * fields and detaches the seven listeners through private references kept for that purpose.
 * Calling unbind a second time throws IllegalStateException.
 */
package com.zallero.findmee.login.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zallero.findmee.R;
import com.zallero.findmee.login.ui.widget.LoginBgView;
import com.mm.framework.widget.CircleImageView;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these seven references exists so unbind can remove the listener; some of the views are
   * also held in activity fields, while the agreement, privacy and login_tv views are held nowhere
   * else.
   */
  private View viewUncheck;

  private View viewRequestCode;

  private View viewClear;

  private View viewOneKeyLogin;

  private View viewQuickLoginUserAgreement;

  private View viewQuickLoginUserPrivacy;

  private View viewLogin;

  public LoginActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView fail with the quoted description, so the layout must
    // contain every id looked up here.
    target.dcbQqlogin = finder.findRequiredView(source, R.id.login_qq, "field 'dcbQqlogin'");
    target.loginWx = finder.findRequiredView(source, R.id.login_wx, "field 'loginWx'");
    target.checkBox = finder.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
    // This view is both stored in the activity and given a click handler, hence the combined
    // description.
    view = finder.findRequiredView(source, R.id.uncheck_view, "field 'uncheckView' and method 'userAgreement'");
    target.uncheckView = view;
    viewUncheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the clicked View, which is the only thing that lets userAgreement
        // tell the seven sources apart.
        target.userAgreement(p0);
      }
    });
    target.checkView = finder.findRequiredView(source, R.id.view1, "field 'checkView'");
    view = finder.findRequiredView(source, R.id.login_request_code_btn, "field 'requestCodeBtn' and method 'userAgreement'");
    // The untyped view is kept for the listener, while castView checks that it is a TextView
    // before storing it in the field.
    target.requestCodeBtn = finder.castView(view, R.id.login_request_code_btn, "field 'requestCodeBtn'", TextView.class);
    viewRequestCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userAgreement(p0);
      }
    });
    target.inputCodeEt = finder.findRequiredViewAsType(source, R.id.login_input_code_et, "field 'inputCodeEt'", EditText.class);
    target.inputPhoneEt = finder.findRequiredViewAsType(source, R.id.login_input_phone_et, "field 'inputPhoneEt'", EditText.class);
    view = finder.findRequiredView(source, R.id.clear_iv, "field 'clearIv' and method 'userAgreement'");
    target.clearIv = view;
    viewClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userAgreement(p0);
      }
    });
    target.userHead = finder.findRequiredViewAsType(source, R.id.user_head, "field 'userHead'", CircleImageView.class);
    target.loginBgView = finder.findRequiredViewAsType(source, R.id.login_bg_view, "field 'loginBgView'", LoginBgView.class);
    view = finder.findRequiredView(source, R.id.one_key_login_tv, "field 'oneKeyLoginTv' and method 'userAgreement'");
    target.oneKeyLoginTv = view;
    viewOneKeyLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userAgreement(p0);
      }
    });
    target.bottomScrollView = finder.findRequiredView(source, R.id.bottom_scroll_view, "field 'bottomScrollView'");
    target.rootLayout = finder.findRequiredView(source, R.id.root_layout, "field 'rootLayout'");
    target.otherLoginHintView = finder.findRequiredView(source, R.id.other_login_hint_view, "field 'otherLoginHintView'");
    // Looked up only for its click, so the activity gets no field for it.
    view = finder.findRequiredView(source, R.id.quick_login_user_agreement, "method 'userAgreement'");
    viewQuickLoginUserAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userAgreement(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.quick_login_user_privacy, "method 'userAgreement'");
    viewQuickLoginUserPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userAgreement(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_tv, "method 'userAgreement'");
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userAgreement(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second call, since target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dcbQqlogin = null;
    target.loginWx = null;
    target.checkBox = null;
    target.uncheckView = null;
    target.checkView = null;
    target.requestCodeBtn = null;
    target.inputCodeEt = null;
    target.inputPhoneEt = null;
    target.clearIv = null;
    target.userHead = null;
    target.loginBgView = null;
    target.oneKeyLoginTv = null;
    target.bottomScrollView = null;
    target.rootLayout = null;
    target.otherLoginHintView = null;

    // Detaching each listener removes the captured reference to the activity; these private fields
    // are non-null here because the constructor sets all of them.
    viewUncheck.setOnClickListener(null);
    viewUncheck = null;
    viewRequestCode.setOnClickListener(null);
    viewRequestCode = null;
    viewClear.setOnClickListener(null);
    viewClear = null;
    viewOneKeyLogin.setOnClickListener(null);
    viewOneKeyLogin = null;
    viewQuickLoginUserAgreement.setOnClickListener(null);
    viewQuickLoginUserAgreement = null;
    viewQuickLoginUserPrivacy.setOnClickListener(null);
    viewQuickLoginUserPrivacy = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;

    this.target = null;
  }
}
