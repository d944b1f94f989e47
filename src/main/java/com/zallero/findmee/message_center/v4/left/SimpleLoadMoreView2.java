/*
 * Load-more footer for the quick adapters. It supplies one layout and the ids of its loading,
 * failed and end views, and the base class shows one of them per load state.
 */
package com.zallero.findmee.message_center.v4.left;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.zallero.findmee.R;

/**
 * The list footer of the message-centre feeds: loading, failed (tap to retry) or the end.
 */
public class SimpleLoadMoreView2 extends LoadMoreView {
    @Override
    public int getLayoutId() {
        return R.layout.view_load_more2;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
