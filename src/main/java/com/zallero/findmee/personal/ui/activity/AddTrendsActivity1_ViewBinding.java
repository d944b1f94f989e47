/*
 * Connects a variant add-trends screen's views to fields of an AddTrendsActivity1 and routes
 * clicks on the verification, back and right views to its onViewClicked method. The constructor
 * performs thirteen required lookups on source, assigns each view to the activity, and keeps the
 * three clickable ones here with debouncing listeners. unbind nulls all thirteen fields, removes
 * the three listeners and clears target. It can run only once per binding, because the null check
 * on target throws on a repeat call.
 */
package com.zallero.findmee.personal.ui.activity;

import android.view.View;
import android.widget.EditText;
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

public class AddTrendsActivity1_ViewBinding<T extends AddTrendsActivity1> implements Unbinder {
	protected T target;
	/**
	 * Held so that unbind can detach the listeners even after it has nulled target's matching
	 * fields.
	 */
	private View verificationView;
	private View topbackView;
	private View rightView;

	public AddTrendsActivity1_ViewBinding(final T target, Finder finder, Object source) {
		this.target = target;

		View view;
		target.etTitle = finder.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
		target.gridview = finder.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
		// Each required lookup throws, naming the quoted field, if the id is absent or the view
		// has another type; any lookups already done stay assigned on target.
		view = finder.findRequiredView(source, R.id.add_trends_verification, "field 'mVerificationBtn' and method 'onViewClicked'");
		target.mVerificationBtn = finder.castView(view, R.id.add_trends_verification, "field 'mVerificationBtn'", TextView.class);
		verificationView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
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
		// From here on, the views are only assigned and get no listener, so they need no stored
		// reference in this binding.
		target.mRealLayout = finder.findRequiredViewAsType(source, R.id.add_trends_real_layout, "field 'mRealLayout'", LinearLayout.class);
		target.recyclerview = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
		target.llFirstType = finder.findRequiredViewAsType(source, R.id.ll_first_type, "field 'llFirstType'", LinearLayout.class);
		target.scrollView = finder.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
		target.llToggle = finder.findRequiredViewAsType(source, R.id.ll_toggle, "field 'llToggle'", LinearLayout.class);
		target.recyclerviewTag = finder.findRequiredViewAsType(source, R.id.recyclerview_tag, "field 'recyclerviewTag'", RecyclerView.class);
		target.tvToggle = finder.findRequiredViewAsType(source, R.id.tv_toggle, "field 'tvToggle'", TextView.class);
	}

	@Override
	public void unbind() {
		T target = this.target;
		// Fires when unbind is called twice, because target is nulled as its final step.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.etTitle = null;
		target.gridview = null;
		target.mVerificationBtn = null;
		target.tvCentertitle = null;
		target.ivTopback = null;
		target.tvRight = null;
		target.mRealLayout = null;
		target.recyclerview = null;
		target.llFirstType = null;
		target.scrollView = null;
		target.llToggle = null;
		target.recyclerviewTag = null;
		target.tvToggle = null;

		// Detaching the listeners releases the anonymous listeners that capture target, so the
		// views no longer keep the activity reachable.
		verificationView.setOnClickListener(null);
		verificationView = null;
		topbackView.setOnClickListener(null);
		topbackView = null;
		rightView.setOnClickListener(null);
		rightView = null;

		this.target = null;
	}
}
