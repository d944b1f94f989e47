/*
 * Looks up the required headbanner view as an MZBannerView when constructed, and sets it back to
 * null on unbind.
 */
package com.bramemex.ziya.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bramemex.ziya.R;
import com.bramemex.ziya.common.widget.MZbanner.MZBannerView;

public class UserPhotoFragment_ViewBinding<T extends UserPhotoFragment> implements Unbinder {
  protected T target;

  public UserPhotoFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.headbanner = finder.findRequiredViewAsType(source, R.id.headbanner, "field 'headbanner'", MZBannerView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Throws once the target has been cleared, so unbind works only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headbanner = null;

    this.target = null;
  }
}
