/*
 * Binds the title, hint image and checkbox of ReplaceHeadHintDialog and routes taps on the
 * image_i_know view to its no-argument onViewClicked. Only that clickable view's reference is
 * kept, so unbind can remove its listener after nulling the three fields.
 */
package com.zallero.findmee.home.ui.widget;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zallero.findmee.R;

public class ReplaceHeadHintDialog_ViewBinding<T extends ReplaceHeadHintDialog> implements Unbinder {
  protected T target;

  private View view2131297234;

  public ReplaceHeadHintDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.titleTv = finder.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.hintImage = finder.findRequiredViewAsType(source, R.id.hint_image, "field 'hintImage'", ImageView.class);
    target.checkbox = finder.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    // This view is not stored on the dialog. It is looked up only to attach the click listener,
    // and it must exist in the layout.
    view = finder.findRequiredView(source, R.id.image_i_know, "method 'onViewClicked'");
    view2131297234 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.hintImage = null;
    target.checkbox = null;

    view2131297234.setOnClickListener(null);
    view2131297234 = null;

    this.target = null;
  }
}
