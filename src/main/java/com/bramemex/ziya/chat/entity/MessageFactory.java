/*
 * Maps IM SDK messages to the app's ChatMessage wrappers by element type, and reads the JSON
 * carried by custom elements. getChatMessage picks the wrapper from the element at the given
 * index, while filterTMVoipCallRecord and getCallType look only at element 0. For a custom
 * element, they decode its bytes as UTF-8 JSON. parse turns the "Ext" string into a fixed integer
 * code or else reads "UserAction", returning -1 on any failure. parseCallType fills AVRoomID and
 * Sender only when "Ext" is absent.
 */
package com.bramemex.ziya.chat.entity;

import android.util.Log;

import com.bramemex.ziya.app.MiChatApplication;
import com.bramemex.ziya.chat.bean.CallMessageType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElemType;
import com.tencent.TIMMessage;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息工厂
 */
public class MessageFactory {

    private MessageFactory() {}

    /**
     * 获取各种消息
     *
     * @param msg 消息
     * @return 封装的聊天消息，文本，图片，语音等
     */
    public static ChatMessage getChatMessage(TIMMessage msg, long index) {
        // The long index is cast to int, so values outside the int range wrap before getElement is
        // called. Only CustomMessage receives the index; the other wrappers get just the message.
        // Element types without a case return null, so callers must check for it.
        int index1 = (int) index;
        ChatMessage chatMessage = null;
        switch (msg.getElement(index1).getType()) {
            case Text:
            case Face:
                chatMessage = new TextMessage(msg);
                break;
            case Image:
                chatMessage = new ImageMessage(msg);
                break;
            case Sound:
                chatMessage = new VoiceMessage(msg);
                break;
            case Video:
                chatMessage = new VideoMessage(msg);
                break;
            case GroupTips:
                chatMessage = new GroupTipMessage(msg);
                break;
            case File:
                chatMessage = new FileMessage(msg);
                break;
            case Custom:
                chatMessage = new CustomMessage(msg, index1);
                break;
            case GroupSystem:
                chatMessage = new SystemMessage(msg);
                break;
            default:
                break;
        }
        return chatMessage;
    }

    /**
     * Returns -1 when element 0 is not a custom element; otherwise returns the code from parse.
     */
    public static int filterTMVoipCallRecord(TIMMessage msg) {
        int type = -1;
        if (msg.getElement(0).getType() == TIMElemType.Custom) {
            TIMCustomElem tmCustomElem = (TIMCustomElem) msg.getElement(0);
            type = parse(tmCustomElem.getData(), msg);
        }
        return type;
    }

    /**
     * Checks run in order and return on the first match; when "Ext" is absent or matches none of
     * them, the "UserAction" integer is returned. "common_msg" maps to 802 only for messages not
     * sent by this user. A self-sent one falls through every check to the UserAction read, so
     * {"Ext":"common_msg"} with no UserAction throws and gives -1.
     */
    private static int parse(byte[] data, final TIMMessage msg) {
        String ext = "";
        String result = "";
        int type = 0;
        try {
            // Decoding by charset name can throw UnsupportedEncodingException, an IOException,
            // which is why that type is caught; null data throws NullPointerException, caught by
            // the general handler.
            result = new String(data, "UTF-8");
            JSONObject jsonObject = new JSONObject(result);
            boolean hasExt = jsonObject.has("Ext");
            if (hasExt) {
                ext = jsonObject.getString("Ext");
            }
            Log.i("MessageFactory", "isSend " + msg.isSelf() + " isExt =" + hasExt + " 内容：" + result);
            if (hasExt) {
                if (!msg.isSelf() && ext.equals("common_msg")) {
                    type = 802;
                    return type;
                }
                if (ext.equals("call_msg")) {
                    type = 803;
                    return type;
                }
                if (ext.equals("tips")) {
                    type = 8888;
                    return type;
                }
                if (ext.equals("RevokeMsg")) {//撤回
                    type = 804;
                    return type;
                }

                if (ext.equals("keep_alive")) {
                    type = 806;
                    return type;
                }
                if (ext.equals("ext_SmallGame")) {
                    type = 808;
                    return type;
                }
                if (ext.equals("ext_LocationData")) {
                    type = 809;
                    return type;
                }
                if (ext.equals("ext_HotHeart")) {//热心度
                    type = 817;
                    return type;
                }
                if (ext.equals("askPhotoPay")) {
                    type = 810;
                    return type;
                }
                if (ext.equals("askPhoto")) {
                    type = 811;
                    return type;
                }
                if (ext.equals("rank")) {
                    type = 812;
                    return type;
                }
                if (ext.equals("activity")) {//活动
                    type = 813;
                    return type;
                }
                if (ext.equals("voice")) {//语音聊天
                    type = 814;
                    return type;
                }
                if (ext.equals("video")) {//视频聊天
                    type = 815;
                    return type;
                }
                if (ext.equals("BuyPurpleVip")) {
                    //购买紫名
                    type = 816;
                    return type;
                }
            }
            // getInt throws JSONException when the key is missing or not numeric, and that becomes
            // -1 below.
            type = jsonObject.getInt("UserAction");
        } catch (IOException | JSONException e) {
            MobclickAgent.reportError(MiChatApplication.getContext(), "filterTMVoipCallRecord---parse: 错误:" + e.getMessage() + "消息内容:" + result);
            e.printStackTrace();
            type = -1;
        }catch (Exception e ){
            MobclickAgent.reportError(MiChatApplication.getContext(), "filterTMVoipCallRecord---parse: 错误:" + e.getMessage() + "消息内容:" + result);
            e.printStackTrace();
            type = -1;
        }
        return type;
    }

    /**
     * 获取通话类型
     *
     * @param msg 消息
     * @return 通话类型
     */
    public static CallMessageType getCallType(TIMMessage msg) {
        // Returns a fresh CallMessageType with no fields set when element 0 is not custom, but
        // null when parsing fails, so callers must handle both.
        CallMessageType callMessageType = new CallMessageType();
        if (msg.getElement(0).getType() == TIMElemType.Custom) {
            TIMCustomElem tmCustomElem = (TIMCustomElem) msg.getElement(0);
            callMessageType = parseCallType(tmCustomElem.getData(), msg);
        }
        return callMessageType;
    }

    private static CallMessageType parseCallType(byte[] data, final TIMMessage msg) {
        CallMessageType callMessageType = new CallMessageType();
        try {
            String result = new String(data, "UTF-8");
            JSONObject jsonObject = new JSONObject(result);
            boolean hasExt = jsonObject.has("Ext");
            String ext = "";
            if (hasExt) {
                ext = jsonObject.getString("Ext");
            }
            Log.i("MessageFactory", "isSend " + msg.isSelf() + " isExt =" + hasExt + " 内容：" + result);
            // Call fields are read only when there is no "Ext" key; a payload with "Ext", or one
            // without these keys, gives an object whose fields keep their defaults.
            if (!hasExt) {
                if (jsonObject.has("AVRoomID")) {
                    // getInt throws on a non-numeric room id, and the catch then turns the whole
                    // result into null.
                    callMessageType.AVRoomID = jsonObject.getInt("AVRoomID");
                }
                if (jsonObject.has("Sender")) {
                    callMessageType.Sender = jsonObject.getString("Sender");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            callMessageType = null;

        }
        return callMessageType;
    }
}
