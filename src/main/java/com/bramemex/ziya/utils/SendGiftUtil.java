/*
 * Opens purchase screens and hands gift sends to a background service. The two analysisGiftData
 * overloads start FastPayWebActivity with the URL under "URI" and a fixed "wx_pay" extra: the
 * Activity version waits for a result, the Context version starts in a new task. analysisGiftData1
 * parses the query string of content into data, title and subtitle and opens FastActivity with
 * them. serverSendCustomIM packs gift fields into an intent for QuickSendServer and starts it.
 */
package com.bramemex.ziya.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bramemex.ziya.chat.service.QuickSendServer;
import com.bramemex.ziya.common.activity.FastPayWebActivity;
import com.bramemex.ziya.home.ui.activity.FastActivity;

import java.util.HashMap;
import java.util.Map;

public class SendGiftUtil
{

    public SendGiftUtil()
    {
    }

    /**
     * @param act
     * @param content 支付页面地址
     * @param flag    startActivityForResult 的 requestCode
     */
    public void analysisGiftData(Activity act, String content, int flag)
    {
        // A destroyed activity cannot start others, so the call returns without opening anything.
        if (act.isDestroyed())
        {
            return;
        }
        Intent intent = new Intent(act, FastPayWebActivity.class);
        intent.putExtra("URI", content);
        Bundle bundleforPay = new Bundle();
        bundleforPay.putString("wx_pay", "isH5Pay=isH5Pay");
        intent.putExtras(bundleforPay);
        act.startActivityForResult(intent, flag);
    }

    public void analysisGiftData(Context context, String content, int flag)
    {
        Intent intent = new Intent(context, FastPayWebActivity.class);
        // NEW_TASK lets a non-activity Context, such as the application context, start an
        // activity; no result comes back on this path.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Bundle bundleforPay = new Bundle();
        bundleforPay.putString("wx_pay", "isH5Pay=isH5Pay");
        // isFastVip is added only when flag is 0, and then its value is 0. Any other flag leaves
        // the extra out.
        if (flag == 0)
        {
            intent.putExtra("isFastVip", flag);
        }
        intent.putExtras(bundleforPay);


        intent.putExtra("URI", content);
        context.startActivity(intent);
    }

    public void analysisGiftData1(Activity act, String content, int flag)
    {
        if (act.isDestroyed())
        {
            return;
        }
        String pre = "";
        String affter = "";
        // Splits at the first "?". Without one, the query part stays empty, so FastActivity gets
        // empty title, data and subtitle.
        if (content.contains("?"))
        {
            pre = content.substring(0, content.indexOf("?"));
            affter = content.substring(content.indexOf("?") + 1, content.length());
        }
        String data = "";
        String title = "";
        String subtitle = "";
        if (!StringUtil.isEmpty(affter))
        {
            String[] params = affter.split("&");
            Map map = new HashMap();
            for (int i = 0 ; i < params.length ; i++)
            {
                // Each pair splits at its first "=". A pair with no "=" is skipped.
                if (params[i].indexOf("=") < 0)
                {
                    continue;
                }
                String key = params[i].substring(0, params[i].indexOf("="));
                // The value is everything after the first "=", so values may themselves contain
                // "=". A repeated key keeps its last value.
                String value = params[i].substring(params[i].indexOf("=") + 1, params[i].length());
                map.put(key, value);
            }
            // Example: "p?title=Gold&data=x%20y&mtitle=VIP" yields title "Gold", subtitle "VIP"
            // and data "x%20y" passed through EncodeUtil.urlDecode.
            if (map.containsKey("data"))
            {
                data = (String) map.get("data");
                data = EncodeUtil.urlDecode(data);
            }
            if (map.containsKey("productList"))
            {
                // When both keys are present, productList replaces data and is used without
                // decoding.
                data = (String) map.get("productList");
            }
            if (map.containsKey("title"))
            {
                // title and mtitle are taken as-is; unlike data they are not decoded.
                title = (String) map.get("title");
            }

            if (map.containsKey("mtitle"))
            {
                subtitle = (String) map.get("mtitle");
            }
        }
        Intent intent = new Intent(act, FastActivity.class);
        Bundle b = new Bundle();
        // "more" is always 1 on this path.
        b.putInt("more", 1);
        b.putString("title", title);
        b.putString("data", data);
        b.putString("subtitle", subtitle);
        intent.putExtras(b);
        act.startActivityForResult(intent, flag);
    }

    /**
     * Passes the gift fields under QuickSendServer's keys: showEffct goes under QUICK_SEND_TYPE
     * and yidingUserId under SERVICE_USER_ID. The service is started, not bound.
     */
    public void serverSendCustomIM(Context ctx, String giftURL, int gifNum, String giftID, String giftname, String yidingUserId, int showEffct, String animal_type){
        Intent serviceIntent = new Intent(ctx, QuickSendServer.class);
        serviceIntent.putExtra(QuickSendServer.QUICK_SEND_TYPE, showEffct);
        serviceIntent.putExtra(QuickSendServer.QUICK_SEND_CUSTOM_GIFT_URL, giftURL);
        serviceIntent.putExtra(QuickSendServer.QUICK_SEND_CUSTOM_GIFT_NUM, gifNum);
        serviceIntent.putExtra(QuickSendServer.QUICK_SEND_CUSTOM_GIFT_ID, giftID);
        serviceIntent.putExtra(QuickSendServer.QUICK_SEND_CUSTOM_GIFT_NAME, giftname);
        serviceIntent.putExtra(QuickSendServer.QUICK_SEND_CUSTOM_GIFT_ANIMAL_TYPE, animal_type);
        serviceIntent.putExtra(QuickSendServer.SERVICE_USER_ID, yidingUserId);
        ctx.startService(serviceIntent);
    }
}
