/*
 * Shows the user's own photos in two tabs, public and private, each held in a SelfPhotoFragment,
 * and uploads newly picked pictures into the tab being viewed. initView creates the lists and the
 * service, starts the photo request and sets up the tab bar. When the request succeeds,
 * resolveData splits the entries by islock ("N" is public, anything else is private), and
 * setFragment builds both fragments and shows the public one. The tab listener and the edit button
 * share mCurrentItem and isShowDelete to switch delete mode on the visible fragment. After a
 * picker result with code 103, the chosen files are uploaded with a lock flag taken from the
 * current tab, and upPhotoData reloads only that tab.
 */
package com.bramemex.ziya.personal.ui.activity;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bramemex.ziya.R;
import com.bramemex.ziya.common.base.MichatBaseActivity;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.common.entity.TabEntity;
import com.bramemex.ziya.home.entity.MyPhotoBean;
import com.bramemex.ziya.personal.event.PhotoEvent;
import com.bramemex.ziya.personal.model.PhotoModel;
import com.bramemex.ziya.personal.service.UserService;
import com.bramemex.ziya.personal.ui.fragment.SelfPhotoFragment;
import com.bramemex.ziya.utils.FileUtil;
import com.bramemex.ziya.utils.ProgressDialogUtils;
import com.bramemex.ziya.utils.ToastUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.mm.framework.klog.KLog;
import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.framework.tablayout.listener.CustomTabEntity;
import com.mm.framework.tablayout.listener.OnTabSelectListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyPhotoActivity extends MichatBaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.switchMultiButton)
    CommonTabLayout switchMultiButton;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_deletecount)
    TextView tvDeletecount;
    @BindView(R.id.ll_delete)
    LinearLayout llDelete;
    @BindView(R.id.rl_deletephoto)
    RelativeLayout rlDeletephoto;
    /**
     * 当前fragment
     */
    private Fragment mCurrentFragment;

    /**
     * Both fragments stay null until the first list request succeeds. The tab listener and onClick
     * check for null before using them.
     */
    private SelfPhotoFragment mPublicFragment, mSelfPhotoFragment;
    /**
     * These tab positions match the order in which initView adds the two tabs: 0 is public and 1
     * is private.
     */
    private int PUBLIC_PHOTO = 0;
    private int PRIVATE_PHOTO = 1;
    private ArrayList<PhotoModel> mPublicList;
    private ArrayList<PhotoModel> mPrivateList;
    private UserService mUserService;
    /**
     * Index of the visible tab. It decides the lock flag for uploads and which list upPhotoData
     * refreshes.
     */
    private int mCurrentItem = PUBLIC_PHOTO;
    /**
     * Whether the visible fragment is in delete mode. Every tab switch resets it to false.
     */
    private boolean isShowDelete = false;

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_myphoto;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @RequiresApi(api = 17)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(PhotoEvent.CoverPhotoEvent coverPhotoEvent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (this.isFinishing() || this.isDestroyed()) {

            } else {
            }
        }

    }

    @RequiresApi(api = 17)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(PhotoEvent.deletePhotoEvent deletePhotoEvent) {
        // Below API 17 the condition passes before isDestroyed is reached, which matters because
        // isDestroyed needs API 17. From API 17 on, an event is ignored once the activity is
        // finishing or destroyed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1
                || !this.isFinishing() && !this.isDestroyed()) {
            if (deletePhotoEvent != null) {
                initData();
            }
        }

    }

    @Override
    protected void initView() {
        tvEdit.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        // The lists must exist before getPhotoData, because its success callback clears and fills
        // them.
        mPrivateList = new ArrayList<>();
        mPublicList = new ArrayList<>();
        mUserService = new UserService();
        getPhotoData();
        // The tabs are added in the same order as PUBLIC_PHOTO and PRIVATE_PHOTO, so a tab
        // position can be compared with those constants directly.
        ArrayList<CustomTabEntity> tabEntitys = new ArrayList<>();
        tabEntitys.add(new TabEntity(getResourceString(R.string.public_photo), 0, 0));
        tabEntitys.add(new TabEntity(getResourceString(R.string.private_photo), 0, 0));
        switchMultiButton.setTabData(tabEntitys);
        switchMultiButton.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Taps made before the first load succeeds do nothing. The edit label goes back to
                // "delete" because a tab switch always leaves delete mode.
                if (mPublicFragment != null && mPrivateList != null) {
                    tvEdit.setText(getResourceString(R.string.delete));
                    if (position == PUBLIC_PHOTO) {
                        //公开(切换时恢复原有状态)
                        mCurrentItem = PUBLIC_PHOTO;
                        isShowDelete = false;
                        replaceFragment(mPublicFragment);
                        // Delete mode is also turned off on the tab being left. For example, going
                        // back to public after starting a delete in private leaves the private
                        // fragment out of delete mode.
                        mSelfPhotoFragment.setDelete(false);
                    } else if (position == PRIVATE_PHOTO) {
                        //私密(切换时恢复原有状态)
                        mCurrentItem = PRIVATE_PHOTO;
                        isShowDelete = false;
                        replaceFragment(mSelfPhotoFragment);
                        mPublicFragment.setDelete(false);
                    }
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * A second UserService instance, used only for uploads in onActivityResult.
     */
    UserService userService = new UserService();

    /**
     * First load of the photo list. If it fails, nothing happens and the fragments stay null, so
     * the tabs and the edit button stay inactive.
     */
    private void getPhotoData() {
        mUserService.getSelfPhototList(new ReqCallback<MyPhotoBean>() {
            @Override
            public void onSuccess(MyPhotoBean data) {
                // The response can arrive after the activity is gone. In that case no fragment is
                // built or committed.
                if (!isDestroyed()) {
                    mPublicList.clear();
                    mPrivateList.clear();
                    resolveData(data);
                    setFragment();
                }
            }

            @Override
            public void onFail(int error, String message) {

            }
        });


    }

    /**
     * Reloads the full list after an upload but refreshes only the current tab, handing the new
     * list to the existing fragment through setNewData. The other tab keeps its old contents.
     */
    private void upPhotoData() {
        mUserService.getSelfPhototList(new ReqCallback<MyPhotoBean>() {
            @Override
            public void onSuccess(MyPhotoBean data) {
                if (mCurrentItem == PUBLIC_PHOTO) {
                    mPublicList.clear();
                    // For example, entries with islock N, Y, N while on the public tab put two
                    // photos in mPublicList. Every entry needs a non-null islock, because equals
                    // is called on it.
                    for (int i = 0; i < data.getData().size(); i++) {
                        PhotoModel dataBean = data.getData().get(i);
                        if (dataBean.islock.equals("N")) {
                            mPublicList.add(dataBean);
                        }
                    }
                    mPublicFragment.setNewData(mPublicList);
                } else {
                    mPrivateList.clear();
                    for (int i = 0; i < data.getData().size(); i++) {
                        PhotoModel dataBean = data.getData().get(i);
                        if (!dataBean.islock.equals("N")) {
                            mPrivateList.add(dataBean);
                        }
                    }
                    mSelfPhotoFragment.setNewData(mPrivateList);
                }
            }

            @Override
            public void onFail(int error, String message) {
            }
        });
    }

    /**
     * Appends to the lists without clearing them, so callers clear both first. Any islock other
     * than "N", not only "Y", counts as private.
     */
    private void resolveData(MyPhotoBean data) {
        //解析数据，已islock==“Y"为私密，islock=="N"为公开
        for (int i = 0; i < data.getData().size(); i++) {
            PhotoModel dataBean = data.getData().get(i);
            if (dataBean.islock.equals("N")) {
                mPublicList.add(dataBean);
            } else {
                mPrivateList.add(dataBean);
            }
        }

    }

    /**
     * Replaces both fragment references with new instances built from the current lists, then
     * shows the public one. mCurrentItem starts at PUBLIC_PHOTO, which keeps it in step with the
     * fragment shown.
     */
    public void setFragment() {
        mPublicFragment = SelfPhotoFragment.getInstance(mPublicList, PUBLIC_PHOTO);
        mSelfPhotoFragment = SelfPhotoFragment.getInstance(mPrivateList, PRIVATE_PHOTO);
        //将第一个fragment默认选中
        replaceFragment(mPublicFragment);
    }

    /**
     * Fragments already added are shown or hidden rather than replaced, so each tab keeps its
     * state across switches. A fragment not yet added is placed into myphoto_frame_layout.
     */
    public void replaceFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();

        //已添加过则直接显示，否则添加
        if (fragment.isAdded()) {
            fragmentTransaction.show(fragment);
        } else {
            fragmentTransaction.add(R.id.myphoto_frame_layout, fragment);
        }
        // The previous fragment is hidden only when it differs from the new one. Reselecting the
        // same fragment just shows it again.
        if (mCurrentFragment != null && mCurrentFragment != fragment) {
            fragmentTransaction.hide(mCurrentFragment);
        }
        mCurrentFragment = fragment;

        // commit is asynchronous; state loss is allowed so a commit after the activity state is
        // saved does not throw.
        fragmentTransaction.commitAllowingStateLoss();

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results with RESULT_OK and request code 103 are handled. Anything else is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 图片选择结果回调
                case 103:
                    // media.getPath() 为原图path
                    // media.getCompressPath() 为压缩后path，需判断media.isCompressed()是否为true
                    ProgressDialogUtils.showProgressDialog2(this, getResourceString(R.string.uploading_picture));
                    List<LocalMedia> selectheadphoList = PictureSelector.obtainMultipleResult(data);
                    if (selectheadphoList.size() != 0) {

                        ArrayList<File> fileArrayList = new ArrayList<>();
                        // The flag depends only on mCurrentItem. It is therefore the same for
                        // every file: "N" on the public tab and "Y" on the private one.
                        String isLock = null;
                        for (LocalMedia media : selectheadphoList) {
                            if(mCurrentItem==PUBLIC_PHOTO){
                                isLock="N";
                            }else{
                                isLock="Y";
                            }
                            // The compressed file is used when the picker compressed the image.
                            // Otherwise the original path is used.
                            if (media.isCompressed()) {
                                File file = FileUtil.getFileByPath(media.getCompressPath());
                                fileArrayList.add(file);
                            } else {
                                File file = FileUtil.getFileByPath(media.getPath());
                                fileArrayList.add(file);
                            }
                        }
                        if (fileArrayList.size() > 0) {
                            // All files go up in one call. On success the current tab is reloaded
                            // and the dialog is closed. On failure the message is logged and shown
                            // as a toast, and the dialog is closed.
                            userService.addSelfPhoto(isLock,fileArrayList, new ReqCallback<String>() {
                                @Override
                                public void onSuccess(String data) {
                                    upPhotoData();
                                    ProgressDialogUtils.closeProgressDialog();
                                }

                                @Override
                                public void onFail(int error, String message) {
                                    KLog.i(message);
                                    ProgressDialogUtils.closeProgressDialog();
                                    ToastUtil.showShortToastCenter(MyPhotoActivity.this,message);
                                }
                            });
                        }

                    }
                    break;
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_edit:
                if (mPublicFragment == null || mSelfPhotoFragment == null) {
                    break;
                }
                // Each tap flips delete mode. The first tap turns it on and shows "cancel"; the
                // next turns it off and shows "delete" again.
                if (!isShowDelete) {
                    isShowDelete = true;
                    tvEdit.setText(getResourceString(R.string.cancel));
                } else {
                    isShowDelete = false;
                    tvEdit.setText(getResourceString(R.string.delete));
                }
                // 0 is PUBLIC_PHOTO; taps before the photos load are ignored above.
                if (mCurrentItem == 0) {
                    mPublicFragment.setDelete(isShowDelete);
                } else {
                    mSelfPhotoFragment.setDelete(isShowDelete);
                }
                break;
        }
    }
}
