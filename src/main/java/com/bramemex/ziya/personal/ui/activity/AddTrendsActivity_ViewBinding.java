/*
 * Connects the add-trends screen's layout views to fields of an AddTrendsActivity and sends clicks
 * on five of them to its onViewClicked method. The constructor looks up each view by id in source,
 * assigns it to the activity, and for clickable views stores the view in this binding and sets a
 * debouncing click listener. unbind reverses this: it nulls the activity's view fields, removes
 * the listeners from the stored views, then drops the target. It must be called at most once after
 * construction, because a second call finds target null and throws.
 */
package com.bramemex.ziya.personal.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bramemex.ziya.R;
import com.mm.framework.widget.SuperTextView;

public class AddTrendsActivity_ViewBinding<T extends AddTrendsActivity> implements Unbinder {
	/**
	 * Non-null from construction until the end of unbind; unbind uses null here to detect that it
	 * has already run.
	 */
	protected T target;
	/**
	 * The binding keeps its own references to the clickable views so that unbind can still remove
	 * their listeners after it has nulled the matching fields on target.
	 */
	private View videomodeView;
	private View priceView;
	private View verificationView;
	private View topbackView;
	private View rightView;

	public AddTrendsActivity_ViewBinding(final T target, Finder finder, Object source) {
		this.target = target;

		View view;
		// Each required lookup throws, naming the quoted field, if the id is missing from source
		// or the view has another type; views assigned before the failing lookup stay set on
		// target.
		target.etTitle = finder.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
		target.gridview = finder.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
		view = finder.findRequiredView(source, R.id.tv_videomode, "field 'tvVideomode' and method 'onViewClicked'");
		target.tvVideomode = finder.castView(view, R.id.tv_videomode, "field 'tvVideomode'", SuperTextView.class);
		videomodeView = view;
		// DebouncingOnClickListener ignores further clicks that arrive before the first one has
		// been handled and re-enabled on the main thread, so a double tap does not run
		// onViewClicked twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				// All five listeners call this same handler, so onViewClicked has to tell the
				// views apart by v, for example by its id.
				target.onViewClicked(v);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice' and method 'onViewClicked'");
		target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'", SuperTextView.class);
		priceView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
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
		target.mRealLayout = finder.findRequiredViewAsType(source, R.id.add_trends_real_layout, "field 'mRealLayout'", LinearLayout.class);
	}

	@Override
	public void unbind() {
		T target = this.target;
		// A second unbind lands here, because the last step sets this.target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.etTitle = null;
		target.gridview = null;
		target.tvVideomode = null;
		target.tvPrice = null;
		target.mVerificationBtn = null;
		target.tvCentertitle = null;
		target.ivTopback = null;
		target.tvRight = null;
		target.mRealLayout = null;

		// Removing each listener drops the anonymous listener objects, which capture target, so
		// the views no longer hold a reference to the activity.
		videomodeView.setOnClickListener(null);
		videomodeView = null;
		priceView.setOnClickListener(null);
		priceView = null;
		verificationView.setOnClickListener(null);
		verificationView = null;
		topbackView.setOnClickListener(null);
		topbackView = null;
		rightView.setOnClickListener(null);
		rightView = null;

		// Cleared last, so the null check above only trips once a full unbind has finished.
		this.target = null;
	}
}
