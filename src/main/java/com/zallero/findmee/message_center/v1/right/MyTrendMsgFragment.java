/*
 * initView builds the adapter and the list. lazyFetchData and onViewClicked both run load, which
 * asks HomeService for the messages and replaces the adapter contents, and Holder binds one
 * TrendMsgInfo per row. llNone and easyrectclerview are never assigned in this class and must be
 * set before initView and load use them.
 */
package com.zallero.findmee.message_center.v1.right;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bramemex.ziya.common.base.MichatBaseFragment;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.common.utils.GlideUtils;
import com.bramemex.ziya.home.HomeIntentManager;
import com.bramemex.ziya.home.entity.TrendMsgInfo;
import com.bramemex.ziya.home.params.UserTrendsReqParam;
import com.bramemex.ziya.home.service.HomeService;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.easyrecyclerview.adapter.BaseViewHolder;
import com.mm.framework.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zallero.findmee.R;

/**
 * The "trend messages" tab of the message centre: who commented on or liked my trends; a row
 * opens that person, the empty view reloads.
 */
public class MyTrendMsgFragment extends MichatBaseFragment {
    LinearLayout llNone;
    EasyRecyclerView easyrectclerview;

    /**
     * Created in initView; load touches it, so a load before initView would hit null.
     */
    private RecyclerArrayAdapter<TrendMsgInfo> adapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_mytrend_msg;
    }

    @Override
    protected void initView() {
        adapter = new RecyclerArrayAdapter<TrendMsgInfo>(getActivity()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new Holder(parent);
            }
        };
        adapter.setOnItemClickListener(position -> {
            TrendMsgInfo info = adapter.getItem(position);
            // Rows without a userid open nothing.
            if (info.userid != null) {
                HomeIntentManager.navToOtherUserInfoActivity(getActivity(), info.userid);
            }
        });
        easyrectclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        easyrectclerview.setAdapter(adapter);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void lazyFetchData() {
        load();
    }

    public void onViewClicked() {
        load();
    }

    private void load() {
        new HomeService().getMyTrendsMsgList("0", new ReqCallback<UserTrendsReqParam>() {
            @Override
            public void onSuccess(UserTrendsReqParam data) {
                // A late answer that arrives after the fragment has left its activity is dropped.
                if (!isAdded()) {
                    return;
                }
                // Clearing first makes each load replace the rows rather than append to them. A
                // null or empty list shows llNone over an empty list.
                adapter.clear();
                boolean none = data.trendMsgDataList == null || data.trendMsgDataList.isEmpty();
                if (!none) {
                    adapter.addAll(data.trendMsgDataList);
                }
                llNone.setVisibility(none ? View.VISIBLE : View.GONE);
            }

            // A failure changes nothing: the rows and llNone stay as they were.
            @Override
            public void onFail(int error, String message) {
            }
        });
    }

    private static class Holder extends BaseViewHolder<TrendMsgInfo> {
        /**
         * Field initialisers run after the BaseViewHolder constructor has inflated item_trend_msg,
         * so $ can already find these ids.
         */
        private final ImageView head = $(R.id.riv_userheader);
        private final TextView name = $(R.id.tv_username);
        private final TextView time = $(R.id.tv_datetime);
        private final TextView msg = $(R.id.tv_my_msg);

        Holder(ViewGroup parent) {
            super(parent, R.layout.item_trend_msg);
        }

        @Override
        public void setData(TrendMsgInfo data) {
            // The name falls back to the id: a nickname that is null or "" with userid "88" shows
            // "88".
            name.setText(data.nickname == null || data.nickname.isEmpty() ? data.userid : data.nickname);
            time.setText(data.lastmodify);
            msg.setText(data.content);
            GlideUtils.loadImageView(getContext(), data.headpho, head);
        }
    }
}
