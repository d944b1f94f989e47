// Stand-in for the maker's EasyRecyclerView spacing (com.mm.framework.easyrecyclerview.decoration): even gaps between the cells of a list or grid.
package com.mm.framework.easyrecyclerview.decoration;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.mm.framework.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class SpaceDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private boolean paddingEdgeSide = true;
    private boolean paddingStart = true;
    private boolean paddingHeaderFooter = false;

    public SpaceDecoration(int space) {
        this.space = space;
    }

    /** Whether the outer left and right edges get a gap too. */
    public void setPaddingEdgeSide(boolean paddingEdgeSide) {
        this.paddingEdgeSide = paddingEdgeSide;
    }

    /** Whether the first row gets a gap above it. */
    public void setPaddingStart(boolean paddingStart) {
        this.paddingStart = paddingStart;
    }

    /** Whether headers and the footer get gaps as well. */
    public void setPaddingHeaderFooter(boolean paddingHeaderFooter) {
        this.paddingHeaderFooter = paddingHeaderFooter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (position == RecyclerView.NO_POSITION || adapter == null) {
            return;
        }
        int headers = 0;
        int count = adapter.getItemCount();
        if (adapter instanceof RecyclerArrayAdapter) {
            headers = ((RecyclerArrayAdapter) adapter).getHeaderCount();
            count = ((RecyclerArrayAdapter) adapter).getCount();
        }
        int index = position - headers;
        int edge = paddingEdgeSide ? space : 0;
        if (index < 0 || index >= count) {
            if (paddingHeaderFooter) {
                outRect.set(edge, space, edge, 0);
            }
            return;
        }

        int spanCount = 1;
        int spanIndex = 0;
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        Object lp = view.getLayoutParams();
        if (manager instanceof GridLayoutManager && lp instanceof GridLayoutManager.LayoutParams) {
            spanCount = ((GridLayoutManager) manager).getSpanCount();
            spanIndex = ((GridLayoutManager.LayoutParams) lp).getSpanIndex();
        } else if (manager instanceof StaggeredGridLayoutManager && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            spanCount = ((StaggeredGridLayoutManager) manager).getSpanCount();
            spanIndex = ((StaggeredGridLayoutManager.LayoutParams) lp).getSpanIndex();
        }
        if (paddingEdgeSide) {
            outRect.left = space - spanIndex * space / spanCount;
            outRect.right = (spanIndex + 1) * space / spanCount;
        } else {
            outRect.left = spanIndex * space / spanCount;
            outRect.right = space - (spanIndex + 1) * space / spanCount;
        }
        outRect.top = index < spanCount ? (paddingStart ? space : 0) : space;
    }
}
