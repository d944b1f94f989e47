/*
 * Shows one VIP tier passed in through the VIP_PRODUCT extra as a gradient card (name, icon,
 * privilege lines, validity), with a vertical list of its price rows below. vipProductsBean has to
 * be set from the intent before initView runs, because initPage and setVipPriceRecycler read its
 * fields with no null check. Tapping a row's buy button opens PayOrderInfoActivity with that row's
 * price, the product id and a display name. The title bar's right text opens a chat with the
 * support account, and page start and end are reported to Umeng analytics in onResume and onPause.
 */
package com.bramemex.ziya.personal.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramemex.ziya.R;
import com.bramemex.ziya.chat.ChatIntentManager;
import com.bramemex.ziya.common.base.MichatBaseActivity;
import com.bramemex.ziya.common.constants.AppConstants;
import com.bramemex.ziya.home.params.OtherUserInfoReqParam;
import com.bramemex.ziya.personal.entity.VipPricesBean;
import com.bramemex.ziya.personal.entity.VipProductsBean;
import com.bramemex.ziya.utils.DimenUtil;
import com.bramemex.ziya.utils.GetUnReadListTopUtils;
import com.bramemex.ziya.utils.StringUtil;
import com.bramemex.ziya.utils.rom.GlideLoadUtil;
import com.mm.framework.titlebar.barHelper.BarOrder;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class VipSecondActivity extends MichatBaseActivity {

    private final String TAG = this.getClass().getSimpleName();
    /**
     * Request code passed with the payment screen launch; onActivityResult only forwards results
     * to the superclass.
     */
    private static final int mRequestCode = 59;
    /**
     * Intent extra key under which callers put the Parcelable VipProductsBean read in
     * getIntentData.
     */
    public static final String VIP_PRODUCT = "vipProduct";

    @BindView(R.id.vipWrap)
    View vipWrap;
    @BindView(R.id.vipName)
    TextView vipName;
    @BindView(R.id.vipPrivilege)
    ViewGroup vipPrivilege;
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.myVip)
    TextView myVip;
    @BindView(R.id.vipPriceRecycler)
    RecyclerView vipPriceRecycler;

    private VipPriceAdapter vipPriceAdapter;

    /**
     * The tier this page shows. It is set once from the intent, then read by initPage, by
     * setVipPriceRecycler and by every buy click.
     */
    private VipProductsBean vipProductsBean;

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // Without this extra the field stays null, and initPage then dereferences it directly.
        vipProductsBean = getIntent().getParcelableExtra(VIP_PRODUCT);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.vip_second_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the inflated layout, using the matching
        // VipSecondActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng pairs page timings by name, so onPageStart here and onPageEnd in onPause use the
        // same simple class name.
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected String getBarTitle() {
        return getResourceString(R.string.vip_privileges);

    }

    /**
     * Opens a chat with the fixed support account. The unread-top lookup for that id is fired with
     * a null callback before navigating.
     */
    @Override
    public void right_1_click() {
        //kefuzaixian
        String userId = AppConstants.KEFU_ONLINE_ACCOUTN;
        OtherUserInfoReqParam infoReqparam = new OtherUserInfoReqParam();
        infoReqparam.userid = userId;
        GetUnReadListTopUtils.getInstance().getUnReadTop(userId, null);
        ChatIntentManager.navToMiChatActivity(this, infoReqparam);
    }

    @Override
    protected void initView() {
        setImmersive(getResources().getColor(R.color.title_bg),true);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setTitleBarBackColor(R.color.title_bg);
        titleBar.setTitleBarCall(this);
        titleBar.setRightText("客服在线", R.color.black, true);
        // The right text view is looked up by BarOrder.First and resized to 14sp only if it
        // exists.
        TextView help = (TextView) titleBar.getRightView(BarOrder.First);
        if (help!=null) {
            help.setTextSize(14);
        }
        // The card is filled before the price list is attached; both read vipProductsBean.
        initPage();
        setVipPriceRecycler();
    }

    private void setVipPriceRecycler(){
        // The adapter holds the bean's own prices list, and the buy handler sends the row's own
        // price.
        vipPriceAdapter = new VipPriceAdapter(vipProductsBean.prices);
        vipPriceRecycler.setAdapter(vipPriceAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        vipPriceRecycler.setLayoutManager(layoutManager);

    }

    private void initPage(){
        vipName.setText(vipProductsBean.name);
        GlideLoadUtil.getInstance().glideLoad(this, vipProductsBean.url, icon, 0);
        // Clearing first means a repeated call rebuilds the privilege rows instead of stacking
        // duplicates.
        vipPrivilege.removeAllViews();
        TextView tv;
        // Example: hint [A, B, C] gives A in 14sp bold with the privilege icon and no left margin,
        // then B and C in 12sp with a white dot and a 6dp left margin. Every row gets a 2dp top
        // margin and 6dp icon padding.
        for (int i = 0; i < vipProductsBean.hint.size(); i++) {
            tv = new TextView(this);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setTextColor(getResources().getColor(R.color.white));
            tv.setText(vipProductsBean.hint.get(i));
            if (i == 0){
                tv.setTextSize(14);
                tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                Drawable drawable= getResources().getDrawable(R.mipmap.vip_privilege);
                tv.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
                tv.setCompoundDrawablePadding(DimenUtil.dp2px(this, 6));
            } else {
                tv.setTextSize(12);
                Drawable drawable= getResources().getDrawable(R.mipmap.white_dot);
                tv.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
                tv.setCompoundDrawablePadding(DimenUtil.dp2px(this, 6));
            }
            vipPrivilege.addView(tv);
            // The cast holds because addView without params gives the child its parent's default
            // params, so vipPrivilege has to be a LinearLayout in the layout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv.getLayoutParams();
            layoutParams.topMargin = DimenUtil.dp2px(this, 2);
            if (i != 0){
                layoutParams.leftMargin = DimenUtil.dp2px(this, 6);
            }

            // Setting the params back makes the margin changes take effect.
            tv.setLayoutParams(layoutParams);
        }
        // Color.parseColor throws IllegalArgumentException if either color string can't be parsed.
        int[] colors = {Color.parseColor(vipProductsBean.background_s), Color.parseColor(vipProductsBean.background_e)};//分别为开始颜色，结束颜色
        GradientDrawable drawable = new GradientDrawable();
        drawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        drawable.setColors(colors);
        drawable.setCornerRadius(DimenUtil.dp2px(this, 10));
        vipWrap.setBackground(drawable);

        // myVip is made visible and filled only when validity has text; otherwise it keeps the
        // visibility set in the layout.
        if (!StringUtil.isEmpty(vipProductsBean.validity)) {
            myVip.setVisibility(View.VISIBLE);
            myVip.setText(vipProductsBean.validity);
        }
    }

    /**
     * One row per VipPricesBean, inflated from vip_price_item.
     */
    private class VipPriceAdapter extends BaseQuickAdapter<VipPricesBean, BaseViewHolder> {
        public VipPriceAdapter(@Nullable List<VipPricesBean> data) {
            super(R.layout.vip_price_item, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, final VipPricesBean vipPricesBean) {

            // Example: name "X" and orgin_money 30 give "X：30元".
            holder.setText(R.id.original_price, vipPricesBean.name + "：" + vipPricesBean.orgin_money + "元");
            // A name containing 年 fills and shows special_price; any other name fills and shows
            // price, and the view not chosen is left untouched.
            if (vipPricesBean.name.contains("年")) {
                TextView tv = holder.getView(R.id.special_price);
                tv.setText("特价：" + vipPricesBean.money + "元");
                tv.setVisibility(View.VISIBLE);
            } else {
                TextView tv = holder.getView(R.id.price);
                tv.setText("优惠价：" + vipPricesBean.money + "元");
                tv.setVisibility(View.VISIBLE);
            }

            // The listener is replaced on every bind, so a click always uses the bean bound to
            // that row at that moment.
            View buy = holder.getView(R.id.buy);
            buy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(VipSecondActivity.this,PayOrderInfoActivity.class);
                    // The extra sent on is the clicked item when its name contains 年, 月 or 季.
                    // A name matching none of them sends only vipName.
                    if (vipPricesBean.name.contains("年")) {
                        intent.putExtra("vipProductsBean",vipPricesBean);
                        intent.putExtra("id",vipProductsBean.productid);
                    } else if (vipPricesBean.name.contains("月")) {
                        intent.putExtra("vipProductsBean",vipPricesBean);
                        intent.putExtra("id",vipProductsBean.productid);
                    } else if (vipPricesBean.name.contains("季")) {
                        intent.putExtra("vipProductsBean",vipPricesBean);
                        intent.putExtra("id",vipProductsBean.productid);
                    }
                    // Sent for every row whatever its name contains. Example: name_next "A" and
                    // name "B" give "AB".
                    intent.putExtra("vipName",vipProductsBean.name_next + vipPricesBean.name);
                    // The result comes back through onActivityResult under mRequestCode.
                    startActivityForResult(intent,mRequestCode);

                }
            });
        }
    }
}
