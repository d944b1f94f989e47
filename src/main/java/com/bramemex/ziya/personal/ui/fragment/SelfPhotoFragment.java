/*
 * Shows the user's photos in a three-column grid. The first cell is always an add tile: a blank
 * PhotoModel kept at index 0 of mDataBean. Tapping the tile opens the picture picker, and tapping
 * a photo opens the preview with the tile left out. When setDelete(true) is on, tapping a photo's
 * close icon deletes that photo on the server and then removes its row. The host pushes results
 * back through setData for one uploaded photo and through setNewData for a whole list. Because of
 * the tile, a photo's adapter position is always one more than its index in the caller's list.
 */
package com.bramemex.ziya.personal.ui.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramemex.ziya.R;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.common.utils.PictureSelectorUtil;
import com.bramemex.ziya.login.entity.UserSession;
import com.bramemex.ziya.personal.UserIntentManager;
import com.bramemex.ziya.personal.entity.AddPhotoCallbackBean;
import com.bramemex.ziya.personal.model.PhotoModel;
import com.bramemex.ziya.personal.service.UserService;
import com.bramemex.ziya.utils.ProgressDialogUtils;
import com.bramemex.ziya.utils.rom.GlideLoadUtil;
import com.mm.framework.klog.KLog;

import java.util.ArrayList;

public class SelfPhotoFragment extends Fragment {
    private Activity mActivity;
    private PhotoAdapter mPhotoAdapter;
    private RecyclerView mRecyclerView;

    /**
     * Read by convert on every bind; setDelete changes it and redraws all rows.
     */
    private boolean isShowBox = false;
    /**
     * Comes from the "current_item" argument; setData marks new photos as verified only when it is
     * 0.
     */
    private int mCurrentItem = 0;
    private UserService mUserService;
    ArrayList<PhotoModel> mDataBean;


    /**
     * onCreateView reads these arguments back under the same "data" and "current_item" keys.
     */
    public static SelfPhotoFragment getInstance(ArrayList<PhotoModel> dataBean, int currentItem) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("data", dataBean);
        bundle.putInt("current_item", currentItem);
        SelfPhotoFragment fragment = new SelfPhotoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mActivity = getActivity();
        View view = inflater.inflate(R.layout.recycler_layout, null);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.all_recycler);
        // The grid has three columns, and the add tile takes the first cell.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 3));
        Bundle bundle = getArguments();
        mDataBean = bundle.getParcelableArrayList("data");
        mCurrentItem = bundle.getInt("current_item");
        mPhotoAdapter = new PhotoAdapter();
        mRecyclerView.setAdapter(mPhotoAdapter);
        // A missing list becomes an empty one, so the add tile still shows on its own.
        if(mDataBean == null){
            mDataBean = new ArrayList<>();
        }
        // convert recognises the tile only by its position 0, not by the model's content.
        mDataBean.add(0,new PhotoModel());
        mPhotoAdapter.setNewData(mDataBean);
        mPhotoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        mUserService = new UserService();
        return view;
    }

    /**
     * Appends one uploaded photo after the existing ones. Example: photoid 42 is stored as id
     * "42", and verify is "1" when mCurrentItem is 0, else "0", which makes convert show the
     * under-review label.
     */
    public void setData(AddPhotoCallbackBean data) {
        PhotoModel dataBean = new PhotoModel();
        dataBean.converurl = data.smallphoto;
        dataBean.url = data.photo;
        dataBean.id = data.photoid+"";
        if(mCurrentItem == 0){
            dataBean.verify = 1 + "";
        }else {
            dataBean.verify = 0 + "";
        }

        mPhotoAdapter.addData(dataBean);
    }

    public void setNewData(ArrayList<PhotoModel> privateList){
        // privateList becomes the backing list and gets the add tile at index 0.
        mDataBean = privateList;
        // privateList must be non-null and mutable, since the tile is inserted into it directly.
        mDataBean.add(0,new PhotoModel());
        mPhotoAdapter.setNewData(mDataBean);
    }

    /**
     * Both branches store the flag and redraw every row, so all close icons appear or hide
     * together.
     */
    public void setDelete(boolean isShowBox){
        if (isShowBox){
            this.isShowBox = true;
            mPhotoAdapter.notifyDataSetChanged();
        }else {
            this.isShowBox = false;
            mPhotoAdapter.notifyDataSetChanged();
        }
    }

    private class PhotoAdapter extends BaseQuickAdapter<PhotoModel, BaseViewHolder> {

        public PhotoAdapter() {
            super(R.layout.item_myphoto);
        }


        @Override
        protected void convert(final BaseViewHolder helper, PhotoModel item) {

            final ImageView imageView = helper.getView(R.id.iv_photo);
            TextView textView = helper.getView(R.id.tv_verify);
            final ImageView closeImage = helper.getView(R.id.item_photo_close);
            // Registers iv_photo for the adapter's child long-click callback.
            helper.addOnLongClickListener(R.id.iv_photo);

            // Position 0 is the add tile: it gets a fixed image with no review label and no close
            // icon.
            if ( helper.getAdapterPosition() == 0) {
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.bg_addphoto));
                textView.setVisibility(View.GONE);
                closeImage.setVisibility(View.GONE);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PictureSelectorUtil.selectPictureForTrends(mActivity, 9, 103);
                    }
                });

            }else {
                GlideLoadUtil.getInstance().glideLoad(SelfPhotoFragment.this, item.url, imageView);
                // Only verify "0" shows the review label; any other value hides it.
                if (item.verify.equals("0")) {
                    textView.setText("正在审核中");
                    textView.setVisibility(View.VISIBLE);
                }else{
                    textView.setVisibility(View.GONE);
                }
                // INVISIBLE rather than GONE keeps the icon's space, so the cell layout doesn't
                // shift when delete mode toggles.
                if (isShowBox){
                    closeImage.setVisibility(View.VISIBLE);
                }else {
                    closeImage.setVisibility(View.INVISIBLE);
                }
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tile is taken out so the preview receives only photos, and the start
                        // index is the adapter position minus one. For example, the first photo at
                        // position 1 opens at index 0. The tile is put back right after the call.
                        mDataBean.remove(0);
                        UserIntentManager.navToPhotoPreviewActivity2(mActivity, UserSession.getUserid(), mDataBean, helper.getAdapterPosition() - 1, true);
                        mDataBean.add(0,new PhotoModel());
                    }
                });

                closeImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read at click time, so it reflects rows removed since
                        // this cell was bound.
                        deleteImage(helper.getAdapterPosition());
                    }
                });

            }

        }
    }

    /**
     * Position 0, the tile, is ignored. The id is taken from mDataBean before the request. On
     * success the adapter row at that same position is removed; on failure the message is only
     * logged and the list stays as it was. The progress dialog is closed on both paths.
     */
    private void deleteImage(final int position) {
        if (position != 0) {
            ProgressDialogUtils.showProgressDialog2(mActivity,"删除中...");
            mUserService.deleteSingleMyPhoto(mDataBean.get(position).id, new ReqCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    mPhotoAdapter.remove(position);
                    Toast.makeText(mActivity, "删除成功", Toast.LENGTH_SHORT).show();
                    ProgressDialogUtils.closeProgressDialog();
                }

                @Override
                public void onFail(int error, String message) {
                    KLog.i(message);
                    ProgressDialogUtils.closeProgressDialog();
                }
            });
        }
    }


}
