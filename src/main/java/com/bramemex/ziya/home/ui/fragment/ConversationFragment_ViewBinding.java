/*
 * Fills three fields of the fragment from source on construction and clears them in unbind, which
 * may run only once per binding.
 */
package com.bramemex.ziya.home.ui.fragment;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bramemex.ziya.R;
import com.mm.framework.tablayout.CommonTabLayout;

/**
 * Binds the views of ConversationFragment into its fields (each one required) and clears them again on unbind.
 */
public class ConversationFragment_ViewBinding<T extends ConversationFragment> implements Unbinder {
  protected T target;

  public ConversationFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.switchMultiButton = finder.findRequiredViewAsType(source, R.id.switchMultiButton, "field 'switchMultiButton'", CommonTabLayout.class);
    // The field name differs from its layout id. The quoted name only appears in the error raised
    // when the view is missing or of the wrong type.
    target.singletitle = finder.findRequiredViewAsType(source, R.id.fragment_conversation_title, "field 'singletitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.switchMultiButton = null;
    target.singletitle = null;

    // Nulling target last marks the binding as spent, and the check above relies on that.
    this.target = null;
  }
}
