/*
 * Shows the chosen VIP price package and the payment methods it allows, then runs the payment the
 * user taps. The caller must put a VipProductsBean and a VipPricesBean in the intent;
 * getIntentData reads both before initView uses them. Tapping a method asks PayService for an
 * order in that mode. The paymode in the reply picks the flow: the Alipay SDK, the WeChat SDK, or
 * a web page for H5 WeChat payment. Successful flows set RESULT_OK and finish, which the price
 * screen uses to close itself too.
 */
package com.bramemex.ziya.personal.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bramemex.ziya.R;
import com.bramemex.ziya.common.activity.WebActivity;
import com.bramemex.ziya.common.base.MichatBaseActivity;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.common.pay.PayBlock;
import com.bramemex.ziya.common.pay.interfaces.AlipayResultListener;
import com.bramemex.ziya.common.pay.interfaces.WxpayResultListener;
import com.bramemex.ziya.common.pay.util.AlipayUtil;
import com.bramemex.ziya.common.pay.util.WxpayUtil;
import com.bramemex.ziya.personal.entity.PayInfo;
import com.bramemex.ziya.personal.entity.VipPricesBean;
import com.bramemex.ziya.personal.entity.VipProductsBean;
import com.bramemex.ziya.personal.service.PayService;
import com.bramemex.ziya.utils.EncodeUtil;
import com.bramemex.ziya.utils.StringUtil;
import com.bramemex.ziya.utils.ToastUtil;
import com.mm.framework.widget.SuperTextView;
import com.mm.qcloud.sdk.TLSConfiguration;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

/**
 * vip 支付页面
 */
public class VipPayActivity extends MichatBaseActivity implements View.OnClickListener {
    /**
     * Intent extra keys for the product bean and the selected price bean; both are read in
     * getIntentData.
     */
    public static String VIP_PRODUCTS = "vip_products";
    public static String VIP_PRICES = "vip_prices";
    @BindView(R.id.iv_vipimg)
    ImageView ivVipimg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.stv_zhifubao)
    SuperTextView stvZhifubao;
    @BindView(R.id.stv_weixin)
    SuperTextView stvWeixin;
    @BindView(R.id.vip_order_google)
    SuperTextView mGooglePay;

    public TextView tvTilte;
    public String tilte;
    private VipProductsBean VipProductsBean;
    private VipPricesBean vipPricesBean;
    PayService payService = new PayService();


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_viporderinfo;
    }

    @Override
    protected void getIntentData() {
        // Both extras are used without null checks in initView and pay, so the caller has to
        // supply both.
        VipProductsBean = getIntent().getParcelableExtra(VIP_PRODUCTS);
        vipPricesBean = getIntent().getParcelableExtra(VIP_PRICES);
    }

    @Override
    protected String getBarTitle() {
        return getResourceString(R.string.payment_methods);
    }

    @Override
    protected void initView() {
        setImmersive(getResources().getColor(R.color.title_bg), true);
        // Registers the WeChat app id and sets up WxpayUtil before any button can be tapped,
        // because the wxpay branch of pay relies on them.
        PayBlock.getInstance().initWechatPay(TLSConfiguration.WX_APP_ID);
        WxpayUtil.init(this);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setTitleBarBackColor(R.color.title_bg);
        titleBar.setTitleBarCall(this);
        stvZhifubao.setOnClickListener(this);
        stvWeixin.setOnClickListener(this);
        mGooglePay.setOnClickListener(this);

        Glide.with(this).load(vipPricesBean.url).priority(Priority.HIGH).placeholder(R.drawable.default_img).into(ivVipimg);
        if (!StringUtil.isEmpty(vipPricesBean.name)) {
            tvName.getPaint().setFlags(Paint.FAKE_BOLD_TEXT_FLAG);
            // Color.parseColor throws IllegalArgumentException if name_color is not a valid color
            // string; this runs only when name is non-empty.
            tvName.setTextColor(Color.parseColor(vipPricesBean.name_color));
            tvName.setText(vipPricesBean.name);
        }
        if (!StringUtil.isEmpty(vipPricesBean.title))
            tvTitle.setText(Html.fromHtml(vipPricesBean.title));
        // Joins all hint strings with no separator, so hints ["a", "b"] show as "ab".
        StringBuilder hint = new StringBuilder();
        for (String str : VipProductsBean.hint) {
            hint.append(str);
        }
        tvHint.setText(hint.toString());
        // Hides each payment option whose mode string is absent from the price's modes. Alipay and
        // WeChat are set to GONE, but Google Pay is set to INVISIBLE and keeps its space in the
        // layout.
        if (!vipPricesBean.modes.contains("alipay")) {
            stvZhifubao.setVisibility(View.GONE);
        }
        if (!vipPricesBean.modes.contains("wxpay")) {
            stvWeixin.setVisibility(View.GONE);
        }
        if (!vipPricesBean.modes.contains("googlepay")){
            mGooglePay.setVisibility(View.INVISIBLE);
        }else mGooglePay.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Override
    public void onClick(View v) {
        // Maps each tapped option to the mode string sent to the server; the same strings are
        // checked again in onSuccess.
        switch (v.getId()) {
            case R.id.stv_weixin:
                //微信支付
                pay("wxpay");
                break;
            case R.id.stv_zhifubao:
                //支付宝支付
                pay("alipay");
                break;
            case R.id.vip_order_google:
                //googlepay支付
                pay("googlepay");
                break;
        }

    }

    public void pay(String payType) {
        // The server reply's paymode, not the requested payType, picks the branch below. A paymode
        // that matches none of the three branches leaves the screen as it is.
        payService.getVipOrderInfo(VipProductsBean.productid, vipPricesBean.priceid, payType, new ReqCallback<PayInfo>() {
            @Override
            public void onSuccess(PayInfo data) {
                if ("alipay".equals(data.paymode)) {
                    // For Alipay the order string arrives Base64-encoded in data, and is decoded
                    // before it is handed to the SDK.
                    String ordinfo = new String(EncodeUtil.base64Decode(data.data));
                    AlipayUtil.aliPay(VipPayActivity.this, ordinfo, new AlipayResultListener() {
                        @Override
                        public void payResult(String s) {
                            // Success is found by comparing the result text with the pay_success
                            // string resource. Only on a match does the screen set RESULT_OK and
                            // finish.
                            if (getResourceString(R.string.pay_success).equals(s)) {
                                setResult(RESULT_OK);
                                finish();
                            }
                            // The result text is shown as a toast in every case, success included.
                            ToastUtil.showShortToastCenter(VipPayActivity.this, s);
                        }
                    });
                } else if ("wxpay".equals(data.paymode)) {
                    PayReq req = PayInfo.getWeixinPayReq(data);
                    WxpayUtil.weixinPay(req, new WxpayResultListener() {
                        @Override
                        public void payResult(PayResp resp) {
                            // Any PayResp that reaches payResult closes the screen with RESULT_OK;
                            // the fields of resp are not checked.
                            setResult(RESULT_OK);
                            finish();
                        }

                        @Override
                        public void onError(int errCode) {
                            Toast.makeText(VipPayActivity.this, getResources().getString(R.string.net_error) + errCode, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onCancel() {
                            Toast.makeText(VipPayActivity.this, getResources().getString(R.string.cancel), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void notSupport() {
                            Toast.makeText(VipPayActivity.this, getResources().getString(R.string.no_install_wx), Toast.LENGTH_SHORT).show();
                        }
                    });
                }else if ("wxpay_H5".equals(data.paymode)){
                    Intent intent = new Intent(VipPayActivity.this, WebActivity.class);
                    Bundle b = new Bundle();
                    b.putString("URI", data.pay_web_url);
                    b.putString("title", "");
                    b.putString("wx_pay", "wx_pay");
                    // Starts a WebActivity at pay_web_url, marked with the wx_pay extra, then sets
                    // RESULT_OK and finishes right away. The result is therefore reported before
                    // the web payment has finished.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtras(b);
                    startActivity(intent);
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onFail(int error, String message) {
                // Server or network failures only show the message; the screen stays open so
                // another method can be tried.
                ToastUtil.showShortToastCenter(message);
            }
        });

    }

    /**
     * The body is empty and super is not called, so this screen acts on no result from activities
     * it starts.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
