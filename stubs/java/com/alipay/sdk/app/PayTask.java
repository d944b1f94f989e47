// Stand-in for the Alipay SDK's PayTask: no payment is made; an order answers unpaid (resultStatus 6001, user cancelled).
// An order without app_id or biz_content answers 4001; only a test's call of setPaidForTest(true) makes it answer 9000 with the
// order's out_trade_no and total_amount.
package com.alipay.sdk.app;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile boolean paid;

    public PayTask(Activity activity) {
    }

    /** Only for tests: makes later payments answer paid. */
    public static void setPaidForTest(boolean paidForTest) {
        paid = paidForTest;
    }

    /**
     * Returns at once, with no network, screen or signature check, and reads only app_id and
     * biz_content from the order; Alipay's payV2 blocks while the user pays and must not run on
     * the main thread.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> order = new HashMap<>();
        for (String pair : (orderInfo == null ? "" : orderInfo).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                try {
                    order.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    order.put(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
        }
        Map<String, String> result = new HashMap<>();
        result.put("result", "");
        if (order.get("app_id") == null || order.get("biz_content") == null) {
            result.put("resultStatus", "4001");
            result.put("memo", "订单参数错误");
        } else if (!paid) {
            result.put("resultStatus", "6001");
            result.put("memo", "用户中途取消");
        } else {
            try {
                JSONObject biz = new JSONObject(order.get("biz_content"));
                JSONObject response = new JSONObject().put("code", "10000").put("msg", "Success")
                        .put("app_id", order.get("app_id")).put("out_trade_no", biz.optString("out_trade_no"))
                        .put("total_amount", biz.optString("total_amount"));
                result.put("result", new JSONObject().put("alipay_trade_app_pay_response", response).toString());
                result.put("resultStatus", "9000");
                result.put("memo", "");
            } catch (JSONException e) {
                result.put("resultStatus", "4001");
                result.put("memo", "订单参数错误");
            }
        }
        return result;
    }
}
