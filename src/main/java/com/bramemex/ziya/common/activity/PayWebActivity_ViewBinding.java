/*
 * Wires a PayWebActivity's views into its fields and sends clicks on four of them to the activity.
 * The constructor looks up the web view, the back and close icons, the title and right-title
 * texts, the reload icon, the title bar and the progress bar. It assigns each to the activity, and
 * gives the back, close, right-title and reload views a click listener that calls onViewClicked.
 * unbind undoes all of this: it nulls the activity's fields, removes those listeners and drops the
 * target. Each instance supports one bind and one unbind; a second unbind throws.
 */
package com.bramemex.ziya.common.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bramemex.ziya.R;

public class PayWebActivity_ViewBinding<T extends PayWebActivity> implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  /**
   * Clickable views are kept here as well as on the activity, so unbind can still reach them to
   * remove listeners after it has nulled the activity's fields.
   */
  private View ivTitleGobackView;

  private View ivTitleCloseView;

  private View tvReghttitleView;

  private View ivReloadView;

  /**
   * Every lookup is a required one, so a layout missing any of these ids, or holding a view of
   * another type, fails while binding rather than leaving a null field.
   */
  public PayWebActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.webView = finder.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    View view;
    view = finder.findRequiredView(source, R.id.iv_title_goback, "field 'ivTitleGoback' and method 'onViewClicked'");
    target.ivTitleGoback = finder.castView(view, R.id.iv_title_goback, "field 'ivTitleGoback'", ImageView.class);
    ivTitleGobackView = view;
    // ButterKnife's debouncing listener drops a rapid repeat click, so one tap yields one
    // onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // All four clickable views share onViewClicked, so the activity must tell them apart by the
    // clicked view's id.
    view = finder.findRequiredView(source, R.id.iv_title_close, "field 'ivTitleClose' and method 'onViewClicked'");
    target.ivTitleClose = finder.castView(view, R.id.iv_title_close, "field 'ivTitleClose'", ImageView.class);
    ivTitleCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_reghttitle, "field 'tvReghttitle' and method 'onViewClicked'");
    target.tvReghttitle = finder.castView(view, R.id.tv_reghttitle, "field 'tvReghttitle'", TextView.class);
    tvReghttitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_reload, "field 'ivReload' and method 'onViewClicked'");
    target.ivReload = finder.castView(view, R.id.iv_reload, "field 'ivReload'", ImageView.class);
    ivReloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlWebviewTitle = finder.findRequiredViewAsType(source, R.id.rl_webview_title, "field 'rlWebviewTitle'", RelativeLayout.class);
    target.webviewprogress = finder.findRequiredViewAsType(source, R.id.webview_progress, "field 'webviewprogress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise reach the saved views after they are
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;
    target.ivTitleGoback = null;
    target.ivTitleClose = null;
    target.tvTitle = null;
    target.tvReghttitle = null;
    target.ivReload = null;
    target.rlWebviewTitle = null;
    target.webviewprogress = null;

    // Listeners are removed through the saved views because the activity's own fields were nulled
    // just above.
    ivTitleGobackView.setOnClickListener(null);
    ivTitleGobackView = null;
    ivTitleCloseView.setOnClickListener(null);
    ivTitleCloseView = null;
    tvReghttitleView.setOnClickListener(null);
    tvReghttitleView = null;
    ivReloadView.setOnClickListener(null);
    ivReloadView = null;

    // Clearing the target makes any later unbind hit the guard and throw.
    this.target = null;
  }
}
