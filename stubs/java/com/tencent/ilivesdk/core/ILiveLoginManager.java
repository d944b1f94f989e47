// Stand-in for Tencent iLiveSDK: login of the call service, done through the IM login (TIMManager).
package com.tencent.ilivesdk.core;

import com.tencent.TIMCallBack;
import com.tencent.TIMManager;
import com.tencent.TIMUserStatusListener;
import com.tencent.ilivesdk.ILiveCallBack;

public class ILiveLoginManager {
    public static final int ERR_KICKED = 6208;
    private static final ILiveLoginManager INSTANCE = new ILiveLoginManager();
    private TILVBStatusListener statusListener;

    public interface TILVBStatusListener {
        void onForceOffline(int error, String message);
    }

    public static ILiveLoginManager getInstance() {
        return INSTANCE;
    }

    public void setUserStatusListener(TILVBStatusListener l) {
        statusListener = l;
        TIMManager.getInstance().setUserStatusListener(new TIMUserStatusListener() {
            @Override
            public void onForceOffline() {
                if (statusListener != null) {
                    statusListener.onForceOffline(ERR_KICKED, "logged in on another device");
                }
            }
        });
    }

    public void iLiveLogin(final String id, String sig, final ILiveCallBack cb) {
        TIMManager.getInstance().login(id, sig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                if (cb != null) {
                    cb.onError("IMSDK", code, desc);
                }
            }

            @Override
            public void onSuccess() {
                if (cb != null) {
                    cb.onSuccess(id);
                }
            }
        });
    }

    public void iLiveLogout(final ILiveCallBack cb) {
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                if (cb != null) {
                    cb.onError("IMSDK", code, desc);
                }
            }

            @Override
            public void onSuccess() {
                if (cb != null) {
                    cb.onSuccess(null);
                }
            }
        });
    }

    public boolean isLogin() {
        return !TIMManager.getInstance().getLoginUser().isEmpty();
    }

    public String getMyUserId() {
        return TIMManager.getInstance().getLoginUser();
    }
}
