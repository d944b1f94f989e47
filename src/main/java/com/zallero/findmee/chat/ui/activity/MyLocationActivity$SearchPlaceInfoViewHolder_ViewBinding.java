/*
 * Binds and releases the three row views of a SearchPlaceInfoViewHolder. The constructor looks
 * each one up by id in source and writes it into the holder, and unbind nulls those fields and the
 * held target.
 */
package com.zallero.findmee.chat.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zallero.findmee.R;

public class MyLocationActivity$SearchPlaceInfoViewHolder_ViewBinding<T extends MyLocationActivity.SearchPlaceInfoViewHolder> implements Unbinder {
  protected T target;

  public MyLocationActivity$SearchPlaceInfoViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the quoted field, when the id is missing or has another
    // view type.
    target.placeName = finder.findRequiredViewAsType(source, R.id.place_name, "field 'placeName'", TextView.class);
    target.placeAdress = finder.findRequiredViewAsType(source, R.id.place_adress, "field 'placeAdress'", TextView.class);
    target.placeSelect = finder.findRequiredViewAsType(source, R.id.place_select, "field 'placeSelect'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws here rather than clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.placeName = null;
    target.placeAdress = null;
    target.placeSelect = null;

    this.target = null;
  }
}
