/*
 * Shows another user's received gifts, or red packets depending on the type extra, as a
 * four-column grid that loads more rows as the user scrolls. initView builds the adapter, its
 * load-more and error footers and the empty view. initData then fetches page 0, and onLoadMore
 * fetches each later page through GiftsService. pagenum is the shared cursor, and lasttime is
 * always sent as "0". Each fetched page is appended both to giftsList and to the adapter. Tapping
 * a gift with a price opens a count dialog to send it to the viewed user, while a gift priced "0"
 * only shows a toast.
 */
package com.bramemex.ziya.home.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bramemex.ziya.R;
import com.bramemex.ziya.chat.entity.GiftsListsInfo;
import com.bramemex.ziya.common.base.GiftBaseActivity;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.common.constants.AppConstants;
import com.bramemex.ziya.common.utils.GlideUtils;
import com.bramemex.ziya.home.entity.OtherUserInfoGifts;
import com.bramemex.ziya.home.service.GiftsService;
import com.bramemex.ziya.home.ui.fragment.ChooseGiftCountDialog;
import com.bramemex.ziya.personal.ui.widget.GridSpacingItemDecoration;
import com.bramemex.ziya.utils.SPUtil;
import com.bramemex.ziya.utils.StringUtil;
import com.bramemex.ziya.utils.ToastUtil;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.easyrecyclerview.adapter.BaseViewHolder;
import com.mm.framework.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OtherUserGiftsActivity extends GiftBaseActivity implements RecyclerArrayAdapter.OnLoadMoreListener, RecyclerArrayAdapter.OnNoMoreListener {
    GiftsService giftsService = new GiftsService();

    @BindView(R.id.easyrectclerview_gift)
    EasyRecyclerView easyrectclerviewGift;
    private RecyclerArrayAdapter<OtherUserInfoGifts> otherGiftsAdapter;
    private String userid;
    /**
     * Holds every row appended to the adapter, but the click handler reads the adapter's data
     * instead of this list.
     */
    private List<OtherUserInfoGifts> giftsList = new ArrayList<>();
    /**
     * Page cursor: 0 for the first load, raised before each load-more and lowered again if that
     * load fails.
     */
    private int pagenum = 0;
    private String lasttime = "0";
    View emptyView;
    View errorView;
    ImageView ivEmpty;

    TextView tvEmpty;
    /**
     * Prefix for the gift tag images, loaded from the sys_setting preferences in initView. Because
     * it is static, all instances share it, and it holds the value loaded last.
     */
    static String baseurl = "";
    private String type;

    @Override
    protected String getBarTitle() {
        // Any type other than "red_packet" gives the gift title, including a missing extra, since
        // equals on a null argument returns false.
        return "red_packet".equals(type) ? "红包" : "礼物";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_otherusergifts;
    }

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        // Stores the type extra, which getBarTitle and both list requests read. A missing extra
        // leaves it null.
        type = getIntent().getStringExtra("type");
    }
    @Override
    protected void initView() {
        setImmersive(getResources().getColor(R.color.title_bg), true);

        // userid names the user whose gifts are listed, and it is also the recipient passed to the
        // send dialog.
        userid = getIntent().getStringExtra("userid");
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setTitleBarBackColor(R.color.title_bg);

        titleBar.setTitleBarCall(this);
        // setData builds each row's tag image URL from this prefix. If the prefix is empty, every
        // row hides its tag image.
        baseurl = new SPUtil("sys_setting").getString("gifttag_url");
        otherGiftsAdapter = new RecyclerArrayAdapter<OtherUserInfoGifts>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new OtherUserGiftsActivity.OtherGiftsViewHolder(parent);
            }
        };
        otherGiftsAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                GiftsListsInfo.GiftBean giftBean = new GiftsListsInfo.GiftBean();

                // The gift is read from the adapter's own data, so the position matches what the
                // grid shows.
                OtherUserInfoGifts giftsInfo = (OtherUserInfoGifts) otherGiftsAdapter.getAllData().get(position);
                // Only a price of exactly "0" gets the gift_sale toast. Any other price is copied
                // into a GiftBean, which opens the count dialog addressed to userid in gift-shop
                // mode.
                if (!giftsInfo.price.equals("0")) {
                    giftBean.id = giftsInfo.id;
                    giftBean.name = giftsInfo.name;
                    giftBean.url = giftsInfo.url;
                    giftBean.price = giftsInfo.price;
                    ChooseGiftCountDialog dialog = new ChooseGiftCountDialog(OtherUserGiftsActivity.this, giftBean, userid, AppConstants.IMMODE_TYPE_GIFT_SHOP);
                    dialog.show(getSupportFragmentManager());
                } else {
                    ToastUtil.showShortToastCenter(getResourceString(R.string.gift_sale));
                }
            }
        });
        // Registers this activity as the load-more listener, so reaching the footer calls
        // onLoadMore.
        otherGiftsAdapter.setMore(R.layout.view_more, this);
        // Both showing and tapping the error footer call resumeMore, so paging can be tried again
        // from the footer.
        otherGiftsAdapter.setError(R.layout.view_adaptererror, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                otherGiftsAdapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                otherGiftsAdapter.resumeMore();
            }
        });
        // The EasyRecyclerView's own empty view gets the gift image and the no_gift text here.
        // initData displays it through showEmpty when page 0 comes back empty.
        errorView = easyrectclerviewGift.getErrorView();
        emptyView = easyrectclerviewGift.getEmptyView();
        ivEmpty = (ImageView) emptyView.findViewById(R.id.iv_empty_img);
        ivEmpty.setImageResource(R.mipmap.recycleview_giftsenpty);
        tvEmpty = (TextView) emptyView.findViewById(R.id.tv_empty_text);
        tvEmpty.setText(getResourceString(R.string.no_gift));
        easyrectclerviewGift.setAdapter(otherGiftsAdapter);
        // Four columns. The decoration is given the same count of 4 together with a spacing of 20,
        // so its gaps match the grid.
        easyrectclerviewGift.setLayoutManager(new GridLayoutManager(this, 4));
        easyrectclerviewGift.addItemDecoration(new GridSpacingItemDecoration(4, 20, true));

    }


    @Override
    protected void onStop() {
        super.onStop();
        GlideUtils.GuideClearMemory(this);
    }

    @Override
    protected void initData() {
        // userid is read again, and the cursor is reset so this load always asks for page 0. The
        // progress view is shown until the callback responds.
        userid = getIntent().getStringExtra("userid");
        pagenum = 0;
        lasttime = "0";
        easyrectclerviewGift.showProgress();
        giftsService.getOtherGiftsList(userid, pagenum, lasttime, type, new ReqCallback<List<OtherUserInfoGifts>>() {
            @Override
            public void onSuccess(List<OtherUserInfoGifts> response2) {


                // A null or empty first page shows the empty view prepared in initView.
                if (response2 == null || response2.size() == 0) {
                    easyrectclerviewGift.showEmpty();


                } else {
                    // giftsList is cleared and refilled with page 0. The same rows are appended to
                    // the adapter, which is what the grid draws.
                    giftsList.clear();
                    giftsList.addAll(response2);
                    otherGiftsAdapter.addAll(response2);
                }

            }

            @Override
            public void onFail(int errorcode, String errormsg) {
                easyrectclerviewGift.showError();
            }
        });
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request is sent. A failed page is stepped back, so a
        // retry asks for the same page again.
        pagenum++;
        // lasttime is sent as "0" on every page, just as in initData.
        lasttime = "0";
        giftsService.getOtherGiftsList(userid, pagenum, lasttime, type, new ReqCallback<List<OtherUserInfoGifts>>() {
            @Override
            public void onSuccess(List<OtherUserInfoGifts> response2) {


                // An empty later page ends paging for this list, since stopMore ends the load-more
                // footer.
                if (response2 == null || response2.size() == 0) {
                    otherGiftsAdapter.stopMore();

                } else {
                    giftsList.addAll(response2);
                    otherGiftsAdapter.addAll(response2);

                }

            }

            @Override
            public void onFail(int errorcode, String errormsg) {
                // Example: initData loads page 0 and a scroll then sends page 1. If that fails,
                // pagenum drops back to 0, and the next onLoadMore raises it to 1 again.
                pagenum--;
                otherGiftsAdapter.stopMore();
                // Shows the error footer layout in place of the load-more footer.
                otherGiftsAdapter.setError(R.layout.view_adaptererror);
            }
        });
    }

    @Override
    public void onNoMoreShow() {
    }

    @Override
    public void onNoMoreClick() {
    }

    public class OtherGiftsViewHolder extends BaseViewHolder<OtherUserInfoGifts> {
        @BindView(R.id.roundimageview)
        ImageView roundimageview;
        @BindView(R.id.iv_newgift)
        ImageView ivNewgift;
        @BindView(R.id.tv_giftname)
        TextView tvGiftname;
        @BindView(R.id.rb_giftnum)
        TextView rbGiftnum;

        public OtherGiftsViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_otheruserinfogiftlist);
            roundimageview = $(R.id.roundimageview);
            ivNewgift = $(R.id.iv_newgift);
            tvGiftname = $(R.id.tv_giftname);
            rbGiftnum = $(R.id.rb_giftnum);
        }

        @Override
        public void setData(OtherUserInfoGifts data) {
            // A non-empty URL loads without animation, skips the memory cache and keeps the
            // transformed result in the disk cache. An empty URL goes through a plain load.
            if(!StringUtil.isEmpty(data.url)){
                Glide.with(getContext()).load(data.url).dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESULT).into(roundimageview);
            }else{
                Glide.with(getContext()).load(data.url).into(roundimageview);
            }

            // The tag badge shows only when mark is non-empty and not "0" and baseurl is set. For
            // example, mark "2" loads baseurl + "2.png". Every other case hides the badge, which a
            // reused holder needs so it doesn't keep an earlier badge.
            if (!StringUtil.isEmpty(data.mark) && !data.mark.equals("0")) {
                String imgurl = "";
                if (!StringUtil.isEmpty(baseurl)) {
                    imgurl = baseurl + data.mark + ".png";
                }
                if (!StringUtil.isEmpty(imgurl)) {
                    Glide.with(ivNewgift.getContext()).load(imgurl).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).into(ivNewgift);
                    ivNewgift.setVisibility(View.VISIBLE);
                } else {
                    ivNewgift.setVisibility(View.GONE);
                }
            } else {
                ivNewgift.setVisibility(View.GONE);
            }
            // The name view is hidden when the name is empty, so the grid cell shows no blank
            // label.
            if (!StringUtil.isEmpty(data.name)) {
                tvGiftname.setText(data.name);
                tvGiftname.setVisibility(View.VISIBLE);
            } else {
                tvGiftname.setVisibility(View.GONE);
            }
            // For example, num "5" shows "X5". An empty num leaves the text as it was.
            if (!StringUtil.isEmpty(data.num)) {
                rbGiftnum.setText("X" + data.num);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields of the activity after super.onCreate. The EventBus
        // registration here is undone in onDestroy.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
