/*
 * Finds the item settings screen's list, back image, title text and title bar by id, casts each to
 * its widget type and stores it in the matching field of the target activity. Clicks on the back
 * image go through a debouncing listener to the activity's no-argument onViewClicked. unbind nulls
 * those fields, removes the listener and drops the target, so unbind can succeed only once.
 */
package com.bramemex.ziya.personal.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bramemex.ziya.R;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;

public class SystemSettingItemActivity_ViewBinding<T extends SystemSettingItemActivity>
    implements Unbinder
{
  protected T target;

  /**
   * Holds the back image so unbind can still detach its listener after the target's field has been
   * set to null.
   */
  private View ivbackView;

  public SystemSettingItemActivity_ViewBinding(final T target, Finder finder, Object source)
  {
    this.target = target;

    target.easyrectclerview = finder.findRequiredViewAsType(source, R.id.easyrectclerview, "field 'easyrectclerview'", EasyRecyclerView.class);
    View view = finder.findRequiredView(source, R.id.ivback, "field 'ivback' and method 'onViewClicked'");
    target.ivback = finder.castView(view, R.id.ivback, "field 'ivback'", ImageView.class);
    ivbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvtitle = finder.findRequiredViewAsType(source, R.id.tvtitle, "field 'tvtitle'", TextView.class);
    target.rltitle = finder.findRequiredViewAsType(source, R.id.rltitle, "field 'rltitle'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end of unbind, so a second call fails here instead of touching
    // stale views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.easyrectclerview = null;
    target.ivback = null;
    target.tvtitle = null;
    target.rltitle = null;

    ivbackView.setOnClickListener(null);
    ivbackView = null;

    this.target = null;
  }
}
