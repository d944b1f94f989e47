/*
 * Binds the profile screen's rows with ButterKnife's finder. Follow, friends and fans are stored
 * in fields of the activity, while feedback and online service only get a click listener. All five
 * clicks go to the same onViewClicked(View) with the tapped view, so that one method must tell
 * them apart from the view it receives. Each clicked view is kept in a field here so unbind can
 * remove its listener.
 */
package com.quatetia;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bramemex.ziya.R;

/**
 * Assigns the follow, friends and fans rows and routes their clicks, with feedback and online
 * service, to onViewClicked(View).
 */
public class DebugPersonActivity_ViewBinding<T extends DebugPersonActivity> implements Unbinder {
  protected T target;

  /**
   * The five ...View fields exist only for unbind. tvFeedbackView and tvOnlineServerView are the
   * only references this binding holds to those two views.
   */
  private View startFollowView;

  private View tvFeedbackView;

  private View startFensiView;

  private View startFriendsView;

  private View tvOnlineServerView;

  public DebugPersonActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description string names both the field and the method, and it appears in the finder's
    // error if the view is missing.
    view = finder.findRequiredView(source, R.id.start_follow, "field 'startFollow' and method 'onViewClicked'");
    target.startFollow = finder.castView(view, R.id.start_follow, "field 'startFollow'", LinearLayout.class);
    startFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Feedback has no field in the activity, only the click.
    view = finder.findRequiredView(source, R.id.tv_feedback, "method 'onViewClicked'");
    tvFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.start_fensi, "field 'startFensi' and method 'onViewClicked'");
    target.startFensi = finder.castView(view, R.id.start_fensi, "field 'startFensi'", LinearLayout.class);
    startFensiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.start_friends, "field 'startFriends' and method 'onViewClicked'");
    target.startFriends = finder.castView(view, R.id.start_friends, "field 'startFriends'", LinearLayout.class);
    startFriendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_online_server, "method 'onViewClicked'");
    tvOnlineServerView = view;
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
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only the three rows have fields to clear; the two views that only have listeners are handled
    // below.
    target.startFollow = null;
    target.startFensi = null;
    target.startFriends = null;

    // Each listener is removed before its reference is dropped, so the views stop holding
    // listeners that point back to the activity.
    startFollowView.setOnClickListener(null);
    startFollowView = null;
    tvFeedbackView.setOnClickListener(null);
    tvFeedbackView = null;
    startFensiView.setOnClickListener(null);
    startFensiView = null;
    startFriendsView.setOnClickListener(null);
    startFriendsView = null;
    tvOnlineServerView.setOnClickListener(null);
    tvOnlineServerView = null;

    // target is cleared last, which marks the binding as used.
    this.target = null;
  }
}
