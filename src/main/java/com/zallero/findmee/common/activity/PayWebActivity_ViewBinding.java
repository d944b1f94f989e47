/*
 * Binds a PayWebActivity to its layout. The constructor looks up a web view, title bar controls, a
 * title, a reload control and a progress bar in source, and stores each in the target. Four of
 * these views (back, close, right title and reload) also receive a debouncing click listener that
 * calls the target's single onViewClicked. They are kept in private fields so unbind can detach
 * them. unbind must follow the constructor exactly once: it nulls all eight target fields, removes
 * the four listeners and drops the target.
 */
package com.zallero.findmee.common.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zallero.findmee.R;

public class PayWebActivity_ViewBinding<T extends PayWebActivity> implements Unbinder {
  protected T target;

  private View viewTitleGoback;

  private View viewTitleClose;

  /**
   * Holds the right-hand title view; the target types it as a TextView, but here it is kept only
   * as a View for unbinding.
   */
  private View viewRightTitle;

  private View viewReload;

  public PayWebActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.webView = finder.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    view = finder.findRequiredView(source, R.id.iv_title_goback, "field 'ivTitleGoback' and method 'onViewClicked'");
    target.ivTitleGoback = finder.castView(view, R.id.iv_title_goback, "field 'ivTitleGoback'", ImageView.class);
    viewTitleGoback = view;
    // The debouncing wrapper drops further clicks on bound views until the main thread has
    // processed a posted reset, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_title_close, "field 'ivTitleClose' and method 'onViewClicked'");
    target.ivTitleClose = finder.castView(view, R.id.iv_title_close, "field 'ivTitleClose'", ImageView.class);
    viewTitleClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvTitle, and the layout and progress views bound later, get no listeners, so they need no
    // private field here.
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_reghttitle, "field 'tvReghttitle' and method 'onViewClicked'");
    target.tvReghttitle = finder.castView(view, R.id.tv_reghttitle, "field 'tvReghttitle'", TextView.class);
    viewRightTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_reload, "field 'ivReload' and method 'onViewClicked'");
    target.ivReload = finder.castView(view, R.id.iv_reload, "field 'ivReload'", ImageView.class);
    viewReload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlWebviewTitle = finder.findRequiredViewAsType(source, R.id.rl_webview_title, "field 'rlWebviewTitle'", RelativeLayout.class);
    target.webviewprogress = finder.findRequiredViewAsType(source, R.id.webview_progress, "field 'webviewprogress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;
    target.ivTitleGoback = null;
    target.ivTitleClose = null;
    target.tvTitle = null;
    target.tvReghttitle = null;
    target.ivReload = null;
    target.rlWebviewTitle = null;
    target.webviewprogress = null;

    // Removing the listeners drops their captured reference to the target; this relies on the
    // private view fields, which only the constructor sets.
    viewTitleGoback.setOnClickListener(null);
    viewTitleGoback = null;
    viewTitleClose.setOnClickListener(null);
    viewTitleClose = null;
    viewRightTitle.setOnClickListener(null);
    viewRightTitle = null;
    viewReload.setOnClickListener(null);
    viewReload = null;

    this.target = null;
  }
}
