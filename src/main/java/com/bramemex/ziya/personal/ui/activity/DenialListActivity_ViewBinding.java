/*
 * Butter Knife binding for DenialListActivity. The constructor finds the required EasyRecyclerView
 * and stores it in the activity's field. unbind clears that field and drops the target, so a
 * second unbind throws IllegalStateException.
 */
package com.bramemex.ziya.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bramemex.ziya.R;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;

public class DenialListActivity_ViewBinding<T extends DenialListActivity>
  implements Unbinder
{
  protected T target;
  
  public DenialListActivity_ViewBinding(T target, Finder finder, Object source)
  {
    this.target = target;
    // findRequiredViewAsType fails if the view is missing or has another type; the quoted field
    // name is used in that error message.
    target.easyrectclerview = ((EasyRecyclerView)finder.findRequiredViewAsType(source, R.id.easyrectclerview, "field 'easyrectclerview'", EasyRecyclerView.class));
  }
  
  public void unbind()
  {
    T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.easyrectclerview = null;
    // Clearing the target is what makes a later unbind call fail the null check above.
    this.target = null;
  }
}
