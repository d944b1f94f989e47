/*
 * Connects HallMatchFragment's @BindView fields to views in a layout. The constructor looks up
 * each field by its resource id in the given source and assigns it to the fragment. unbind sets
 * every one of those fields back to null. The returned Unbinder is the object the fragment keeps
 * and calls in onDestroyView.
 */
package com.bramemex.ziya.home.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bramemex.ziya.R;

public class HallMatchFragment_ViewBinding<T extends HallMatchFragment> implements Unbinder {
    protected T target;

    /**
     * Each lookup is required. If an id is missing from the source or the view has a different
     * type, ButterKnife throws, and the message names the field, such as 'webview'.
     */
    public HallMatchFragment_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        target.webview = finder.findRequiredViewAsType(source, R.id.wv_ad, "field 'webview'", WebView.class);
        target.llManLayout = finder.findRequiredViewAsType(source, R.id.ll_man_layout, "field 'llManLayout'", LinearLayout.class);
        target.llBottomLayout = finder.findRequiredViewAsType(source, R.id.ll_bottom_layout, "field 'llBottomLayout'", LinearLayout.class);
        target.rvCardpanel = finder.findRequiredViewAsType(source, R.id.rv_cardpanel, "field 'rvCardpanel'", RecyclerView.class);
        target.llLadyLayout = finder.findRequiredViewAsType(source, R.id.ll_lady_layout, "field 'llLadyLayout'", LinearLayout.class);
        target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.rbVideo = finder.findRequiredViewAsType(source, R.id.rb_video, "field 'rbVideo'", CheckBox.class);
        target.tvVideoPrice = finder.findRequiredViewAsType(source, R.id.tv_videoprice, "field 'tvVideoPrice'", TextView.class);
        target.rbSound = finder.findRequiredViewAsType(source, R.id.rb_sound, "field 'rbSound'", CheckBox.class);
        target.tvSoundPrice = finder.findRequiredViewAsType(source, R.id.tv_soundprice, "field 'tvSoundPrice'", TextView.class);
        target.rbMatch = finder.findRequiredViewAsType(source, R.id.rb_match, "field 'rbMatch'", CheckBox.class);
        target.tvMatchhint = finder.findRequiredViewAsType(source, R.id.tv_matchhint, "field 'tvMatchhint'", TextView.class);
        target.llEmpty = finder.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", RelativeLayout.class);
        target.ivEmpty = finder.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
        target.tvEmpty = finder.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    }

    /**
     * Clears the same fields that the constructor assigned. Callers must not touch these views
     * afterwards, because they read as null.
     */
    @Override
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws, so each binding can be unbound only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.webview = null;
        target.llManLayout = null;
        target.llBottomLayout = null;
        target.rvCardpanel = null;
        target.llLadyLayout = null;
        target.title = null;
        target.rbVideo = null;
        target.tvVideoPrice = null;
        target.rbSound = null;
        target.tvSoundPrice = null;
        target.rbMatch = null;
        target.tvMatchhint = null;
        target.llEmpty = null;
        target.ivEmpty = null;
        target.tvEmpty = null;

        // Dropping the reference lets the fragment be collected, and it also marks this binding as
        // used for the check above.
        this.target = null;
    }
}
