/*
 * Binds the AccusationDialog layout: six radio buttons and their RadioGroup are only stored, while
 * the commit text and the close image both send clicks to onViewClicked(View). Every lookup is
 * required, so a missing id fails construction. unbind nulls all nine fields, detaches both
 * listeners and throws on a repeated call.
 */
package com.zallero.findmee.home.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zallero.findmee.R;

public class AccusationDialog_ViewBinding<T extends AccusationDialog> implements Unbinder {
  protected T target;

  private View view2131296740;

  private View view2131297445;

  public AccusationDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The individual buttons and rgReason are stored without listeners; any selection has to be
    // read from them by the dialog.
    target.saorao = finder.findRequiredViewAsType(source, R.id.saorao, "field 'saorao'", RadioButton.class);
    target.seqing = finder.findRequiredViewAsType(source, R.id.seqing, "field 'seqing'", RadioButton.class);
    target.sexbufu = finder.findRequiredViewAsType(source, R.id.sexbufu, "field 'sexbufu'", RadioButton.class);
    target.laji = finder.findRequiredViewAsType(source, R.id.laji, "field 'laji'", RadioButton.class);
    target.daoyong = finder.findRequiredViewAsType(source, R.id.daoyong, "field 'daoyong'", RadioButton.class);
    target.qita = finder.findRequiredViewAsType(source, R.id.qita, "field 'qita'", RadioButton.class);
    target.rgReason = finder.findRequiredViewAsType(source, R.id.rg_reason, "field 'rgReason'", RadioGroup.class);
    view = finder.findRequiredView(source, R.id.commit, "field 'commit' and method 'onViewClicked'");
    target.commit = finder.castView(view, R.id.commit, "field 'commit'", TextView.class);
    view2131296740 = view;
    // Both listeners pass the clicked view, so the dialog distinguishes commit from close by its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view2131297445 = view;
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
    // A null target means unbind already ran, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.saorao = null;
    target.seqing = null;
    target.sexbufu = null;
    target.laji = null;
    target.daoyong = null;
    target.qita = null;
    target.rgReason = null;
    target.commit = null;
    target.ivClose = null;

    // Removing the listeners drops the dialog reference that each anonymous listener captured.
    view2131296740.setOnClickListener(null);
    view2131296740 = null;
    view2131297445.setOnClickListener(null);
    view2131297445 = null;

    this.target = null;
  }
}
