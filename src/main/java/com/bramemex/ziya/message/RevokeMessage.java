/*
 * Revokes a sent chat message by sending a custom revoke message to the same peer. The public
 * sendRevokeMsg reads the original's id, timestamp and sequence, builds a CustomMessage naming the
 * current user, and sends it through a ChatService held in a static field. On success the sent
 * revoke message is removed, the original's description is cleared, the database marks it revoked
 * and a CancelMessageEvent is posted. On failure the error goes to SendMessage.parseData and a
 * centered toast reports that the revoke failed.
 */
package com.bramemex.ziya.message;

import android.util.Log;

import com.bramemex.ziya.chat.entity.ChatMessage;
import com.bramemex.ziya.chat.entity.CustomMessage;
import com.bramemex.ziya.chat.event.CancelMessageEvent;
import com.bramemex.ziya.chat.service.ChatService;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.login.entity.UserSession;
import com.bramemex.ziya.new_message_db.ChatNoMoneyCallBack;
import com.bramemex.ziya.new_message_db.MessageBean;
import com.bramemex.ziya.new_message_db.MessageDBUtils;
import com.bramemex.ziya.utils.ToastUtil;
import com.tencent.TIMConversationType;

import org.greenrobot.eventbus.EventBus;

public class RevokeMessage {
    private static String TAG = RevokeMessage.class.getSimpleName();

    public enum Enum_MSG_TYPE {
        MSG_TYPE_DEFAULT,
        MSG_TYPE_REVOKE,
    }

    static  RevokeMessage revokeMessage = null;
    private static  ChatService chatService = null;

    public static RevokeMessage getInstance() {
        if (revokeMessage == null) {
            revokeMessage = new RevokeMessage();
        }

        return revokeMessage;
    }
    /**
     * getMsg_id must hold a decimal long, or Long.parseLong throws NumberFormatException; nothing
     * here catches it, so it reaches the caller before any send.
     */
    public void  sendRevokeMsg(final MessageBean messageBean){
        long msgid = Long.parseLong(messageBean.getMsg_id());
        long time = messageBean.getMsg_timestamp();
        long seq = messageBean.getMsg_seq();
        // The static chatService is replaced on each call and read by the private senders, so this
        // assignment must come before them.
        chatService = new ChatService(messageBean.getUser_id(), TIMConversationType.C2C);
        ChatMessage message = new CustomMessage(UserSession.getUserid(),"",msgid,time,seq);
        sendRevokeMsg(message, Enum_MSG_TYPE.MSG_TYPE_REVOKE, messageBean, new ChatNoMoneyCallBack() {
            @Override
            public void noMonkey(int error, String message) {
                SendMessage.getInstance().parseData(error, message);
            }
        });

    }

    private void sendRevokeMsg(final ChatMessage message, final Enum_MSG_TYPE type, final MessageBean messageBean) {
        chatService.sendMessage(message, new ReqCallback<ChatMessage>() {
            @Override
            public void onSuccess(ChatMessage data) {
                if(type == Enum_MSG_TYPE.MSG_TYPE_REVOKE){
                    if(message != null){
                        message.remove();
                    }
                    if(messageBean != null){
                        MessageDBUtils.updateMsgHasRevoke(messageBean);
                        EventBus.getDefault().post(new CancelMessageEvent(messageBean));
                    }
                }
            }

            @Override
            public void onFail(int error, String message) {
                Log.i(TAG,"error =-"+error+" message = "+message);
                ToastUtil.showShortToastCenter("消息撤回失败");
            }
        });
    }

    /**
     * Success handling runs only for MSG_TYPE_REVOKE; any other type value skips it entirely. On
     * failure chatNoMoneyCallBack runs before the toast.
     */
    private void sendRevokeMsg(final ChatMessage message, final Enum_MSG_TYPE type, final MessageBean messageBean,final ChatNoMoneyCallBack chatNoMoneyCallBack) {
        chatService.sendMessage(message, new ReqCallback<ChatMessage>() {
            @Override
            public void onSuccess(ChatMessage data) {
                if(type == Enum_MSG_TYPE.MSG_TYPE_REVOKE){
                    if(message != null){
                        message.remove();
                    }
                    if(messageBean != null){
                        // Cleared before updateMsgHasRevoke and the event, so both receive the
                        // bean with an empty description.
                        messageBean.setDesrc("");
                        MessageDBUtils.updateMsgHasRevoke(messageBean);
                        EventBus.getDefault().post(new CancelMessageEvent(messageBean));
                    }
                }
            }

            @Override
            public void onFail(int error, String message) {
                Log.i(TAG,"error =-"+error+" message = "+message);
                chatNoMoneyCallBack.noMonkey(error,message);
                ToastUtil.showShortToastCenter("消息撤回失败");
            }
        });
    }

}
