/*
 * Shows a user's posts as a paged vertical list, using one adapter for the user's own id and
 * another for anyone else. Pages are numbered from 0 in mPage. initData and refreshData load page
 * 0, which replaces the list, and the adapter's load-more callback advances mPage and appends the
 * next page. Every response ends the adapter's load-more state as complete, ended or failed, so
 * the footer reflects the last request. A listener set before initView is told once the list is
 * built, and setScroll adds scroll listeners afterwards.
 */
package com.bramemex.ziya.home.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bramemex.ziya.R;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.common.constants.AppConstants;
import com.bramemex.ziya.home.adapter.MyTrendsHolder;
import com.bramemex.ziya.home.adapter.UserTrendsPhotoViewHolder2;
import com.bramemex.ziya.personal.model.TrendsModel;
import com.bramemex.ziya.personal.service.UserService;
import com.mm.framework.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class OtherTrendsFragment extends BaseFragment {
    private final String TAG = getClass().getSimpleName();
    private RecyclerView mRecyclerView;
    private BaseMultiItemQuickAdapter mAdapter;
    private InitViewListener mInitViewListener;
    private String mUserId;
    /**
     * Backing list handed to whichever adapter initView chooses.
     */
    private List<TrendsModel> trendsModelsList = new ArrayList<>();
    UserService userService = new UserService();
    /**
     * Index of the most recently requested page; load-more increments it before requesting, and a
     * failure of that page rolls it back.
     */
    private int mPage = 0;

    public static OtherTrendsFragment newInstance(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("user_id", id);
        OtherTrendsFragment fragment = new OtherTrendsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.recycler_layout;
    }

    @Override
    protected void initView() {
        mUserId = getArguments().getString("user_id");
        mRecyclerView = (RecyclerView) findViewById(R.id.all_recycler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The own id gets MyTrendsHolder and any other id gets UserTrendsPhotoViewHolder2, both
        // built with the same list and fragment manager.
        if (AppConstants.SELF_ID.equals(mUserId)) {
            mAdapter = new MyTrendsHolder(trendsModelsList, getActivity(), getActivity().getSupportFragmentManager());
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter = new UserTrendsPhotoViewHolder2(trendsModelsList, getActivity(), getActivity().getSupportFragmentManager());
            mRecyclerView.setAdapter(mAdapter);
        }
        // The adapter calls this as the list nears its end; for example, with pages 0 and 1
        // loaded, mPage becomes 2 and page 2 is requested.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPage ++;
                getData(mPage);
            }
        }, mRecyclerView);
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.view_empty, null);
        TextView tvEmpty = emptyView.findViewById(R.id.tv_empty);
        ImageView ivEmpty = emptyView.findViewById(R.id.iv_empty);
        ivEmpty.setImageResource(R.mipmap.recycleview_trendsenpty);
        tvEmpty.setText("还没有发布过动态哟！");
        mAdapter.setEmptyView(emptyView);
        if (mInitViewListener != null) {
            mInitViewListener.onListener();
        }
    }

    @Override
    protected void initData() {
        getData(mPage);
    }

    private void getData(final int page) {
        userService.getTrendsList(mUserId, page, new ReqCallback<List<TrendsModel>>() {
            @Override
            public void onSuccess(List<TrendsModel> data) {
                // Page 0 replaces the list and later pages append to it. An empty result on page 0
                // clears the list so the empty view shows, and any empty result ends load-more.
                if (data != null && data.size() != 0) {
                    if(page==0){
                        mAdapter.replaceData(data);
                    }else{
                        mAdapter.addData(data);
                    }
                    mAdapter.loadMoreComplete();
                } else {
                    if (page == 0) {
                        mAdapter.replaceData(new ArrayList<TrendsModel>());
                    }
                    mAdapter.loadMoreEnd();
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // Rolls back only if the failed page is still the latest one requested. If mPage 3
                // fails it drops to 2, so the next load-more retries page 3; if refreshData reset
                // mPage to 0 in the meantime, the late failure leaves it alone.
                if (page > 0 && page == mPage) {
                    mPage--;
                }
                mAdapter.loadMoreFail();
            }
        });
    }

    /**
     * Starts over at page 0, which replaces whatever is shown.
     */
    public void refreshData(){
        mPage = 0;
        getData(mPage);
    }

    public void setScroll(RecyclerView.OnScrollListener listener) {
        mRecyclerView.addOnScrollListener(listener);
    }


    public void setInitViewListener(InitViewListener initViewListener) {
        mInitViewListener = initViewListener;
    }

    public interface InitViewListener {
        void onListener();
    }

}
