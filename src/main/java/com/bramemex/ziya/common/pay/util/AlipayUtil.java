/*
 * Runs an Alipay payment on a pool thread, because payV2 blocks until the payment screen returns.
 * It then maps the result status to a localized message and hands that message to the listener on
 * the main thread.
 */
package com.bramemex.ziya.common.pay.util;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.bramemex.ziya.R;
import com.bramemex.ziya.app.MiChatApplication;
import com.bramemex.ziya.common.pay.interfaces.AlipayResultListener;
import com.bramemex.ziya.common.share.ThreadManager;
import com.bramemex.ziya.personal.service.PayResult;

import java.util.Map;

public class AlipayUtil {
    /**
     * Does nothing when payInfo is null or empty, so the listener is never called in that case.
     */
    public static void aliPay(final Activity activity, final String payInfo, final AlipayResultListener listener) {
        if (!TextUtils.isEmpty(payInfo)) {
            final Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    // 构造PayTask 对象
                    PayTask alipay = new PayTask(activity);
                    // 调用支付接口 获取支付结果
                    Map<String, String> result = alipay.payV2(payInfo, true);
                    PayResult payResult = new PayResult(result);
                    String resultStatus = payResult.getResultStatus();
                    Log.e("aliPay", "run: "+resultStatus+"----"+payResult.getMemo()+"------"+payResult.getResult());

                    String resultInfo = "";
                    // Status 9000 gives the success text, 6002 the network-error text, and any
                    // other status, including a missing one, gives the failure text;
                    // TextUtils.equals accepts null.
                    if (TextUtils.equals(resultStatus, "9000"))
                        resultInfo = MiChatApplication.getContext().getString(R.string.pay_success);
                    else if (TextUtils.equals(resultStatus, "6002"))
                        resultInfo = MiChatApplication.getContext().getString(R.string.alipay_network_anomaly);
                    else
                        resultInfo = MiChatApplication.getContext().getString(R.string.pay_filed);

                    ThreadManager.getShortPool().shutdown();
                    // The listener is called on the main thread, where the screens toast and close.
                    final String info = resultInfo;
                    // A null listener still lets the payment run; only the callback is skipped.
                    if (listener != null) {
                        ThreadManager.runOnUiThread(() -> listener.payResult(info));
                    }
                }
            };

            // The runnable is queued on the short pool, so aliPay returns at once and the result
            // arrives later through the listener.
            ThreadManager.getShortPool().execute(payRunnable);
        }
    }
}
