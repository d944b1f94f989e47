/*
 * Connects the add-album screen's views to fields of an AddAlbumActivity and sends clicks on three
 * of them to its onViewClicked method. The constructor looks up every view by required id in
 * source, assigns it to the activity, and stores the three clickable views here with debouncing
 * listeners. unbind nulls the nine activity fields, removes the three listeners, and finally
 * clears target. Calling unbind a second time throws, because target is already null by then.
 */
package com.zallero.findmee.personal.ui.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zallero.findmee.R;

public class AddAlbumActivity_ViewBinding<T extends AddAlbumActivity> implements Unbinder {
	protected T target;
	/**
	 * Kept here so unbind can still detach the listeners after it has nulled the activity's own
	 * fields for these views.
	 */
	private View verificationView;
	private View topbackView;
	private View rightView;

	public AddAlbumActivity_ViewBinding(final T target, Finder finder, Object source) {
		this.target = target;

		View view;
		target.gridview = finder.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
		// The id is named add_trends_verification but is bound here to the album screen's
		// mVerificationBtn, so this layout has to contain that id or construction throws.
		view = finder.findRequiredView(source, R.id.add_trends_verification, "field 'mVerificationBtn' and method 'onViewClicked'");
		target.mVerificationBtn = finder.castView(view, R.id.add_trends_verification, "field 'mVerificationBtn'", TextView.class);
		verificationView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				// The three clickable views share one handler, so onViewClicked has to tell the
				// callers apart by v.
				target.onViewClicked(v);
			}
		});
		target.tvCentertitle = finder.findRequiredViewAsType(source, R.id.tv_centertitle, "field 'tvCentertitle'", TextView.class);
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
		// The remaining lookups are plain field bindings with no listener, so unbind only nulls
		// them and has nothing to detach.
		target.mRealLayout = finder.findRequiredViewAsType(source, R.id.add_trends_real_layout, "field 'mRealLayout'", LinearLayout.class);
		target.recyclerview = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
		target.llFirstType = finder.findRequiredViewAsType(source, R.id.ll_first_type, "field 'llFirstType'", LinearLayout.class);
		target.scrollView = finder.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
	}

	@Override
	public void unbind() {
		T target = this.target;
		// Reached on a repeated unbind, since target is set to null as the last step.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.gridview = null;
		target.mVerificationBtn = null;
		target.tvCentertitle = null;
		target.ivTopback = null;
		target.tvRight = null;
		target.mRealLayout = null;
		target.recyclerview = null;
		target.llFirstType = null;
		target.scrollView = null;

		// Removing the listeners drops the anonymous listeners that capture target, so the views
		// stop referencing the activity.
		verificationView.setOnClickListener(null);
		verificationView = null;
		topbackView.setOnClickListener(null);
		topbackView = null;
		rightView.setOnClickListener(null);
		rightView = null;

		this.target = null;
	}
}
