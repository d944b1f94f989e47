/*
 * Binds the views of an OtherUserInfoActivity4 layout into fields of that activity, and routes
 * their clicks to the activity's handlers. The constructor runs once against a view source through
 * a ButterKnife Finder. It looks up each view by id, checks it against the field's declared type,
 * and stores it on the target. Views that take clicks also get debounced listeners, and the
 * binding keeps its own reference to each of those views. unbind() undoes all of this in a single
 * call: it nulls the target's view fields, detaches every listener it attached, and then drops the
 * target, so a second call throws.
 */
package com.bramemex.ziya.home.ui.activity;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bramemex.ziya.R;
import com.bramemex.ziya.home.ui.widget.ScaleTabLayout;
import com.mm.framework.widget.CircleImageView;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * The type parameter lets the same binding serve OtherUserInfoActivity4 or any subclass of it, and
 * the constructor writes straight into the target's view fields.
 */
public class OtherUserInfoActivity4_ViewBinding<T extends OtherUserInfoActivity4> implements Unbinder {
  /**
   * Non-null from construction until unbind() finishes; unbind() uses null here to detect that it
   * has already run.
   */
  protected T target;

  /**
   * Each view-numbered field like this one keeps a view that received a click listener, so
   * unbind() can detach that listener later; the target's own fields alone would not reach the
   * view bound only for the doubt handler.
   */
  private View view2131755645;

  private View view2131756277;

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

  private View view2131755670;

  /**
   * The target, finder and source must describe a layout that contains every id listed below. A
   * missing id or a view of the wrong class makes the Finder throw, and that stops the binding
   * part-way, with the fields already assigned left set on the target.
   */
  public OtherUserInfoActivity4_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails rather than return null when the id is absent. The quoted text names
    // the field and method being bound, so the failure message points at them.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView before assigning it. A layout change
    // that swaps the widget class fails here, not later at a use site.
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Held so unbind() can remove the listener set on the next line; nulling target.ivBack alone
    // would leave the listener, and the target it captures, attached to the view.
    view2131755645 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still waiting to be re-enabled. Rapid taps on this or any other debounced view therefore
    // reach the handler only once per frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view except the doubt view calls the same onViewClicked, passing the
        // clicked view. The activity must tell the sources apart from that view argument.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = finder.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    view2131756277 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that only need to be reached, not clicked, use the one-step lookup-and-cast. No
    // reference is kept here, because unbind() has no listener to remove for them.
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvNickname = finder.findRequiredViewAsType(source, R.id.otheruerifo_name, "field 'tvNickname'", TextView.class);
    target.mVoiceSignature = finder.findRequiredViewAsType(source, R.id.otheruerifo_voice_btn, "field 'mVoiceSignature'", ImageView.class);
    target.mVoiceSignatureLayout = finder.findRequiredViewAsType(source, R.id.self_voice_layout, "field 'mVoiceSignatureLayout'", LinearLayout.class);
    target.mVoicePrice = finder.findRequiredViewAsType(source, R.id.otheruerifo_voice_price, "field 'mVoicePrice'", TextView.class);
    target.mVideoPrice = finder.findRequiredViewAsType(source, R.id.otheruerifo_video_price, "field 'mVideoPrice'", TextView.class);
    target.mPriceLayout = finder.findRequiredViewAsType(source, R.id.otheruerifo_price_layout, "field 'mPriceLayout'", LinearLayout.class);
    target.mOtherCharm1 = finder.findRequiredViewAsType(source, R.id.otheruerifo_charm1, "field 'mOtherCharm1'", TextView.class);
    target.mOtherCharm2 = finder.findRequiredViewAsType(source, R.id.otheruerifo_charm2, "field 'mOtherCharm2'", TextView.class);
    target.rbID = finder.findRequiredViewAsType(source, R.id.otheruerifo_id, "field 'rbID'", TextView.class);
    target.mGiftLayout = finder.findRequiredViewAsType(source, R.id.otheruerifo_gift_layout, "field 'mGiftLayout'", LinearLayout.class);
    target.mOtherSex = finder.findRequiredViewAsType(source, R.id.otheruerifo_sex, "field 'mOtherSex'", ImageView.class);
    target.mLeftHead = finder.findRequiredViewAsType(source, R.id.otheruerifo_small_left_head, "field 'mLeftHead'", CircleImageView.class);
    target.tvOtherfriendtitle = finder.findRequiredViewAsType(source, R.id.otheruerifo_left_grade, "field 'tvOtherfriendtitle'", TextView.class);
    target.tvOtherfriendtitlenext = finder.findRequiredViewAsType(source, R.id.otheruerifo_left_number, "field 'tvOtherfriendtitlenext'", TextView.class);
    target.mBigHeadImage = finder.findRequiredViewAsType(source, R.id.otheruerifo_big_head, "field 'mBigHeadImage'", ImageView.class);
    target.mRelationLayout = finder.findRequiredViewAsType(source, R.id.otheruerifo_small_right_layout, "field 'mRelationLayout'", FrameLayout.class);
    target.tvSelftitle = finder.findRequiredViewAsType(source, R.id.otheruerifo_right_grade, "field 'tvSelftitle'", TextView.class);
    target.tvFriendtitlenext = finder.findRequiredViewAsType(source, R.id.otheruerifo_right_number, "field 'tvFriendtitlenext'", TextView.class);
    target.mEndText = finder.findRequiredViewAsType(source, R.id.otheruerifo_end, "field 'mEndText'", TextView.class);
    target.mOnlineText = finder.findRequiredViewAsType(source, R.id.otheruerifo_online, "field 'mOnlineText'", TextView.class);
    // The follow text is both a field and a click source, so it follows the same three steps as
    // the back button: look up, cast and store, then keep and attach a listener.
    view = finder.findRequiredView(source, R.id.otheruerifo_follow, "field 'mFollowText' and method 'onViewClicked'");
    target.mFollowText = finder.castView(view, R.id.otheruerifo_follow, "field 'mFollowText'", TextView.class);
    view2131755794 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRightHead = finder.findRequiredViewAsType(source, R.id.otheruerifo_small_right_head, "field 'mRightHead'", CircleImageView.class);
    // The concubinage, gift, message, voice and video actions each bind an image and a text view
    // as separate click sources. Both views of a pair call onViewClicked, so tapping either the
    // icon or its label reaches the same handler with a different view argument.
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
    // The enclosing layout is bound without a listener, so a tap on its empty space calls no
    // handler here.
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
    target.mSignatureText = finder.findRequiredViewAsType(source, R.id.otheruerifo_signature, "field 'mSignatureText'", TextView.class);
    target.mSignatureLayout = finder.findRequiredViewAsType(source, R.id.otheruerifo_signature_layout, "field 'mSignatureLayout'", LinearLayout.class);
    // ScaleTabLayout is a project widget; castView only checks that the view with this id is an
    // instance of it.
    target.mTabLayout = finder.findRequiredViewAsType(source, R.id.otheruerifo_tab, "field 'mTabLayout'", ScaleTabLayout.class);
    target.mAndOtherLayout = finder.findRequiredViewAsType(source, R.id.otheruerifo_and_other_layout, "field 'mAndOtherLayout'", ConstraintLayout.class);
    target.mAndSelfLayout = finder.findRequiredViewAsType(source, R.id.otheruerifo_and_self_layout, "field 'mAndSelfLayout'", ConstraintLayout.class);
    target.mOutText = finder.findRequiredViewAsType(source, R.id.otheruerifo_out, "field 'mOutText'", TextView.class);
    target.mVipLayout = finder.findRequiredViewAsType(source, R.id.otheruerifo_vip_layout, "field 'mVipLayout'", LinearLayout.class);
    target.mLeftMyHead = finder.findRequiredViewAsType(source, R.id.otheruerifo_small_left_my_head, "field 'mLeftMyHead'", CircleImageView.class);
    target.mRightMyHead = finder.findRequiredViewAsType(source, R.id.otheruerifo_small_right_my_head, "field 'mRightMyHead'", CircleImageView.class);
    target.tarenzhuyeJuba = finder.findRequiredViewAsType(source, R.id.iv_tarenzhuye_juba, "field 'tarenzhuyeJuba'", ImageView.class);
    // ratingbarWrap is bound as a plain View with no cast, so any widget class with this id is
    // accepted.
    target.ratingbarWrap = finder.findRequiredView(source, R.id.ratingbar_wrap, "field 'ratingbarWrap'");
    // MaterialRatingBar comes from an external library, and the layout must use that class for
    // this id or the cast check fails.
    target.ratingBar = finder.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingBar'", MaterialRatingBar.class);
    target.score = finder.findRequiredViewAsType(source, R.id.score, "field 'score'", TextView.class);
    target.llOtheruserifoVoice = finder.findRequiredViewAsType(source, R.id.ll_otheruerifo_voice, "field 'llOtheruserifoVoice'", LinearLayout.class);
    target.llOtheruserifoVideo = finder.findRequiredViewAsType(source, R.id.ll_otheruerifo_video, "field 'llOtheruserifoVideo'", LinearLayout.class);
    // This view is bound for its click alone. No field on the target receives it, so the listener
    // detached in unbind() is reachable only through view2131755670.
    view = finder.findRequiredView(source, R.id.doubt, "method 'doubt'");
    view2131755670 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other click sources, this handler takes no argument, so the activity's
        // doubt() cannot see which view was tapped.
        target.doubt();
      }
    });
  }

  /**
   * Detaches everything the constructor attached. It must be called at most once per binding, and
   * calling it while the views are still on screen leaves them with no click handlers.
   */
  @Override
  public void unbind() {
    // The local copy keeps the target usable for the whole method even though this.target is
    // nulled at the end.
    T target = this.target;
    // A second call finds this.target already null and throws instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields leaves the activity with no references into the view tree, so any code
    // that reads these fields after unbinding sees null.
    target.ivBack = null;
    target.ivMore = null;
    target.toolbar = null;
    target.tvNickname = null;
    target.mVoiceSignature = null;
    target.mVoiceSignatureLayout = null;
    target.mVoicePrice = null;
    target.mVideoPrice = null;
    target.mPriceLayout = null;
    target.mOtherCharm1 = null;
    target.mOtherCharm2 = null;
    target.rbID = null;
    target.mGiftLayout = null;
    target.mOtherSex = null;
    target.mLeftHead = null;
    target.tvOtherfriendtitle = null;
    target.tvOtherfriendtitlenext = null;
    target.mBigHeadImage = null;
    target.mRelationLayout = null;
    target.tvSelftitle = null;
    target.tvFriendtitlenext = null;
    target.mEndText = null;
    target.mOnlineText = null;
    target.mFollowText = null;
    target.mRightHead = null;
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
    target.mSignatureText = null;
    target.mSignatureLayout = null;
    target.mTabLayout = null;
    target.mAndOtherLayout = null;
    target.mAndSelfLayout = null;
    target.mOutText = null;
    target.mVipLayout = null;
    target.mLeftMyHead = null;
    target.mRightMyHead = null;
    target.tarenzhuyeJuba = null;
    target.ratingbarWrap = null;
    target.ratingBar = null;
    target.score = null;
    target.llOtheruserifoVoice = null;
    target.llOtheruserifoVideo = null;

    // Each listener holds the final target from the constructor, so removing it keeps a view that
    // outlives the binding from holding the activity. The stored field is then nulled so the
    // binding drops the view as well.
    view2131755645.setOnClickListener(null);
    view2131755645 = null;
    view2131756277.setOnClickListener(null);
    view2131756277 = null;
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
    // The doubt view is cleared like the others even though no target field ever referenced it.
    view2131755670.setOnClickListener(null);
    view2131755670 = null;

    // Done last, after all fields and listeners are cleared. From this point any further unbind()
    // call hits the check above and throws.
    this.target = null;
  }
}
