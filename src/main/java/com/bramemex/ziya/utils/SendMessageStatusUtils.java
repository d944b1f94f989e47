/*
 * Records chat message send results and writes them into the message database on a background
 * thread. addSendMessageStatusQueue appends a result to a shared static list. When
 * sendMessageStatusFlag is set, it starts a worker thread that calls dipose_send_message_status
 * repeatedly until the list is empty. Each pass marks successes as sent, and stores the charge
 * when a MsgPay is attached. It marks failures as failed with their error code saved, and removes
 * each entry once written.
 */
package com.bramemex.ziya.utils;

import android.util.Log;

import com.bramemex.ziya.chat.bean.MessageSendResultBean;
import com.bramemex.ziya.chat.entity.ChatMessage;
import com.bramemex.ziya.chat.model.MsgPay;
import com.bramemex.ziya.new_message_db.MessageDBUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 文本消息，点赞消息，礼物消息等发送状态设置
 */
public class SendMessageStatusUtils {
    /**
     * Lazily created on first getInstance call; the null check is not synchronized.
     */
    public static SendMessageStatusUtils sendMessageStatusUtils = null;
    /**
     * Static queue shared by producers and the worker. Adding and each drain pass are both
     * synchronized on the singleton, so they never interleave.
     */
    public static List<MessageSendResultBean> messageSendResultBean = new ArrayList<>();
    String TAG = SendMessageStatusUtils.class.getSimpleName();
    public static SendMessageStatusUtils getInstance() {
        if (sendMessageStatusUtils == null) {
            sendMessageStatusUtils = new SendMessageStatusUtils();
        }

        return sendMessageStatusUtils;
    }

    public synchronized void addSendMessageStatusQueue(ChatMessage chatMessage, boolean isSendSuccess, int errorCode, MsgPay tMsgPay) {
        MessageSendResultBean tMessageSendResultBean = new MessageSendResultBean();
        tMessageSendResultBean.setChatMessage(chatMessage);
        tMessageSendResultBean.setErrorCode(errorCode);
        tMessageSendResultBean.setSendSuccess(isSendSuccess);
        tMessageSendResultBean.setMsgPay(tMsgPay);
        messageSendResultBean.add(tMessageSendResultBean);
        dipose_send_message_status_queue();
    }

    /**
     * Starts true so the first add launches a worker. Each pass sets it false on entry, and the
     * worker stores the pass's return value (true) back afterwards, so a later add can start a new
     * worker.
     */
    static boolean sendMessageStatusFlag = true;

    synchronized boolean dipose_send_message_status() {
        try {


            sendMessageStatusFlag = false;
            Iterator<MessageSendResultBean> iter1 = messageSendResultBean.iterator();

            while (iter1.hasNext()) {
                MessageSendResultBean tMessageSendResultBean = iter1.next();
                Log.i(TAG, "dipose_send_message_status = " + tMessageSendResultBean.isSendSuccess());
                WriteLogFileUtil.writeFileToSD(TAG, "dipose_send_message_status ---->MsgId()=" + tMessageSendResultBean.getChatMessage().getMsgId() + ", MsgSeq=" + tMessageSendResultBean.getChatMessage().getMsgSeq());
                WriteLogFileUtil.writeFileToSD(TAG, "dipose_send_message_status ---->MsgId()=" + tMessageSendResultBean.getChatMessage().getMsgId() + ", MsgSeq=" + tMessageSendResultBean.getChatMessage().getMsgSeq() +
                        " issuccess=" + tMessageSendResultBean.isSendSuccess() + " message=" + tMessageSendResultBean.getChatMessage() + "  tErrorCode=" + tMessageSendResultBean.getErrorCode());
                // On success, updateMsgSendSucc runs first and then updateMsgSendCharge with the
                // MsgPay Num when a MsgPay is attached.
                if (tMessageSendResultBean.isSendSuccess()) {
                    MessageDBUtils.updateMsgSendSucc(tMessageSendResultBean.getChatMessage());
                    if (tMessageSendResultBean.getMsgPay() != null) {
                        WriteLogFileUtil.writeFileToSD(TAG, "dipose_send_message_status ---->MsgId() pay=" + tMessageSendResultBean.getMsgPay().Num+"  tErrorCode="+ tMessageSendResultBean.getErrorCode());
                        MessageDBUtils.updateMsgSendCharge(tMessageSendResultBean.getChatMessage(), tMessageSendResultBean.getMsgPay().Num);
                    }
                } else {
                    //发送失败在数据库的custom_int里面存入错误码
                    MessageDBUtils.updateCustomInt(tMessageSendResultBean.getChatMessage(), tMessageSendResultBean.getErrorCode());
                    // The error code is written before the fail status for the same message.
                    MessageDBUtils.updateMsgSendFail(tMessageSendResultBean.getChatMessage());
                }
                // An exception leaves the loop early; the failing entry is dropped in the catch
                // and the outer while continues with the rest.
                iter1.remove();
            }
        } catch (Exception t) {
            WriteLogFileUtil.writeFileToSD(TAG, "dipose_send_message_status  Exception =" + t.getMessage());
            t.printStackTrace();
            // Index 0 is the entry being handled, because the iterator has already removed every
            // earlier one and no add can run during this synchronized pass.
            if (!messageSendResultBean.isEmpty()) {
                messageSendResultBean.remove(0);
            }
        }
        // Returns true even after an exception, so the worker always restores the flag to true.
        return true;
    }

    synchronized void dipose_send_message_status_queue() {
        if (sendMessageStatusFlag) {
            new Thread(new Runnable() { //线程中处理消息
                public void run() {
                    // Each loop iteration is a full pass. A pass cut short by an exception is
                    // followed by another pass for the remaining entries.
                    while (messageSendResultBean.size() > 0) {
                        try {
                            sendMessageStatusFlag = dipose_send_message_status();
                        } catch (Exception t) {
                            t.printStackTrace();
                        }

                    }
                }
            }).start();
        }
    }
}
