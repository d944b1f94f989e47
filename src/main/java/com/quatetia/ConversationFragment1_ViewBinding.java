/*
 * Assigns the fragment's views from the given source with ButterKnife's finder, which fails the
 * bind if a required view is missing or has the wrong type. The back row's view is also kept in
 * debugReturnView so that unbind can remove its listener. unbind nulls every bound field and then
 * the target, so it can run only once.
 */
package com.quatetia;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bramemex.ziya.R;
import com.mm.framework.tablayout.CommonTabLayout;

/**
 * Assigns the fragment's tab bar, title, pager and back row; the back row closes the screen
 * through onViewClicked().
 */
public class ConversationFragment1_ViewBinding<T extends ConversationFragment1> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View debugReturnView;

  public ConversationFragment1_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.switchMultiButton = finder.findRequiredViewAsType(source, R.id.switchMultiButton, "field 'switchMultiButton'", CommonTabLayout.class);
    view = finder.findRequiredView(source, R.id.debug_return, "field 'debugReturn' and method 'onViewClicked'");
    target.debugReturn = finder.castView(view, R.id.debug_return, "field 'debugReturn'", RelativeLayout.class);
    debugReturnView = view;
    // ButterKnife's DebouncingOnClickListener drops repeat clicks that arrive before the main
    // thread has run again, so a double tap closes the screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.singletitle = finder.findRequiredViewAsType(source, R.id.fragment_conversation_title, "field 'singletitle'", TextView.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.switchMultiButton = null;
    target.debugReturn = null;
    target.singletitle = null;
    target.viewPager = null;

    // Removing the listener stops the view from holding the anonymous listener and, through it,
    // the fragment.
    debugReturnView.setOnClickListener(null);
    debugReturnView = null;

    this.target = null;
  }
}
