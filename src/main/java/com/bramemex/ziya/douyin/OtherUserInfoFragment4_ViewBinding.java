/*
 * Binds OtherUserInfoFragment4's view fields to views in its inflated layout and sends taps on
 * thirteen of those views to the fragment's single onViewClicked handler. The constructor does
 * every lookup at once, in the order written, and keeps each clickable view in its own field.
 * unbind reverses this by nulling the fragment's fields and detaching every listener. One instance
 * serves one bind, and a second unbind throws.
 */
package com.bramemex.ziya.douyin;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bramemex.ziya.R;
import com.bramemex.ziya.home.ui.widget.ScaleTabLayout;

public class OtherUserInfoFragment4_ViewBinding<T extends OtherUserInfoFragment4> implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * This field and the twelve below each hold one view that gets a click listener in the
   * constructor, so unbind can remove that listener without a second lookup.
   */
  private View view2131755794;

  private View view2131755800;

  private View view2131755802;

  private View view2131755801;

  private View view2131755804;

  private View view2131755803;

  private View view2131755806;

  private View view2131755805;

  private View view2131755809;

  private View view2131755808;

  private View view2131755811;

  private View view2131755645;

  private View view2131756277;

  /**
   * source is the object the Finder searches for each id. If a required id is missing or has the
   * wrong class, an exception stops the bind partway, and fields assigned before that point stay
   * set.
   */
  public OtherUserInfoFragment4_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType looks up the id and checks the class in one call. The quoted text is
    // used only in the error raised when the check fails.
    target.tvNickname = finder.findRequiredViewAsType(source, R.id.otheruerifo_name, "field 'tvNickname'", TextView.class);
    target.rbID = finder.findRequiredViewAsType(source, R.id.otheruerifo_id, "field 'rbID'", TextView.class);
    target.mGiftLayout = finder.findRequiredViewAsType(source, R.id.otheruerifo_gift_layout, "field 'mGiftLayout'", LinearLayout.class);
    target.mOtherSex = finder.findRequiredViewAsType(source, R.id.otheruerifo_sex, "field 'mOtherSex'", ImageView.class);
    target.mBigHeadImage = finder.findRequiredViewAsType(source, R.id.otheruerifo_big_head, "field 'mBigHeadImage'", ImageView.class);
    // Reused for every clickable lookup below. Each value is copied into its own field before the
    // next lookup overwrites it.
    View view;
    // A view that both fills a field and takes a click is first fetched untyped and then cast, so
    // the same View object can be stored for unbind and given a listener.
    view = finder.findRequiredView(source, R.id.otheruerifo_follow, "field 'mFollowText' and method 'onViewClicked'");
    target.mFollowText = finder.castView(view, R.id.otheruerifo_follow, "field 'mFollowText'", TextView.class);
    view2131755794 = view;
    // The debouncing listener drops a tap that arrives before the previous one has been handled,
    // so a quick double tap gives a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All thirteen listeners call this same method and pass it the tapped view as p0, which is
        // how it can tell which view fired.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.otheruerifo_concubinage, "field 'mConcubinageImage' and method 'onViewClicked'");
    target.mConcubinageImage = finder.castView(view, R.id.otheruerifo_concubinage, "field 'mConcubinageImage'", ImageView.class);
    view2131755800 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.otheruerifo_concubinage_text, "field 'mConcubinageText' and method 'onViewClicked'");
    target.mConcubinageText = finder.castView(view, R.id.otheruerifo_concubinage_text, "field 'mConcubinageText'", TextView.class);
    view2131755802 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The layout containers here and further on get a field but no listener, so only their fields
    // are cleared in unbind.
    target.mConcubinageLayout = finder.findRequiredViewAsType(source, R.id.otheruerifo_concubinage_layout, "field 'mConcubinageLayout'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.otheruerifo_gift, "field 'mGiftImage' and method 'onViewClicked'");
    target.mGiftImage = finder.castView(view, R.id.otheruerifo_gift, "field 'mGiftImage'", ImageView.class);
    view2131755801 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.otheruerifo_gift_text, "field 'mGiftText' and method 'onViewClicked'");
    target.mGiftText = finder.castView(view, R.id.otheruerifo_gift_text, "field 'mGiftText'", TextView.class);
    view2131755804 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.otheruerifo_message, "field 'mMessageImage' and method 'onViewClicked'");
    target.mMessageImage = finder.castView(view, R.id.otheruerifo_message, "field 'mMessageImage'", ImageView.class);
    view2131755803 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.otheruerifo_message_text, "field 'mMessageText' and method 'onViewClicked'");
    target.mMessageText = finder.castView(view, R.id.otheruerifo_message_text, "field 'mMessageText'", TextView.class);
    view2131755806 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.otheruerifo_voice, "field 'mVoiceImage' and method 'onViewClicked'");
    target.mVoiceImage = finder.castView(view, R.id.otheruerifo_voice, "field 'mVoiceImage'", ImageView.class);
    view2131755805 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.otheruerifo_voice_text, "field 'mVoiceText' and method 'onViewClicked'");
    target.mVoiceText = finder.castView(view, R.id.otheruerifo_voice_text, "field 'mVoiceText'", TextView.class);
    view2131755809 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.otheruerifo_video, "field 'mVideoImage' and method 'onViewClicked'");
    target.mVideoImage = finder.castView(view, R.id.otheruerifo_video, "field 'mVideoImage'", ImageView.class);
    view2131755808 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.otheruerifo_video_text, "field 'mVideoText' and method 'onViewClicked'");
    target.mVideoText = finder.castView(view, R.id.otheruerifo_video_text, "field 'mVideoText'", TextView.class);
    view2131755811 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The cast check requires the view at this id to be the app's ScaleTabLayout; any other class
    // fails the bind.
    target.mTabLayout = finder.findRequiredViewAsType(source, R.id.otheruerifo_tab, "field 'mTabLayout'", ScaleTabLayout.class);
    target.mVipLayout = finder.findRequiredViewAsType(source, R.id.otheruerifo_vip_layout, "field 'mVipLayout'", LinearLayout.class);
    target.tarenzhuyeJuba = finder.findRequiredViewAsType(source, R.id.iv_tarenzhuye_juba, "field 'tarenzhuyeJuba'", ImageView.class);
    target.llOtheruserifoVoice = finder.findRequiredViewAsType(source, R.id.ll_otheruerifo_voice, "field 'llOtheruserifoVoice'", LinearLayout.class);
    target.llOtheruserifoVideo = finder.findRequiredViewAsType(source, R.id.ll_otheruerifo_video, "field 'llOtheruserifoVideo'", LinearLayout.class);
    // iv_back and iv_more are bound only to the click handler. The fragment has no field for them,
    // so the private copies here are the only references that unbind can use.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131755645 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_more, "method 'onViewClicked'");
    view2131756277 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears everything the constructor set, first on the fragment and then on the listeners.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Once unbind has run, fragment code that reads any of these view fields gets null.
    target.tvNickname = null;
    target.rbID = null;
    target.mGiftLayout = null;
    target.mOtherSex = null;
    target.mBigHeadImage = null;
    target.mFollowText = null;
    target.mConcubinageImage = null;
    target.mConcubinageText = null;
    target.mConcubinageLayout = null;
    target.mGiftImage = null;
    target.mGiftText = null;
    target.mMessageImage = null;
    target.mMessageText = null;
    target.mVoiceImage = null;
    target.mVoiceText = null;
    target.mVideoImage = null;
    target.mVideoText = null;
    target.mTabLayout = null;
    target.mVipLayout = null;
    target.tarenzhuyeJuba = null;
    target.llOtheruserifoVoice = null;
    target.llOtheruserifoVideo = null;

    // Each anonymous listener holds the final target. Clearing it cuts the link from the view back
    // to the fragment, and the private field is then dropped as well.
    view2131755794.setOnClickListener(null);
    view2131755794 = null;
    view2131755800.setOnClickListener(null);
    view2131755800 = null;
    view2131755802.setOnClickListener(null);
    view2131755802 = null;
    view2131755801.setOnClickListener(null);
    view2131755801 = null;
    view2131755804.setOnClickListener(null);
    view2131755804 = null;
    view2131755803.setOnClickListener(null);
    view2131755803 = null;
    view2131755806.setOnClickListener(null);
    view2131755806 = null;
    view2131755805.setOnClickListener(null);
    view2131755805 = null;
    view2131755809.setOnClickListener(null);
    view2131755809 = null;
    view2131755808.setOnClickListener(null);
    view2131755808 = null;
    view2131755811.setOnClickListener(null);
    view2131755811 = null;
    view2131755645.setOnClickListener(null);
    view2131755645 = null;
    view2131756277.setOnClickListener(null);
    view2131756277 = null;

    // Cleared last, after the listeners are gone, and this null marks the binding as spent.
    this.target = null;
  }
}
