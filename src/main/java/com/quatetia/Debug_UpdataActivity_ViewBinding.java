/*
 * Fills Debug_UpdataActivity's view fields by finding each id through Finder and casting it to the
 * field's type. The return, head, name and age views also get a debounced click listener that
 * forwards to onViewClicked, and those four are kept here so unbind can detach them. unbind clears
 * every activity field and listener and then drops target, so the binding can be used only once.
 */
package com.quatetia;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bramemex.ziya.R;
import com.mm.framework.widget.CircleImageView;

public class Debug_UpdataActivity_ViewBinding<T extends Debug_UpdataActivity> implements Unbinder {
  /**
   * Becomes null after unbind. The null check in unbind relies on it.
   */
  protected T target;

  /**
   * The four clickable views are kept because the activity fields are nulled before the listeners
   * are removed.
   */
  private View debugPersonReturnView;

  private View deHeadView;

  private View deNameView;

  private View deAgeView;

  /**
   * Each required lookup carries a description naming the field and method. ButterKnife's Finder
   * puts it in the exception it throws when the id is missing from the layout.
   */
  public Debug_UpdataActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.debug_person_return, "field 'debugPersonReturn' and method 'onViewClicked'");
    target.debugPersonReturn = finder.castView(view, R.id.debug_person_return, "field 'debugPersonReturn'", RelativeLayout.class);
    debugPersonReturnView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a double tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.de_head, "field 'deHead' and method 'onViewClicked'");
    target.deHead = finder.castView(view, R.id.de_head, "field 'deHead'", CircleImageView.class);
    deHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The statr images are bound as fields only and get no listener.
    target.statrHead = finder.findRequiredViewAsType(source, R.id.statr_head, "field 'statrHead'", ImageView.class);
    view = finder.findRequiredView(source, R.id.de_name, "field 'deName' and method 'onViewClicked'");
    target.deName = finder.castView(view, R.id.de_name, "field 'deName'", TextView.class);
    deNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.statrName = finder.findRequiredViewAsType(source, R.id.statr_name, "field 'statrName'", ImageView.class);
    target.deUserid = finder.findRequiredViewAsType(source, R.id.de_userid, "field 'deUserid'", TextView.class);
    target.statrId = finder.findRequiredViewAsType(source, R.id.statr_id, "field 'statrId'", ImageView.class);
    target.deSex = finder.findRequiredViewAsType(source, R.id.de_sex, "field 'deSex'", TextView.class);
    target.statrSex = finder.findRequiredViewAsType(source, R.id.statr_sex, "field 'statrSex'", ImageView.class);
    view = finder.findRequiredView(source, R.id.de_age, "field 'deAge' and method 'onViewClicked'");
    target.deAge = finder.castView(view, R.id.de_age, "field 'deAge'", TextView.class);
    deAgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.statrAge = finder.findRequiredViewAsType(source, R.id.statr_age, "field 'statrAge'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call to unbind fails here instead of clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.debugPersonReturn = null;
    target.deHead = null;
    target.statrHead = null;
    target.deName = null;
    target.statrName = null;
    target.deUserid = null;
    target.statrId = null;
    target.deSex = null;
    target.statrSex = null;
    target.deAge = null;
    target.statrAge = null;

    // Each listener holds the final target, so it is removed to stop the views from keeping the
    // activity alive.
    debugPersonReturnView.setOnClickListener(null);
    debugPersonReturnView = null;
    deHeadView.setOnClickListener(null);
    deHeadView = null;
    deNameView.setOnClickListener(null);
    deNameView = null;
    deAgeView.setOnClickListener(null);
    deAgeView = null;

    this.target = null;
  }
}
