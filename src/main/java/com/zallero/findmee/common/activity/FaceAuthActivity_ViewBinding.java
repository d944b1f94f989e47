/*
 * Binds a FaceAuthActivity's image, text and panel views to its fields and wires four click
 * targets to replaceHead, openCamera, startFace and restartFace. The constructor resolves each
 * view by resource id from source through the Finder, casting the views that are typed. It stores
 * each clickable view in its own field so unbind can later remove its listener. unbind nulls the
 * target's view fields, detaches the four listeners and drops the target, and a second call throws
 * IllegalStateException.
 */
package com.zallero.findmee.common.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zallero.findmee.R;

public class FaceAuthActivity_ViewBinding<T extends FaceAuthActivity> implements Unbinder {
  protected T target;

  private View view2131297254;

  private View view2131296595;

  private View view2131298744;

  private View view2131298455;

  public FaceAuthActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.img_user_headpho = finder.findRequiredViewAsType(source, R.id.img_user_headpho, "field 'img_user_headpho'", ImageView.class);
    target.tv_notice = finder.findRequiredViewAsType(source, R.id.tv_notice, "field 'tv_notice'", TextView.class);
    target.real_head_iv = finder.findRequiredViewAsType(source, R.id.real_head_iv, "field 'real_head_iv'", ImageView.class);
    // The success, waiting and unauthenticated panels are kept as plain View with no cast, so any
    // layout type works for them.
    target.successView = finder.findRequiredView(source, R.id.face_auth_success_view, "field 'successView'");
    target.waitView = finder.findRequiredView(source, R.id.review_view, "field 'waitView'");
    target.unAuthView = finder.findRequiredView(source, R.id.start_face_view, "field 'unAuthView'");
    target.reviewTv = finder.findRequiredViewAsType(source, R.id.review_tv, "field 'reviewTv'", TextView.class);
    // img_modify_head is both a field and a click source, so it is found once, cast for the field
    // and kept for listener removal.
    view = finder.findRequiredView(source, R.id.img_modify_head, "field 'img_modify_head' and method 'replaceHead'");
    target.img_modify_head = finder.castView(view, R.id.img_modify_head, "field 'img_modify_head'", ImageView.class);
    view2131297254 = view;
    // Clicks are debounced and call replaceHead without the view, so this handler serves only this
    // one image.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.replaceHead();
      }
    });
    target.auth_face_bottom_image = finder.findRequiredViewAsType(source, R.id.auth_face_bottom_image, "field 'auth_face_bottom_image'", ImageView.class);
    target.auth_face_bottom_image_new = finder.findRequiredViewAsType(source, R.id.auth_face_bottom_image_new, "field 'auth_face_bottom_image_new'", ImageView.class);
    // camera_view, start_face_iv and restart_face_iv are bound only for clicks; the target has no
    // fields for them, and these private references are the only way unbind reaches them.
    view = finder.findRequiredView(source, R.id.camera_view, "method 'openCamera'");
    view2131296595 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openCamera();
      }
    });
    view = finder.findRequiredView(source, R.id.start_face_iv, "method 'startFace'");
    view2131298744 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startFace();
      }
    });
    view = finder.findRequiredView(source, R.id.restart_face_iv, "method 'restartFace'");
    view2131298455 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.restartFace();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target marks bindings already cleared, so a second unbind fails fast here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img_user_headpho = null;
    target.tv_notice = null;
    target.real_head_iv = null;
    target.successView = null;
    target.waitView = null;
    target.unAuthView = null;
    target.reviewTv = null;
    target.img_modify_head = null;
    target.auth_face_bottom_image = null;
    target.auth_face_bottom_image_new = null;

    // Each listener is removed before its reference is dropped; reversing that order would throw
    // NullPointerException.
    view2131297254.setOnClickListener(null);
    view2131297254 = null;
    view2131296595.setOnClickListener(null);
    view2131296595 = null;
    view2131298744.setOnClickListener(null);
    view2131298744 = null;
    view2131298455.setOnClickListener(null);
    view2131298455 = null;

    // Clearing the target last lets the guard above catch any later unbind call.
    this.target = null;
  }
}
