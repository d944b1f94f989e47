/*
 * A fragment whose page is just the fragment_party layout. initView and initData do nothing, so no
 * views are set up and no data is loaded.
 */
package com.bramemex.ziya.home.ui.fragment;

import com.bramemex.ziya.R;
import com.mm.framework.base.BaseFragment;

/**
 * The party tab of the earlier home shell. Its binding holds no views and the backend serves no
 * party list, so the page shows only its empty state.
 */
public class PartyFragment extends BaseFragment {

    @Override
    protected int getContentView() {
        return R.layout.fragment_party;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }
}
