/*
 * Butter Knife view binder for the list's row holder: bind builds a
 * DenialListActivity$DenialIntoViewHolder_ViewBinding for the holder, which is returned as its
 * Unbinder.
 */
package com.bramemex.ziya.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DenialListActivity$DenialIntoViewHolder_ViewBinder
  implements ViewBinder<DenialListActivity.DenialIntoViewHolder>
{
  public Unbinder bind(Finder finder, DenialListActivity.DenialIntoViewHolder target, Object source)
  {
    return new DenialListActivity$DenialIntoViewHolder_ViewBinding(target, finder, source);
  }
}
