/*
 * Binds a MessageListFragment's list, its network layout and five text tabs, and sends taps on all
 * five tabs to one target.onViewClicked(View). Each tab is looked up once, cast to TextView,
 * stored on the target and given a debouncing listener; the tab's view is also kept here for
 * cleanup. unbind() runs once: it nulls the seven target fields, then removes the five listeners,
 * and throws if called again.
 */
package com.zallero.findmee.home.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zallero.findmee.R;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;

public class MessageListFragment_ViewBinding<T extends MessageListFragment> implements Unbinder {
  /**
   * Null after unbind().
   */
  protected T target;

  private View tvDynamicClickView;

  private View tvVisitorClickView;

  private View tvHoneyClickView;

  private View tvFollowClickView;

  private View tvFansClickView;

  public MessageListFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Required: a layout without recyclerView fails here, with the field name in the message,
    // before any listener is attached.
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
    target.llNet = finder.findRequiredViewAsType(source, R.id.ll_net, "field 'llNet'", LinearLayout.class);
    // The description lists both the field and the method, so a lookup failure names every binding
    // that depends on this id.
    view = finder.findRequiredView(source, R.id.tv_dynamic, "field 'tvDynamic' and method 'onViewClicked'");
    target.tvDynamic = finder.castView(view, R.id.tv_dynamic, "field 'tvDynamic'", TextView.class);
    tvDynamicClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five tabs call the same handler, and only p0 tells it which tab was hit.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_visitor, "field 'tvVisitor' and method 'onViewClicked'");
    target.tvVisitor = finder.castView(view, R.id.tv_visitor, "field 'tvVisitor'", TextView.class);
    tvVisitorClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_honey, "field 'tvHoney' and method 'onViewClicked'");
    target.tvHoney = finder.castView(view, R.id.tv_honey, "field 'tvHoney'", TextView.class);
    tvHoneyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_follow, "field 'tvFollow' and method 'onViewClicked'");
    target.tvFollow = finder.castView(view, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    tvFollowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_fans, "field 'tvFans' and method 'onViewClicked'");
    target.tvFans = finder.castView(view, R.id.tv_fans, "field 'tvFans'", TextView.class);
    tvFansClickView = view;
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
    // Guards against a repeated call, which would otherwise dereference the ...ClickView fields
    // the first call already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.llNet = null;
    target.tvDynamic = null;
    target.tvVisitor = null;
    target.tvHoney = null;
    target.tvFollow = null;
    target.tvFans = null;

    // Listeners are removed after the fields, and each removal breaks the link from view to target
    // that the anonymous class created.
    tvDynamicClickView.setOnClickListener(null);
    tvDynamicClickView = null;
    tvVisitorClickView.setOnClickListener(null);
    tvVisitorClickView = null;
    tvHoneyClickView.setOnClickListener(null);
    tvHoneyClickView = null;
    tvFollowClickView.setOnClickListener(null);
    tvFollowClickView = null;
    tvFansClickView.setOnClickListener(null);
    tvFansClickView = null;
  }
}
