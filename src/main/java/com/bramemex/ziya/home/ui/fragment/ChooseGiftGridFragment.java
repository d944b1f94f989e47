/*
 * Shows a four-column grid of gift cells and reports the tapped gift to the hosting activity.
 * newInstance puts the gift list into the fragment's arguments. initView reads the list back,
 * fills an array adapter whose cells are GiftInfoViewHolder, and wires item clicks to the
 * CallBackValue held from onAttach. Because onAttach runs before the view is set up, the callback
 * is in place by the time any click can arrive. Each holder fills its cell from one GiftBean: a
 * mark badge, the name, the price and the image loaded with Glide.
 */
package com.bramemex.ziya.home.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bramemex.ziya.R;
import com.bramemex.ziya.chat.entity.GiftsListsInfo;
import com.bramemex.ziya.common.base.MichatBaseFragment;
import com.bramemex.ziya.personal.ui.widget.GridSpacingItemDecoration;
import com.bramemex.ziya.utils.StringUtil;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.easyrecyclerview.adapter.BaseViewHolder;
import com.mm.framework.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChooseGiftGridFragment extends MichatBaseFragment {
    private List<GiftsListsInfo.GiftBean> giftlist;
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    private RecyclerArrayAdapter<GiftsListsInfo.GiftBean> giftlistAdapter;

//1.在结构中定义行为方法
    public interface CallBackValue {
        //定义一个回调方法
        public void SendMessageValue(GiftsListsInfo.GiftBean giftBean);
    }

    //2.声明一个那个接口方法的对象
    CallBackValue callBackValue;

    //3.获取宿主的引用
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement CallBackValue; otherwise this cast throws
        // ClassCastException as soon as the fragment attaches.
        callBackValue = (CallBackValue) getActivity();
    }

    public static ChooseGiftGridFragment newInstance(List<GiftsListsInfo.GiftBean> giftlist) {

        Bundle bundle = new Bundle();
        ChooseGiftGridFragment showImages = new ChooseGiftGridFragment();
        // The list passed in must really be an ArrayList of Parcelable beans, because this cast
        // fails for any other List implementation.
        bundle.putParcelableArrayList("giftlist", (ArrayList<? extends Parcelable>) giftlist);
        showImages.setArguments(bundle);
        return showImages;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_gift_list;
    }

    @Override
    protected void lazyFetchData() {

    }

    @Override
    protected void initView() {
        // The same "giftlist" key written by newInstance. A fragment built with the no-argument
        // constructor and no arguments would fail here.
        giftlist = getArguments().getParcelableArrayList("giftlist");
        giftlistAdapter = new RecyclerArrayAdapter<GiftsListsInfo.GiftBean>(getActivity()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new GiftInfoViewHolder(parent);
            }
        };
        // The whole list is loaded once; lazyFetchData and initData add nothing, so the grid shows
        // only what newInstance was given.
        giftlistAdapter.addAll(giftlist);
        recyclerView.setAdapter(giftlistAdapter);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // The first 4 must match the span count of the layout manager above so that spacing is
        // worked out per column.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, 20, true));
        giftlistAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Looks the bean up in the adapter's current data by the clicked position and
                // passes it to the host.
                callBackValue.SendMessageValue(giftlistAdapter.getAllData().get(position));

            }
        });
    }

    @Override
    protected void initData() {
    }


    public static class GiftInfoViewHolder extends BaseViewHolder<GiftsListsInfo.GiftBean> {

        @BindView(R.id.iv_gift)
        ImageView ivGift;
        @BindView(R.id.iv_newgift)
        ImageView ivNewgift;
        @BindView(R.id.tv_giftname)
        TextView tvGiftname;
        @BindView(R.id.tv_giftprice)
        TextView tvGiftprice;

        /**
         * Fields are filled here by id lookup through $, using the item_giftchose layout inflated
         * by the base constructor.
         */
        public GiftInfoViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_giftchose);
            ivGift = $(R.id.iv_gift);
            ivNewgift = $(R.id.iv_newgift);
            tvGiftname = $(R.id.tv_giftname);
            tvGiftprice = $(R.id.tv_giftprice);
        }

        @Override
        public void setData(GiftsListsInfo.GiftBean giftBean) {
            super.setData(giftBean);
            // Maps the mark to a badge: "new", "hot", "sale" and "custom" each set their own
            // drawable. Any other non-empty mark hides the badge. An empty mark leaves the badge
            // view as it is.
            if (!StringUtil.isEmpty(giftBean.mark)) {
                if (giftBean.mark.equals("new")) {
                    ivNewgift.setImageResource(R.drawable.ic_gift_new);
                } else if (giftBean.mark.equals("hot")) {
                    ivNewgift.setImageResource(R.drawable.ic_gift_hot);
                } else if (giftBean.mark.equals("sale")) {
                    ivNewgift.setImageResource(R.drawable.ic_gift_sale);
                } else if (giftBean.mark.equals("custom")) {
                    ivNewgift.setImageResource(R.drawable.ic_gift_custom);
                } else {
                    ivNewgift.setVisibility(View.GONE);
                }
            }
            // Name and price are set only when non-empty; an empty value leaves the view's current
            // text unchanged.
            if (!StringUtil.isEmpty(giftBean.name)) {
                tvGiftname.setText(giftBean.name);
            }
            if (!StringUtil.isEmpty(giftBean.price)) {
                tvGiftprice.setText(giftBean.price);
            }
            if (!StringUtil.isEmpty(giftBean.url)) {
                // Skips the memory cache but keeps the downloaded source on disk. A failed load
                // shows the empty-gift placeholder.
                Glide.with(getContext())
                        .load(giftBean.url)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .dontAnimate()
                        .error(R.mipmap.recycleview_giftsenpty)
                        .into(ivGift);

            }
        }

    }
}
