/*
 * Binds the views of a MedalInfoBoySeeGirlDialog and routes clicks on eight views to the single
 * target.onViewClicked(View), which must tell them apart by the view passed in. Four of those
 * views (iv_img, honors_detail_text, honors_detail_recycler and honors_detail_btn) are also stored
 * as typed fields on the target. The other four are click-only, and honors_detail_money is a field
 * with no click. Every listener view is remembered in a private field so unbind() can detach it.
 * unbind() also nulls the five target fields and can run only once.
 */
package com.zallero.findmee.home.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zallero.findmee.R;
import com.mm.framework.widget.RoundButton;

public class MedalInfoBoySeeGirlDialog_ViewBinding<T extends MedalInfoBoySeeGirlDialog> implements Unbinder {
  /**
   * Cleared by unbind(); a null value marks the binding as finished.
   */
  protected T target;

  /**
   * Each ...ClickView field holds a view that gets a listener here, whether or not the target also
   * keeps that view.
   */
  private View ivImgClickView;

  private View honorsDetailTextClickView;

  private View honorsDetailRecyclerClickView;

  private View honorsDetailBtnClickView;

  private View honorsDetailImageClickView;

  private View honorsDetailGaryBtnClickView;

  private View ivCloseClickView;

  private View honorsDetailLayoutClickView;

  public MedalInfoBoySeeGirlDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click. The view is found once, then castView checks
    // that it is an ImageView and throws at bind time if the layout uses another type.
    view = finder.findRequiredView(source, R.id.iv_img, "field 'ivImg' and method 'onViewClicked'");
    target.ivImg = finder.castView(view, R.id.iv_img, "field 'ivImg'", ImageView.class);
    ivImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view, and passing it on is what lets one handler serve all eight views.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.honors_detail_text, "field 'honorsDetailText' and method 'onViewClicked'");
    target.honorsDetailText = finder.castView(view, R.id.honors_detail_text, "field 'honorsDetailText'", TextView.class);
    honorsDetailTextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Typed as RecyclerView by castView, so a layout change shows up as a failure at bind time
    // rather than at first use.
    view = finder.findRequiredView(source, R.id.honors_detail_recycler, "field 'honorsDetailRecycler' and method 'onViewClicked'");
    target.honorsDetailRecycler = finder.castView(view, R.id.honors_detail_recycler, "field 'honorsDetailRecycler'", RecyclerView.class);
    honorsDetailRecyclerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.honors_detail_btn, "field 'honorsDetailBtn' and method 'onViewClicked'");
    target.honorsDetailBtn = finder.castView(view, R.id.honors_detail_btn, "field 'honorsDetailBtn'", RoundButton.class);
    honorsDetailBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Field only, with no listener, so this view has no entry in unbind()'s listener cleanup.
    target.honorsDetailMoney = finder.findRequiredViewAsType(source, R.id.honors_detail_money, "field 'honorsDetailMoney'", TextView.class);
    // From here on the views are bound for clicks only. The target has no field for them, so the
    // private ...ClickView fields are the only references kept.
    view = finder.findRequiredView(source, R.id.honors_detail_image, "method 'onViewClicked'");
    honorsDetailImageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.honors_detail_gary_btn, "method 'onViewClicked'");
    honorsDetailGaryBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This class only forwards the tap on iv_close; any closing behaviour lives in onViewClicked.
    view = finder.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.honors_detail_layout, "method 'onViewClicked'");
    honorsDetailLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local first. The field is nulled next, so any later call throws.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the five stored fields are cleared, because the four click-only views never reached the
    // target.
    target.ivImg = null;
    target.honorsDetailText = null;
    target.honorsDetailRecycler = null;
    target.honorsDetailBtn = null;
    target.honorsDetailMoney = null;

    // Each view is detached from its listener because the listener holds target. Without this step
    // the views would keep the dialog reachable.
    ivImgClickView.setOnClickListener(null);
    ivImgClickView = null;
    honorsDetailTextClickView.setOnClickListener(null);
    honorsDetailTextClickView = null;
    honorsDetailRecyclerClickView.setOnClickListener(null);
    honorsDetailRecyclerClickView = null;
    honorsDetailBtnClickView.setOnClickListener(null);
    honorsDetailBtnClickView = null;
    honorsDetailImageClickView.setOnClickListener(null);
    honorsDetailImageClickView = null;
    honorsDetailGaryBtnClickView.setOnClickListener(null);
    honorsDetailGaryBtnClickView = null;
    ivCloseClickView.setOnClickListener(null);
    ivCloseClickView = null;
    honorsDetailLayoutClickView.setOnClickListener(null);
    honorsDetailLayoutClickView = null;
  }
}
