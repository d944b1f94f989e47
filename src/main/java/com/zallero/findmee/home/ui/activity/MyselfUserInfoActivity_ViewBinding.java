/*
 * Binds a MyselfUserInfoActivity to its profile layout. The constructor assigns many required
 * views to activity fields, covering name, id, VIP, signature, memo and the voice widgets. It
 * sends taps on the memo icon and memo text to editMemoText(View), and taps on the doubt view to
 * doubt(). unbind nulls every one of those fields, detaches the three listeners and then clears
 * target, so it works only once. Any missing or mistyped view stops the constructor at that lookup
 * with an exception, and fields assigned before it stay set.
 */
package com.zallero.findmee.home.ui.activity;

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

public class MyselfUserInfoActivity_ViewBinding<T extends MyselfUserInfoActivity> implements Unbinder {
  protected T target;

  /**
   * These three views are kept only so unbind can detach their listeners. The activity still holds
   * the first two through its own fields until unbind nulls them.
   */
  private View editMemoTextIconClickView;

  private View editMemoTextTvClickView;

  private View doubtClickView;

  public MyselfUserInfoActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class,
    // naming the field in the message.
    target.mNameText = finder.findRequiredViewAsType(source, R.id.myself_name, "field 'mNameText'", TextView.class);
    target.mVipLayout = finder.findRequiredViewAsType(source, R.id.myself_vip_data_layout, "field 'mVipLayout'", LinearLayout.class);
    target.mFloatImage = finder.findRequiredViewAsType(source, R.id.other_float_bg, "field 'mFloatImage'", ImageView.class);
    target.mHeadImage = finder.findRequiredViewAsType(source, R.id.myself_head_image, "field 'mHeadImage'", ImageView.class);
    target.mEditData = finder.findRequiredViewAsType(source, R.id.myself_edit_data, "field 'mEditData'", TextView.class);
    target.mScaleTabLayout = finder.findRequiredViewAsType(source, R.id.otheruerifo_tab, "field 'mScaleTabLayout'", ScaleTabLayout.class);
    target.mIdText = finder.findRequiredViewAsType(source, R.id.myself_id, "field 'mIdText'", TextView.class);
    target.mBreakImage = finder.findRequiredViewAsType(source, R.id.myself_break, "field 'mBreakImage'", ImageView.class);
    target.mOtherCharm1 = finder.findRequiredViewAsType(source, R.id.myself_charm1, "field 'mOtherCharm1'", TextView.class);
    target.mSignatureText = finder.findRequiredViewAsType(source, R.id.myself_signature, "field 'mSignatureText'", TextView.class);
    target.mSignatureLayout = finder.findRequiredViewAsType(source, R.id.myself_signature_layout, "field 'mSignatureLayout'", LinearLayout.class);
    target.faceStatusLayout = finder.findRequiredViewAsType(source, R.id.myself_face_status_layout, "field 'faceStatusLayout'", LinearLayout.class);
    target.memotext = finder.findRequiredViewAsType(source, R.id.memotext, "field 'memotext'", TextView.class);
    View view;
    // The memo icon and memo text both call editMemoText with the tapped view, so either one takes
    // the same path. The argument is the only way the handler can tell which was tapped.
    view = finder.findRequiredView(source, R.id.edit_memo_text_icon, "field 'editMemoTextIcon' and method 'editMemoText'");
    target.editMemoTextIcon = finder.castView(view, R.id.edit_memo_text_icon, "field 'editMemoTextIcon'", ImageView.class);
    editMemoTextIconClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editMemoText(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_memo_text_tv, "field 'editMemoTextTv' and method 'editMemoText'");
    target.editMemoTextTv = finder.castView(view, R.id.edit_memo_text_tv, "field 'editMemoTextTv'", TextView.class);
    editMemoTextTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editMemoText(p0);
      }
    });
    // voice_view, voice_up_view1 and voice_up_view2 are bound as plain View with no type check,
    // unlike the typed lookups around them.
    target.voice_view = finder.findRequiredView(source, R.id.voice_view, "field 'voice_view'");
    target.voice_animate_view = finder.findRequiredViewAsType(source, R.id.voice_animate_view, "field 'voice_animate_view'", VoiceAnimateView2.class);
    target.voice_time = finder.findRequiredViewAsType(source, R.id.voice_time, "field 'voice_time'", TextView.class);
    target.fate_call_voice_play_icon = finder.findRequiredViewAsType(source, R.id.fate_call_voice_play_icon, "field 'fate_call_voice_play_icon'", ImageView.class);
    target.voice_up_view1 = finder.findRequiredView(source, R.id.voice_up_view1, "field 'voice_up_view1'");
    target.voice_up_view2 = finder.findRequiredView(source, R.id.voice_up_view2, "field 'voice_up_view2'");
    target.man_chat_vip_iv = finder.findRequiredViewAsType(source, R.id.man_chat_vip_iv, "field 'man_chat_vip_iv'", ImageView.class);
    // doubt has no field on the activity and its handler takes no argument. doubtClickView is
    // therefore the only handle unbind has for detaching it.
    view = finder.findRequiredView(source, R.id.doubt, "method 'doubt'");
    doubtClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doubt();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // this.target is nulled at the end of a successful unbind, so calling unbind again throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these assignments the activity's view fields read null, so code touching them after
    // unbind must handle that.
    target.mNameText = null;
    target.mVipLayout = null;
    target.mFloatImage = null;
    target.mHeadImage = null;
    target.mEditData = null;
    target.mScaleTabLayout = null;
    target.mIdText = null;
    target.mBreakImage = null;
    target.mOtherCharm1 = null;
    target.mSignatureText = null;
    target.mSignatureLayout = null;
    target.faceStatusLayout = null;
    target.memotext = null;
    target.editMemoTextIcon = null;
    target.editMemoTextTv = null;
    target.voice_view = null;
    target.voice_animate_view = null;
    target.voice_time = null;
    target.fate_call_voice_play_icon = null;
    target.voice_up_view1 = null;
    target.voice_up_view2 = null;
    target.man_chat_vip_iv = null;

    // Removing the listeners stops the views from calling into the activity, since each anonymous
    // listener captured target.
    editMemoTextIconClickView.setOnClickListener(null);
    editMemoTextIconClickView = null;
    editMemoTextTvClickView.setOnClickListener(null);
    editMemoTextTvClickView = null;
    doubtClickView.setOnClickListener(null);
    doubtClickView = null;

    this.target = null;
  }
}
