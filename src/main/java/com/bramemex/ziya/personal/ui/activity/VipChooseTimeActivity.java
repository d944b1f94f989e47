/*
 * Shows one VIP product passed in through the intent and lets the user pick a price package for
 * it. initView reads a VipProductsBean from the VIPPRODUCTS extra and fills the header views. It
 * then fills two lists: the product's hint strings, alternating between two button styles, and its
 * prices, each with a buy or renew button. Both buttons open the payment screen with REQUEST_CODE.
 * When that screen returns RESULT_OK, this screen also finishes with RESULT_OK, so a successful
 * purchase closes both screens.
 */
package com.bramemex.ziya.personal.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bramemex.ziya.R;
import com.bramemex.ziya.common.base.MichatBaseActivity;
import com.bramemex.ziya.personal.UserIntentManager;
import com.bramemex.ziya.personal.entity.VipPricesBean;
import com.bramemex.ziya.personal.entity.VipProductsBean;
import com.bramemex.ziya.utils.DimenUtil;
import com.bramemex.ziya.utils.StringUtil;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.easyrecyclerview.adapter.BaseViewHolder;
import com.mm.framework.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.mm.framework.easyrecyclerview.decoration.SpaceDecoration;
import com.mm.framework.widget.RoundButton;

import java.util.ArrayList;
import java.util.List;

/**
 * VIP 购买时间 的界面
 */
public class VipChooseTimeActivity extends MichatBaseActivity {

    /**
     * Intent extra key under which the caller must put a Parcelable VipProductsBean; initView
     * reads this bean and uses it without a null check.
     */
    public static String VIPPRODUCTS = "vipproducts";
    private List<String> hintString;

    /**
     * Request code passed to the payment screen; onActivityResult reacts only to results that
     * carry it.
     */
    private static final int REQUEST_CODE = 77;

    @BindView(R.id.iv_vipimg)
    ImageView ivVipimg;
    @BindView(R.id.tv_vipname)
    TextView tvVipname;
    @BindView(R.id.tv_validity)
    TextView tvValidity;
    @BindView(R.id.easyrectclerview_viphint)
    EasyRecyclerView easyrectclerviewViphint;
    @BindView(R.id.easyrectclerview)
    EasyRecyclerView easyrectclerview;
    RecyclerArrayAdapter<VipPricesBean> adapter;
    private VipProductsBean vipProductsBean;
    /**
     * Holds a copy of the product's hint strings; it stays empty when the bean has no hint list.
     */
    private List<String> hints = new ArrayList<>();
    RecyclerArrayAdapter<String> hintadapter;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_chooseviptime;
    }

    @Override
    protected String getBarTitle() {
        return getResourceString(R.string.vip_privileges);
    }

    @Override
    public void right_1_click() {
        // Opens a web page at the product's right_url with a fixed title, triggered by the title
        // bar's right text, whose label is the bean's right_name.
        UserIntentManager.navToWebViewActivity("", "帮助", vipProductsBean.right_url, this);
    }

    @Override
    protected void initView() {
        setImmersive(getResources().getColor(R.color.title_bg), true);
        // Every later step, and the price holders' buttons, read this bean, so it must be in place
        // before any view is filled.
        vipProductsBean=getIntent().getParcelableExtra(VIPPRODUCTS);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setRightText(vipProductsBean.right_name, R.color.TextColorPrimary3);
        titleBar.setTitleBarCall(this);
        titleBar.setTitleBarBackColor(R.color.title_bg);
        Glide.with(this).load(vipProductsBean.lager_url).priority(Priority.HIGH).placeholder(R.drawable.default_img).into(ivVipimg);
        tvVipname.getPaint().setFlags(Paint.FAKE_BOLD_TEXT_FLAG); // 粗体
        tvVipname.setText(vipProductsBean.name_next);
        hintString = vipProductsBean.hint;
        // A null hint list becomes an empty array, so the loop adds nothing and the hint list
        // shows no rows.
        String[] strings = hintString != null ? hintString.toArray(new String[0]) : new String[0];
        for (int i = 0; i < strings.length; i++) {
            hints.add(i, strings[i]);
        }
        // The header hides the validity line only when validity is null. The price buttons test
        // StringUtil.isEmpty instead, so for an empty string the line stays visible but blank,
        // while the buttons show get_vip.
        if (vipProductsBean.validity != null) {
            tvValidity.getPaint().setFlags(Paint.FAKE_BOLD_TEXT_FLAG); // 粗体
            tvValidity.setText(vipProductsBean.validity);
        } else {
            tvValidity.setVisibility(View.GONE);
        }

        easyrectclerview.setLayoutManager(new LinearLayoutManager(this));
        SpaceDecoration spaceDecoration = new SpaceDecoration(DimenUtil.dp2px(this, 5));
        spaceDecoration.setPaddingStart(false);
        easyrectclerview.addItemDecoration(spaceDecoration);
        easyrectclerviewViphint.setLayoutManager(new LinearLayoutManager(this));
        SpaceDecoration hintSpaceDecoration = new SpaceDecoration(DimenUtil.dp2px(this, 4));
        easyrectclerviewViphint.addItemDecoration(hintSpaceDecoration);
        // The hint adapter creates a VipHintViewHolder for every row, regardless of viewType.
        hintadapter = new RecyclerArrayAdapter<String>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new VipHintViewHolder(parent);
            }
        };
        hintadapter.addAll(hints);
        easyrectclerviewViphint.setAdapter(hintadapter);
        // The price adapter likewise creates a VipPriceViewHolder for every row, one row per
        // VipPricesBean.
        adapter = new RecyclerArrayAdapter<VipPricesBean>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new VipPriceViewHolder(parent);
            }
        };
        // Adds the product's prices in their list order; each one becomes one clickable row.
        adapter.addAll(vipProductsBean.prices);
        easyrectclerview.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    /**
     * 提示文字
     */
    public class VipHintViewHolder extends BaseViewHolder<String> {
        @BindView(R.id.rb_bai)
        RoundButton rbBai = (RoundButton) $(R.id.rb_bai);
        @BindView(R.id.rb_hui)
        RoundButton rbHui = (RoundButton) $(R.id.rb_hui);

        public VipHintViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_viphint);
        }

        @Override
        public void setData(String data) {
            // Picks the button by row parity: rows 0, 2 and 4 show rbBai, rows 1 and 3 show rbHui.
            // The other button is set to GONE each time, so a recycled row never shows both.
            if (getPosition() % 2 == 0) {
                rbBai.setVisibility(View.VISIBLE);
                rbHui.setVisibility(View.GONE);
                rbBai.setGravity(Gravity.LEFT);
                rbBai.setText(data);
            } else {
                rbBai.setVisibility(View.GONE);
                rbHui.setVisibility(View.VISIBLE);
                rbHui.setGravity(Gravity.LEFT);
                rbHui.setText(data);
            }
        }
    }

    /**
     * 价格包
     */
    public class VipPriceViewHolder extends BaseViewHolder<VipPricesBean> {
        ImageView ivPrice;
        TextView tvTitle;
        RoundButton rbtiemKaitong;
        RoundButton rbtimeXufei;


        public VipPriceViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_vipprice);
            ivPrice = (ImageView) $(R.id.iv_price);
            tvTitle = (TextView) $(R.id.tv_title);
            rbtiemKaitong = (RoundButton) $(R.id.rb_timekaitong);
            rbtimeXufei = (RoundButton) $(R.id.rb_timexufei);
        }

        @Override
        public void setData(final VipPricesBean data) {
            tvTitle.setText(Html.fromHtml(data.title));
            Glide.with(getContext()).load(data.url).priority(Priority.HIGH).placeholder(R.drawable.default_img).into(ivPrice);
            // The product's validity, not the price row, decides the label: a non-empty validity
            // shows rbtimeXufei with top_up, otherwise rbtiemKaitong with get_vip. Every row of
            // one product shows the same choice.
            if (!StringUtil.isEmpty(vipProductsBean.validity)) {
                rbtimeXufei.setVisibility(View.VISIBLE);
                rbtiemKaitong.setVisibility(View.GONE);
                rbtimeXufei.setText(getResourceString(R.string.top_up));
            } else {
                rbtiemKaitong.setVisibility(View.VISIBLE);
                rbtimeXufei.setVisibility(View.GONE);
                rbtiemKaitong.setText(getResourceString(R.string.get_vip));
            }
            // Both listeners are attached even though one button is hidden. Each passes the whole
            // product together with this row's price, so the payment screen knows which package
            // was picked.
            rbtiemKaitong.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserIntentManager.navToVipPayActivity(vipProductsBean,data,VipChooseTimeActivity.this,REQUEST_CODE);
                }
            });
            rbtimeXufei.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserIntentManager.navToVipPayActivity(vipProductsBean,data,VipChooseTimeActivity.this,REQUEST_CODE);
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for REQUEST_CODE closes this screen and passes RESULT_OK on to
        // its own caller. Cancelled results, or results for other requests, leave it open.
        if (requestCode==REQUEST_CODE&&resultCode==RESULT_OK){
            setResult(RESULT_OK);
            finish();
        }
    }
}
