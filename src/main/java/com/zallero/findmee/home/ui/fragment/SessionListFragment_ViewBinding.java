/*
 * Binds a SessionListFragment's notice layout, list, WebView, network layout and text tabs, and
 * sends clicks on seven views to one target.onViewClicked(View). Every clicked view is also stored
 * on the target after a typed cast: goto_setting as a RoundButton, and tv_persionhint and the five
 * tabs as TextView. Each listener view is kept in a private field so unbind() can detach it.
 * unbind() nulls eleven target fields, removes seven listeners and is allowed only once.
 */
package com.zallero.findmee.home.ui.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zallero.findmee.R;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;

public class SessionListFragment_ViewBinding<T extends SessionListFragment> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); null means the bindings are gone.
   */
  protected T target;

  /**
   * The seven ...ClickView fields, one per listener, are needed only for cleanup and refer to the
   * same views as the matching target fields.
   */
  private View gotoSettingClickView;

  private View tvPersionhintClickView;

  private View tvDynamicClickView;

  private View tvVisitorClickView;

  private View tvHoneyClickView;

  private View tvFollowClickView;

  private View tvFansClickView;

  public SessionListFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Found once, then cast: castView throws if goto_setting is not a RoundButton, naming field
    // 'gotoSetting'.
    view = finder.findRequiredView(source, R.id.goto_setting, "field 'gotoSetting' and method 'onViewClicked'");
    target.gotoSetting = finder.castView(view, R.id.goto_setting, "field 'gotoSetting'", RoundButton.class);
    gotoSettingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Debounced: a tap on any debounced view that arrives before the posted re-enable runs is
        // dropped, so a burst of taps reaches onViewClicked once.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_persionhint, "field 'tvPersionhint' and method 'onViewClicked'");
    target.tvPersionhint = finder.castView(view, R.id.tv_persionhint, "field 'tvPersionhint'", TextView.class);
    tvPersionhintClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fields with no listener, but a missing id for any of them still aborts binding.
    target.noticeLayout = finder.findRequiredViewAsType(source, R.id.notice_layout, "field 'noticeLayout'", RelativeLayout.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
    // The WebView is only stored here; loading content into it is left to the target.
    target.webview = finder.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.llNet = finder.findRequiredViewAsType(source, R.id.ll_net, "field 'llNet'", LinearLayout.class);
    // Same five tab ids and handler pattern as MessageListFragment's binding, with each tab both a
    // TextView field and a click source.
    view = finder.findRequiredView(source, R.id.tv_dynamic, "field 'tvDynamic' and method 'onViewClicked'");
    target.tvDynamic = finder.castView(view, R.id.tv_dynamic, "field 'tvDynamic'", TextView.class);
    tvDynamicClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    // A second call fails because the first one nulled this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulled so the fragment does not hold views after unbind, eleven fields in all.
    target.gotoSetting = null;
    target.tvPersionhint = null;
    target.noticeLayout = null;
    target.recyclerView = null;
    target.webview = null;
    target.llNet = null;
    target.tvDynamic = null;
    target.tvVisitor = null;
    target.tvHoney = null;
    target.tvFollow = null;
    target.tvFans = null;

    // Each anonymous listener holds target, and removing it lets the seven views release the
    // fragment.
    gotoSettingClickView.setOnClickListener(null);
    gotoSettingClickView = null;
    tvPersionhintClickView.setOnClickListener(null);
    tvPersionhintClickView = null;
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
