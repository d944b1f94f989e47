/*
 * Wires the views of an OtherUserInfoFragmentSlide's layout to its fields, sends their clicks to
 * its single onViewClicked handler, and undoes that wiring on unbind. The constructor finds each
 * id in source through the ButterKnife Finder, casts the view to the field's type and stores it on
 * target. Thirteen views get a DebouncingOnClickListener that passes the clicked View on, so
 * onViewClicked must tell them apart by id. The binding keeps its own references to those thirteen
 * views, so unbind can still detach their listeners after it has nulled the target's fields.
 * unbind may run only once; a second call throws.
 */
package com.zallero.findmee.douyin;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zallero.findmee.R;
import com.zallero.findmee.douyin.view.VoiceAnimateView2;
import com.zallero.findmee.home.ui.widget.ScaleTabLayout;

/**
 * T is bounded by OtherUserInfoFragmentSlide, so the bound fields and onViewClicked resolve on
 * whatever instance or subclass instance is passed in.
 */
public class OtherUserInfoFragmentSlide_ViewBinding<T extends com.zallero.findmee.douyin.OtherUserInfoFragmentSlide> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind; a null value is how unbind detects
   * that bindings were already cleared.
   */
  protected T target;

  /**
   * Held only so unbind can remove this view's click listener; each private View field below has
   * the same role for its own id.
   */
  private View otheruerifo_follow;

  private View otheruerifo_concubinage;

  private View otheruerifo_concubinage_text;

  private View otheruerifo_gift;

  private View otheruerifo_gift_text;

  private View otheruerifo_message;

  private View otheruerifo_message_text;

  private View otheruerifo_voice;

  private View otheruerifo_voice_text;

  private View otheruerifo_video;

  private View otheruerifo_video_text;

  /**
   * iv_back and iv_more are bound only for their clicks, so the target has no field for them and
   * these references are the only ones kept.
   */
  private View iv_back;

  private View iv_more;

  /**
   * Every lookup is required: if an id is missing or a view has the wrong type, the Finder throws
   * and names the field or method from the description string, so the layout must contain all of
   * these ids.
   */
  public OtherUserInfoFragmentSlide_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for each clickable view: it holds the untyped View long enough to cast it for the
    // target field, keep it for unbind and attach the listener.
    View view;
    target.tvNickname = finder.findRequiredViewAsType(source, R.id.otheruerifo_name, "field 'tvNickname'", TextView.class);
    target.rbID = finder.findRequiredViewAsType(source, R.id.otheruerifo_id, "field 'rbID'", TextView.class);
    target.mGiftLayout = finder.findRequiredViewAsType(source, R.id.otheruerifo_gift_layout, "field 'mGiftLayout'", LinearLayout.class);
    target.mOtherSex = finder.findRequiredViewAsType(source, R.id.otheruerifo_sex, "field 'mOtherSex'", ImageView.class);
    target.mBigHeadImage = finder.findRequiredViewAsType(source, R.id.otheruerifo_big_head, "field 'mBigHeadImage'", ImageView.class);
    // findRequiredView followed by castView, instead of findRequiredViewAsType, keeps the plain
    // View for the listener while still giving the target a typed field.
    view = finder.findRequiredView(source, R.id.otheruerifo_follow, "field 'mFollowText' and method 'onViewClicked'");
    target.mFollowText = finder.castView(view, R.id.otheruerifo_follow, "field 'mFollowText'", TextView.class);
    otheruerifo_follow = view;
    // ButterKnife's debouncing listener ignores a click while one from any debouncing listener is
    // still pending, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view; all thirteen listeners call this same method, so the handler
        // must branch on the view's id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.otheruerifo_concubinage, "field 'mConcubinageImage' and method 'onViewClicked'");
    target.mConcubinageImage = finder.castView(view, R.id.otheruerifo_concubinage, "field 'mConcubinageImage'", ImageView.class);
    otheruerifo_concubinage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.otheruerifo_concubinage_text, "field 'mConcubinageText' and method 'onViewClicked'");
    target.mConcubinageText = finder.castView(view, R.id.otheruerifo_concubinage_text, "field 'mConcubinageText'", TextView.class);
    otheruerifo_concubinage_text = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    // The concubinage layout is only looked up, not made clickable; only its image and text
    // children forward clicks.
    target.mConcubinageLayout = finder.findRequiredViewAsType(source, R.id.otheruerifo_concubinage_layout, "field 'mConcubinageLayout'", LinearLayout.class);

    //mGiftImage 礼物
    view = finder.findRequiredView(source, R.id.otheruerifo_gift, "field 'mGiftImage' and method 'onViewClicked'");
    target.mGiftImage = finder.castView(view, R.id.otheruerifo_gift, "field 'mGiftImage'", ImageView.class);
    otheruerifo_gift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    // mGiftText 礼物
    view = finder.findRequiredView(source, R.id.otheruerifo_gift_text, "field 'mGiftText' and method 'onViewClicked'");
    target.mGiftText = finder.castView(view, R.id.otheruerifo_gift_text, "field 'mGiftText'", TextView.class);
    otheruerifo_gift_text = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    // mMessageImage 聊天
    view = finder.findRequiredView(source, R.id.otheruerifo_message, "field 'mMessageImage' and method 'onViewClicked'");
    target.mMessageImage = finder.castView(view, R.id.otheruerifo_message, "field 'mMessageImage'", ImageView.class);
    otheruerifo_message = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    // mMessageText 聊天
    view = finder.findRequiredView(source, R.id.otheruerifo_message_text, "field 'mMessageText' and method 'onViewClicked'");
    target.mMessageText = finder.castView(view, R.id.otheruerifo_message_text, "field 'mMessageText'", TextView.class);
    otheruerifo_message_text = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    view = finder.findRequiredView(source, R.id.otheruerifo_voice, "field 'mVoiceImage' and method 'onViewClicked'");
    target.mVoiceImage = finder.castView(view, R.id.otheruerifo_voice, "field 'mVoiceImage'", ImageView.class);
    otheruerifo_voice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    view = finder.findRequiredView(source, R.id.otheruerifo_voice_text, "field 'mVoiceText' and method 'onViewClicked'");
    target.mVoiceText = finder.castView(view, R.id.otheruerifo_voice_text, "field 'mVoiceText'", TextView.class);
    otheruerifo_voice_text = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    // mVideoImage 视频
    view = finder.findRequiredView(source, R.id.otheruerifo_video, "field 'mVideoImage' and method 'onViewClicked'");
    target.mVideoImage = finder.castView(view, R.id.otheruerifo_video, "field 'mVideoImage'", ImageView.class);
    otheruerifo_video = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    // mVideoText 视频
    view = finder.findRequiredView(source, R.id.otheruerifo_video_text, "field 'mVideoText' and method 'onViewClicked'");
    target.mVideoText = finder.castView(view, R.id.otheruerifo_video_text, "field 'mVideoText'", TextView.class);
    otheruerifo_video_text = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    // From here the remaining fields are typed lookups with no listener, except iv_back and
    // iv_more at the end.
    target.mTabLayout = finder.findRequiredViewAsType(source, R.id.otheruerifo_tab, "field 'mTabLayout'", ScaleTabLayout.class);
    target.mVipLayout = finder.findRequiredViewAsType(source, R.id.otheruerifo_vip_layout, "field 'mVipLayout'", LinearLayout.class);
    target.tarenzhuyeJuba = finder.findRequiredViewAsType(source, R.id.iv_tarenzhuye_juba, "field 'tarenzhuyeJuba'", ImageView.class);
    target.otheruerifo_fragment = finder.findRequiredViewAsType(source, R.id.otheruerifo_fragment, "field 'otheruerifo_fragment'", FrameLayout.class);
    target.llOtheruserifoVoice = finder.findRequiredViewAsType(source, R.id.ll_otheruerifo_voice, "field 'llOtheruserifoVoice'", LinearLayout.class);
    target.llOtheruserifoVideo = finder.findRequiredViewAsType(source, R.id.ll_otheruerifo_video, "field 'llOtheruserifoVideo'", LinearLayout.class);
    target.nestedScrollView = finder.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
    target.memotext = finder.findRequiredViewAsType(source, R.id.memotext, "field 'memotext'", TextView.class);
    // voice_view is stored as a plain View with no cast, and this binding attaches no listener to
    // it.
    target.voice_view = finder.findRequiredView(source, R.id.voice_view, "field 'voice_view'");
    target.voice_animate_view = finder.findRequiredViewAsType(source, R.id.voice_animate_view, "field 'voice_animate_view'", VoiceAnimateView2.class);
    target.voice_time = finder.findRequiredViewAsType(source, R.id.voice_time, "field 'voice_time'", TextView.class);
    target.fate_call_voice_play_icon = finder.findRequiredViewAsType(source, R.id.fate_call_voice_play_icon, "field 'fate_call_voice_play_icon'", ImageView.class);
    // The description names only the method because no target field exists, which is why the view
    // is kept only in the binding's iv_back field.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    iv_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_more, "method 'onViewClicked'");
    iv_more = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local, so the null check and all the nulling below act on the same
    // reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every target field set in the constructor, so the target stops holding views after
    // unbinding.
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
    target.otheruerifo_fragment = null;
    target.llOtheruserifoVoice = null;
    target.llOtheruserifoVideo = null;
    target.nestedScrollView = null;
    target.memotext = null;
    target.voice_view = null;
    target.voice_animate_view = null;
    target.voice_time = null;
    target.fate_call_voice_play_icon = null;

    // Listeners are removed through the binding's own references, because the target fields are
    // already null and iv_back and iv_more never had target fields.
    otheruerifo_follow.setOnClickListener(null);
    otheruerifo_follow = null;
    otheruerifo_concubinage.setOnClickListener(null);
    otheruerifo_concubinage = null;
    otheruerifo_concubinage_text.setOnClickListener(null);
    otheruerifo_concubinage_text = null;
    otheruerifo_gift.setOnClickListener(null);
    otheruerifo_gift = null;
    otheruerifo_gift_text.setOnClickListener(null);
    otheruerifo_gift_text = null;
    otheruerifo_message.setOnClickListener(null);
    otheruerifo_message = null;
    otheruerifo_message_text.setOnClickListener(null);
    otheruerifo_message_text = null;
    otheruerifo_voice.setOnClickListener(null);
    otheruerifo_voice = null;
    otheruerifo_voice_text.setOnClickListener(null);
    otheruerifo_voice_text = null;
    otheruerifo_video.setOnClickListener(null);
    otheruerifo_video = null;
    otheruerifo_video_text.setOnClickListener(null);
    otheruerifo_video_text = null;
    iv_back.setOnClickListener(null);
    iv_back = null;
    iv_more.setOnClickListener(null);
    iv_more = null;

    // Clearing target last is what makes a second unbind call reach the IllegalStateException
    // above.
    this.target = null;
  }
}
