/*
 * Binds a screen of SearchScreenActivity: three marital-status radio buttons and their group, the
 * address and age labels, the user id field and a clear button go into the activity's fields, and
 * eight views send clicks to its onViewClicked method. Seven of those clickable views are not
 * exposed as activity fields and are held only in private fields here, so unbind can remove their
 * listeners. unbind nulls the activity's fields, detaches every listener and then drops the
 * target, so a second call throws IllegalStateException.
 */
package com.zallero.findmee.home.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zallero.findmee.R;

/**
 * T lets subclasses of SearchScreenActivity reuse this binding for the fields they inherit.
 */
public class SearchScreenActivity_ViewBinding<T extends SearchScreenActivity>
        implements Unbinder {
  protected T target;
  private View view2131296715;
  private View view2131297417;
  private View view2131297369;
  private View view2131297368;
  private View view2131299265;
  private View view2131299272;
  private View view2131299020;
  private View view2131298558;

  /**
   * Every lookup is required, so the layout must contain all fifteen ids or the Finder throws
   * during construction.
   */
  public SearchScreenActivity_ViewBinding(final T target, Finder finder, Object source)
  {
    this.target = target;
    target.radioMaritalStatusItem1 = finder.findRequiredViewAsType(source, R.id.radio_marital_status_item1, "field 'radioMaritalStatusItem1'", RadioButton.class);
    target.radioMaritalStatusItem2 = finder.findRequiredViewAsType(source, R.id.radio_marital_status_item2, "field 'radioMaritalStatusItem2'", RadioButton.class);
    target.radioMaritalStatusItem3 = finder.findRequiredViewAsType(source, R.id.radio_marital_status_item3, "field 'radioMaritalStatusItem3'", RadioButton.class);
    target.radioMaritalStatus = finder.findRequiredViewAsType(source, R.id.radio_marital_status, "field 'radioMaritalStatus'", RadioGroup.class);
    target.tvSelectAddress = finder.findRequiredViewAsType(source, R.id.tv_select_address, "field 'tvSelectAddress'", TextView.class);
    target.tvSelectAge = finder.findRequiredViewAsType(source, R.id.tv_select_age, "field 'tvSelectAge'", TextView.class);
    target.editUserId = finder.findRequiredViewAsType(source, R.id.edit_user_id, "field 'editUserId'", EditText.class);
    // clearEditView is both an activity field and a click source; it is stored as a plain View, so
    // no cast is needed.
    View view = finder.findRequiredView(source, R.id.clear_edit_view, "field 'clearEditView' and method 'onViewClicked'");
    target.clearEditView = view;
    this.view2131296715 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
    // From here on each view is bound only for its click, and the private field is the only
    // reference to it kept here.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    this.view2131297417 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.item_select_age, "method 'onViewClicked'");
    this.view2131297369 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.item_select_address, "method 'onViewClicked'");
    this.view2131297368 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_reset, "method 'onViewClicked'");
    this.view2131299265 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    this.view2131299272 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    this.view2131299020 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
    // Taps on root_view also reach onViewClicked, with root_view as the argument.
    view = finder.findRequiredView(source, R.id.root_view, "method 'onViewClicked'");
    this.view2131298558 = view;
    // All listeners share the debounce, so a tap on one of these views blocks taps on the others
    // until the main thread re-enables clicks.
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
    // target is null only after an earlier unbind, since it is cleared as the last step.
    T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.radioMaritalStatusItem1 = null;
    target.radioMaritalStatusItem2 = null;
    target.radioMaritalStatusItem3 = null;
    target.radioMaritalStatus = null;
    target.tvSelectAddress = null;
    target.tvSelectAge = null;
    target.editUserId = null;
    // Nulling clearEditView on the activity does not remove its listener; that happens through the
    // private field below.
    target.clearEditView = null;
    // Each listener holds target, so removing it stops the views from holding the activity after
    // unbind.
    this.view2131296715.setOnClickListener(null);
    this.view2131296715 = null;
    this.view2131297417.setOnClickListener(null);
    this.view2131297417 = null;
    this.view2131297369.setOnClickListener(null);
    this.view2131297369 = null;
    this.view2131297368.setOnClickListener(null);
    this.view2131297368 = null;
    this.view2131299265.setOnClickListener(null);
    this.view2131299265 = null;
    this.view2131299272.setOnClickListener(null);
    this.view2131299272 = null;
    this.view2131299020.setOnClickListener(null);
    this.view2131299020 = null;
    this.view2131298558.setOnClickListener(null);
    this.view2131298558 = null;
    // Cleared last, after all uses of the fields above.
    this.target = null;
  }
}
