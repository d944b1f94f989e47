/*
 * Connects the four clickable text views of a ReplyToDialog to its fields, sends each tap to
 * target.onViewClicked, and undoes both in unbind. Each view reference is kept in a field so
 * unbind can detach its listener. unbind may run once only, because it clears target and throws
 * when called again.
 */
package com.zallero.findmee.newcall;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zallero.findmee.R;

/**
 * Accepts ReplyToDialog or any subclass of it as target.
 */
public class ReplyToDialog_ViewBinding<T extends ReplyToDialog> implements Unbinder {
  protected T target;

  private View view2131298449;

  private View view2131298450;

  private View view2131298451;

  private View view2131298452;

  public ReplyToDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // One local is reused for each lookup and then copied into that view's own field for unbind.
    View view;
    view = finder.findRequiredView(source, R.id.replyto_cancel, "field 'replytoCancel' and method 'onViewClicked'");
    target.replytoCancel = finder.castView(view, R.id.replyto_cancel, "field 'replytoCancel'", TextView.class);
    // Keeps the untyped View so unbind can reach it without another lookup.
    view2131298449 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners share this handler, so the dialog must tell taps apart by the view it
        // receives.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.replyto_txt1, "field 'replytoTxt1' and method 'onViewClicked'");
    target.replytoTxt1 = finder.castView(view, R.id.replyto_txt1, "field 'replytoTxt1'", TextView.class);
    view2131298450 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.replyto_txt2, "field 'replytoTxt2' and method 'onViewClicked'");
    target.replytoTxt2 = finder.castView(view, R.id.replyto_txt2, "field 'replytoTxt2'", TextView.class);
    view2131298451 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.replyto_txt3, "field 'replytoTxt3' and method 'onViewClicked'");
    target.replytoTxt3 = finder.castView(view, R.id.replyto_txt3, "field 'replytoTxt3'", TextView.class);
    view2131298452 = view;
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
    // A null target means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.replytoCancel = null;
    target.replytoTxt1 = null;
    target.replytoTxt2 = null;
    target.replytoTxt3 = null;

    // Detaching each listener drops the captured reference to target from the view.
    view2131298449.setOnClickListener(null);
    view2131298449 = null;
    view2131298450.setOnClickListener(null);
    view2131298450 = null;
    view2131298451.setOnClickListener(null);
    view2131298451 = null;
    view2131298452.setOnClickListener(null);
    view2131298452 = null;

    this.target = null;
  }
}
