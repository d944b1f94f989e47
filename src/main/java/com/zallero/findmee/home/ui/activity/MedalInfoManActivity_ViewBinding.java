/*
 * Connects a MedalInfoManActivity to its layout: the constructor finds each required view by id
 * through the Finder, stores it on the activity, and routes taps on the back image to OnBack.
 * unbind undoes this by nulling those fields and detaching the listener, and it can succeed only
 * once per binding.
 */
package com.zallero.findmee.home.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.google.android.material.appbar.AppBarLayout;
import com.zallero.findmee.R;

public class MedalInfoManActivity_ViewBinding<T extends MedalInfoManActivity> implements Unbinder {
  protected T target;

  /**
   * The back image has no field on the activity, so this is the only reference unbind can use to
   * remove its listener.
   */
  private View backIvView;

  public MedalInfoManActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if source lacks the id, and the quoted description goes into the error. A
    // layout missing any of these views fails here instead of leaving a null field.
    target.title_layout = finder.findRequiredView(source, R.id.title_layout, "field 'title_layout'");
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.titleView = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.statusView = finder.findRequiredView(source, R.id.statusbar_view, "field 'statusView'");
    target.appBarLayout = finder.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.title_tv = finder.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.cupNumTv = finder.findRequiredViewAsType(source, R.id.tv_cup_num, "field 'cupNumTv'", TextView.class);
    View view;
    view = finder.findRequiredView(source, R.id.back_iv, "method 'OnBack'");
    backIvView = view;
    // The anonymous listener captures target, so it holds the activity alive until unbind clears
    // it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnBack();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind sets this.target to null at its end, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title_layout = null;
    target.recyclerView = null;
    target.titleView = null;
    target.statusView = null;
    target.appBarLayout = null;
    target.title_tv = null;
    target.cupNumTv = null;

    backIvView.setOnClickListener(null);
    backIvView = null;

    this.target = null;
  }
}
