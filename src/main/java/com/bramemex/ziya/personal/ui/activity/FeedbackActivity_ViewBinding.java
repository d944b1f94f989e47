/*
 * Looks up each of FeedbackActivity's five annotated views by id and assigns it to the matching
 * field, and unbind clears them again. findRequiredViewAsType fails with a message naming the
 * field when an id is absent or the view has another type, so the layout must hold all five.
 */
package com.bramemex.ziya.personal.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bramemex.ziya.R;

public class FeedbackActivity_ViewBinding<T extends FeedbackActivity> implements Unbinder {
  protected T target;

  public FeedbackActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.etContent = finder.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvMaxLength = finder.findRequiredViewAsType(source, R.id.tv_maxLength, "field 'tvMaxLength'", TextView.class);
    target.etContact = finder.findRequiredViewAsType(source, R.id.et_contact, "field 'etContact'", EditText.class);
    target.clearNumberImageView = finder.findRequiredViewAsType(source, R.id.clearNumberImageView, "field 'clearNumberImageView'", ImageView.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.feedback_recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run once; a second call throws, because the first one sets target to null at its
    // end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etContent = null;
    target.tvMaxLength = null;
    target.etContact = null;
    target.clearNumberImageView = null;
    target.mRecyclerView = null;

    this.target = null;
  }
}
