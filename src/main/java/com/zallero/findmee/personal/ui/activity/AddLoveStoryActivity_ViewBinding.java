/*
 * Binds the title field, grid, back button and right-hand text view of an AddLoveStoryActivity,
 * and routes clicks on the back and right views to its onViewClicked method through debouncing
 * listeners. unbind nulls the four fields, removes both listeners and clears target, throwing if
 * it is called again.
 */
package com.zallero.findmee.personal.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zallero.findmee.R;

public class AddLoveStoryActivity_ViewBinding<T extends AddLoveStoryActivity> implements Unbinder {
	protected T target;
	private View topbackView;
	private View rightView;

	public AddLoveStoryActivity_ViewBinding(final T target, Finder finder, Object source) {
		this.target = target;

		View view;
		target.etTitle = finder.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
		target.gridview = finder.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
		// Both clickable views go to onViewClicked, so that method has to distinguish them by v.
		view = finder.findRequiredView(source, R.id.iv_topback, "field 'ivTopback' and method 'onViewClicked'");
		target.ivTopback = finder.castView(view, R.id.iv_topback, "field 'ivTopback'", ImageView.class);
		topbackView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
		target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
		rightView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
	}

	@Override
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		// etTitle and gridview have no listener, so nulling the field is all they need.
		target.etTitle = null;
		target.gridview = null;
		target.ivTopback = null;
		target.tvRight = null;

		topbackView.setOnClickListener(null);
		topbackView = null;
		rightView.setOnClickListener(null);
		rightView = null;

		this.target = null;
	}
}
