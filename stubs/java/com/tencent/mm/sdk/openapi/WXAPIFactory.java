// Stand-in for the WeChat SDK's WXAPIFactory and for the WeChat app: payment answers unpaid, login the test account of stub.wx.account.
// "Installed" is the real package-manager check for com.tencent.mm. A request is answered as WeChat would, by starting the app's
// <package>.wxapi.WXPayEntryActivity (payment) or .wxapi.WXEntryActivity (login) when declared, whose handleIntent call hands over
// the answer. Payment answers "user cancelled" unless a test calls setPaidForTest(true). Login answers code "wxcode_<account>"
// (default account wx_test); stub.wx.login=fail answers "auth denied", =cancel "user cancelled". A share (SendMessageToWX) with
// no text or page address is refused; one that has it is answered sent, through .wxapi.WXEntryActivity.
package com.tencent.mm.sdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

import java.util.HashMap;
import java.util.Map;

public final class WXAPIFactory {
    static final String EXTRA_ANSWER = "_stub_wxapi_answer";
    private static final Map<Integer, BaseResp> ANSWERS = new HashMap<>();
    private static int nextAnswer;
    private static volatile boolean paid;

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new Api(context.getApplicationContext() == null ? context : context.getApplicationContext(), appId);
    }

    /**
     * The checkSignature flag is ignored here, while the WeChat SDK uses it to decide whether the
     * installed WeChat's signature is checked.
     */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return createWXAPI(context, appId);
    }

    /** Only for tests: makes later payments answer paid. */
    public static void setPaidForTest(boolean paidForTest) {
        paid = paidForTest;
    }

    private static final class Api implements IWXAPI {
        private final Context context;
        private String appId;

        Api(Context context, String appId) {
            this.context = context;
            this.appId = appId;
        }

        public boolean registerApp(String id) {
            if (id != null) {
                appId = id;
            }
            return isWXAppInstalled();
        }

        public boolean isWXAppInstalled() {
            try {
                context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        public int getWXAppSupportAPI() {
            // This is a fixed value whenever WeChat is installed, unlike the SDK, which reports
            // the level that the installed WeChat app supports.
            return isWXAppInstalled() ? 0x27000D00 : 0;
        }

        public boolean sendReq(BaseReq req) {
            if (!isWXAppInstalled() || appId == null) {
                return false;
            }
            BaseResp resp;
            String entry;
            if (req instanceof PayReq) {
                PayResp pay = new PayResp();
                pay.prepayId = ((PayReq) req).prepayId;
                pay.extData = ((PayReq) req).extData;
                pay.errCode = !((PayReq) req).checkArgs() ? BaseResp.ErrCode.ERR_COMM
                        : paid ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_USER_CANCEL;
                resp = pay;
                entry = ".wxapi.WXPayEntryActivity";
            } else if (req instanceof SendAuth.Req) {
                String mode = System.getProperty("stub.wx.login", "ok");
                SendAuth.Resp auth = new SendAuth.Resp();
                auth.state = ((SendAuth.Req) req).state;
                if ("fail".equals(mode)) {
                    auth.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
                } else if ("cancel".equals(mode)) {
                    auth.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
                } else {
                    auth.code = "wxcode_" + System.getProperty("stub.wx.account", "wx_test");
                }
                resp = auth;
                entry = ".wxapi.WXEntryActivity";
            } else if (req instanceof SendMessageToWX.Req) {
                if (!((SendMessageToWX.Req) req).checkArgs()) {
                    return false;
                }
                resp = new SendMessageToWX.Resp();
                entry = ".wxapi.WXEntryActivity";
            } else {
                return false;
            }
            resp.transaction = req.transaction;
            Intent intent = new Intent().setComponent(new ComponentName(context.getPackageName(), context.getPackageName() + entry))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (context.getPackageManager().resolveActivity(intent, 0) == null) {
                return true;
            }
            synchronized (ANSWERS) {
                ANSWERS.put(++nextAnswer, resp);
                intent.putExtra(EXTRA_ANSWER, nextAnswer);
            }
            context.startActivity(intent);
            return true;
        }

        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            BaseResp resp;
            synchronized (ANSWERS) {
                resp = intent == null ? null : ANSWERS.remove(intent.getIntExtra(EXTRA_ANSWER, 0));
            }
            if (resp == null) {
                return false;
            }
            handler.onResp(resp);
            return true;
        }
    }
}
