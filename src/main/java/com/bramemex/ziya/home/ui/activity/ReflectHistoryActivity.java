/*
 * Shows the account's getJifen and money values in a list header, followed by a paged list of
 * exchange records, each with its status and failure reason. One getData routine serves both
 * refresh and load-more: refresh sets mPage to 1, load-more raises it first, and the callback
 * reads mPage to choose between replacing and appending rows. A failed later page lowers mPage
 * again so that retrying asks for the same page. The inner adapter turns each record's status code
 * into a label and a color.
 */
package com.bramemex.ziya.home.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramemex.ziya.R;
import com.bramemex.ziya.common.base.MichatBaseActivity;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.home.entity.ReflectHistoryBean;
import com.bramemex.ziya.personal.service.UserService;

public class ReflectHistoryActivity extends MichatBaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Both views are looked up by layout id through ButterKnife and must be bound before initView
     * uses them.
     */
    @BindView(R.id.reflect_history_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.reflect_history_refresh)
    SwipeRefreshLayout mRefreshLayout;

    private UserService mUserService;
    private ReflectHistoryAdapter mAdapter;
    private TextView mMoneyText;
    private TextView mGoldText;
    /**
     * 1-based page number that the response callback reads: 1 means replace the rows and greater
     * than 1 means append.
     */
    private int mPage = 1;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_reflect_history;
    }

    @Override
    protected String getBarTitle() {
        return getResourceString(R.string.reflect_history);
    }

    @Override
    protected void initView() {
        setImmersive(getResources().getColor(R.color.title_bg), true);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setTitleBarBackColor(R.color.title_bg);
        titleBar.setTitleBarCall(this);

        mUserService = new UserService();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ReflectHistoryAdapter();
        mRecyclerView.setAdapter(mAdapter);
        getData();
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setRefreshing(true);

        View headView = LayoutInflater.from(this).inflate(R.layout.head_reflect_history, null, false);
        mMoneyText = (TextView) headView.findViewById(R.id.head_reflect_money_text);
        mGoldText = (TextView) headView.findViewById(R.id.head_reflect_gold_text);
        // The header sits above the records and holds the balance text views that every response
        // updates.
        mAdapter.addHeaderView(headView);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before fetching and is rolled back on failure.
                mPage++;
                getData();
            }
        }, mRecyclerView);
        View view = LayoutInflater.from(this).inflate(R.layout.view_empty, null);
        TextView textView = (TextView) view.findViewById(R.id.empty_text);
        ImageView empty_image = (ImageView) view.findViewById(R.id.empty_image);
        empty_image.setImageResource(R.mipmap.recycleview_tixianenpty);
        textView.setText("你还没有提过现哦！快去提现吧");
        mAdapter.setEmptyView(view);
    }

    @Override
    public void onRefresh() {
        // Page 1 makes the callback call setNewData, which replaces the rows instead of appending
        // to them.
        mPage = 1;
        getData();
    }

    private void getData() {
        mUserService.ReflectHistory(mPage, new ReqCallback<ReflectHistoryBean>() {
            @Override
            public void onSuccess(ReflectHistoryBean obj) {
                // Balances are refreshed from every response, later pages included; string
                // concatenation turns each value into text.
                mGoldText.setText("" + obj.getAccount().getJifen());
                mMoneyText.setText("" + obj.getAccount().getMoney());
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                }

                // The "no data" toast appears only for an empty first page; an empty later page
                // just marks the list as ended, and mPage stays on that page.
                if (obj.getData() == null || obj.getData().size() == 0) {
                    if (mPage ==1){
                        Toast.makeText(ReflectHistoryActivity.this, getResourceString(R.string.no_data), Toast.LENGTH_LONG).show();
                    }
                    mAdapter.loadMoreEnd();
                } else {
                    if (mPage == 1) {
                        mAdapter.setNewData(obj.getData());
                    } else {
                        mAdapter.addData(obj.getData());
                    }
                    mAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // A failed later page is rolled back and the load-more footer is marked failed so
                // it can be retried.
                Toast.makeText(ReflectHistoryActivity.this, msg, Toast.LENGTH_LONG).show();
                mRefreshLayout.setRefreshing(false);
                // A failed first page only shows the message and stops the spinner; there is no
                // page to roll back.
                if (mPage > 1) {
                    mPage--;
                    mAdapter.loadMoreFail();
                }
            }
        });
    }

    /**
     * An inner class, so convert can reach the activity's getResources for colors; every record
     * uses the single item_reflect_history layout.
     */
    public class ReflectHistoryAdapter extends BaseQuickAdapter<ReflectHistoryBean.DataBean, BaseViewHolder> {

        public ReflectHistoryAdapter() {
            super(R.layout.item_reflect_history);
        }

        @Override
        protected void convert(BaseViewHolder helper, ReflectHistoryBean.DataBean item) {
            helper.setText(R.id.item_reflect_product, item.getProduct_name());
            helper.setText(R.id.item_reflect_time, item.getSubmit_time());
            helper.setText(R.id.item_reflect_gold, "消耗元宝  "+ item.getProduct_credits());
            TextView statusView = helper.getView(R.id.item_reflect_status);

            // Status "0", "1" and "2" map to fixed in-progress, success and failure labels in
            // black, green and red; any other value, including null, falls through to the last
            // branch and is shown as-is in black.
            if ("0".equals(item.getStatus())) {
                statusView.setText("兑换中");
                statusView.setTextColor(getResources().getColor(R.color.black));
            }else if ("1".equals(item.getStatus())) {
                statusView.setText("兑换成功");
                statusView.setTextColor(getResources().getColor(R.color.green));
            }else if ("2".equals(item.getStatus())) {
                statusView.setText("兑换失败");
                statusView.setTextColor(getResources().getColor(R.color.red));
            }else {
                helper.setText(R.id.item_reflect_status,item.getStatus());
                statusView.setTextColor(getResources().getColor(R.color.black));
            }

            // The failure reason is set on every row whatever the status, so each recycled row
            // gets a fresh value.
            helper.setText(R.id.item_reflect_fail_cause, item.getFail_reason());

        }
    }
}
