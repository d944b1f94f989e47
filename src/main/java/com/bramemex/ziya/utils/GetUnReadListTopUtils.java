package com.bramemex.ziya.utils;

import com.bramemex.ziya.app.MiChatApplication;
import com.bramemex.ziya.chat.bean.UnReadUserTopListBean;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.new_message_db.ConversionBean;
import com.bramemex.ziya.new_message_db.ConversionDB;

import java.util.ArrayList;
import java.util.List;

/**
 * Before a chat opens, collects the other conversations with unread messages (latest first, at
 * most three) into MiChatApplication.unReadUserTopListBeanList, which the chat screen shows on top.
 */
public class GetUnReadListTopUtils {
    private static final int MAX_NUM = 3;
    private static GetUnReadListTopUtils instance;

    public static synchronized GetUnReadListTopUtils getInstance() {
        if (instance == null) {
            instance = new GetUnReadListTopUtils();
        }
        return instance;
    }

    public void getUnReadTop(String userId, ReqCallback<List<UnReadUserTopListBean>> callback) {
        List<UnReadUserTopListBean> list = new ArrayList<>();
        try {
            for (ConversionBean conversion : ConversionDB.queryAllRecord()) {
                if (list.size() >= MAX_NUM) {
                    break;
                }
                if (conversion.getUn_read_num() <= 0 || conversion.getUser_id().equals(userId)) {
                    continue;
                }
                UnReadUserTopListBean bean = new UnReadUserTopListBean();
                bean.setUserId(conversion.getUser_id());
                bean.setUserHead(conversion.getMsg_ext3());
                bean.setUnReadNum((int) conversion.getUn_read_num());
                list.add(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFail(-1, e.toString());
            }
            return;
        }
        MiChatApplication.unReadUserTopListBeanList = list;
        if (callback != null) {
            callback.onSuccess(list);
        }
    }
}
