/*
 * Lists the visitors of the user's profile in pages from UserService.getAccessList.
 * accessListReqParam is both the request and the paging state: onRefresh resets it to page 0,
 * onLoadMore steps the page, and every reply stores the server's latesttime in it for the next
 * request. A successful refresh also fills the header through showHeader, and a tap on a row opens
 * that visitor's profile.
 */
package com.bramemex.ziya.personal.ui.activity;

import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bramemex.ziya.R;
import com.bramemex.ziya.common.base.MichatBaseActivity;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.home.HomeIntentManager;
import com.bramemex.ziya.personal.UserIntentManager;
import com.bramemex.ziya.personal.entity.AllListInfo;
import com.bramemex.ziya.personal.model.AccessListReqParam;
import com.bramemex.ziya.personal.service.UserService;
import com.bramemex.ziya.utils.DimenUtil;
import com.bramemex.ziya.utils.StringUtil;
import com.bramemex.ziya.utils.TimeUtil;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.easyrecyclerview.adapter.BaseViewHolder;
import com.mm.framework.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.mm.framework.easyrecyclerview.decoration.DividerDecoration;

/**
 * Who viewed my profile: a paged list of visitors, newest first. The count of visitors shows at
 * the top; a user without VIP gets the offer to open VIP, which the server decides by "isvip".
 */
public class MyAccessActivity extends MichatBaseActivity implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.easyrecyclerview)
    EasyRecyclerView easyrecyclerview;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.layout_hint)
    RelativeLayout layoutHint;
    @BindView(R.id.layout_openvip)
    RelativeLayout layoutOpenvip;
    @BindView(R.id.tv_openvip)
    TextView tvOpenvip;
    @BindView(R.id.tv_noVipHint)
    TextView tvNoVipHint;

    private UserService userService = new UserService();
    /**
     * Shared by refresh and load more; its pagemum and latesttime carry over between calls.
     */
    private AccessListReqParam accessListReqParam = new AccessListReqParam();
    private RecyclerArrayAdapter<AllListInfo> accessAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_myaccess;
    }

    @Override
    protected String getBarTitle() {
        return "谁看过我";
    }

    @Override
    protected void initView() {
        setImmersive(getResources().getColor(R.color.title_bg), true);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setTitleBarBackColor(R.color.title_bg);
        titleBar.setTitleBarCall(this);

        accessAdapter = new RecyclerArrayAdapter<AllListInfo>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new AccessViewHolder(parent);
            }
        };
        // Registers this activity as the listener that onLoadMore answers, with view_more as the
        // more view.
        accessAdapter.setMore(R.layout.view_more, this);
        // Both showing and tapping the error view call resumeMore.
        accessAdapter.setError(R.layout.view_adaptererror, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                accessAdapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                accessAdapter.resumeMore();
            }
        });
        accessAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Reads the row from the adapter's data by position, so the id matches the row
                // that was tapped.
                HomeIntentManager.navToOtherUserInfoActivity(MyAccessActivity.this, accessAdapter.getAllData().get(position).userid);
            }
        });
        View emptyView = easyrecyclerview.getEmptyView();
        ImageView ivEmpty = (ImageView) emptyView.findViewById(R.id.iv_emtpy_page);
        // Swaps in this screen's own empty picture.
        ivEmpty.setImageResource(R.mipmap.recycleview_accessenpty);
        easyrecyclerview.setLayoutManager(new LinearLayoutManager(this));
        // Draws a 0.5 dp line in #d1d3d3 with two 12 dp values, and does not draw it after the
        // last row.
        DividerDecoration divider = new DividerDecoration(Color.parseColor("#d1d3d3"), DimenUtil.dp2px(this, 0.5f), DimenUtil.dp2px(this, 12f), DimenUtil.dp2px(this, 12f));
        divider.setDrawLastItem(false);
        easyrecyclerview.addItemDecoration(divider);
        easyrecyclerview.setAdapterWithProgress(accessAdapter);
        easyrecyclerview.setRefreshListener(this);

        tvOpenvip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserIntentManager.navToVipActivity(MyAccessActivity.this);
            }
        });
    }

    @Override
    protected void initData() {
        // The first page loads through the same path as a pull to refresh.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Starts over from page 0 with latesttime 0, so no earlier paging state is sent.
        accessListReqParam.pagemum = 0;
        accessListReqParam.latesttime = 0;
        userService.getAccessList(accessListReqParam, new ReqCallback<AccessListReqParam>() {
            @Override
            public void onSuccess(AccessListReqParam data) {
                // The reply's latesttime is kept for the onLoadMore calls that follow.
                accessListReqParam.latesttime = data.latesttime;
                showHeader(data);
                // The adapter is cleared only on success; a failed refresh does not clear it.
                accessAdapter.clear();
                // A null or empty list shows the empty view, and the header is still filled.
                if (data.dataList == null || data.dataList.size() == 0) {
                    easyrecyclerview.showEmpty();
                } else {
                    accessAdapter.addAll(data.dataList);
                }
            }

            @Override
            public void onFail(int error, String msg) {
                easyrecyclerview.showError();
            }
        });
    }

    @Override
    public void onLoadMore() {
        // Steps the page before the call; for example, after a refresh the first load asks for
        // page 1.
        accessListReqParam.pagemum++;
        userService.getAccessList(accessListReqParam, new ReqCallback<AccessListReqParam>() {
            @Override
            public void onSuccess(AccessListReqParam data) {
                accessListReqParam.latesttime = data.latesttime;
                // An empty page ends loading more.
                if (data.dataList == null || data.dataList.size() == 0) {
                    accessAdapter.stopMore();
                } else {
                    accessAdapter.addAll(data.dataList);
                }
            }

            @Override
            public void onFail(int error, String msg) {
                // Steps the page back, so the retry asks for the same page; for example, if page 1
                // fails, pagemum returns to 0 and the next try asks for 1 again.
                accessListReqParam.pagemum--;
                accessAdapter.stopMore();
                accessAdapter.setError(R.layout.view_adaptererror);
            }
        });
    }

    private void showHeader(AccessListReqParam data) {
        layoutHint.setVisibility(View.VISIBLE);
        // total is shown as sent, without checking it against the rows loaded.
        tvCount.setText(String.valueOf(data.total));
        // "Y" hides the VIP offer; any other value, null included, shows it with the count in its
        // text.
        if ("Y".equals(data.isvip)) {
            layoutOpenvip.setVisibility(View.GONE);
        } else {
            layoutOpenvip.setVisibility(View.VISIBLE);
            tvNoVipHint.setText("共有" + data.total + "人看过你，开通VIP查看全部访客");
        }
    }

    /**
     * One visitor: head, name, signature and when the visit was.
     */
    class AccessViewHolder extends BaseViewHolder<AllListInfo> {
        ImageView rivHeadpho;
        TextView nickname;
        TextView tvMemotext;
        TextView tvDateline;

        AccessViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_friend_info);
            rivHeadpho = (ImageView) itemView.findViewById(R.id.riv_headpho);
            nickname = (TextView) itemView.findViewById(R.id.nickname);
            tvMemotext = (TextView) itemView.findViewById(R.id.tv_memotext);
            tvDateline = (TextView) itemView.findViewById(R.id.tv_dateline);
        }

        @Override
        public void setData(AllListInfo item) {
            // A placeholder shows while the head loads.
            Glide.with(getContext()).load(item.smallheadpho).placeholder(R.drawable.head_default).into(rivHeadpho);
            // Empty values fall back to an empty name and to the default signature.
            nickname.setText(StringUtil.isEmpty(item.nickname) ? "" : item.nickname);
            tvMemotext.setText(StringUtil.isEmpty(item.memotext) ? getString(R.string.default_signature) : item.memotext);
            if (!StringUtil.isEmpty(item.dateline)) {
                try {
                    // dateline is read as seconds and turned into milliseconds; for example, "60"
                    // gives 60000. A value that is not a number clears the text.
                    tvDateline.setText(TimeUtil.getFriendlyTimeSpanByNow(Long.parseLong(item.dateline) * 1000));
                } catch (NumberFormatException e) {
                    tvDateline.setText("");
                }
            }
        }
    }
}
