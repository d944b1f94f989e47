/*
 * Builds the binding for a PlaceInfoViewHolder by passing the finder, holder and source view to
 * its ViewBinding class, which does the view lookups.
 */
package com.bramemex.ziya.chat.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyLocationActivity$PlaceInfoViewHolder_ViewBinder implements ViewBinder<MyLocationActivity.PlaceInfoViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MyLocationActivity.PlaceInfoViewHolder target, Object source) {
    return new MyLocationActivity$PlaceInfoViewHolder_ViewBinding<>(target, finder, source);
  }
}
