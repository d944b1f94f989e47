/*
 * Rebuilds the shared static list listTopUser on a new background thread, filling it with the user
 * ids of stored conversations whose profile has is_msg_top equal to "1". Each conversation's
 * profile is read from OtherUserInfoDB as JSON and parsed with Gson. When no cached profile
 * exists, UserService.getUserinfo is asked instead, and a successful reply adds its id. On
 * request, the list is then posted in a MsgTopListEvent on the default EventBus.
 */
package com.bramemex.ziya.utils;

import android.util.Log;

import com.bramemex.ziya.chat.event.MsgTopListEvent;
import com.bramemex.ziya.chat.model.OtherUserModel;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.db.OtherUserInfoDB;
import com.bramemex.ziya.home.params.OtherUserInfoReqParam;
import com.bramemex.ziya.new_message_db.ConversionBean;
import com.bramemex.ziya.new_message_db.ConversionDB;
import com.bramemex.ziya.personal.service.UserService;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/*消息排序获取置顶用户*/
public class MsgTopUserListUtils {
    /**
     * This list is shared and mutable. It is left empty when the conversation query returns null.
     */
    public static List<String> listTopUser = new ArrayList<String>();
    public static MsgTopUserListUtils MsgTopUserListUtils_2 = null;

    private String TAG = MsgTopUserListUtils.class.getSimpleName();

    public static MsgTopUserListUtils getInstance() {
        if (MsgTopUserListUtils_2 == null) {
            MsgTopUserListUtils_2 = new MsgTopUserListUtils();
        }
        return MsgTopUserListUtils_2;
    }

    /**
     * synchronized covers only creating and starting the worker; the clearing, queries and
     * additions run on the new thread outside that lock.
     */
    public synchronized void getTopUserList(final boolean isSendEventBus) {
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (listTopUser != null) {
                        // The list is emptied in place before the query, so readers see it empty
                        // until the loop refills it.
                        listTopUser.clear();
                    }

                    List<ConversionBean> datas = ConversionDB.queryAllRecord();
                    if (datas == null) {

                        datas = new ArrayList<ConversionBean>();
                    }
                    try {
                        for (ConversionBean conversionBean : datas) {
                            OtherUserModel m_OtherUserMode = OtherUserInfoDB.queryOtherUserInfo(conversionBean.getUser_id());
                            if (m_OtherUserMode != null) {
                                Gson gson = new Gson();
                                OtherUserInfoReqParam otherUserInfoReqParam = gson.fromJson(m_OtherUserMode.json, OtherUserInfoReqParam.class);
                                // A cached record whose JSON parses to null adds nothing. A null
                                // is_msg_top throws, and the catch below then ends the loop for
                                // all remaining conversations.
                                if (otherUserInfoReqParam != null) {
                                    if (otherUserInfoReqParam.is_msg_top.equals("1")) {
                                        listTopUser.add(conversionBean.getUser_id());
                                    }
                                }
                            } else {
                                // With no cached profile, the four header flags are set to "N"
                                // before the user info is requested.
                                OtherUserInfoReqParam otherUserInfo = new OtherUserInfoReqParam();
                                otherUserInfo.userid = conversionBean.getUser_id();
                                otherUserInfo.getphotoheader = "N";
                                otherUserInfo.gettrendheader = "N";
                                otherUserInfo.gethonorheader = "N";
                                otherUserInfo.getgiftheader = "N";
                                UserService userService = new UserService();
                                // The loop does not wait for this callback; if it completes later,
                                // its id is added after the size is logged and the event is
                                // posted.
                                userService.getUserinfo(otherUserInfo, new ReqCallback<OtherUserInfoReqParam>() {
                                    @Override
                                    public void onSuccess(OtherUserInfoReqParam data) {
                                        if (data.is_msg_top.equals("1")) {
                                            listTopUser.add(data.userid);
                                        }
                                    }

                                    @Override
                                    public void onFail(int error, String message) {
                                    }
                                });
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Log.i(TAG, "listTopUser size = " + listTopUser.size());
                    // The event is built from listTopUser and is posted even when the loop stopped
                    // on an exception.
                    if (isSendEventBus) {
                        EventBus.getDefault().post(new MsgTopListEvent(listTopUser));
                    }
                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
