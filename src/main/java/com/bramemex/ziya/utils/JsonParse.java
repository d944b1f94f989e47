/*
 * Each method parses one message or answer with org.json or Gson. Every method catches its own
 * exceptions and returns a neutral value instead: null, -1, "" or the input text itself. Several
 * methods fall back from a nested object to the top level, or from a newer key to an older one, so
 * both message layouts are read. getCallType relies on getUserAction when the JSON has no
 * CallType.
 */
package com.bramemex.ziya.utils;

import com.bramemex.ziya.chat.bean.HotHeartInfoBean;
import com.bramemex.ziya.chat.bean.LocationInfoBean;
import com.bramemex.ziya.chat.entity.CallCheck;
import com.bramemex.ziya.chat.model.GiftMessageInfo;
import com.bramemex.ziya.chat.model.SmallGameMessageInfo;
import com.bramemex.ziya.home.params.OtherUserInfoReqParam;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the JSON of custom IM messages ({"UserAction":n, "ActionParam":..., "Ext":...}) and of the
 * call check answer.
 */
public class JsonParse {

    /**
     * The call check answer: "content" at the top, the other values in "data" (or at the top).
     * Null when the text is not JSON.
     */
    public static CallCheck jsonParseCallCheck(String json) {
        try {
            JSONObject root = new JSONObject(json);
            // optJSONObject gives null when "data" is absent or not an object. Falling back to the
            // root lets a flat answer be read by the same code.
            JSONObject data = root.optJSONObject("data");
            if (data == null) {
                data = root;
            }
            CallCheck callCheck = new CallCheck();
            // A top-level "content" wins even when "data" has one. When data is the root itself
            // and lacks the key, the result is null.
            callCheck.setContent(root.has("content") ? root.optString("content") : data.optString("content", null));
            callCheck.setbuttonname(data.has("buttonname") ? data.optString("buttonname") : null);
            callCheck.setGotourl(data.optString("gotourl", null));
            // The value is taken from data, then the root, then 0. Example:
            // {"data":{},"max_call_time":30} gives 30.
            callCheck.setMaxCallTime(data.optInt("max_call_time", root.optInt("max_call_time")));
            callCheck.setQuick_pay(data.optString("quick_pay", null));
            JSONArray payArray = data.optJSONArray("pay_list");
            if (payArray == null) {
                payArray = root.optJSONArray("pay_list");
            }
            List<String> payList = new ArrayList<>();
            // A missing pay_list produces an empty list, never null, so callers can iterate
            // without a check.
            if (payArray != null) {
                for (int i = 0; i < payArray.length(); i++) {
                    payList.add(payArray.optString(i));
                }
            }
            callCheck.setPay_list(payList);
            return callCheck;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The message's UserAction, -1 when it has none; a voice or a video (Ext "voice", "video")
     * gives 814 or 815, as MessageFactory reads it for the store.
     */
    public static int getUserAction(String desc) {
        try {
            JSONObject json = new JSONObject(desc);
            String ext = json.optString("Ext");
            // Ext is checked before UserAction, so {"UserAction":5,"Ext":"voice"} gives 814.
            // optString gives "" when Ext is missing, so the equals calls cannot throw. optInt
            // falls back to -1 when UserAction is absent or not a number.
            return ext.equals("voice") ? 814 : ext.equals("video") ? 815 : json.optInt("UserAction", -1);
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Call kind of a call message: 1000 video, 1001 voice (its UserAction; a record of the call
     * service, such as a missed call, gives it as CallType, 2 video, 1 voice).
     */
    public static int getCallType(String desc) {
        try {
            JSONObject json = new JSONObject(desc);
            if (json.has("CallType")) {
                // Only CallType 2 maps to video (1000). Any other value, such as 1 or 3, maps to
                // voice (1001).
                return json.optInt("CallType") == 2 ? 1000 : 1001;
            }
        } catch (Exception e) {
            // Text that is not JSON gives -1 here and never reaches getUserAction.
            return -1;
        }
        // JSON without CallType is parsed a second time by getUserAction. Example:
        // {"UserAction":1000} gives 1000.
        return getUserAction(desc);
    }

    /**
     * The text a custom message shows: its ActionParam, or the text itself when it is no such JSON.
     */
    public static String jsonParseActionText(String desc) {
        if (desc == null) {
            return "";
        }
        try {
            JSONObject json = new JSONObject(desc);
            // A JSON object without ActionParam returns the whole JSON text. A non-string
            // ActionParam comes back as its JSON text.
            return json.has("ActionParam") ? json.optString("ActionParam") : desc;
        } catch (Exception e) {
            return desc;
        }
    }

    /**
     * One value of the JSON as text, "" when it is missing.
     */
    public static String jsonParseByField(String json, String field) {
        try {
            // Non-string values are returned as their JSON text, so a field holding 3 gives "3".
            return new JSONObject(json).optString(field, "");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * A gift message keeps the gift under "CustomInfo" (with "animaltype"); older ones at the top.
     */
    public static GiftMessageInfo getGiftMessageInfo(String desc) {
        try {
            JSONObject root = new JSONObject(desc);
            // Newer gift messages nest the gift in CustomInfo; older ones are flat, so the root is
            // read directly.
            JSONObject gift = root.optJSONObject("CustomInfo");
            if (gift == null) {
                gift = root;
            }
            GiftMessageInfo info = new GiftMessageInfo();
            info.setGifturl(gift.optString("gifturl"));
            info.setUserid(gift.optString("userid"));
            info.setCount(gift.optInt("count"));
            info.setgiftid(gift.optString("giftid"));
            info.setName(gift.optString("name"));
            // The newer key "animaltype" wins. If it is missing, "animType" is used, and if both
            // are missing the result is "".
            info.setAnimType(gift.optString("animaltype", gift.optString("animType")));
            // UserAction and ActionParam always come from the root, even when the gift details are
            // nested. A numeric UserAction becomes its text, such as "7".
            info.setUserAction(root.optString("UserAction"));
            info.setActionParam(root.optString("ActionParam"));
            return info;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static LocationInfoBean getLocationMessageInfo(String desc) {
        try {
            JSONObject json = new JSONObject(desc);
            // optDouble gives NaN for a missing coordinate, and the string fields give "".
            return new LocationInfoBean(json.optDouble("locationLat"), json.optDouble("locationLng"),
                    json.optString("locationPoi"), json.optString("locationImgUrl"));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static HotHeartInfoBean getHotHeartMessageInfo(String desc) {
        try {
            JSONObject json = new JSONObject(desc);
            // Missing fields become "", so the bean never holds nulls from this path.
            return new HotHeartInfoBean(json.optString("heartInfo"), json.optString("imgUrl"), json.optString("webViewUrl"));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A small game message: {"gameType":..., "gameResult":...}.
     */
    public static SmallGameMessageInfo getGameMessageInfo(String desc) {
        try {
            // Gson fills SmallGameMessageInfo's fields by their names. Malformed JSON throws and
            // is caught here.
            return new Gson().fromJson(desc, SmallGameMessageInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String beanToJSONString(OtherUserInfoReqParam bean) {
        // By Gson's default, fields that are null are left out of the output.
        return new Gson().toJson(bean);
    }
}
