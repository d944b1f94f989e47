/*
 * Binds the TanTanActivity layout's views to the activity's fields and connects three clickable
 * images to its click handlers. The back view calls the no-argument onViewClicked(), while the
 * video and voice views pass the clicked view to the one-argument overload. The remaining views,
 * including the rings, head image, card container and the SwipeFlingAdapterView, are only looked
 * up and stored. unbind nulls all ten fields, removes the three listeners and fails if called
 * twice.
 */
package com.zallero.findmee.home.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zallero.findmee.R;
import com.lorentzos.flingswipe.SwipeFlingAdapterView;
import com.mm.framework.widget.CircleImageView;

public class TanTanActivity_ViewBinding<T extends TanTanActivity> implements Unbinder {
  protected T target;

  private View view2131298861;

  private View view2131298858;

  private View view2131298859;

  /**
   * Each view is required, so a missing id in the layout makes construction fail; clicks go
   * through the debouncing listener, which ignores a repeat arriving before its posted re-enable.
   */
  public TanTanActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.tantan_back, "field 'tantanBack' and method 'onViewClicked'");
    target.tantanBack = finder.castView(view, R.id.tantan_back, "field 'tantanBack'", ImageView.class);
    view2131298861 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This handler ignores p0 and calls the no-argument overload, so the back view does not
        // reach the overload that receives a View.
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tan_video, "field 'tanVideo' and method 'onViewClicked'");
    target.tanVideo = finder.castView(view, R.id.tan_video, "field 'tanVideo'", ImageView.class);
    view2131298858 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The video and voice handlers share one overload, which has to tell them apart by the id
        // of p0.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tan_voice, "field 'tanVoice' and method 'onViewClicked'");
    target.tanVoice = finder.castView(view, R.id.tan_voice, "field 'tanVoice'", ImageView.class);
    view2131298859 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views take no listener, so unbind only nulls their fields.
    target.ring1 = finder.findRequiredViewAsType(source, R.id.ring1, "field 'ring1'", CircleImageView.class);
    target.ring2 = finder.findRequiredViewAsType(source, R.id.ring2, "field 'ring2'", CircleImageView.class);
    target.myhead = finder.findRequiredViewAsType(source, R.id.myhead, "field 'myhead'", CircleImageView.class);
    target.animition = finder.findRequiredViewAsType(source, R.id.animition, "field 'animition'", RelativeLayout.class);
    target.tantanCards = finder.findRequiredViewAsType(source, R.id.tantan_cards, "field 'tantanCards'", RelativeLayout.class);
    target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeFlingAdapterView.class);
    // The field tishi1 is bound to the id tishi; the field name and the id differ.
    target.tishi1 = finder.findRequiredViewAsType(source, R.id.tishi, "field 'tishi1'", ImageView.class);
  }

  /**
   * Throws if target is already null, so it must run at most once per binding.
   */
  @Override
  public void unbind() {
    T target = this.target;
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

    // Removing the listeners releases their captured reference to the activity.
    view2131298861.setOnClickListener(null);
    view2131298861 = null;
    view2131298858.setOnClickListener(null);
    view2131298858 = null;
    view2131298859.setOnClickListener(null);
    view2131298859 = null;

    this.target = null;
  }
}
