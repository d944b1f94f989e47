/*
 * Reports ended calls to Umeng analytics as a custom event. The singleton's one method gathers the
 * user id, time, network type, device model, call type and end details into a map. It sends the
 * map only for a few end codes; any exception is printed and dropped.
 */
package com.bramemex.ziya.utils;

import com.bramemex.ziya.app.MiChatApplication;
import com.bramemex.ziya.login.entity.UserSession;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class UmengUtils {
    public static UmengUtils umengUtils = null;

    /**
     * 单例模式
     * @return
     */
    public static UmengUtils getInstance(){
        if(umengUtils == null){
            umengUtils = new UmengUtils();
        }
        return umengUtils;
    }

    public static String UMENG_INFO_CALL_BUSY="umeng_call_busy";

    /**
     * 上报通话结束原因，仅特定结束码时上报
     * @param endResult
     */
    public void umeng_send_custom_call_busy(int endResult,String endInfo,int callType){
        try {
            Map<String, String> map_ekv = new HashMap<>();
            //用户标识
            map_ekv.put("userid", UserSession.getUserid());
            //时间
            map_ekv.put("timestamp", TimeUtil.getTimeStr(System.currentTimeMillis()));
            //网络状态
            map_ekv.put("netType", "" + NetworkUtil.getNetworkType());
            //手机型号
            map_ekv.put("phoneType", DeviceUtil.getModel());
            //通话类型
            map_ekv.put("callType", "" + callType);
            //结束信息
            map_ekv.put("endInfo", endInfo);
            //结束结果
            map_ekv.put("endResult", "" + endResult);

            // Only end codes 8008, 101 and 5 are sent; for example, endResult 3 builds the map and
            // reports nothing.
            if(endResult == 8008 ||
                    endResult == 101 ||
                    endResult == 5){

                MobclickAgent.onEvent(MiChatApplication.getContext(), UMENG_INFO_CALL_BUSY, map_ekv);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
