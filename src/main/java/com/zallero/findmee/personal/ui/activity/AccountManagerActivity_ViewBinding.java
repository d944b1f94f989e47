/*
 * Sets a debounced click listener on the unregister view of an AccountManagerActivity that calls
 * its no-argument unRegister method, and removes that listener again in unbind. No view is stored
 * on the activity itself.
 */
package com.zallero.findmee.personal.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zallero.findmee.R;

public class AccountManagerActivity_ViewBinding<T extends AccountManagerActivity> implements Unbinder {
	protected T target;
	private View stvUnregisterView;

	public AccountManagerActivity_ViewBinding(final T target, Finder finder, Object source) {
		this.target = target;

		View view;
		// The lookup throws if the id is missing; the description names only the method, because
		// no activity field receives this view.
		view = finder.findRequiredView(source, R.id.stv_unregister, "method 'unRegister'");
		stvUnregisterView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.unRegister();
			}
		});
	}

	@Override
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		// A second unbind call throws above before it reaches this dereference.
		stvUnregisterView.setOnClickListener(null);
		stvUnregisterView = null;

		this.target = null;
	}
}
