/*
 * Builds its product list at run time from a JSON string passed in the extras. Each product
 * becomes a text row followed by a row of pay buttons. A button click asks PayService for an
 * order, and the shared payCallback passes a good reply to pay. pay then picks Alipay, the WeChat
 * SDK or a WeChat web page from the order's paymode. FastVipActivity reuses the whole flow by
 * overriding only showProducts.
 */
package com.bramemex.ziya.home.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bramemex.ziya.R;
import com.bramemex.ziya.common.activity.WebActivity;
import com.bramemex.ziya.common.base.MichatBaseActivity;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.common.pay.interfaces.AlipayResultListener;
import com.bramemex.ziya.common.pay.interfaces.WxpayResultListener;
import com.bramemex.ziya.common.pay.util.AlipayUtil;
import com.bramemex.ziya.common.pay.util.WxpayUtil;
import com.bramemex.ziya.home.entity.FastModel;
import com.bramemex.ziya.home.entity.FastPayBean;
import com.bramemex.ziya.personal.entity.PayInfo;
import com.bramemex.ziya.personal.service.PayService;
import com.bramemex.ziya.utils.EncodeUtil;
import com.bramemex.ziya.utils.StringUtil;
import com.bramemex.ziya.utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.sdk.modelpay.PayResp;

import java.util.ArrayList;
import java.util.List;

/**
 * Quick pay: the offers handed over in "data" (a JSON list of products) under "title" and
 * "subtitle", each with a button per pay mode. A button orders that product and pays it the way
 * the order says; a paid order closes the screen with RESULT_OK.
 */
public class FastActivity extends MichatBaseActivity {

    /**
     * Shared with FastVipActivity, which calls getVipOrderInfo on it instead of getOrderInfo.
     */
    protected PayService payService = new PayService();
    /**
     * Set in initView before showProducts runs; addProduct adds every row to it.
     */
    protected LinearLayout llProducts;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_fast;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initView() {
        // With no extras, all three values fall back to empty strings, so the screen shows blank
        // titles and no products.
        Bundle bundle = getIntent().getExtras();
        String title = bundle != null ? bundle.getString("title", "") : "";
        String subtitle = bundle != null ? bundle.getString("subtitle", "") : "";
        String data = bundle != null ? bundle.getString("data", "") : "";
        ((TextView) findViewById(R.id.tv_fast_title)).setText(title);
        ((TextView) findViewById(R.id.tv_fast_subtitle)).setText(subtitle);
        // Closing here ends the screen without calling setResult, so the caller gets the default
        // RESULT_CANCELED.
        findViewById(R.id.iv_fast_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        llProducts = (LinearLayout) findViewById(R.id.ll_fast_products);
        // Skips parsing when no product list was passed.
        if (!StringUtil.isEmpty(data)) {
            showProducts(data);
        }
    }

    protected void showProducts(String data) {
        // Gson throws on malformed JSON, so a bad "data" extra stops initView with an exception.
        List<FastModel> products = new Gson().fromJson(data, new TypeToken<List<FastModel>>() {
        }.getType());
        // fromJson gives null for a JSON null, and then no rows are drawn.
        if (products == null) {
            return;
        }
        for (FastModel product : products) {
            // The product row is added first and its button row right after, so buttons always
            // appear under their own product.
            LinearLayout modes = addProduct(product.name, product.desc, product.price);
            if (product.pay_modes != null) {
                // final, so each click listener keeps the pay mode of its own button.
                for (final FastPayBean payMode : product.pay_modes) {
                    addPayButton(modes, payMode.getName(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Every click asks for a fresh order; the answer reaches payCallback,
                            // which all buttons share.
                            payService.getOrderInfo(payMode.getProductid(), "", payMode.getPaymode(), payCallback);
                        }
                    });
                }
            }
        }
    }

    /**
     * One product row: name, description and price, and below them the row of pay buttons, which
     * is returned.
     */
    protected LinearLayout addProduct(String name, String desc, String price) {
        TextView text = new TextView(this);
        // Name and price on the first line and the description on the second. For example, name
        // "Coins", price "6", no description gives "Coins  6" followed by an empty line.
        text.setText(name + "  " + price + "\n" + (desc == null ? "" : desc));
        text.setTextColor(getResources().getColor(R.color.TextColorPrimary));
        llProducts.addView(text);
        // A horizontal row, so a product's pay buttons sit side by side.
        LinearLayout modes = new LinearLayout(this);
        modes.setOrientation(LinearLayout.HORIZONTAL);
        llProducts.addView(modes);
        return modes;
    }

    protected void addPayButton(LinearLayout modes, String label, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(label);
        button.setOnClickListener(listener);
        modes.addView(button);
    }

    /**
     * Shared by every pay button, here and in FastVipActivity. A failed order request only shows
     * the server message, and the screen stays open.
     */
    protected ReqCallback<PayInfo> payCallback = new ReqCallback<PayInfo>() {
        @Override
        public void onSuccess(PayInfo data) {
            pay(data);
        }

        @Override
        public void onFail(int error, String message) {
            ToastUtil.showShortToastCenter(FastActivity.this, message);
        }
    };

    /**
     * Pays an order the way PayOrderInfoActivity does: Alipay, WeChat, or WeChat in a web page.
     */
    protected void pay(PayInfo data) {
        if ("alipay".equals(data.paymode)) {
            // The order arrives Base64-encoded in data and is decoded into the string the Alipay
            // call takes.
            String ordinfo = new String(EncodeUtil.base64Decode(data.data));
            AlipayUtil.aliPay(this, ordinfo, new AlipayResultListener() {
                @Override
                public void payResult(String result) {
                    ToastUtil.showShortToastCenter(FastActivity.this, result);
                    // Success is recognised only by matching the pay_success text. Any other
                    // result is just shown, and the screen stays open for another try.
                    if (result.equals(getResources().getString(R.string.pay_success))) {
                        setResult(RESULT_OK);
                        finish();
                    }
                }
            });
        } else if ("wxpay".equals(data.paymode)) {
            // The SDK request is built from the same PayInfo by PayInfo.getWeixinPayReq.
            WxpayUtil.weixinPay(PayInfo.getWeixinPayReq(data), new WxpayResultListener() {
                @Override
                public void payResult(PayResp payResp) {
                    // Any response that reaches payResult counts as paid here. Errors, cancels and
                    // a missing WeChat app each take their own callback and only show a toast.
                    setResult(RESULT_OK);
                    finish();
                }

                @Override
                public void onError(int errCode) {
                    ToastUtil.showShortToastCenter(FastActivity.this, getResources().getString(R.string.net_error));
                }

                @Override
                public void onCancel() {
                    ToastUtil.showShortToastCenter(FastActivity.this, getResources().getString(R.string.cancel));
                }

                @Override
                public void notSupport() {
                    ToastUtil.showShortToastCenter(FastActivity.this, getResources().getString(R.string.no_install_wx));
                }
            });
        } else if ("wxpay_H5".equals(data.paymode)) {
            // The web path hands the pay page address to WebActivity under "URI" and marks it with
            // "wx_pay".
            Intent intent = new Intent(this, WebActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("URI", data.pay_web_url);
            bundle.putString("title", "");
            bundle.putString("wx_pay", "wx_pay");
            intent.putExtras(bundle);
            startActivity(intent);
            // Closes without setResult, so the caller receives RESULT_CANCELED even though payment
            // goes on in the web page. A paymode other than the three checked above does nothing.
            finish();
        }
    }
}
