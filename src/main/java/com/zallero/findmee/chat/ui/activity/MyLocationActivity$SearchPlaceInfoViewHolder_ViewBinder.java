/*
 * Butter Knife binder for SearchPlaceInfoViewHolder: bind builds the matching view binding from
 * the finder, holder and view source and returns it as the Unbinder.
 */
package com.zallero.findmee.chat.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyLocationActivity$SearchPlaceInfoViewHolder_ViewBinder implements ViewBinder<MyLocationActivity.SearchPlaceInfoViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MyLocationActivity.SearchPlaceInfoViewHolder target,
      Object source) {
    return new MyLocationActivity$SearchPlaceInfoViewHolder_ViewBinding<>(target, finder, source);
  }
}
