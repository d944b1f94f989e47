/*
 * Keeps the fragment only so that unbind runs once: unbind throws if target is already null and
 * otherwise clears it. Finder and source are never read.
 */
package com.bramemex.ziya.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;

/**
 * Binding of PartyFragment, which binds no views: it only holds the target until unbind.
 */
public class PartyFragment_ViewBinding<T extends PartyFragment> implements Unbinder {
  protected T target;

  public PartyFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;
  }

  @Override
  public void unbind() {
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;
  }
}
