/*
 * Base of the app's fragments, which binds ButterKnife to the view that BaseFragment's
 * onCreateView returns and keeps the hosting context. Two flags, set by onViewCreated and by the
 * visible hint, gate lazyFetchData so that it runs once per view lifetime. It runs only when the
 * view exists and the fragment is visible, in whichever order those two events arrive.
 * onDestroyView clears both flags, so a recreated view fetches again.
 */
package com.bramemex.ziya.common.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.mm.framework.base.BaseFragment;

import butterknife.ButterKnife;

/**
 * Base of the app's fragments: binds the ButterKnife fields of the layout and runs lazyFetchData
 * once, when the view exists and the fragment is shown to the user.
 */
public abstract class MichatBaseFragment extends BaseFragment {
    /**
     * Stays null if the fragment is attached to a context that is not an Activity.
     */
    protected Activity activity;
    protected Context mContext;
    private boolean isViewPrepared;
    private boolean hasFetchData;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // In a ViewPager, the visible hint can arrive before the view exists. The fetch then
        // happens here, once the view is ready.
        super.onViewCreated(view, savedInstanceState);
        isViewPrepared = true;
        lazyFetchDataIfPrepared();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming hidden never resets hasFetchData. Showing the fragment again in the same view
        // lifetime does not fetch again.
        if (isVisibleToUser) {
            lazyFetchDataIfPrepared();
        }
    }

    private void lazyFetchDataIfPrepared() {
        // Fragments outside a pager keep the default visible hint of true, so for them the fetch
        // happens right after onViewCreated.
        if (getUserVisibleHint() && !hasFetchData && isViewPrepared) {
            // Set before the call, so a lazyFetchData that causes another visibility change cannot
            // run twice.
            hasFetchData = true;
            lazyFetchData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        hasFetchData = false;
        isViewPrepared = false;
    }

    /**
     * Loads the fragment's data the first time it is shown.
     */
    protected void lazyFetchData() {
    }

    public void showShortToast(String msg) {
        // Does nothing before onAttach.
        if (mContext != null) {
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
