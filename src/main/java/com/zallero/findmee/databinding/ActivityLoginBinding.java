/*
 * Binds the activity_login layout, whose root is a FrameLayout, to typed final fields. The two
 * inflate overloads build the tree and call bind. The bind method finds each child by id in a
 * fixed order and builds the object only when all are found. Otherwise it throws with the name of
 * the first missing id.
 */
package com.zallero.findmee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zallero.findmee.R;
import com.mm.framework.widget.RoundButton;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Both this field and activityLogin receive the same object, because bind uses rootView itself
   * as the activityLogin view.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Not found through findViewById but taken from the root directly, so the root of the layout is
   * the view carrying this reference.
   */
  @NonNull
  public final FrameLayout activityLogin;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView loginBySms;

  @NonNull
  public final LinearLayout loginQq;

  @NonNull
  public final RoundButton loginQuick;

  @NonNull
  public final LinearLayout loginWx;

  @NonNull
  public final TextView quickLoginByOneKey;

  @NonNull
  public final TextView quickLoginUserAgreement;

  @NonNull
  public final TextView quickLoginUserPrivacy;

  /**
   * A plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View uncheckView;

  @NonNull
  public final LinearLayout view1;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private ActivityLoginBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout activityLogin,
      @NonNull CheckBox checkbox, @NonNull TextView loginBySms, @NonNull LinearLayout loginQq,
      @NonNull RoundButton loginQuick, @NonNull LinearLayout loginWx,
      @NonNull TextView quickLoginByOneKey, @NonNull TextView quickLoginUserAgreement,
      @NonNull TextView quickLoginUserPrivacy, @NonNull View uncheckView,
      @NonNull LinearLayout view1) {
    this.rootView = rootView;
    this.activityLogin = activityLogin;
    this.checkbox = checkbox;
    this.loginBySms = loginBySms;
    this.loginQq = loginQq;
    this.loginQuick = loginQuick;
    this.loginWx = loginWx;
    this.quickLoginByOneKey = quickLoginByOneKey;
    this.quickLoginUserAgreement = quickLoginUserAgreement;
    this.quickLoginUserPrivacy = quickLoginUserPrivacy;
    this.uncheckView = uncheckView;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. Attaching is done below, and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a FrameLayout fails here with
      // ClassCastException, not with the missing-view exception.
      FrameLayout activityLogin = (FrameLayout) rootView;

      // Each lookup sets id first. The first null breaks out of the labeled block with that id,
      // and the lookups after it are skipped.
      id = R.id.checkbox;
      CheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.login_by_sms;
      TextView loginBySms = rootView.findViewById(id);
      if (loginBySms == null) {
        break missingId;
      }

      id = R.id.login_qq;
      LinearLayout loginQq = rootView.findViewById(id);
      if (loginQq == null) {
        break missingId;
      }

      id = R.id.login_quick;
      RoundButton loginQuick = rootView.findViewById(id);
      if (loginQuick == null) {
        break missingId;
      }

      id = R.id.login_wx;
      LinearLayout loginWx = rootView.findViewById(id);
      if (loginWx == null) {
        break missingId;
      }

      id = R.id.quick_login_by_one_key;
      TextView quickLoginByOneKey = rootView.findViewById(id);
      if (quickLoginByOneKey == null) {
        break missingId;
      }

      id = R.id.quick_login_user_agreement;
      TextView quickLoginUserAgreement = rootView.findViewById(id);
      if (quickLoginUserAgreement == null) {
        break missingId;
      }

      id = R.id.quick_login_user_privacy;
      TextView quickLoginUserPrivacy = rootView.findViewById(id);
      if (quickLoginUserPrivacy == null) {
        break missingId;
      }

      id = R.id.uncheck_view;
      View uncheckView = rootView.findViewById(id);
      if (uncheckView == null) {
        break missingId;
      }

      // The last required view. Getting past this check means all ten lookups returned a view.
      id = R.id.view1;
      LinearLayout view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      // rootView is cast again for the root field. It is the same object as activityLogin, so the
      // cast cannot fail here.
      return new ActivityLoginBinding((FrameLayout) rootView, activityLogin, checkbox, loginBySms,
          loginQq, loginQuick, loginWx, quickLoginByOneKey, quickLoginUserAgreement,
          quickLoginUserPrivacy, uncheckView, view1);
    }
    // Reached only through a break. It converts the saved id into its full resource name for the
    // message. For example, a missing login_wx reports that view's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
