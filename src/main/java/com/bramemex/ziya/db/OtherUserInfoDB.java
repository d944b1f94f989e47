/*
 * Local cache of other users' profiles, stored as one JSON string per user id in OtherUserModel
 * rows. Most readers go through queryOtherUserInfo. On a cache miss it starts an asynchronous
 * server fetch and returns null for now; when that fetch succeeds, a RefreshConversationEvent is
 * posted on EventBus. getOtherUserInfo reads the cache without fetching. The other helpers parse
 * the JSON with Gson or JSONObject, and one rewrites the isfollow field in place. The lookup
 * helpers catch exceptions and return a null, empty or false default.
 */
package com.bramemex.ziya.db;

import android.util.Log;

import com.bramemex.ziya.chat.event.RefreshConversationEvent;
import com.bramemex.ziya.chat.model.OtherUserModel;
import com.bramemex.ziya.chat.model.OtherUserModel_Table;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.home.params.OtherUserInfoEx;
import com.bramemex.ziya.home.params.OtherUserInfoReqParam;
import com.bramemex.ziya.personal.service.UserService;
import com.bramemex.ziya.utils.JsonParse;
import com.bramemex.ziya.utils.StringUtil;
import com.google.gson.Gson;
import com.mm.framework.klog.KLog;
import com.raizlabs.android.dbflow.sql.language.Select;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户信息存贮
 */
public class OtherUserInfoDB {

    private static String TAG = "OtherUserInfoDB";

    /**
     * The timestamp records the write time in whole seconds, e.g. 12,345 ms gives 12. A failed
     * save is only logged.
     */
    public static void saveOtherUserInfo(String userid, String data) {

        try
        {
            OtherUserModel m_OtherUserMode = new OtherUserModel();
            m_OtherUserMode.userid = userid;
            m_OtherUserMode.json = data;
            //记录更新时间戳（秒）
            m_OtherUserMode.timestamp = System.currentTimeMillis() / 1000;
            m_OtherUserMode.save();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            Log.e(TAG, "saveOtherUserInfo error");
        }
    }

    public static OtherUserModel queryOtherUserInfo(String userid) {

        OtherUserModel m_OtherUserMode = null;
        try
        {
            // An empty id skips the query and returns null without starting a fetch.
            if (!StringUtil.isEmpty(userid))
            {
                m_OtherUserMode = (OtherUserModel) new Select().from(OtherUserModel.class).where(OtherUserModel_Table.userid.eq(userid)).querySingle();

                // A miss triggers updataUserInfo, which returns before the server answers. This
                // call therefore still returns null, and the caller must handle that.
                if (m_OtherUserMode == null) {

                    updataUserInfo(userid);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            Log.e(TAG, "queryOtherUserInfo error");
            m_OtherUserMode = null;
        }

        return m_OtherUserMode;
    }

    public static void updataUserInfo(final String userId)
    {
        OtherUserInfoReqParam otherUserInfoReqParam = new OtherUserInfoReqParam();
        otherUserInfoReqParam.userid = userId;
        otherUserInfoReqParam.getfriendly = "Y";
        otherUserInfoReqParam.getphotoheader = "N";
        otherUserInfoReqParam.gettrendheader = "N";
        otherUserInfoReqParam.gethonorheader = "N";
        otherUserInfoReqParam.getgiftheader = "N";

        // Nothing is written here on success; the callback only posts the event. A failure is only
        // logged together with the user id.
        new UserService().getUserinfo(otherUserInfoReqParam, new ReqCallback<OtherUserInfoReqParam>(){
            // getUserinfo has cached the result; the conversation list shows it now.
            @Override
            public void onSuccess(OtherUserInfoReqParam data)
            {
                EventBus.getDefault().post(new RefreshConversationEvent());
            }

            @Override
            public void onFail(int error, String message)
            {
                KLog.d(message+" userId = "+userId );
            }
        });
    }

    /**
     * Unlike the helpers below, this reads the cache only. It never starts a fetch on a miss and
     * returns null instead.
     */
    public static OtherUserInfoReqParam getOtherUserInfo(String userid) {

        OtherUserInfoReqParam otherUserInfoReqParam = null;
        try
        {
            if (StringUtil.isEmpty(userid))
            {
                otherUserInfoReqParam = null;
            }
            else
            {
                OtherUserModel otherUserModel = (OtherUserModel) new Select().from(OtherUserModel.class).where(OtherUserModel_Table.userid.eq(userid)).querySingle();
                if (otherUserModel != null)
                {
                    Gson gson = new Gson();
                    // Gson maps the stored JSON onto the request-param class; malformed JSON
                    // throws, is caught, and gives null.
                    otherUserInfoReqParam = gson.fromJson(otherUserModel.json, OtherUserInfoReqParam.class);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            otherUserInfoReqParam = null;
        }
        return otherUserInfoReqParam;
    }


    /**
     * 查询好友-个人信息-需要显示到bsChatDialog上
     */
    public static OtherUserInfoEx getOtherUserInfoEx(String userId) {
        OtherUserInfoEx otherUserInfoEx = null;
        if (StringUtil.isEmpty(userId)) {

            return otherUserInfoEx;
        } else {

            try {
                OtherUserModel otherUserModel = queryOtherUserInfo(userId);

                if (otherUserModel != null) {
                    // getString throws JSONException when nickname, headpho or is_msg_top is
                    // missing, so one absent key makes the whole result null.
                    JSONObject objectJson = new JSONObject(otherUserModel.json);

                    otherUserInfoEx = new OtherUserInfoEx();
                    otherUserInfoEx.nickname = objectJson.getString("nickname");
                    otherUserInfoEx.headpho = objectJson.getString("headpho");
                    otherUserInfoEx.istop = objectJson.getString("is_msg_top");
                }

            } catch (JSONException e) {
                e.printStackTrace();
                otherUserInfoEx = null;
            } catch (Exception e) {
                e.printStackTrace();
                otherUserInfoEx = null;
            }

            return otherUserInfoEx;
        }
    }

    /**
     * 查询好友-个人信息-需要显示到bsChatDialog上
     */
    public static String getOtherInfoNickname(String userid) {
        String name = "";
        if (StringUtil.isEmpty(userid)) {

            name = "";
        } else {

            try {
                OtherUserModel otherUserModel = queryOtherUserInfo(userid);

                if (otherUserModel != null) {
                    Gson gson = new Gson();
                    OtherUserInfoReqParam otherUserInfoReqParam = gson.fromJson(otherUserModel.json, OtherUserInfoReqParam.class);
                    // Returns "" for an empty id, a cache miss or a parse error. If the JSON has
                    // no nickname, Gson leaves the field null and null is returned.
                    name = otherUserInfoReqParam.nickname;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            return name;
        }
        return name;
    }

    /**
     * 更新isfollow
     */
    public static void updateOtherUserInfoReqParamIsfollow(String userid, String updateFlag) {
        if (!StringUtil.isEmpty(userid)) {

            try {
                // A cache miss starts a fetch and changes nothing, so the new flag is lost unless
                // a later call finds the row.
                OtherUserModel otherUserModel = queryOtherUserInfo(userid);

                if (otherUserModel != null) {
                    Gson gson = new Gson();
                    OtherUserInfoReqParam otherUserInfoReqParam = gson.fromJson(otherUserModel.json, OtherUserInfoReqParam.class);
                    Log.i(TAG, "before data = " + otherUserInfoReqParam.toString());
                    otherUserInfoReqParam.isfollow = updateFlag;
                    otherUserModel.userid = userid;

                    // The whole object is serialized back and written with update(). timestamp is
                    // left unchanged, so the row still carries the time of its last save.
                    otherUserModel.json = JsonParse.beanToJSONString(otherUserInfoReqParam);
                    Log.i(TAG, "after data = " + otherUserInfoReqParam.toString());
                    otherUserModel.update();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 查询对方是否已经关注
     */
    public static boolean isFollowFriend(String userid) {
        boolean follow = false;

        try {
            OtherUserModel m_OtherUserMode = queryOtherUserInfo(userid);

            if (m_OtherUserMode != null) {
                Gson gson = new Gson();
                OtherUserInfoReqParam otherUserInfoReqParam = gson.fromJson(m_OtherUserMode.json, OtherUserInfoReqParam.class);
                // Only an exact "Y" counts as followed. A null isfollow throws
                // NullPointerException, which is caught and leaves the result false.
                if (otherUserInfoReqParam.isfollow.equals("Y")) {
                    follow = true;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return follow;
    }
}
