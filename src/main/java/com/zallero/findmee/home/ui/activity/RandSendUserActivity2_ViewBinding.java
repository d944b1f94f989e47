/*
 * Binds views from a RandSendUserActivity2 layout into that activity's fields and sends clicks
 * from eight of them to its onViewClicked method. The constructor finds and casts each view
 * through the Finder and keeps each clickable one in a private field. unbind later uses those
 * fields to detach the listeners, then clears the activity's fields and drops the target. The
 * constructor therefore has to run before unbind, and unbind can run only once, because a second
 * call throws IllegalStateException.
 */
package com.zallero.findmee.home.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zallero.findmee.R;
import com.zallero.findmee.home.ui.widget.AnimateBgView;

/**
 * T may be a subclass of RandSendUserActivity2, which then gets its inherited fields filled.
 */
public class RandSendUserActivity2_ViewBinding<T extends RandSendUserActivity2>
        implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a repeat call.
   */
  protected T target;
  /**
   * Holds the play icon view so unbind can remove the listener attached to it; the next seven
   * fields each do the same for one clickable view.
   */
  private View view2131298248;
  private View view2131297710;
  private View view2131297713;
  private View view2131298478;
  private View view2131298481;
  private View view2131299365;
  private View view2131297731;
  private View view2131297732;

  /**
   * All fifteen lookups are required: a missing id or a view of the wrong type makes the Finder
   * throw, so construction fails rather than leaving a field null.
   */
  public RandSendUserActivity2_ViewBinding(final T target, Finder finder, Object source)
  {
    this.target = target;
    target.animateBgView = finder.findRequiredViewAsType(source, R.id.animate_bg_view, "field 'animateBgView'", AnimateBgView.class);
    target.titleTv = finder.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.timeTv = finder.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    View view = finder.findRequiredView(source, R.id.play_icon, "field 'playIcon' and method 'onViewClicked'");
    target.playIcon = finder.castView(view, R.id.play_icon, "field 'playIcon'", ImageView.class);
    this.view2131298248 = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances and re-enables it
    // by posting to the main thread, so a quick double tap on any of these views reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        // Every listener here calls the same method with the tapped view, so the activity tells
        // them apart by that view's id.
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.left_icon, "field 'leftIcon' and method 'onViewClicked'");
    target.leftIcon = finder.castView(view, R.id.left_icon, "field 'leftIcon'", ImageView.class);
    this.view2131297710 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.left_text, "field 'leftText' and method 'onViewClicked'");
    target.leftText = finder.castView(view, R.id.left_text, "field 'leftText'", TextView.class);
    this.view2131297713 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.right_icon, "field 'rightIcon' and method 'onViewClicked'");
    target.rightIcon = finder.castView(view, R.id.right_icon, "field 'rightIcon'", ImageView.class);
    this.view2131298478 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.right_text, "field 'rightText' and method 'onViewClicked'");
    target.rightText = finder.castView(view, R.id.right_text, "field 'rightText'", TextView.class);
    this.view2131298481 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
    // These three views get no listener, so no private field keeps them.
    target.hintText = finder.findRequiredViewAsType(source, R.id.hint_text, "field 'hintText'", TextView.class);
    target.tvStatus = finder.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvAudio = finder.findRequiredViewAsType(source, R.id.tv_audio, "field 'tvAudio'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_word_change, "field 'tvWordChange' and method 'onViewClicked'");
    target.tvWordChange = finder.castView(view, R.id.tv_word_change, "field 'tvWordChange'", TextView.class);
    this.view2131299365 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
    target.clRecord = finder.findRequiredViewAsType(source, R.id.cl_record, "field 'clRecord'", ConstraintLayout.class);
    view = finder.findRequiredView(source, R.id.linearLayout, "field 'linearLayout' and method 'onViewClicked'");
    target.linearLayout = finder.castView(view, R.id.linearLayout, "field 'linearLayout'", ConstraintLayout.class);
    this.view2131297731 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.linearLayout2, "field 'linearLayout2' and method 'onViewClicked'");
    target.linearLayout2 = finder.castView(view, R.id.linearLayout2, "field 'linearLayout2'", ConstraintLayout.class);
    this.view2131297732 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind()
  {
    T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling the activity's fields lets the views be collected even when the activity object
    // itself is still referenced.
    target.animateBgView = null;
    target.titleTv = null;
    target.timeTv = null;
    target.playIcon = null;
    target.leftIcon = null;
    target.leftText = null;
    target.rightIcon = null;
    target.rightText = null;
    target.hintText = null;
    target.tvStatus = null;
    target.tvAudio = null;
    target.tvWordChange = null;
    target.clRecord = null;
    target.linearLayout = null;
    target.linearLayout2 = null;
    // Each listener captured target; removing it from the view cuts that link, so the views no
    // longer keep the activity reachable after unbind.
    this.view2131298248.setOnClickListener(null);
    this.view2131298248 = null;
    this.view2131297710.setOnClickListener(null);
    this.view2131297710 = null;
    this.view2131297713.setOnClickListener(null);
    this.view2131297713 = null;
    this.view2131298478.setOnClickListener(null);
    this.view2131298478 = null;
    this.view2131298481.setOnClickListener(null);
    this.view2131298481 = null;
    this.view2131299365.setOnClickListener(null);
    this.view2131299365 = null;
    this.view2131297731.setOnClickListener(null);
    this.view2131297731 = null;
    this.view2131297732.setOnClickListener(null);
    this.view2131297732 = null;
    // Cleared last, so a repeat call hits the null check and throws.
    this.target = null;
  }
}
