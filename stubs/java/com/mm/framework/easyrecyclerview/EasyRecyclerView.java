// Stand-in for the maker's EasyRecyclerView (com.mm.framework.easyrecyclerview): a SwipeRefreshLayout holding a RecyclerView and empty, error and progress views, one shown at a time.
package com.mm.framework.easyrecyclerview;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mm.framework.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class EasyRecyclerView extends FrameLayout {
    private final SwipeRefreshLayout swipeRefresh;
    private final RecyclerView recyclerView;
    private final View progressView;
    private final View emptyView;
    private final View errorView;

    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            update();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            update();
        }
    };

    public EasyRecyclerView(Context context) {
        this(context, null);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The empty, error and progress views come from the layouts named by the attributes
     * layout_empty, layout_error and layout_progress; without one a plain view is made.
     */
    public EasyRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        recyclerView = new RecyclerView(context);
        FrameLayout container = new FrameLayout(context);
        swipeRefresh = new SwipeRefreshLayout(context);
        swipeRefresh.setEnabled(false);
        swipeRefresh.addView(container, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The pull starts a refresh only while the list is at its top (or not shown).
        swipeRefresh.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
                return recyclerView.getVisibility() == VISIBLE && recyclerView.canScrollVertically(-1);
            }
        });
        addView(swipeRefresh, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        int progressRes = layoutAttribute(attrs, "layout_progress");
        int emptyRes = layoutAttribute(attrs, "layout_empty");
        int errorRes = layoutAttribute(attrs, "layout_error");
        if (progressRes != 0) {
            progressView = LayoutInflater.from(context).inflate(progressRes, container, false);
        } else {
            ProgressBar bar = new ProgressBar(context);
            FrameLayout box = new FrameLayout(context);
            box.addView(bar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            progressView = box;
        }
        emptyView = emptyRes != 0 ? LayoutInflater.from(context).inflate(emptyRes, container, false) : message(context, "No data");
        errorView = errorRes != 0 ? LayoutInflater.from(context).inflate(errorRes, container, false) : message(context, "Loading failed");
        for (View view : new View[]{recyclerView, progressView, emptyView, errorView}) {
            container.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        showRecycler();
    }

    private static int layoutAttribute(AttributeSet attrs, String name) {
        if (attrs == null) {
            return 0;
        }
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if (name.equals(attrs.getAttributeName(i))) {
                return attrs.getAttributeResourceValue(i, 0);
            }
        }
        return 0;
    }

    private static View message(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.parseColor("#666666"));
        view.setGravity(Gravity.CENTER);
        return view;
    }

    // ---- RecyclerView ----

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        recyclerView.setLayoutManager(manager);
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return recyclerView.getLayoutManager();
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    public void addOnScrollListener(RecyclerView.OnScrollListener listener) {
        recyclerView.addOnScrollListener(listener);
    }

    public void scrollToPosition(int position) {
        recyclerView.scrollToPosition(position);
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        super.setNestedScrollingEnabled(enabled);
        if (recyclerView != null) {
            recyclerView.setNestedScrollingEnabled(enabled);
        }
    }

    public RecyclerView.Adapter getAdapter() {
        return recyclerView.getAdapter();
    }

    /** Shows the list; from then on the empty view shows whenever the adapter holds nothing. */
    public void setAdapter(RecyclerView.Adapter adapter) {
        attach(adapter);
        showRecycler();
    }

    /** Shows the progress view until the adapter's data first changes. */
    public void setAdapterWithProgress(RecyclerView.Adapter adapter) {
        attach(adapter);
        showProgress();
    }

    private void attach(RecyclerView.Adapter adapter) {
        RecyclerView.Adapter old = recyclerView.getAdapter();
        if (old != null) {
            old.unregisterAdapterDataObserver(observer);
        }
        recyclerView.setAdapter(adapter);
        adapter.registerAdapterDataObserver(observer);
    }

    private void update() {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        int count;
        if (adapter instanceof RecyclerArrayAdapter) {
            RecyclerArrayAdapter arrayAdapter = (RecyclerArrayAdapter) adapter;
            count = arrayAdapter.getCount() + arrayAdapter.getHeaderCount();
        } else {
            count = adapter == null ? 0 : adapter.getItemCount();
        }
        if (count == 0) {
            showEmpty();
        } else {
            showRecycler();
        }
    }

    // ---- refresh ----

    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        swipeRefresh.setEnabled(true);
        swipeRefresh.setOnRefreshListener(listener);
    }

    public void setRefreshingColorResources(int... colorRes) {
        swipeRefresh.setColorSchemeResources(colorRes);
    }

    // ---- states ----

    public View getEmptyView() {
        return emptyView;
    }

    public View getErrorView() {
        return errorView;
    }

    public void showEmpty() {
        show(emptyView);
    }

    public void showError() {
        show(errorView);
    }

    public void showProgress() {
        show(progressView);
    }

    public void showRecycler() {
        show(recyclerView);
    }

    /** Shows one of the list and the three state views; a running refresh ends. */
    private void show(View shown) {
        for (View view : new View[]{recyclerView, progressView, emptyView, errorView}) {
            view.setVisibility(view == shown ? VISIBLE : GONE);
        }
        swipeRefresh.setRefreshing(false);
    }
}
