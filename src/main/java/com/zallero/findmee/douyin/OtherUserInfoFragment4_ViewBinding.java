/*
 * Connects the fields of an OtherUserInfoFragment4 to views in its layout and sends every click on
 * the tappable ones to the fragment's single onViewClicked method. The constructor does all
 * lookups at once. A view that is both a field and a click target is found, type-checked, stored
 * in a private view field and given a listener. A click-only view is found and given a listener
 * without being stored on the fragment. unbind undoes all of this once, clearing the fragment's
 * fields and every listener, and then refuses any later call.
 */
package com.zallero.findmee.douyin;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zallero.findmee.R;
import com.zallero.findmee.douyin.view.VoiceAnimateView2;
import com.zallero.findmee.home.ui.widget.ScaleTabLayout;

/**
 * T lets a subclass of OtherUserInfoFragment4 reuse these bindings. target stays set until unbind,
 * and null afterwards marks the bindings as cleared.
 */
public class OtherUserInfoFragment4_ViewBinding<T extends OtherUserInfoFragment4> implements Unbinder {
  protected T target;

  /**
   * The fourteen view fields exist only so unbind can detach the listener from each clickable
   * view. There is one field per view that gets a listener here.
   */
  private View view2131298129;

  private View view2131298131;

  private View view2131297716;

  private View view2131298483;

  private View view2131298142;

  private View view2131297417;

  private View view2131297538;

  private View view2131298134;

  private View view2131297634;

  private View view2131297516;

  private View view2131297476;

  private View view2131298152;

  private View view2131298181;

  private View view2131297720;

  /**
   * source is the root that finder searches. Every lookup is required, so a missing id or a view
   * of the wrong type makes this constructor fail at once instead of leaving a null field. The
   * quoted description names the field or method in that error.
   */
  public OtherUserInfoFragment4_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // This variable is reused for each clickable view in turn; its value is copied into the
    // matching view field before it is overwritten.
    View view;
    target.tvNickname = finder.findRequiredViewAsType(source, R.id.otheruerifo_name, "field 'tvNickname'", TextView.class);
    target.rbID = finder.findRequiredViewAsType(source, R.id.otheruerifo_id, "field 'rbID'", TextView.class);
    target.mGiftLayout = finder.findRequiredViewAsType(source, R.id.otheruerifo_gift_layout, "field 'mGiftLayout'", LinearLayout.class);
    target.auth_status_iv = finder.findRequiredViewAsType(source, R.id.auth_status_iv, "field 'auth_status_iv'", ImageView.class);
    target.onLineStatusView = finder.findRequiredView(source, R.id.online_status_iv, "field 'onLineStatusView'");
    target.vipStatusIv = finder.findRequiredViewAsType(source, R.id.vip_status_iv, "field 'vipStatusIv'", ImageView.class);
    target.manChatVipIv = finder.findRequiredViewAsType(source, R.id.man_chat_vip_iv, "field 'manChatVipIv'", ImageView.class);
    target.mBigHeadImage = finder.findRequiredViewAsType(source, R.id.otheruerifo_big_head, "field 'mBigHeadImage'", ImageView.class);
    // Lookup for a clickable field happens in two steps. findRequiredView gets the raw view, and
    // castView then checks it against TextView before the fragment field is set. The raw view is
    // kept so unbind can reach it.
    view = finder.findRequiredView(source, R.id.otheruerifo_follow, "field 'mFollowText' and method 'onViewClicked'");
    target.mFollowText = finder.castView(view, R.id.otheruerifo_follow, "field 'mFollowText'", TextView.class);
    view2131298134 = view;
    // All listeners call the same target.onViewClicked with the clicked view, so that method has
    // to tell the views apart by id. ButterKnife's DebouncingOnClickListener drops a click that
    // arrives while an earlier click from any such listener is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.otheruerifo_concubinage, "field 'mConcubinageImage' and method 'onViewClicked'");
    target.mConcubinageImage = finder.castView(view, R.id.otheruerifo_concubinage, "field 'mConcubinageImage'", ImageView.class);
    view2131298129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.otheruerifo_concubinage_text, "field 'mConcubinageText' and method 'onViewClicked'");
    target.mConcubinageText = finder.castView(view, R.id.otheruerifo_concubinage_text, "field 'mConcubinageText'", TextView.class);
    view2131298131 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The views from here through fate_call_voice_play_icon only fill fields and get no listener,
    // so taps on them reach onViewClicked only if a parent view here handles them.
    target.mConcubinageLayout = finder.findRequiredViewAsType(source, R.id.otheruerifo_concubinage_layout, "field 'mConcubinageLayout'", LinearLayout.class);
    target.mGiftImage = finder.findRequiredViewAsType(source, R.id.otheruerifo_gift, "field 'mGiftImage'", ImageView.class);
    target.mGiftText = finder.findRequiredViewAsType(source, R.id.otheruerifo_gift_text, "field 'mGiftText'", TextView.class);
    target.mMessageImage = finder.findRequiredViewAsType(source, R.id.otheruerifo_message, "field 'mMessageImage'", ImageView.class);
    target.mMessageText = finder.findRequiredViewAsType(source, R.id.otheruerifo_message_text, "field 'mMessageText'", TextView.class);
    target.mTabLayout = finder.findRequiredViewAsType(source, R.id.otheruerifo_tab, "field 'mTabLayout'", ScaleTabLayout.class);
    target.mVipLayout = finder.findRequiredViewAsType(source, R.id.otheruerifo_vip_layout, "field 'mVipLayout'", LinearLayout.class);
    target.tarenzhuyeJuba = finder.findRequiredViewAsType(source, R.id.iv_tarenzhuye_juba, "field 'tarenzhuyeJuba'", ImageView.class);
    view = finder.findRequiredView(source, R.id.iv_gh, "field 'ivGH' and method 'onViewClicked'");
    target.ivGH = finder.castView(view, R.id.iv_gh, "field 'ivGH'", ImageView.class);
    view2131297476 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_jinwu, "field 'ivJinWu' and method 'onViewClicked'");
    target.ivJinWu = finder.castView(view, R.id.iv_jinwu, "field 'ivJinWu'", ImageView.class);
    view2131297516 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_xuanfei, "field 'ivXuanFei' and method 'onViewClicked'");
    target.ivXuanFei = finder.castView(view, R.id.iv_xuanfei, "field 'ivXuanFei'", ImageView.class);
    view2131297634 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llb = finder.findRequiredViewAsType(source, R.id.otheruerifo_bottom_layout, "field 'llb'", LinearLayout.class);
    target.llCallVideoFloat = finder.findRequiredViewAsType(source, R.id.callVideoFloat, "field 'llCallVideoFloat'", LinearLayout.class);
    // newJinWuLl, onLineStatusView and voice_view are found without a type check, so their fields
    // hold plain views.
    target.newJinWuLl = finder.findRequiredView(source, R.id.new_jin_wu_ll, "field 'newJinWuLl'");
    target.likeIcon = finder.findRequiredViewAsType(source, R.id.like_icon, "field 'likeIcon'", ImageView.class);
    target.memotext = finder.findRequiredViewAsType(source, R.id.memotext, "field 'memotext'", TextView.class);
    target.voice_view = finder.findRequiredView(source, R.id.voice_view, "field 'voice_view'");
    target.voice_animate_view = finder.findRequiredViewAsType(source, R.id.voice_animate_view, "field 'voice_animate_view'", VoiceAnimateView2.class);
    target.voice_time = finder.findRequiredViewAsType(source, R.id.voice_time, "field 'voice_time'", TextView.class);
    target.fate_call_voice_play_icon = finder.findRequiredViewAsType(source, R.id.fate_call_voice_play_icon, "field 'fate_call_voice_play_icon'", ImageView.class);
    view = finder.findRequiredView(source, R.id.otheruerifo_voice_view, "field 'otheruerifo_voice_view' and method 'onViewClicked'");
    // Here the raw view goes straight into the fragment field with no castView step, because no
    // narrower type is asked for.
    target.otheruerifo_voice_view = view;
    view2131298181 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views are click targets only. The fragment keeps no field for them, so the
    // view field below is the only reference kept. This iv_back is looked up in the fragment's own
    // source.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131297417 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_more, "method 'onViewClicked'");
    view2131297538 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.left_view, "method 'onViewClicked'");
    view2131297716 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.right_view, "method 'onViewClicked'");
    view2131298483 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.otheruerifo_gift_view, "method 'onViewClicked'");
    view2131298142 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.otheruerifo_message_view, "method 'onViewClicked'");
    view2131298152 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // like_icon_view is the click target, while likeIcon, bound earlier, is a separate image
    // field.
    view = finder.findRequiredView(source, R.id.like_icon_view, "method 'onViewClicked'");
    view2131297720 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Meant to run once, when the fragment gives up its views. A second call throws because target
   * is cleared at the end.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // The guard reads the local copy, so the check and the clearing below act on the same
    // fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field lets the fragment stop holding the views after unbinding. Any
    // fragment code that runs later must expect these fields to be null.
    target.tvNickname = null;
    target.rbID = null;
    target.mGiftLayout = null;
    target.auth_status_iv = null;
    target.onLineStatusView = null;
    target.vipStatusIv = null;
    target.manChatVipIv = null;
    target.mBigHeadImage = null;
    target.mFollowText = null;
    target.mConcubinageImage = null;
    target.mConcubinageText = null;
    target.mConcubinageLayout = null;
    target.mGiftImage = null;
    target.mGiftText = null;
    target.mMessageImage = null;
    target.mMessageText = null;
    target.mTabLayout = null;
    target.mVipLayout = null;
    target.tarenzhuyeJuba = null;
    target.ivGH = null;
    target.ivJinWu = null;
    target.ivXuanFei = null;
    target.llb = null;
    target.llCallVideoFloat = null;
    target.newJinWuLl = null;
    target.likeIcon = null;
    target.memotext = null;
    target.voice_view = null;
    target.voice_animate_view = null;
    target.voice_time = null;
    target.fate_call_voice_play_icon = null;
    target.otheruerifo_voice_view = null;

    // Each listener is removed before its reference is dropped, so a view that outlives the
    // binding cannot call back into the fragment. All fourteen views that got a listener in the
    // constructor are handled, in the same order.
    view2131298134.setOnClickListener(null);
    view2131298134 = null;
    view2131298129.setOnClickListener(null);
    view2131298129 = null;
    view2131298131.setOnClickListener(null);
    view2131298131 = null;
    view2131297476.setOnClickListener(null);
    view2131297476 = null;
    view2131297516.setOnClickListener(null);
    view2131297516 = null;
    view2131297634.setOnClickListener(null);
    view2131297634 = null;
    view2131298181.setOnClickListener(null);
    view2131298181 = null;
    view2131297417.setOnClickListener(null);
    view2131297417 = null;
    view2131297538.setOnClickListener(null);
    view2131297538 = null;
    view2131297716.setOnClickListener(null);
    view2131297716 = null;
    view2131298483.setOnClickListener(null);
    view2131298483 = null;
    view2131298142.setOnClickListener(null);
    view2131298142 = null;
    view2131298152.setOnClickListener(null);
    view2131298152 = null;
    view2131297720.setOnClickListener(null);
    view2131297720 = null;

    // target is cleared last, after both fields and listeners, so a repeated unbind reaches the
    // IllegalStateException guard instead of touching views again.
    this.target = null;
  }
}
