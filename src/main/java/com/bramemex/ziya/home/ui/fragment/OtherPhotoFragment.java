/*
 * Shows one user's photos in a three-column grid with a review-status badge on each, and opens a
 * preview screen when a photo is tapped. newInstance stores the user id in the arguments. initView
 * builds the grid and adapter and then notifies the listener set through setInitViewListener,
 * while initData and replaceData fetch the photo list and swap it into the adapter. Whether the id
 * equals AppConstants.SELF_ID decides the flag passed to the preview. Owners can attach extra
 * scroll listeners with setScroll once initView has created the RecyclerView.
 */
package com.bramemex.ziya.home.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramemex.ziya.R;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.common.constants.AppConstants;
import com.bramemex.ziya.personal.UserIntentManager;
import com.bramemex.ziya.personal.model.PhotoModel;
import com.bramemex.ziya.personal.service.UserService;
import com.bramemex.ziya.personal.ui.widget.GridSpacingItemDecoration;
import com.bramemex.ziya.utils.DimenUtil;
import com.bramemex.ziya.utils.rom.GlideLoadUtil;
import com.mm.framework.base.BaseFragment;
import com.mm.framework.widget.RoundButton;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 他人照片墙
 */
public class OtherPhotoFragment extends BaseFragment {
    private RecyclerView mRecyclerView;
    /**
     * Typed with the listener interface from OtherTrendsFragment, so one listener type serves both
     * fragments; it is called only if it was set before initView runs.
     */
    private OtherTrendsFragment.InitViewListener mInitViewListener;
    private PhotoAdapter mAdapter;
    private String mUserId;

    UserService userService = new UserService();

    @Override
    protected int getContentView() {
        return R.layout.recycler_layout;
    }

    public static OtherPhotoFragment newInstance(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("user_id", id);
        OtherPhotoFragment fragment = new OtherPhotoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        // The "user_id" key must match the one newInstance writes.
        mUserId = getArguments().getString("user_id");
        mRecyclerView = (RecyclerView) findViewById(R.id.all_recycler);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mAdapter = new PhotoAdapter();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Viewing one's own photos passes true to the preview and anyone else's passes
                // false; the adapter's full photo list and the tapped position are passed either
                // way.
                if (AppConstants.SELF_ID.equals(mUserId)) {
                    UserIntentManager.navToPhotoPreviewActivity2(getActivity(), mUserId, adapter.getData(), position, true,2);
                } else {
                    UserIntentManager.navToPhotoPreviewActivity2(getActivity(), mUserId, adapter.getData(), position, false,2);
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // Inflated with a null parent; the adapter shows it in place of rows whenever its data
        // list is empty.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.view_empty, null);
        TextView tvEmpty = emptyView.findViewById(R.id.tv_empty);
        ImageView ivEmpty = emptyView.findViewById(R.id.iv_empty);
        ivEmpty.setImageResource(R.mipmap.recycleview_trendsenpty);
        tvEmpty.setText("空空如也，内心毫无波动！");
        mAdapter.setEmptyView(emptyView);
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, DimenUtil.dp2px(getContext(), 5), true));
        // Called last, so the listener runs only after the RecyclerView and adapter are fully set
        // up.
        if (mInitViewListener != null) {
            mInitViewListener.onListener();
        }
    }

    @Override
    protected void initData() {
        // A null result leaves the current photos in place, while an empty list replaces them and
        // brings up the empty view.
        userService.getOtherPhtotList(mUserId, new ReqCallback<List<PhotoModel>>() {
            @Override
            public void onSuccess(List<PhotoModel> data) {
                if (data != null) {
                    mAdapter.replaceData(data);
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {

            }
        });
    }

    private class PhotoAdapter extends BaseQuickAdapter<PhotoModel, BaseViewHolder> {
        public PhotoAdapter() {
            super(R.layout.item_otherphoto);
        }

        @Override
        protected void convert(BaseViewHolder helper, PhotoModel item) {
            ImageView imageView = helper.getView(R.id.iv_photo);
            WeakReference<ImageView> imageViewWeakReference = new WeakReference<ImageView>(imageView);
            GlideLoadUtil.getInstance().glideLoadNoDefaultActivity(getActivity(), item.url, imageViewWeakReference.get());

            RoundButton statusView = helper.getView(R.id.item_photo_status);
            // verify "0" and "2" show the badge with their own status text; "1" and any other or
            // null value hide it and clear its text, and INVISIBLE rather than GONE keeps its
            // space in the item layout.
            if ("0".equals(item.verify)) {
                statusView.setVisibility(View.VISIBLE);
                statusView.setText("审核中");
            } else if ("1".equals(item.verify)) {
                statusView.setVisibility(View.INVISIBLE);
                statusView.setText("");
            } else if ("2".equals(item.verify)) {
                statusView.setVisibility(View.VISIBLE);
                statusView.setText("未通过");
            } else {
                statusView.setText("");
                statusView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Must be called after initView, because mRecyclerView is null until then.
     */
    public void setScroll(RecyclerView.OnScrollListener listener) {
        mRecyclerView.addOnScrollListener(listener);
    }

    public void setInitViewListener(OtherTrendsFragment.InitViewListener initViewListener) {
        mInitViewListener = initViewListener;
    }

    /**
     * Reloads the photos by repeating the initData request.
     */
    public void replaceData() {
        initData();
    }

    public interface InitViewListener {
        void onListener();
    }
}
