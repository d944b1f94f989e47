/*
 * Fills a PlaceInfoViewHolder's three view fields from the source view, using the finder's
 * required lookups by resource id, and keeps the holder so unbind() can later set those fields to
 * null. unbind() works only once: it also drops the stored holder, so a second call throws
 * IllegalStateException.
 */
package com.bramemex.ziya.chat.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bramemex.ziya.R;

public class MyLocationActivity$PlaceInfoViewHolder_ViewBinding<T extends MyLocationActivity.PlaceInfoViewHolder> implements Unbinder {
  protected T target;

  public MyLocationActivity$PlaceInfoViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.placeName = finder.findRequiredViewAsType(source, R.id.place_name, "field 'placeName'", TextView.class);
    target.placeAdress = finder.findRequiredViewAsType(source, R.id.place_adress, "field 'placeAdress'", TextView.class);
    target.placeSelect = finder.findRequiredViewAsType(source, R.id.place_select, "field 'placeSelect'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.placeName = null;
    target.placeAdress = null;
    target.placeSelect = null;

    this.target = null;
  }
}
