// Stand-in for BRVAH 2.x LoadMoreView: a list footer layout with a loading, a failed and an end view; the adapter shows the one of its state.
package com.chad.library.adapter.base.loadmore;

import android.view.View;

public abstract class LoadMoreView {
    public abstract int getLayoutId();

    protected abstract int getLoadingViewId();

    protected abstract int getLoadFailViewId();

    protected abstract int getLoadEndViewId();

    // loading, failed, ended: at most one is true; none shows nothing.
    public void show(View footer, boolean loading, boolean failed, boolean ended) {
        // BRVAH 2.x's LoadMoreView has no such method: its convert(BaseViewHolder) picks the view
        // to show from a load status that the adapter sets.
        footer.findViewById(getLoadingViewId()).setVisibility(loading ? View.VISIBLE : View.GONE);
        footer.findViewById(getLoadFailViewId()).setVisibility(failed ? View.VISIBLE : View.GONE);
        footer.findViewById(getLoadEndViewId()).setVisibility(ended ? View.VISIBLE : View.GONE);
    }
}
