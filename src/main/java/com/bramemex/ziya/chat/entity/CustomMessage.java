/*
 * Builds and reads the JSON payloads that Tencent IM custom elements carry for one chat message.
 * Each sending constructor creates a new TIMMessage and writes its arguments into a JSONObject. It
 * stores the resulting string as the element's data bytes, and most of these constructors also
 * keep that string in desc and set a CustomType in type. The receiving constructor takes an
 * existing message and an element index, decodes that element and passes it to parse(), which
 * derives type from the "Ext" string or the numeric "UserAction" value. getSummary() then maps
 * type to a short label, and getDesc() returns the raw JSON.
 */
package com.bramemex.ziya.chat.entity;

import android.content.Context;
import android.util.Log;

import com.bramemex.ziya.call.entity.CallEntity;
import com.bramemex.ziya.call.entity.CallHeart;
import com.bramemex.ziya.chat.adapter.ChatAdapter;
import com.bramemex.ziya.chat.bean.HotHeartInfoBean;
import com.bramemex.ziya.chat.bean.LocationInfoBean;
import com.bramemex.ziya.chat.model.CustomGiftInfo;
import com.bramemex.ziya.chat.model.CustomVideoInfo;
import com.bramemex.ziya.chat.model.CustomVoiceInfo;
import com.bramemex.ziya.chat.model.KeepAlive;
import com.bramemex.ziya.login.entity.UserSession;
import com.bramemex.ziya.personal.entity.DemandPhoBean;
import com.google.gson.Gson;
import com.mm.framework.klog.KLog;
import com.tencent.TIMCustomElem;
import com.tencent.TIMMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomMessage extends ChatMessage {

    /**
     * Labels that getSummary() returns. They are public and not final, so any code can reassign
     * them, and the change applies to every instance.
     */
    public static String SUMMARY_VIDEO = "[视频聊天]";
    public static String SUMMARY_AUDIO = "[语音聊天]";
    public static String SUMMARY_SYSTEM_MSG = "[系统消息]";
    public static String SUMMARY_UNKONOWN = "[自定义消息]";
    public static String SUMMARY_GIFT = "[礼物消息]";
    public static String SUMMARY_CARD = "[名片消息]";
    public static String SUMMARY_SMALLGAME = "[小游戏]";
    public static String SUMMARY_DEMANDPHO = "[索要照片]";
    public static String SUMMARY_DEMANDPHORESULT = "[照片]";
    public static String SUMMARY_LOCATION = "[位置信息]";
    public static String SUMMARY_HOTHEART = "[暖心信息]";
    public static String SUMMARY_XIAOMISHU_MSG = "[小秘书消息]";
    public static String SUMMARY_VOICE = "[语音]";
    public static String SUMMARY_VIDEO_MESSAGE = "[小视频]";
    public static String SUMMARY_ONLINE_KEFU = "在线处理：意见反馈，投诉建议";

    /**
     * Set only by parse() for a typing payload, where it holds the ActionParam string. The
     * constructors declare a local named data, which hides this field inside them.
     */
    private String data;
    /**
     * Holds the payload's JSON text: the string built by a sending constructor, or the decoded
     * element data in parse().
     */
    private String desc;
    /**
     * Stays null until a constructor or parse() assigns it. The CallHeart, CustomType and
     * single-int constructors do not assign it.
     */
    private CustomType type;
    private String ExtText;
    private String TAG = this.getClass().getSimpleName();
    /**
     * The UserAction code for typing status. The TYPING constructor writes it, and the switch in
     * parse() matches it.
     */
    private final int TYPE_TYPING = 14;

    /**
     * parse() compares these with CallEntity.callType in its default branch: 1 means audio and 2
     * means video.
     */
    private final int CALL_TYPE_AUDIO = 1;
    private final int CALL_TYPE_VIDEO = 2;

    private CallEntity callEntity;
    /**
     * Used only in parse(), to map a payload with an unrecognised UserAction onto CallEntity.
     */
    private Gson gson = new Gson();

    /**
     * CallHeart
     */

    public CustomMessage(CallHeart callHeart) {

        // The payload is {"UserAction":…, "AVRoomID":…}. The CallNotification tag goes into the
        // element's ext bytes, not into the JSON, so parse() on the receiving side routes this
        // message by its UserAction value alone.
        message = new TIMMessage();
        String data = "";
        String Ext = "CallNotification";


        TIMCustomElem elem = new TIMCustomElem();
        try {
            JSONObject jsonData = new JSONObject();
            jsonData.put("UserAction", callHeart.UserAction);
            jsonData.put("AVRoomID", callHeart.AVRoomID);
            data = jsonData.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        KLog.d("CallHeartService",data);
        elem.setExt(Ext.getBytes());
        elem.setData(data.getBytes());
        message.addElement(elem);
    }


    /**
     * 暖心数据
     */

    public CustomMessage(HotHeartInfoBean hotdata) {
        message = new TIMMessage();
        String data = "";
        TIMCustomElem elem = new TIMCustomElem();
        try {
            JSONObject jsonData = new JSONObject();
            jsonData.put("heartInfo", hotdata.heartInfo);
            jsonData.put("imgUrl", hotdata.imgUrl);
            jsonData.put("webViewUrl", hotdata.webViewUrl);
            // parse() matches this Ext marker to restore CUSTOM_HOTHEART on the receiving side.
            jsonData.put("Ext", "ext_HotHeart");
            data = jsonData.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        elem.setData(data.getBytes());
        desc = data;
        message.addElement(elem);
        type = CustomType.CUSTOM_HOTHEART;
    }

    /**
     * 位置数据
     */

    public CustomMessage(LocationInfoBean locationdata) {
        message = new TIMMessage();
        String data = "";
        TIMCustomElem elem = new TIMCustomElem();
        try {
            JSONObject jsonData = new JSONObject();
            jsonData.put("locationLat", locationdata.getLat());
            jsonData.put("locationLng", locationdata.getLng());
            jsonData.put("locationPoi", locationdata.getPoi());
            jsonData.put("locationImgUrl", locationdata.getImgUrl());
            // parse() matches this Ext marker to restore CUSTOM_LOCATION on the receiving side.
            jsonData.put("Ext", "ext_LocationData");
            data = jsonData.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        elem.setData(data.getBytes());
        desc = data;
        message.addElement(elem);
        type = CustomType.CUSTOM_LOCATION;
    }

    /**
     * Message kinds derived from payloads. parse() starts from INVALID, which is also the result
     * for a typing-end status and for call payloads whose callType is neither 1 nor 2.
     */
    public enum CustomType {
        INVALID, TYPING,
        CALL_AUDIO, CALL_VIDEO,
        SYSTEM_TEXT,
        SYSTEM_UNKNOWN,    //未知提示类型
        CUSTOM_GIFT,
        CUSTOM_CARD,
        CUSTOM_SMALLGAME,
        CUSTOM_DEMANDPHO,
        CUSTOM_DEMANDPHORESULT,
        CUSTOM_LOCATION,
        CUSTOM_HOTHEART,
        CUSTOM_CANCEL_MSG,
        CUSTOM_KEEP_ALIVE,
        CUSTOM_KEEP_VOICE_RECOG,
        XIAOMISHU_TEXT,
        CUSTOM_VOICE_MSG,
        CUSTOM_VIDEO_MSG
    }

    /**
     * Non-null only after parse() has reached its default UserAction branch. It stays null for
     * messages built by the sending constructors.
     */
    public CallEntity getCallEntity() {
        return callEntity;
    }

    /**
     * Receiving path. The index must point to a TIMCustomElem; otherwise the cast throws here,
     * outside the catch block in parse().
     */
    public CustomMessage(TIMMessage message, int index) {
        this.message = message;
        TIMCustomElem elem = (TIMCustomElem) message.getElement(index);
        parse(elem.getData());
    }

    /**
     * Only TYPING produces a payload. For any other value the switch matches nothing, and the
     * element is added with empty data.
     */
    public CustomMessage(CustomType type) {
        message = new TIMMessage();
        String data = "";
        JSONObject json = new JSONObject();
        try {
            switch (type) {
                case TYPING:
                    json.put("UserAction", TYPE_TYPING);
                    // The key is written as "ActionParam", which parse() reads.
                    json.put("ActionParam", "EIMAMSG_InputStatus_Ing");
                    data = json.toString();
                    break;
            }
        } catch (Exception e) {
            KLog.e(TAG, "generate json error");
        }

        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(data.getBytes());
        message.addElement(elem);
    }

    /**
     * 礼物数据
     *
     * @param customGiftInfo
     */
    public CustomMessage(CustomGiftInfo customGiftInfo) {
        message = new TIMMessage();
        String data = "";
        TIMCustomElem elem = new TIMCustomElem();
        try {
            JSONObject jsonData = new JSONObject();
            jsonData.put("gifturl", customGiftInfo.gifturl);
            jsonData.put("userid", customGiftInfo.userid);
            jsonData.put("count", customGiftInfo.count);
            jsonData.put("giftid", customGiftInfo.giftid);
            jsonData.put("name", customGiftInfo.name);
            jsonData.put("animaltype", customGiftInfo.animType);
            // Gift details are nested under "CustomInfo", next to UserAction 800, the sender's
            // userid as ActionParam, and Ext "sendGift".
            JSONObject objData = new JSONObject();
            objData.put("CustomInfo", jsonData);
            objData.put("UserAction", 800);
            objData.put("ActionParam", UserSession.getPersonalInfo().userid);
            // parse() has no Ext branch for "sendGift". The receiver therefore first gets
            // SYSTEM_UNKNOWN, then UserAction 800 changes it to CUSTOM_GIFT.
            objData.put("Ext", "sendGift");
            data = objData.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        elem.setData(data.getBytes());
        desc = data;
        message.addElement(elem);
        type = CustomType.CUSTOM_GIFT;
    }

    /**
     * video message
     *
     * @param customVideoInfo
     */
    public CustomMessage(CustomVideoInfo customVideoInfo) {
        message = new TIMMessage();
        String data = "";
        TIMCustomElem elem = new TIMCustomElem();
        try {
            JSONObject jsonData = new JSONObject();
            // parse() reads only the Ext marker. The video_* keys are kept in desc for whichever
            // code reads the JSON.
            jsonData.put("video_duration", customVideoInfo.videoDuration);
            jsonData.put("video_path", customVideoInfo.videoPath);
            jsonData.put("video_conver_path", customVideoInfo.videoConverPath);
            jsonData.put("video_url", customVideoInfo.videoUrl);
            jsonData.put("video_conver_url", customVideoInfo.videoConverUrl);
            jsonData.put("video_receive_id", customVideoInfo.receiveId);
            // parse() maps Ext "video" to CUSTOM_VIDEO_MSG. getSummary() has no case for
            // CUSTOM_VIDEO_MSG and shows SUMMARY_UNKONOWN.
            jsonData.put("Ext", "video");
            data = jsonData.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        elem.setData(data.getBytes());
        desc = data;
        message.addElement(elem);
        type = CustomType.CUSTOM_VIDEO_MSG;
    }


    /**
     * voice message
     *
     * @param customVoiceInfo
     */
    public CustomMessage(CustomVoiceInfo customVoiceInfo) {
        message = new TIMMessage();
        String data = "";
        TIMCustomElem elem = new TIMCustomElem();
        try {
            JSONObject jsonData = new JSONObject();
            jsonData.put("voice_duration", customVoiceInfo.voiceDuration);
            jsonData.put("voice_path", customVoiceInfo.voicePath);
            jsonData.put("voice_url", customVoiceInfo.voiceUrl);
            jsonData.put("voice_receive_id", customVoiceInfo.receiveId);
            // parse() maps Ext "voice" to CUSTOM_VOICE_MSG.
            jsonData.put("Ext", "voice");
            data = jsonData.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        elem.setData(data.getBytes());
        desc = data;
        message.addElement(elem);
        type = CustomType.CUSTOM_VOICE_MSG;
    }

    /**
     * keep alive message
     *
     * @param keepAlive
     */
    public CustomMessage(KeepAlive keepAlive) {
        message = new TIMMessage();
        String data = "";
        TIMCustomElem elem = new TIMCustomElem();
        try {
            JSONObject jsonData = new JSONObject();
            // parse() has no branch for "keep_alive". The sender's instance is CUSTOM_KEEP_ALIVE,
            // but a received copy parses as SYSTEM_UNKNOWN.
            jsonData.put("Ext", "keep_alive");
            data = jsonData.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        elem.setData(data.getBytes());
        desc = data;
        message.addElement(elem);
        type = CustomType.CUSTOM_KEEP_ALIVE;
    }

    /**
     * 分享的名片
     */
    public CustomMessage(String sex, String author, String url, String title,
                         String age, String bhw, String height, String desrc, String friend_userId) {
        message = new TIMMessage();
        String data = "";
        TIMCustomElem elem = new TIMCustomElem();


        try {
            JSONObject jsonData = new JSONObject();
            jsonData.put("sex", sex);
            jsonData.put("author", author);
            jsonData.put("url", url);
            jsonData.put("userid", friend_userId);
            jsonData.put("title", title);
            jsonData.put("age", age);
            jsonData.put("bhw", bhw);
            jsonData.put("height", height);
            jsonData.put("desrc", desrc);
            // The card has no Ext, so parse() recognises it only through UserAction 801 as
            // CUSTOM_CARD. Its details sit under lowercase "customInfo", while the gift uses
            // "CustomInfo".
            JSONObject objData = new JSONObject();
            objData.put("customInfo", jsonData);
            objData.put("UserAction", 801);
            objData.put("ActionParam", UserSession.getPersonalInfo().userid);
            data = objData.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        elem.setData(data.getBytes());
        desc = data;
        message.addElement(elem);
        type = CustomType.CUSTOM_CARD;
    }

    /**
     * 照片消息
     *
     * @param demandPhoBean
     */
    public CustomMessage(DemandPhoBean demandPhoBean) {
        message = new TIMMessage();
        String data = "";
        TIMCustomElem elem = new TIMCustomElem();
        try {
            JSONObject jsonData = new JSONObject();
            jsonData.put("smallurl", demandPhoBean.smallurl);
            jsonData.put("url", demandPhoBean.url);
            jsonData.put("msgTimestamp", demandPhoBean.msgTimestamp);
            // Ext "askPhoto" parses back to CUSTOM_DEMANDPHORESULT, which matches the type set
            // below.
            jsonData.put("Ext", "askPhoto");
            data = jsonData.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        elem.setData(data.getBytes());
        desc = data;
        message.addElement(elem);
        type = CustomType.CUSTOM_DEMANDPHORESULT;
    }

    /**
     * 小游戏
     *
     * @param gameType
     * @param gameResult
     */
    public CustomMessage(String gameType, String gameResult) {
        message = new TIMMessage();
        String data = "";
        TIMCustomElem elem = new TIMCustomElem();
        try {
            JSONObject jsonData = new JSONObject();
            jsonData.put("gameType", gameType);
            jsonData.put("gameResult", gameResult);
            // parse() matches "ext_SmallGame" to restore CUSTOM_SMALLGAME.
            jsonData.put("Ext", "ext_SmallGame");
            data = jsonData.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        elem.setData(data.getBytes());
        desc = data;
        message.addElement(elem);
        type = CustomType.CUSTOM_SMALLGAME;
    }

    /**
     * 索要照片
     */

    public CustomMessage(String Ext) {
        // Writes whatever Ext it is given and always types the local message as CUSTOM_DEMANDPHO.
        // A receiver gets CUSTOM_DEMANDPHO only when Ext is "askPhotoPay"; for example, "askPhoto"
        // would parse as CUSTOM_DEMANDPHORESULT.
        message = new TIMMessage();
        String data = "";
        TIMCustomElem elem = new TIMCustomElem();
        try {
            JSONObject jsonData = new JSONObject();
            jsonData.put("Ext", Ext);
            data = jsonData.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        elem.setData(data.getBytes());
        desc = data;
        message.addElement(elem);
        type = CustomType.CUSTOM_DEMANDPHO;
    }

    /**
     * 撤销 消息
     */

    public CustomMessage(String Targets_userId, String revokeDesc, long MsgId, long Timestamp, long MsgSeq) {
        message = new TIMMessage();
        String data = "";
        TIMCustomElem elem = new TIMCustomElem();
        try {
            JSONObject jsonData = new JSONObject();
            // The MsgId argument is stored under the key "MsgRandom". parse() has no branch for
            // Ext "RevokeMsg", so a received copy becomes SYSTEM_UNKNOWN.
            jsonData.put("Targets", Targets_userId);
            jsonData.put("MsgRandom", MsgId);
            jsonData.put("Timestamp", Timestamp);
            jsonData.put("MsgSeq", MsgSeq);
            jsonData.put("Ext", "RevokeMsg");
            jsonData.put("RevokeDesc", "");
            data = jsonData.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        elem.setData(data.getBytes());
        desc = data;
        message.addElement(elem);
        type = CustomType.CUSTOM_CANCEL_MSG;
    }

    /**
     * 音视频数据
     *
     * @param actionType 1001 语音通话/1000视频通话
     * @param actionDesc 取消/同意/拒绝/挂断/超时未接听动作描述。
     */
    public CustomMessage(int actionType, String actionDesc) {
        message = new TIMMessage();
        String data = "";
        TIMCustomElem elem = new TIMCustomElem();
        try {
            JSONObject jsonData = new JSONObject();
            jsonData.put("UserAction", actionType);
            jsonData.put("ActionParam", actionDesc);
            data = jsonData.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        elem.setData(data.getBytes());
        desc = data;
        message.addElement(elem);
        // 1001 gives CALL_AUDIO, and any other value gives CALL_VIDEO, so both 1000 and an
        // unexpected 7 become video. parse() maps 1000 and 1001 the same way.
        if (actionType == 1001) {
            type = CustomType.CALL_AUDIO;
        } else {
            type = CustomType.CALL_VIDEO;
        }
    }

    /**
     * AV 回调消息
     */
    public CustomMessage(int actionType) {
        // Like the CallHeart constructor, this puts the CallNotification tag in the element's ext
        // bytes and writes only UserAction to the data. It sets neither type nor desc.
        message = new TIMMessage();
        String data = "";
        String Ext = "CallNotification";
        TIMCustomElem elem = new TIMCustomElem();
        try {
            JSONObject jsonData = new JSONObject();
            jsonData.put("UserAction", actionType);
            data = jsonData.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        elem.setExt(Ext.getBytes());
        elem.setData(data.getBytes());
        message.addElement(elem);
    }

    /*parse json data*/
    private void parse(byte[] data) {
        // Starting from INVALID means a payload with neither "Ext" nor "UserAction" keeps that
        // value.
        type = CustomType.INVALID;
        try {
            // Decodes as UTF-8. The constructors encode with String.getBytes(), which on Android
            // uses the UTF-8 default charset, so both sides agree.
            String customStr = new String(data, "UTF-8");
            KLog.e(TAG, "data=" + customStr);
            desc = customStr;
            JSONObject jsonObj = new JSONObject(customStr);
            //无法直接使用action判断,需要结合actionparam一起判断
            //actionparam为EIMAMSG_InputStatus_Ing值时为typing
            //系统消息提示 判断，已识别的Ext类型直接返回
            if (jsonObj.has("Ext")) {
                // A recognised Ext returns early and skips the UserAction check entirely.
                String value = jsonObj.getString("Ext");
                //小游戏
                if (value.equals("ext_SmallGame")) {
                    type = CustomType.CUSTOM_SMALLGAME;
                    return;
                    //索要照片
                } else if (value.equals("askPhotoPay")) {
                    type = CustomType.CUSTOM_DEMANDPHO;
                    return;
                    //索要照片结果返回 askPhoto
                } else if (value.equals("askPhoto")) {
                    type = CustomType.CUSTOM_DEMANDPHORESULT;
                    return;
                    //位置消息
                } else if (value.equals("ext_LocationData")) {
                    type = CustomType.CUSTOM_LOCATION;
                    return;
                    //暖心数据
                } else if (value.equals("ext_HotHeart")) {
                    type = CustomType.CUSTOM_HOTHEART;
                    return;
                    //系统提示数据
                } else if (value.equals("tips")) {
                    type = CustomType.SYSTEM_TEXT;
                    return;
                    //小秘书数据
                } else if (value.equals("activity")) {
                    type = CustomType.XIAOMISHU_TEXT;
                    return;
                } else if (value.equals("video")) {
                    type = CustomType.CUSTOM_VIDEO_MSG;
                    return;
                } else if (value.equals("voice")) {
                    type = CustomType.CUSTOM_VOICE_MSG;
                    return;
                    //表示收到的是未知的系统通知
                } else {
                    // An unknown Ext does not return; it falls through to the UserAction check.
                    // For example, {"Ext":"keep_alive"} ends as SYSTEM_UNKNOWN, while
                    // {"Ext":"sendGift","UserAction":800} ends as CUSTOM_GIFT.
                    type = CustomType.SYSTEM_UNKNOWN;
                }
            }
            if (jsonObj.has("UserAction")) {
                // A UserAction value that cannot be read as an int throws, and the catch block
                // then sets SYSTEM_UNKNOWN.
                int action = jsonObj.getInt("UserAction");
                switch (action) {
                    case TYPE_TYPING:
                        type = CustomType.TYPING;
                        // Throws if neither "ActionParam" nor "actionParam" is present, and the
                        // catch then sets SYSTEM_UNKNOWN. The typing-end status is downgraded to INVALID.
                        this.data = jsonObj.has("ActionParam") ? jsonObj.getString("ActionParam") : jsonObj.getString("actionParam");
                        if (this.data.equals("EIMAMSG_InputStatus_End")) {
                            type = CustomType.INVALID;
                        }
                        break;
                    case 800:
                        type = CustomType.CUSTOM_GIFT;
                        break;
                    case 801:
                        type = CustomType.CUSTOM_CARD;
                        break;
                    case 1000:
                        type = CustomType.CALL_VIDEO;
                        break;
                    case 1001:
                        type = CustomType.CALL_AUDIO;
                        break;

                    default:
                        // Any UserAction other than 14, 800, 801, 1000 or 1001 arrives here, as a
                        // CallHeart payload can. The whole JSON is mapped onto CallEntity, and if
                        // callType is neither 1 nor 2, type keeps its earlier value: INVALID, or
                        // SYSTEM_UNKNOWN after an unknown Ext.
                        callEntity = gson.fromJson(customStr, CallEntity.class);
                        if (callEntity.callType == CALL_TYPE_AUDIO) {
                            type = CustomType.CALL_AUDIO;
                        } else if (callEntity.callType == CALL_TYPE_VIDEO) {
                            type = CustomType.CALL_VIDEO;
                        }
                        Log.i(TAG, "parse type = " + type);
                        break;

                }

            }


        } catch (Exception e) {
            Log.e(TAG, "parse json error");
            // Any failure, from decoding to Gson mapping, overrides a partially set type. desc
            // already holds the text if decoding succeeded.
            type = CustomType.SYSTEM_UNKNOWN;
        }
    }


    @Override
    public void showMessage(ChatAdapter.ViewHolder holder, Context context) {

    }

    public CustomType getCustomType() {
        return type;
    }

    /**
     * Overrides the value chosen by a constructor or by parse(). getSummary() follows the new
     * value.
     */
    public void setCustomType(CustomType type) {
        this.type = type;
    }

    @Override
    public String getSummary() {
        // A null type, as left by three of the constructors, gives SUMMARY_VIDEO. INVALID, TYPING,
        // CUSTOM_CANCEL_MSG, CUSTOM_KEEP_ALIVE and CUSTOM_KEEP_VOICE_RECOG have no case of their
        // own and fall to SUMMARY_UNKONOWN.
        return type == null ? SUMMARY_VIDEO
                : (type == CustomType.CALL_AUDIO ? SUMMARY_AUDIO
                : (type == CustomType.CALL_VIDEO ? SUMMARY_VIDEO
                : (type == CustomType.SYSTEM_TEXT ? SUMMARY_SYSTEM_MSG
                : (type == CustomType.XIAOMISHU_TEXT ? SUMMARY_XIAOMISHU_MSG
                : (type == CustomType.CUSTOM_GIFT ? SUMMARY_GIFT
                : (type == CustomType.CUSTOM_SMALLGAME ? SUMMARY_SMALLGAME
                : (type == CustomType.CUSTOM_DEMANDPHO ? SUMMARY_DEMANDPHO
                : (type == CustomType.CUSTOM_DEMANDPHORESULT ? SUMMARY_DEMANDPHORESULT
                : (type == CustomType.CUSTOM_LOCATION ? SUMMARY_LOCATION
                : (type == CustomType.CUSTOM_HOTHEART ? SUMMARY_HOTHEART
                : (type == CustomType.CUSTOM_CARD ? SUMMARY_CARD
                : (type == CustomType.CUSTOM_VOICE_MSG ? SUMMARY_VOICE
                : (type == CustomType.SYSTEM_UNKNOWN ? SUMMARY_UNKONOWN
                : SUMMARY_UNKONOWN)))))))))))));
    }

    @Override
    public void save() {

        // Only writes a log line; this method stores nothing.
        Log.i("CustomMessage", "save");
    }

    @Override
    public String getDesc() {
        // Returns null for instances built by the CallHeart, CustomType and single-int
        // constructors, because they never assign desc.
        return desc;
    }

    public int getUserActionValue() {
        return 1;
    }
}
