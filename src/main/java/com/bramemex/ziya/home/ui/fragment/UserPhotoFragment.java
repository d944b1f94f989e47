/*
 * Shows a user's photos in a banner. newInstance stores the URL list as a serializable argument,
 * and initView reads it back and makes a tap on a banner page open the photo preview at that
 * page's position. Views are bound with ButterKnife in onCreateView and released in onDestroyView.
 */
package com.bramemex.ziya.home.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bramemex.ziya.R;
import com.bramemex.ziya.common.base.MichatBaseFragment;
import com.bramemex.ziya.common.widget.MZbanner.MZBannerView;
import com.bramemex.ziya.personal.UserIntentManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 用户页头像 多个fragment
 */

public class UserPhotoFragment  extends MichatBaseFragment {

    /**
     * Starts empty so that a page click still has a list to pass when no argument was given.
     */
    private List<String > bannerlist  = new ArrayList<>();
    @BindView(R.id.headbanner)
    MZBannerView headbanner;
    Unbinder unbinder;
    public  static UserPhotoFragment newInstance(List<String> bannerlist){
         Bundle bundle =new Bundle();
        UserPhotoFragment fragment = new UserPhotoFragment();
         // The cast requires the given list to be Serializable, as ArrayList is; any other List
         // type throws ClassCastException here.
         bundle.putSerializable("bannerlist" , (Serializable) bannerlist);
         fragment.setArguments(bundle);
         return fragment;
    }
    @Override
    protected int getContentView() {
        return R.layout.fragment_userphoto;
    }

    @Override
    protected void initView() {
        // The clicked position indexes into bannerlist, which is read from the "bannerlist" argument.
        Bundle args = getArguments();
        // A missing bundle or key leaves bannerlist as the empty list from its initializer.
        if (args != null && args.getSerializable("bannerlist") != null) {
            bannerlist = (List<String>) args.getSerializable("bannerlist");
        }
        headbanner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {
                UserIntentManager.navToHeadphoPreviewActivity(getContext() , bannerlist ,position);

            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void lazyFetchData() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This must follow a successful bind in onCreateView; a second unbind throws
        // IllegalStateException.
        unbinder.unbind();

    }


}
