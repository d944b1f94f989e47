/*
 * Shows the user's block list in a paged EasyRecyclerView, with pull-to-refresh, load-more, an
 * empty page and an error page. initData calls onRefresh, which resets the shared
 * DenialListReqParam to the first page; each onLoadMore then advances pagenum and sends the
 * lasttime the previous response stored back into that same object, so a refresh must come before
 * any load-more. Responses drop entries with an empty userid before they reach the adapter. Each
 * row is drawn by DenialIntoViewHolder, which can open the user's profile or unblock them and take
 * the row out of the list.
 */
package com.bramemex.ziya.personal.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bramemex.ziya.R;
import com.bramemex.ziya.chat.service.FriendshipService;
import com.bramemex.ziya.common.base.MichatBaseActivity;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.home.HomeIntentManager;
import com.bramemex.ziya.home.ui.widget.RoundImageView;
import com.bramemex.ziya.personal.entity.AllListInfo;
import com.bramemex.ziya.personal.model.DenialListReqParam;
import com.bramemex.ziya.utils.DimenUtil;
import com.bramemex.ziya.utils.StringUtil;
import com.bramemex.ziya.utils.TimeUtil;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.easyrecyclerview.adapter.BaseViewHolder;
import com.mm.framework.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.mm.framework.easyrecyclerview.decoration.DividerDecoration;
import com.mm.framework.klog.KLog;
import com.mm.framework.widget.RoundButton;

import java.util.ArrayList;
import java.util.List;

public class DenialListActivity extends MichatBaseActivity implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.easyrectclerview)
    EasyRecyclerView easyrectclerview;
    /**
     * One request object is reused by refresh and load-more; its pagenum and lasttime carry the
     * paging position from one request to the next.
     */
    FriendshipService friendshipService = new FriendshipService();
    DenialListReqParam denialListReqParam = new DenialListReqParam();
    RecyclerArrayAdapter<AllListInfo> denialAdapter;
    /**
     * Set to the list from the most recent refresh response and extended by each load-more; the
     * unblock callback reads its size to choose between the empty page and the list.
     */
    List<AllListInfo> dataList = new ArrayList<AllListInfo>();
    View errorView;
    /**
     * The reload button on the error page starts a full refresh from page 0.
     */
    RoundButton rbReLoad; //自定义加载失败的布局
    ImageView ivEmpty;
    TextView tvEmpty;
    View emptyView;
    /**
     * Written by the row click handler just before it opens that user's profile.
     */
    String userid;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_denaillist;
    }

    @Override
    protected String getBarTitle() {
        return getResourceString(R.string.blacklist);
    }

    @Override
    protected void initView() {
        // Colours the status bar with the title bar colour so the bar and header match.
        setImmersive(getResources().getColor(R.color.title_bg),true);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setTitleBarBackColor(R.color.title_bg);
        titleBar.setTitleBarCall(this);

        // The adapter only supplies the row holder type; each row is filled by
        // DenialIntoViewHolder.setData.
        denialAdapter = new RecyclerArrayAdapter<AllListInfo>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup viewGroup, int viewType) {
                return new DenialIntoViewHolder(viewGroup);
            }
        };

        // The footer layout is shown at the end of the list, and scrolling to it calls this
        // activity's onLoadMore.
        denialAdapter.setMore(R.layout.view_more, this);

        //加载错误时监听
        denialAdapter.setError(R.layout.view_adaptererror, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                denialAdapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                denialAdapter.resumeMore();
            }
        });
        // The error and empty pages come from the EasyRecyclerView layout, so their child views
        // are found once here and given the block-list image and text.
        errorView = easyrectclerview.getErrorView();
        rbReLoad = (RoundButton) errorView.findViewById(R.id.rb_reloading);
        emptyView = easyrectclerview.getEmptyView();
        ivEmpty = (ImageView) emptyView.findViewById(R.id.iv_emtpy_page);
        ivEmpty.setImageResource(R.mipmap.recycleview_accessenpty);
        tvEmpty = (TextView) emptyView.findViewById(R.id.iv_emtpy_page_txt);
        tvEmpty.setText(getResourceString(R.string.no_black_list));
        rbReLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRefresh();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        easyrectclerview.setLayoutManager(layoutManager);
        DividerDecoration divider = new DividerDecoration(Color.parseColor("#d1d3d3"), DimenUtil.dp2px(this, 0.5f), DimenUtil.dp2px(this, 12f), DimenUtil.dp2px(this, 12f));
        divider.setDrawLastItem(false);
        easyrectclerview.addItemDecoration(divider);
        easyrectclerview.setAdapter(denialAdapter);
        // Pull-to-refresh calls onRefresh, the same path used at start-up and by the reload
        // button.
        easyrectclerview.setRefreshListener(this);
    }

    @Override
    protected void initData() {
        // The first page is loaded through the same path as a pull-to-refresh.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Both paging fields go back to zero, so the server returns the first page whatever
        // load-more had reached.
        denialListReqParam.pagenum=0;
        denialListReqParam.lasttime=0;
        friendshipService.getDenialList(denialListReqParam, new ReqCallback<DenialListReqParam>() {
            @Override
            public void onSuccess(DenialListReqParam denialListReqParam) {
                KLog.d(denialListReqParam);
                // The server's lasttime is kept for the next load-more request.
                DenialListActivity.this.denialListReqParam.lasttime=denialListReqParam.lasttime;
                // The old rows are cleared before the check below, so an empty first page shows
                // the empty view rather than stale rows.
                denialAdapter.clear();
                dataList=denialListReqParam.dataList;
                if (denialListReqParam.dataList == null||denialListReqParam.dataList.size() == 0) {
                    easyrectclerview.showEmpty();
                } else {
                    // dataList is the same list as the response's, so the loop bound shrinks as
                    // items are removed, and i-- checks the item that moved into the freed slot.
                    // For [a, "", b], index 1 is removed, i goes back to 1, and b is checked next.
                    for (int i=0;i<denialListReqParam.dataList.size();i++){
                        if (StringUtil.isEmpty(dataList.get(i).userid)){
                            dataList.remove(i);
                            i--;
                        }
                    }
                    denialAdapter.addAll(dataList);
                }

            }

            @Override
            public void onFail(int error, String msg) {
                // Any failure on a refresh swaps the whole list for the error page, whose button
                // starts another refresh.
                easyrectclerview.showError();
            }
        });
    }

    @Override
    public void onLoadMore() {
        // pagenum is advanced before the request and is rolled back in onFail.
        denialListReqParam.pagenum++;
        friendshipService.getDenialList(denialListReqParam, new ReqCallback<DenialListReqParam>() {
            @Override
            public void onSuccess(DenialListReqParam denialListReqParam) {
                // As in onRefresh, the field is written through DenialListActivity.this because
                // the parameter hides it.
                DenialListActivity.this.denialListReqParam.lasttime=denialListReqParam.lasttime;
                // The new empty list is replaced at once by the response's own list, so the
                // removals below also change denialListReqParam.dataList.
                List<AllListInfo> allListInfos = new ArrayList<AllListInfo>();
                allListInfos=denialListReqParam.dataList;
                if (denialListReqParam.dataList == null||denialListReqParam.dataList.size() == 0) {
                    // An empty page ends paging, and the footer stops asking for more.
                    denialAdapter.stopMore();
                } else {
                    // The same in-place filtering as in onRefresh; after it, allListInfos and
                    // denialListReqParam.dataList hold the same filtered items.
                    for(int i = 0;i<denialListReqParam.dataList.size();i++){
                        if (StringUtil.isEmpty(allListInfos.get(i).userid)){
                            allListInfos.remove(i);
                            i--;
                        }
                    }
                    // Adds the new page to the activity's running list, so the unblock check sees
                    // load-more rows as well as first-page rows.
                    dataList.addAll(allListInfos);
                    denialAdapter.addAll(denialListReqParam.dataList);
                }

            }

            @Override
            public void onFail(int error, String msg) {
                // With no parameter of that name in onFail, this changes the field, taking pagenum
                // back to the page that failed so a retry asks for it again.
                denialListReqParam.pagenum--;
                denialAdapter.pauseMore();
                // Pauses paging and swaps the footer to the error layout. Its listener, set in
                // initView, calls resumeMore to retry.
                denialAdapter.setError(R.layout.view_adaptererror);
            }
        });
    }

    /**
     * Row holder for one blocked user: it shows a man's or a woman's set of profile tags,
     * depending on sex, and has a click to open the profile and a button to unblock.
     */
    class DenialIntoViewHolder extends BaseViewHolder<AllListInfo> {

        @BindView(R.id.layout_itme)
        RelativeLayout layoutItem = (RelativeLayout) $(R.id.layout_itme);
        @BindView(R.id.riv_headpho)
        RoundImageView rivHeadpho = (RoundImageView) $(R.id.riv_headpho);

        @BindView(R.id.layout_ladyUserInfo)
        LinearLayout layoutLadyUserInfo = (LinearLayout) $(R.id.layout_ladyUserInfo);
        @BindView(R.id.iv_lady)
        ImageView ivLady = (ImageView) $(R.id.iv_lady);
        @BindView(R.id.tv_ladySex)
        RoundButton tvLadySex = (RoundButton) $(R.id.tv_ladySex);
        @BindView(R.id.tv_ladyAge)
        RoundButton tvLadyAge = (RoundButton) $(R.id.tv_ladyAge);
        @BindView(R.id.tv_ladyWc)
        RoundButton tvLadyWc = (RoundButton) $(R.id.tv_ladyWc);
        @BindView(R.id.tv_ladyVerify)
        RoundButton tvLadyVerify = (RoundButton) $(R.id.tv_ladyVerify);
        @BindView(R.id.tv_ladyCharmValue)
        RoundButton tvLadyCharmValue = (RoundButton) $(R.id.tv_ladyCharmValue);

        @BindView(R.id.layout_ManUserInfo)
        LinearLayout layoutManUserInfo = (LinearLayout) $(R.id.layout_ManUserInfo);
        @BindView(R.id.iv_man)
        ImageView ivMan = (ImageView) $(R.id.iv_man);
        @BindView(R.id.tv_manSex)
        RoundButton tvManSex = (RoundButton) $(R.id.tv_manSex);
        @BindView(R.id.tv_manAge)
        RoundButton tvManAge = (RoundButton) $(R.id.tv_manAge);
        @BindView(R.id.tv_manPluteValue)
        RoundButton tvManPluteValue = (RoundButton) $(R.id.tv_manPluteValue);
        @BindView(R.id.layout_userInfo)
        RelativeLayout layoutUserInfo;

        @BindView(R.id.nickname)
        TextView nickname = (TextView) $(R.id.nickname);
        @BindView(R.id.tv_memotext)
        TextView tvMemotext = (TextView) $(R.id.tv_memotext);
        @BindView(R.id.tv_dateline)
        TextView tvDateline = (TextView) $(R.id.tv_dateline);
        @BindView(R.id.revert_denial)
        Button revertDenial = (Button) $(R.id.revert_denial);

        public DenialIntoViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_deniallist);
        }

        @Override
        public void setData(final AllListInfo item) {
            // A user with no head photo gets the default image loaded directly, so a recycled row
            // does not keep the previous user's picture.
            if (!StringUtil.isEmpty(item.smallheadpho)) {
                Glide.with(getContext()).load(item.smallheadpho).placeholder(R.drawable.head_default).into(rivHeadpho);
            } else {
                Glide.with(getContext()).load(R.drawable.head_default).into(rivHeadpho);
            }
            if (!StringUtil.isEmpty(item.nickname)) {
                nickname.setText(item.nickname);
            }

            if (!StringUtil.isEmpty(item.dateline)) {
                try {
                    // dateline is read as seconds and turned into milliseconds, so "60" becomes
                    // 60000. Text that is not a number throws, the error is swallowed, and the old
                    // text stays.
                    long time = Long.parseLong(item.dateline) * 1000;
                    String shijian = TimeUtil.getFriendlyTimeSpanByNow(time);
                    tvDateline.setText(shijian);
                } catch (Exception e) {

                }
            }

            // Every optional tag is made visible before each bind, because the branches below only
            // ever hide views.
            tvManAge.setVisibility(View.VISIBLE);
            tvManPluteValue.setVisibility(View.VISIBLE);
            tvMemotext.setVisibility(View.VISIBLE);
            tvLadyAge.setVisibility(View.VISIBLE);
            tvLadyCharmValue.setVisibility(View.VISIBLE);
            tvLadyWc.setVisibility(View.VISIBLE);
            tvLadyVerify.setVisibility(View.VISIBLE);
            // A sex of "1" shows the man's tags, wealth and age. Any other value shows the woman's
            // tags, charm, bust, age and verification.
            if (item.sex.equals("1")){
                layoutLadyUserInfo.setVisibility(View.GONE);
                layoutManUserInfo.setVisibility(View.VISIBLE);
                ivLady.setVisibility(View.GONE);
                ivMan.setVisibility(View.VISIBLE);
                tvManSex.setText(getResourceString(R.string.man));
                if (!StringUtil.isEmpty(item.age)) {
                    tvManAge.setText(item.age + getResourceString(R.string.age));
                }else {
                    // Views are hidden here and set back to VISIBLE before the sex check, so a
                    // recycled row does not keep a view hidden by its previous item.
                    tvManAge.setVisibility(View.GONE);
                }

                if(!StringUtil.isEmpty(item.plutevalue)){
                    tvManPluteValue.setText(getResourceString(R.string.rich)+item.plutevalue);
                }else {
                    tvManPluteValue.setVisibility(View.GONE);
                }

                if(!StringUtil.isEmpty(item.memotext)){
                    tvMemotext.setText(item.memotext);
                }else{
                    tvMemotext.setVisibility(View.GONE);
                }


            }else {
                layoutLadyUserInfo.setVisibility(View.VISIBLE);
                ivLady.setVisibility(View.VISIBLE);
                ivMan.setVisibility(View.GONE);
                layoutManUserInfo.setVisibility(View.GONE);

                tvLadySex.setText(getResourceString(R.string.woman));
                if (!StringUtil.isEmpty(item.age)) {
                    tvLadyAge.setText(item.age + getResourceString(R.string.age));
                }else {
                    tvLadyAge.setVisibility(View.GONE);
                }

                if(!StringUtil.isEmpty(item.charmvalue)){
                    tvLadyCharmValue.setText(getResourceString(R.string.charm)+item.charmvalue);
                }else {
                    tvLadyCharmValue.setVisibility(View.GONE);
                }

                if(!StringUtil.isEmpty(item.wc)){
                    tvLadyWc.setText(getResourceString(R.string.bust)+item.wc);
                }else {
                    tvLadyWc.setVisibility(View.GONE);
                }

                // A verify of "0" shows unverified and "1" shows verified. Any other value, or
                // none, hides the tag.
                if(!StringUtil.isEmpty(item.verify)&&item.verify.equals("0")){
                    tvLadyVerify.setText(getResourceString(R.string.unverified));
                }else if (!StringUtil.isEmpty(item.verify)&&item.verify.equals("1")){
                    tvLadyVerify.setText(getResourceString(R.string.verified));
                }else{
                    tvLadyVerify.setVisibility(View.GONE);
                }

                if(!StringUtil.isEmpty(item.memotext)){
                    tvMemotext.setText(item.memotext);
                }else{
                    tvMemotext.setVisibility(View.GONE);
                }
            }

            // The listener is set again on every bind, so the click always uses the item this
            // holder shows now.
            layoutItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    userid=item.userid;
                    HomeIntentManager.navToOtherUserInfoActivity(DenialListActivity.this,userid);
                }
            });

            // 解除拉黑
            revertDenial.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Concatenating with "" passes userid as a String. The row is only removed
                    // after the server confirms the unblock.
                    friendshipService.revertDenial(item.userid+"", new ReqCallback<String>() {
                        @Override
                        public void onSuccess(String msg) {
                            KLog.d(msg);
                            // getPosition is read when the response comes back, giving the
                            // holder's position at that moment.
                            denialAdapter.remove(getPosition());
                            denialAdapter.setNotifyOnChange(true);
                            // Decides between the empty page and the list using the size of
                            // dataList.
                            if (dataList.size() == 0) {
                                easyrectclerview.showEmpty();
                            }else{
                                easyrectclerview.showRecycler();
                            }
                        }

                        @Override
                        public void onFail(int error, String msg) {
                            KLog.d(msg);
                        }
                    });
                }
            });


        }
    }


    @Override
    public void left_1_click(boolean fastDoubleClick) {
        // Only defers to the base class's handling of the title bar's left button.
        super.left_1_click(fastDoubleClick);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields of this activity, here easyrectclerview, to views in its
        // layout.
        ButterKnife.bind(this);

    }
}
