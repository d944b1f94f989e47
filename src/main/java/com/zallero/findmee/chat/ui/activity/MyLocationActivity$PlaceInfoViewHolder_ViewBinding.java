/*
 * Binds and releases the three row views of a PlaceInfoViewHolder. The constructor looks each one
 * up by id in source and stores it in the holder's field, and unbind nulls those fields and drops
 * the holder.
 */
package com.zallero.findmee.chat.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zallero.findmee.R;

public class MyLocationActivity$PlaceInfoViewHolder_ViewBinding<T extends MyLocationActivity.PlaceInfoViewHolder> implements Unbinder {
  protected T target;

  public MyLocationActivity$PlaceInfoViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the quoted field, when the id is absent or the view has
    // another type.
    target.placeName = finder.findRequiredViewAsType(source, R.id.place_name, "field 'placeName'", TextView.class);
    target.placeAdress = finder.findRequiredViewAsType(source, R.id.place_adress, "field 'placeAdress'", TextView.class);
    target.placeSelect = finder.findRequiredViewAsType(source, R.id.place_select, "field 'placeSelect'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws here instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.placeName = null;
    target.placeAdress = null;
    target.placeSelect = null;

    this.target = null;
  }
}
