/*
 * Order and payment screen for one item: either a coin product from PayMoneyActivity
 * ("productsBean") or a VIP price ("vipProductsBean" plus "id" and "vipName"). initView registers
 * WeChat pay, fills the labels and shows only the payment rows that are both in the global
 * AppConstants.pay_list and in the item's own modes. A tap calls pay or vipPay, which ask
 * PayService for an order. The paymode in the reply, not the one requested, picks Alipay, the
 * native WeChat SDK, a WeChat H5 page in WebActivity, or the shared tag parser. Only a confirmed
 * success sets RESULT_OK, which tells PayMoneyActivity to close as well.
 */
package com.bramemex.ziya.personal.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bramemex.ziya.R;
import com.bramemex.ziya.common.activity.WebActivity;
import com.bramemex.ziya.common.base.PaseJsonData;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.common.constants.AppConstants;
import com.bramemex.ziya.common.pay.PayBlock;
import com.bramemex.ziya.common.pay.interfaces.AlipayResultListener;
import com.bramemex.ziya.common.pay.interfaces.WxpayResultListener;
import com.bramemex.ziya.common.pay.util.AlipayUtil;
import com.bramemex.ziya.common.pay.util.WxpayUtil;
import com.bramemex.ziya.personal.entity.PayInfo;
import com.bramemex.ziya.personal.entity.VipPricesBean;
import com.bramemex.ziya.personal.model.CommodityBean;
import com.bramemex.ziya.personal.service.PayService;
import com.bramemex.ziya.utils.EncodeUtil;
import com.bramemex.ziya.utils.ToastUtil;
import com.bramemex.ziya.utils.rom.GlideLoadUtil;
import com.mm.qcloud.sdk.TLSConfiguration;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

import java.util.ArrayList;

/**
 * 充值订单支付信息页面
 */
public class PayOrderInfoActivity extends Activity implements View.OnClickListener {

    @BindView(R.id.pay_order_RMB)
    TextView mRMBText;
    @BindView(R.id.pay_order_now)
    TextView mNowText;
    @BindView(R.id.pay_order_hint)
    TextView mHintText;
    @BindView(R.id.pay_order_cancel)
    TextView mCancelText;
    /**
     * The WeChat and Alipay rows are the click targets; initView decides their final visibility.
     */
    @BindView(R.id.pay_order_wx_bg)
    View stvWeixin;
    @BindView(R.id.pay_order_zfb_bg)
    View stvZhifubao;
    @BindView(R.id.pay_order_proportion)
    ImageView mProportionImage;
    @BindView(R.id.vipName)
    TextView vipName;
    PayService payService = new PayService();
    /**
     * VIP card id from the "id" extra; it is only sent with VIP orders.
     */
    private String mVipID;
    /**
     * Local copy of AppConstants.pay_list, taken once in initView.
     */
    private ArrayList<String> pay_list = new ArrayList<>();
    /**
     * Must run after ButterKnife.bind, because it writes to the bound views at once. WeChat pay is
     * registered before any button can start a payment.
     */
    protected void initView() {
        //注册微信的支付回调
        PayBlock.getInstance().initWechatPay(TLSConfiguration.WX_APP_ID);
        WxpayUtil.init(this);

        Intent intent = getIntent();
        mProductsBean = intent.getParcelableExtra("productsBean");
        mVipProductsBean = intent.getParcelableExtra("vipProductsBean");
        // PayMoneyActivity does not send "vipName", so for coin products this label gets null and
        // shows as empty.
        mVipID = intent.getStringExtra("id");
        vipName.setText(intent.getStringExtra("vipName"));

        // When both extras are present, the coin product wins here, in productSupports and in
        // onClick.
        if (mProductsBean != null) {
            mNowText.setText(mProductsBean.getAdd_goldcoin() + "金币");
            mRMBText.setText("￥" + mProductsBean.getPrice());
            if (!mProductsBean.getPay_modes().contains("alipay")) {
                stvZhifubao.setVisibility(View.GONE);
            }
            if (!mProductsBean.getPay_modes().contains("wxpay")) {
                stvWeixin.setVisibility(View.GONE);
            }
            mHintText.setText("本平台的金币为虚拟货币，一经购买立即生效，恕不退换");

        } else if (mVipProductsBean != null) {
            mNowText.setText("原价：" + mVipProductsBean.orgin_money + "元");
            // The strike-through flag marks the original VIP price as crossed out next to the
            // discounted price.
            mNowText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //加中横线
            mRMBText.setText("优惠价：" + mVipProductsBean.money + "元");

            GlideLoadUtil.getInstance().glideLoadNoDefaultActivity(this, mVipProductsBean.url, mProportionImage);
            if (!mVipProductsBean.modes.contains("alipay")) {
                stvZhifubao.setVisibility(View.GONE);
            }
            if (!mVipProductsBean.modes.contains("wxpay")) {
                stvWeixin.setVisibility(View.GONE);
            }
            mHintText.setText("本平台的钻石服务为虚拟服务，一经购买立即生效，恕不退换");

        }

        stvZhifubao.setOnClickListener(this);
        stvWeixin.setOnClickListener(this);
        mCancelText.setOnClickListener(this);

        // 按服务端下发的支付方式列表显示支付入口
        Log.i("ggg", "initView:clearago " + pay_list.toString());
        // Cleared before the copy, so entries are not doubled if initView runs again on the same
        // instance.
        pay_list.clear();
        pay_list.addAll(AppConstants.pay_list);
        Log.i("ggg", "initView:clearagoed " + pay_list.toString());
        // Both rows are hidden first, and the loop shows a row only if the server-wide list names
        // the mode and the item supports it. Example: pay_list ["wxpay"] with item modes
        // ["alipay","wxpay"] shows WeChat only. Unknown or repeated modes change nothing.
        stvWeixin.setVisibility(View.GONE);
        stvZhifubao.setVisibility(View.GONE);
        for (String payMode : pay_list) {
            switch (payMode) {
                case "wxpay":
                    if (productSupports("wxpay")) {
                        stvWeixin.setVisibility(View.VISIBLE);
                    }
                    break;
                case "alipay":
                    if (productSupports("alipay")) {
                        stvZhifubao.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    }

    /**
     * Checks the coin product first, then the VIP price. With neither extra it returns true, so
     * every mode in pay_list is shown.
     */
    private boolean productSupports(String mode) {
        if (mProductsBean != null) {
            return mProductsBean.getPay_modes().contains(mode);
        }
        if (mVipProductsBean != null) {
            return mVipProductsBean.modes.contains(mode);
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before bind, and bind before initView, or the bound fields are
        // null when initView writes to them.
        setContentView(R.layout.activity_payorderinfo);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Set from the "productsBean" extra; when it is non-null, onClick takes the coin-order path
     * instead of the VIP path.
     */
    private CommodityBean.DataBean.ProductsBean mProductsBean;

    /**
     * Set from the "vipProductsBean" extra; supplies the price id, prices, image and modes for VIP
     * orders.
     */
    private VipPricesBean mVipProductsBean;

    /**
     * The WeChat row asks for native "wxpay" first and falls back to "wxpay_H5"; if the item has
     * neither, the tap does nothing. The Alipay row always asks for "alipay". Cancel finishes with
     * no result set, so PayMoneyActivity reloads its data.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pay_order_wx_bg:
                if(mProductsBean != null) {
                    //包含wxpay
                    if (mProductsBean.getPay_modes().contains("wxpay")) {
                        pay("wxpay");
                    } else if (mProductsBean.getPay_modes().contains("wxpay_H5")) {
                        //只包含wxpay_H5
                        pay("wxpay_H5");
                    }
                }else{
                    if (mVipProductsBean.modes.contains("wxpay")) {
                        vipPay("wxpay");
                    } else if (mVipProductsBean.modes.contains("wxpay_H5")) {
                        //只包含wxpay_H5
                        vipPay("wxpay_H5");
                    }
                }
                break;
            case R.id.pay_order_zfb_bg:
                if(mProductsBean != null) {
                    pay("alipay");
                }else{
                    vipPay("alipay");
                }
                break;
            case R.id.pay_order_cancel:
                finish();
                break;
        }
    }

    /**
     * 请求充值订单
     *
     * @param payType 支付类型
     */
    public void pay(String payType) {
        // Asks for a coin order with the product id, an empty second argument and the requested
        // type. The reply's paymode picks the branch, so the server can answer with a different
        // mode. Only the Alipay and native WeChat branches can report success back.
        payService.getOrderInfo(mProductsBean.getId(), "", payType, new ReqCallback<PayInfo>() {
            @Override
            public void onSuccess(PayInfo data) {
                if ("alipay".equals(data.paymode)) {
                    // The Alipay order string comes base64-encoded in data and is decoded into a
                    // String before it is handed to AlipayUtil.
                    String ordinfo = new String(EncodeUtil.base64Decode(data.data));
                    AlipayUtil.aliPay(PayOrderInfoActivity.this, ordinfo, new AlipayResultListener() {
                        @Override
                        public void payResult(String result) {
                            Log.i("ggg", "payResult: "+result);
                            ToastUtil.showShortToastCenter(PayOrderInfoActivity.this, result);
                            // Success is known only by comparing the result text with the
                            // localized pay_success string. Any other text is only shown as a
                            // toast and the screen stays open.
                            if(result.equals(getResources().getString(R.string.pay_success)))
                            {
                                setResult(RESULT_OK);
                                finish();
                            }
                        }
                    });

                    return;
                } else if ("wxpay".equals(data.paymode)) {
                    // Any payResult callback counts as success: RESULT_OK is set and the screen
                    // closes. Errors, cancel and a missing WeChat app only show a toast, and the
                    // user can try again.
                    PayReq req = PayInfo.getWeixinPayReq(data);
                    WxpayUtil.weixinPay(req, new WxpayResultListener() {
                        @Override
                        public void payResult(PayResp payResp) {
                            String prepayId = payResp.prepayId;
                            setResult(RESULT_OK);
                            finish();
                        }

                        @Override
                        public void onError(int errCode) {
                            Toast.makeText(PayOrderInfoActivity.this, getResources().getString(R.string.net_error), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onCancel() {
                            Toast.makeText(PayOrderInfoActivity.this, getResources().getString(R.string.cancel), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void notSupport() {
                            Toast.makeText(PayOrderInfoActivity.this, getResources().getString(R.string.no_install_wx), Toast.LENGTH_SHORT).show();
                        }
                    });
                } else if ("wxpay_H5".equals(data.paymode)) {  //  H5微信浏览器支付
                    // The H5 payment carries on in WebActivity, marked by the "wx_pay" extra. This
                    // screen finishes without a result, so PayMoneyActivity sees a cancel and
                    // reloads instead of closing.
                    Intent intent = new Intent(PayOrderInfoActivity.this, WebActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("URI", data.pay_web_url);
                    bundle.putString("title", "");
                    bundle.putString("wx_pay", "wx_pay");  // 微信支付标识
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();

                } else if ("wxpay_public".equals(data.paymode)) { // 微信公众号支付
                    //使用公共Tag解析器解析Tag
                    PaseJsonData.parseWebViewTag(data.pay_web_url, PayOrderInfoActivity.this);
                    finish();
                }
            }

            @Override
            public void onFail(int error, String message) {
                // Shows the server's message; the screen stays open so another mode can be tried.
                ToastUtil.showShortToastCenter(message);
            }
        });
    }

    /**
     * 请求VIP 钻石卡订单
     *
     * @param payType 支付类型
     */
    private void vipPay(String payType) {
        // Same paymode branching as pay, but the order is made from mVipID and the VIP price id.
        payService.getVipOrderInfo(mVipID, mVipProductsBean.priceid, payType, new ReqCallback<PayInfo>() {
            @Override
            public void onSuccess(PayInfo data) {
                if ("alipay".equals(data.paymode)) {  //支付宝支付
                    String ordinfo = new String(EncodeUtil.base64Decode(data.data));
                    AlipayUtil.aliPay(PayOrderInfoActivity.this, ordinfo, new AlipayResultListener() {
                        @Override
                        public void payResult(String result) {
                            // The success string is compared against the result, so a null result
                            // does not throw here. The result toast is still shown after finish
                            // has been requested.
                            if (getResources().getString(R.string.pay_success).equals(result)) {
                                setResult(RESULT_OK);
                                finish();
                            }
                            ToastUtil.showShortToastCenter(PayOrderInfoActivity.this, result);
                        }
                    });

                    return;
                } else if ("wxpay".equals(data.paymode)) {
                    PayReq req = PayInfo.getWeixinPayReq(data);
                    WxpayUtil.weixinPay(req, new WxpayResultListener() {
                        @Override
                        public void payResult(PayResp payResp) {
                            setResult(RESULT_OK);
                            finish();
                        }

                        @Override
                        public void onError(int errCode) {
                            // The WeChat error code is added to the network-error text.
                            Toast.makeText(PayOrderInfoActivity.this, getResources().getString(R.string.net_error) + errCode, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onCancel() {
                            Toast.makeText(PayOrderInfoActivity.this, getResources().getString(R.string.cancel), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void notSupport() {
                            Toast.makeText(PayOrderInfoActivity.this, getResources().getString(R.string.no_install_wx), Toast.LENGTH_SHORT).show();
                        }
                    });
                } else if ("wxpay_H5".equals(data.paymode)) {  //  H5微信浏览器支付
                    Intent intent = new Intent(PayOrderInfoActivity.this, WebActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("URI", data.pay_web_url);
                    bundle.putString("title", "");
                    bundle.putString("wx_pay", "wx_pay");  // 微信支付标识
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    // Unlike the coin path, the VIP H5 branch reports RESULT_OK before the web
                    // payment finishes, so the caller closes as well.
                    setResult(RESULT_OK);
                    finish();
                } else if ("wxpay_public".equals(data.paymode)) { // 微信公众号支付
                    //使用公共Tag解析器解析Tag
                    PaseJsonData.parseWebViewTag(data.pay_web_url, PayOrderInfoActivity.this);
                    finish();
                }
            }

            @Override
            public void onFail(int error, String message) {
                ToastUtil.showShortToastCenter(message);
            }
        });
    }

}
