/*
 * Assigns the activity's view fields by id when constructed and sets them back to null in unbind.
 * The target is held only between those two calls, and a second unbind throws.
 */
package com.bramemex.ziya.home.ui.activity;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bramemex.ziya.R;
import com.mm.framework.widget.RoundButton;

public class ReflectMessageActivity_ViewBinding<T extends ReflectMessageActivity> implements Unbinder {
  /**
   * Activity whose fields are filled; it becomes null after unbind, which is how a repeated unbind
   * is detected.
   */
  protected T target;

  public ReflectMessageActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the layout or holds a view of another
    // type, naming the field from the given description, so every view listed here must exist in
    // the activity's layout.
    target.mAliPay = finder.findRequiredViewAsType(source, R.id.reflect_ali_pay, "field 'mAliPay'", ImageView.class);
    target.mWxPay = finder.findRequiredViewAsType(source, R.id.reflect_wx_pay, "field 'mWxPay'", ImageView.class);
    target.mPayIcon = finder.findRequiredViewAsType(source, R.id.reflect_pay_icon, "field 'mPayIcon'", ImageView.class);
    target.mPayType = finder.findRequiredViewAsType(source, R.id.reflect_pay_type, "field 'mPayType'", TextView.class);
    target.mEditAccount = finder.findRequiredViewAsType(source, R.id.reflect_edit_account, "field 'mEditAccount'", EditText.class);
    target.mEditName = finder.findRequiredViewAsType(source, R.id.reflect_edit_name, "field 'mEditName'", EditText.class);
    target.mChangeWxBtn = finder.findRequiredViewAsType(source, R.id.reflect_wx_btn, "field 'mChangeWxBtn'", RoundButton.class);
    target.mCommitBtn = finder.findRequiredViewAsType(source, R.id.reflect_commit_btn, "field 'mCommitBtn'", RoundButton.class);
    target.mGoldText = finder.findRequiredViewAsType(source, R.id.reflect_gold_text, "field 'mGoldText'", TextView.class);
    target.mMoneyText = finder.findRequiredViewAsType(source, R.id.reflect_money_text, "field 'mMoneyText'", TextView.class);
    target.mMoneyImage = finder.findRequiredViewAsType(source, R.id.reflect_money_image, "field 'mMoneyImage'", ImageView.class);
    target.mNoteText = finder.findRequiredViewAsType(source, R.id.reflect_note, "field 'mNoteText'", TextView.class);
    target.mServiceText = finder.findRequiredViewAsType(source, R.id.reflect_service, "field 'mServiceText'", TextView.class);
    target.mReflectToast = finder.findRequiredViewAsType(source, R.id.reflect_toast, "field 'mReflectToast'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, activity code that reads these fields sees null.
    target.mAliPay = null;
    target.mWxPay = null;
    target.mPayIcon = null;
    target.mPayType = null;
    target.mEditAccount = null;
    target.mEditName = null;
    target.mChangeWxBtn = null;
    target.mCommitBtn = null;
    target.mGoldText = null;
    target.mMoneyText = null;
    target.mMoneyImage = null;
    target.mNoteText = null;
    target.mServiceText = null;
    target.mReflectToast = null;

    this.target = null;
  }
}
