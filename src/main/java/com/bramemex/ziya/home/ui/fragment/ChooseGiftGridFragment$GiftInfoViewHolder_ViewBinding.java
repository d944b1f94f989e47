/*
 * Binds and unbinds the four views of one gift grid cell. The constructor looks each view up by id
 * in the source and writes it into the holder's fields. unbind() nulls those fields and then drops
 * the holder itself. A second unbind() therefore finds no target and throws.
 */
package com.bramemex.ziya.home.ui.fragment;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bramemex.ziya.R;

public class ChooseGiftGridFragment$GiftInfoViewHolder_ViewBinding<T extends ChooseGiftGridFragment.GiftInfoViewHolder> implements Unbinder {
    protected T target;

    public ChooseGiftGridFragment$GiftInfoViewHolder_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        // findRequiredViewAsType fails with an exception naming the field if the id is absent or
        // the view has the wrong type, so the cell layout must contain all four ids.
        target.ivGift = finder.findRequiredViewAsType(source, R.id.iv_gift, "field 'ivGift'", ImageView.class);
        target.ivNewgift = finder.findRequiredViewAsType(source, R.id.iv_newgift, "field 'ivNewgift'", ImageView.class);
        target.tvGiftname = finder.findRequiredViewAsType(source, R.id.tv_giftname, "field 'tvGiftname'", TextView.class);
        target.tvGiftprice = finder.findRequiredViewAsType(source, R.id.tv_giftprice, "field 'tvGiftprice'", TextView.class);
    }

    /**
     * Can be called only once per binding: target is cleared at the end, and the null check above
     * turns any repeat call into an IllegalStateException.
     */
    public void unbind() {
        T target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.ivGift = null;
            target.ivNewgift = null;
            target.tvGiftname = null;
            target.tvGiftprice = null;
            // Cleared last, after the holder's fields, so the null check in the next call detects
            // that unbinding already happened.
            this.target = null;
        }
    }
}
