/*
 * Binds TanTanActivity's annotated fields: it looks up each view by id, casts it to the field's
 * type and assigns it. The back, video and voice views are wired to the two onViewClicked methods.
 * Those three views are also kept here so that unbind can detach their listeners before clearing
 * every field and the target. A second unbind call throws IllegalStateException.
 */
package com.bramemex.ziya.home.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bramemex.ziya.R;
import com.lorentzos.flingswipe.SwipeFlingAdapterView;
import com.mm.framework.widget.CircleImageView;

public class TanTanActivity_ViewBinding<T extends TanTanActivity> implements Unbinder {
  protected T target;

  /**
   * Clickable views are kept so unbind can remove their listeners. The other bound views need no
   * reference here.
   */
  private View tantanBackView;

  private View tanVideoView;

  private View tanVoiceView;

  public TanTanActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description string names the field and method that need this view, and it is used when
    // the view cannot be found or cast.
    view = finder.findRequiredView(source, R.id.tantan_back, "field 'tantanBack' and method 'onViewClicked'");
    target.tantanBack = finder.castView(view, R.id.tantan_back, "field 'tantanBack'", ImageView.class);
    tantanBackView = view;
    // A DebouncingOnClickListener drops rapid repeat clicks before calling the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The back arrow calls the no-argument onViewClicked, which finishes the activity.
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tan_video, "field 'tanVideo' and method 'onViewClicked'");
    target.tanVideo = finder.castView(view, R.id.tan_video, "field 'tanVideo'", ImageView.class);
    tanVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The video and voice buttons both call onViewClicked(View), which switches on the clicked
        // view's id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tan_voice, "field 'tanVoice' and method 'onViewClicked'");
    target.tanVoice = finder.castView(view, R.id.tan_voice, "field 'tanVoice'", ImageView.class);
    tanVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ring1 = finder.findRequiredViewAsType(source, R.id.ring1, "field 'ring1'", CircleImageView.class);
    target.ring2 = finder.findRequiredViewAsType(source, R.id.ring2, "field 'ring2'", CircleImageView.class);
    target.myhead = finder.findRequiredViewAsType(source, R.id.myhead, "field 'myhead'", CircleImageView.class);
    target.animition = finder.findRequiredViewAsType(source, R.id.animition, "field 'animition'", RelativeLayout.class);
    target.tantanCards = finder.findRequiredViewAsType(source, R.id.tantan_cards, "field 'tantanCards'", RelativeLayout.class);
    target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeFlingAdapterView.class);
    target.tishi1 = finder.findRequiredViewAsType(source, R.id.tishi, "field 'tishi1'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so it also marks whether the bindings were cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tantanBack = null;
    target.tanVideo = null;
    target.tanVoice = null;
    target.ring1 = null;
    target.ring2 = null;
    target.myhead = null;
    target.animition = null;
    target.tantanCards = null;
    target.swipe = null;
    target.tishi1 = null;

    // Listeners are detached so the views no longer hold references back to the activity.
    tantanBackView.setOnClickListener(null);
    tantanBackView = null;
    tanVideoView.setOnClickListener(null);
    tanVideoView = null;
    tanVoiceView.setOnClickListener(null);
    tanVoiceView = null;

    this.target = null;
  }
}
