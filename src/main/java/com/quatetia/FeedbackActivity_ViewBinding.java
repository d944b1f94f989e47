/*
 * Assigns the feedback form's seven views from the source through ButterKnife's finder, which
 * fails the bind when a view is missing or is not of the given class. No click listeners are set,
 * so the binding holds only the target. A second unbind is refused.
 */
package com.quatetia;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bramemex.ziya.R;

/**
 * Assigns the feedback form's @BindView fields and clears them in unbind.
 */
public class FeedbackActivity_ViewBinding<T extends FeedbackActivity> implements Unbinder {
  protected T target;

  public FeedbackActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each call names its field in the description, so a missing id reports which field failed.
    target.hint_text = finder.findRequiredViewAsType(source, R.id.hint_text, "field 'hint_text'", TextView.class);
    target.etContent = finder.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tv_confirm = finder.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    target.etContact = finder.findRequiredViewAsType(source, R.id.et_contact, "field 'etContact'", EditText.class);
    target.tvMaxLength = finder.findRequiredViewAsType(source, R.id.tv_max_length, "field 'tvMaxLength'", TextView.class);
    // The clear_number id goes to clearNumberImageView; here the field name and the id differ.
    target.clearNumberImageView = finder.findRequiredViewAsType(source, R.id.clear_number, "field 'clearNumberImageView'", ImageView.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.hint_text = null;
    target.etContent = null;
    target.tv_confirm = null;
    target.etContact = null;
    target.tvMaxLength = null;
    target.clearNumberImageView = null;
    target.mRecyclerView = null;

    this.target = null;
  }
}
