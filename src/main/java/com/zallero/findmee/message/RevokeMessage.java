/*
 * Sends a revoke command for an earlier chat message through the Tencent IM SDK, then marks that
 * message as revoked locally. The public sendRevokeMsg reads the target message's random value,
 * timestamp, sequence number and id from a MessageBean. It points the shared static chatService at
 * a C2C conversation with that bean's user and sends a CustomMessage built from the current user's
 * id and those values. On success the message row and the conversation row are updated in the
 * database and a CancelMessageEvent is posted. On failure the code and message are passed to
 * SendMessage's parseData and a failure toast is shown.
 */
package com.zallero.findmee.message;

import android.util.Log;

import com.zallero.findmee.chat.entity.ChatMessage;
import com.zallero.findmee.chat.entity.CustomMessage;
import com.zallero.findmee.chat.event.CancelMessageEvent;
import com.zallero.findmee.chat.service.ChatService;
import com.zallero.findmee.common.callback.ReqCallback;
import com.zallero.findmee.login.entity.UserSession;
import com.zallero.findmee.new_message_db.ChatNoMoneyCallBack;
import com.zallero.findmee.new_message_db.MessageBean;
import com.zallero.findmee.new_message_db.MessageDBUtils;
import com.zallero.findmee.utils.ToastUtil;
import com.tencent.imsdk.TIMConversationType;

import org.greenrobot.eventbus.EventBus;

/**
 * Describe :撤回消息
 */
public class RevokeMessage {
    static RevokeMessage sendMessage = null;//实例
    private  static ChatService chatService = null; //聊天服务类
    private static String TAG = RevokeMessage.class.getSimpleName();
    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static RevokeMessage getInstance(){
        if (sendMessage == null){
            sendMessage = new RevokeMessage();
        }
        return sendMessage;
    }
    /**
     * 撤回消息
     *
     */
    public void sendRevokeMsg(MessageBean messageBean) {

        long msg_rand = messageBean.getMsg_rand();
        long msg_timestamp = messageBean.getMsg_timestamp(); ;
        long msg_seq = messageBean.getMsg_seq();
        String msg_id = messageBean.msg_id;
        // chatService is replaced on every public call, so the private overload sends through the
        // conversation of the bean passed most recently.
        chatService = new ChatService(messageBean.getUser_id(), TIMConversationType.C2C);
        sendRevokeMsg(new CustomMessage(UserSession.getUserid(),msg_id,msg_rand,msg_timestamp,msg_seq), messageBean, (code, message) -> {
            //扣费异常或者是禁聊
            SendMessage.getInstance().parseData(code, message);
        });
    }
    /**
     * 调用腾讯sdk发送撤回消息
     * @param message 撤回消息体
     * @param messageBean 要撤回的消息
     * @param chatNoMoneyCallBack 发送失败后的回调
     */
    private void sendRevokeMsg(ChatMessage message,MessageBean messageBean, ChatNoMoneyCallBack chatNoMoneyCallBack) {
        chatService.sendMessage(message, new ReqCallback<ChatMessage>() {
            @Override
            public void onSuccess(ChatMessage data) {
                if(message != null){
                    //移除已发送的撤回消息
                    ChatMessage.remove(message.getMessage());
                }
                if(messageBean != null){
                    // The description is blanked on the bean before the bean is written to both
                    // tables and handed to the UI event.
                    messageBean.setDesrc("");
                    MessageDBUtils.updateMsgHasRevoke(messageBean,messageBean.getMsg_id());//成功之后隐藏
                    MessageDBUtils.updateConversionMsgHasRevoke(messageBean,messageBean.getMsg_id());//成功之后隐藏
                    EventBus.getDefault().post(new CancelMessageEvent(messageBean)); //告诉UI消息已撤销
                }
            }

            @Override
            public void onFail(int code, String message) {
                Log.i(TAG, "error =-"+code +" message = " + message );
                // The failure code and message are forwarded to the callback before the toast is
                // shown.
                chatNoMoneyCallBack.noMonkey(code,message);
                ToastUtil.showShortToastCenter("消息撤回失败");
            }
        });
    }
    public enum Enum_MSG_TYPE {
        MSG_TYPE_DEFAULT,//默认
        MSG_TYPE_REVOKE//撤销
    }
}
