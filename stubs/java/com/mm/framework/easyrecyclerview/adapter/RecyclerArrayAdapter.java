// Stand-in for the maker's EasyRecyclerView list adapter (com.mm.framework.easyrecyclerview.adapter): adapts a list, with header views and a load-more / no-more / error footer.
package com.mm.framework.easyrecyclerview.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    private static final int TYPE_HEADER = -1000;
    private static final int TYPE_FOOTER = -2000;

    private static final int FOOTER_NONE = 0;
    private static final int FOOTER_MORE = 1;
    private static final int FOOTER_LOADING = 2;
    private static final int FOOTER_NO_MORE = 3;
    private static final int FOOTER_ERROR = 4;

    private final Context context;
    private final List<T> objects;
    private final List<ItemView> headers = new ArrayList<>();
    private boolean notifyOnChange = true;

    private int footerState = FOOTER_NONE;
    private int moreRes;
    private int noMoreRes;
    private int errorRes;
    private OnLoadMoreListener loadMoreListener;
    private OnErrorListener errorListener;
    private OnItemClickListener itemClickListener;

    public RecyclerArrayAdapter(Context context) {
        this(context, new ArrayList<T>());
    }

    public RecyclerArrayAdapter(Context context, List<T> objects) {
        this.context = context;
        this.objects = new ArrayList<>(objects);
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    /** The view type of a data item (0 and up), handed to OnCreateViewHolder. */
    public int getViewType(int position) {
        return 0;
    }

    public Context getContext() {
        return context;
    }

    // ---- data ----

    /** Adds the items; with load-more set, an empty page means there is no more to load. */
    public void addAll(Collection<? extends T> collection) {
        if (collection != null) {
            objects.addAll(collection);
        }
        if (loadMoreListener != null) {
            footerState = collection == null || collection.isEmpty() ? FOOTER_NO_MORE : FOOTER_MORE;
        }
        changed();
    }

    public void remove(int position) {
        objects.remove(position);
        changed();
    }

    public void clear() {
        objects.clear();
        footerState = FOOTER_NONE;
        changed();
    }

    public T getItem(int position) {
        return objects.get(position);
    }

    public List<T> getAllData() {
        return new ArrayList<>(objects);
    }

    /** The number of data items, headers and footer left out. */
    public int getCount() {
        return objects.size();
    }

    public int getHeaderCount() {
        return headers.size();
    }

    public void setNotifyOnChange(boolean notifyOnChange) {
        this.notifyOnChange = notifyOnChange;
    }

    private void changed() {
        if (notifyOnChange) {
            notifyDataSetChanged();
        }
    }

    // ---- headers ----

    public void addHeader(ItemView view) {
        headers.add(view);
        changed();
    }

    public void removeAllHeader() {
        headers.clear();
        changed();
    }

    // ---- footer ----

    public void setMore(@LayoutRes int res, OnLoadMoreListener listener) {
        moreRes = res;
        loadMoreListener = listener;
        if (footerState == FOOTER_NONE && !objects.isEmpty()) {
            footerState = FOOTER_MORE;
        }
        changed();
    }

    /** Sets the no-more footer; a load still under way ends showing it. */
    public void setNoMore(@LayoutRes int res) {
        noMoreRes = res;
        if (footerState == FOOTER_LOADING) {
            footerState = FOOTER_NO_MORE;
        }
        changed();
    }

    public void setError(@LayoutRes int res) {
        setError(res, errorListener);
    }

    /** Sets the error footer; a load still under way, or just stopped, ends showing it. */
    public void setError(@LayoutRes int res, OnErrorListener listener) {
        errorRes = res;
        errorListener = listener;
        if (footerState == FOOTER_LOADING || footerState == FOOTER_NO_MORE) {
            footerState = FOOTER_ERROR;
        }
        changed();
    }

    public void stopMore() {
        footerState = FOOTER_NO_MORE;
        changed();
    }

    /** Pauses paging on the error footer, which resumes it. */
    public void pauseMore() {
        footerState = FOOTER_ERROR;
        changed();
    }

    public void resumeMore() {
        footerState = FOOTER_MORE;
        changed();
    }

    private int footerLayout() {
        switch (footerState) {
            case FOOTER_MORE:
            case FOOTER_LOADING:
                return moreRes;
            case FOOTER_NO_MORE:
                return noMoreRes;
            case FOOTER_ERROR:
                return errorRes;
            default:
                return 0;
        }
    }

    private boolean hasFooter() {
        return footerLayout() != 0;
    }

    // ---- listeners ----

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /** Headers and the footer take a whole row of a grid. */
    public GridLayoutManager.SpanSizeLookup obtainGridSpanSizeLookUp(final int maxCount) {
        return new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return getItemViewType(position) < 0 ? maxCount : 1;
            }
        };
    }

    // ---- RecyclerView.Adapter ----

    @Override
    public int getItemCount() {
        return headers.size() + objects.size() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return TYPE_HEADER - position;
        }
        if (position >= headers.size() + objects.size()) {
            return TYPE_FOOTER - footerState;
        }
        return getViewType(position - headers.size());
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType <= TYPE_FOOTER) {
            return new StateViewHolder(LayoutInflater.from(parent.getContext()).inflate(footerLayout(), parent, false));
        }
        if (viewType <= TYPE_HEADER) {
            return new StateViewHolder(headers.get(TYPE_HEADER - viewType).onCreateView(parent));
        }
        final BaseViewHolder holder = OnCreateViewHolder(parent, viewType);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition() - headers.size();
                if (itemClickListener != null && position >= 0 && position < objects.size()) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
        return holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type < 0) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
        }
        if (type <= TYPE_FOOTER) {
            bindFooter(holder.itemView);
        } else if (type <= TYPE_HEADER) {
            headers.get(position).onBindView(holder.itemView);
        } else {
            holder.setData(objects.get(position - headers.size()));
        }
    }

    /**
     * A shown load-more footer starts the next load; a shown error footer reports itself and
     * reports a tap. The calls are posted, so the listeners may change the adapter.
     */
    private void bindFooter(View view) {
        view.setOnClickListener(null);
        if (footerState == FOOTER_MORE) {
            footerState = FOOTER_LOADING;
            view.post(new Runnable() {
                @Override
                public void run() {
                    if (loadMoreListener != null) {
                        loadMoreListener.onLoadMore();
                    }
                }
            });
        } else if (footerState == FOOTER_ERROR && errorListener != null) {
            view.post(new Runnable() {
                @Override
                public void run() {
                    errorListener.onErrorShow();
                }
            });
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    errorListener.onErrorClick();
                }
            });
        }
    }

    private static class StateViewHolder extends BaseViewHolder<Object> {
        StateViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface ItemView {
        View onCreateView(ViewGroup parent);

        void onBindView(View headerView);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnNoMoreListener {
        void onNoMoreShow();

        void onNoMoreClick();
    }

    public interface OnErrorListener {
        void onErrorShow();

        void onErrorClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
