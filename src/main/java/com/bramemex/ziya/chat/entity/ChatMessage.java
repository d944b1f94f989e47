/*
 * Abstract base for chat list messages, wrapping one TIMMessage plus the sender info set through
 * setFromUser. Subclasses supply showMessage, save and getSummary. The base derives the
 * send/receive display type, picks the left or right bubble container, toggles the sending/error
 * indicators and decides whether a time header shows. Most methods dereference message, so a
 * subclass must assign it first, and isSender and getType also need setFromUser. setHasTime should
 * run before getBubbleView so the header flag is current.
 */
package com.bramemex.ziya.chat.entity;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.bramemex.ziya.chat.adapter.ChatAdapter;
import com.bramemex.ziya.home.params.OtherUserInfoReqParam;
import com.bramemex.ziya.login.entity.UserSession;
import com.bramemex.ziya.utils.TimeUtil;
import com.tencent.TIMConversationType;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageStatus;

public abstract class ChatMessage {

    /**
     * getType picks one constant from each SEND/RECEIVE pair. The public type field is a single
     * mutable slot per constant, shared by every user of that constant.
     */
    public enum MessageType {
        SEND_TEXT,
        RECEIVE_TEXT,
        SEND_IMAGE,
        RECEIVE_IMAGE,
        SEND_VOICE,
        RECEIVE_VOICE,
        SEND_VIDEO,
        RECEIVE_VIDEO,
        SEND_UGC,
        RECEIVE_UGC,
        SEND_LOCATION,
        RECEIVE_LOCATION,
        SEND_FILE,
        RECEIVE_FILE,
        SEND_CUSTOM,
        RECEIVE_CUSTOM;
        public String type;
    }


    /**
     * Written by setHasTime and read by getBubbleView to show or hide the time header.
     */
    protected boolean hasTime;
    protected final String TAG = "Message";
    protected TIMMessage message;
    protected OtherUserInfoReqParam otherUserInfoReqParam;
    protected String desc = "";
    /**
     * Stays -1 until setFailledReason stores a value.
     */
    protected int failedType = -1;


    public abstract void showMessage(ChatAdapter.ViewHolder viewHolder, Context context);

    public abstract void save();

    public TIMMessage getMessage() {
        return message;
    }

    /**
     * 获取消息id
     */
    public String getMsgId() {
        // Delegates to the wrapped message, so this getter and the other delegating ones throw if
        // message was never assigned.
        return message.getMsgId();
    }

    /**
     * 获取消息随机数
     */
    public long getMsggetRand() {
        return message.getRand();
    }

    /**
     * 获取消息序列号
     */
    public long getMsgSeq() {
        return message.getSeq();
    }

    /**
     * 获取发信人
     */
    public OtherUserInfoReqParam getFromUser() {
        return otherUserInfoReqParam;
    }

    public void setFromUser(OtherUserInfoReqParam otherUserInfoReqParam) {
        this.otherUserInfoReqParam = otherUserInfoReqParam;
    }

    /**
     * 获取消息摘要信息
     */
    public abstract String getSummary();

    /**
     * 获取消息发送进度
     */
    public String getProgress() {
        // In this class getProgress, getDuration, getMediaLocalPath and getMediaRemotePath return
        // an empty string or 0. A subclass must override them to report anything else.
        return "";
    }

    /**
     * 获取多媒体文件的时长
     */
    public long getDuration() {
        return 0;
    }

    /**
     * 获取消息状态
     */
    public TIMMessageStatus getMessageStatus() {
        return message.status();
    }

    /**
     * 获取本地媒体文件的路径
     */
    public String getMediaLocalPath() {
        return "";
    }

    /**
     * 获取存储在服务器的媒体文件路径
     */
    public String getMediaRemotePath() {
        return "";
    }

    /**
     * 获取消息类型
     */
    public MessageType getType() {
        // Only the first element decides the type, and the direction comes from isSender, not
        // message.isSelf. Element types other than the seven listed leave type null, so the UGC
        // and LOCATION constants are never returned here.
        MessageType type = null;
        switch (message.getElement(0).getType()) {
            case Text:
            case Face:
                type = isSender() ? MessageType.SEND_TEXT : MessageType.RECEIVE_TEXT;
                break;
            case Image:
                type = isSender() ? MessageType.SEND_IMAGE : MessageType.RECEIVE_IMAGE;
                break;
            case Custom:
                type = isSender() ? MessageType.SEND_CUSTOM : MessageType.RECEIVE_CUSTOM;
                break;
            case File:
                type = isSender() ? MessageType.SEND_FILE : MessageType.RECEIVE_FILE;
                break;
            case Sound:
                type = isSender() ? MessageType.SEND_VOICE : MessageType.RECEIVE_VOICE;
                break;
            case Video:
                type = isSender() ? MessageType.SEND_VIDEO : MessageType.RECEIVE_VIDEO;
                break;
        }
        return type;
    }

    /**
     * 是否为发送方显示
     */
    public boolean isSender() {
        // Compares the logged-in user id with the userid from setFromUser, so it throws if
        // setFromUser was never called with a non-null value.
        if (UserSession.getUserid().equals(otherUserInfoReqParam.userid)) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * 显示消息，内部逻辑为判断是否为发送方并展示相应的样式
     */
    public RelativeLayout getBubbleView(ChatAdapter.ViewHolder viewHolder) {
        // The header text below is set on every call, even when hasTime hides the view.
        viewHolder.systemMessage.setVisibility(hasTime ? View.VISIBLE : View.GONE);

        viewHolder.systemMessage.setText(TimeUtil.getChatTimeStr(message.timestamp()));
        //消息的发送者为自己
        RelativeLayout parent;
        // The bubble side follows message.isSelf, which can disagree with the isSender result used
        // by getType.
        if (message.isSelf()) {
            viewHolder.leftPanel.setVisibility(View.GONE);
            viewHolder.rightPanel.setVisibility(View.VISIBLE);
            parent = viewHolder.rightMessage;
        } else {//消息的发送者为对方

            viewHolder.leftPanel.setVisibility(View.VISIBLE);
            viewHolder.rightPanel.setVisibility(View.GONE);

            //是否为群聊消息
            if (message.getConversation().getType() == TIMConversationType.Group) {
                viewHolder.sender.setVisibility(View.VISIBLE);
                // The name falls back from the group name card, to the nickname, to the raw sender
                // identifier. For example, an empty card with nickname "Amy" shows "Amy", and when
                // both are empty the sender id is shown.
                String name = "";
                if (message.getSenderGroupMemberProfile() != null) {//首先获取发送者的群名片
                    name = message.getSenderGroupMemberProfile().getNameCard();
                }
                //群名片为空，读取昵称
                if (name.equals("") && message.getSenderProfile() != null) {
                    name = message.getSenderProfile().getNickName();
                }
                //昵称为空，使用identify
                if (name.equals("")) {
                    name = message.getSender();
                }
                viewHolder.sender.setText(name);
            } else {//如果为C2C消息，则不显示发送者
                viewHolder.sender.setVisibility(View.GONE);
            }
            parent = viewHolder.leftMessage;
        }
        return parent;
    }

    /**
     * 显示消息是否发送成功
     */
    public void showStatus(ChatAdapter.ViewHolder viewHolder) {
        // Sending shows the spinner and SendSucc hides both indicators. SendFail shows the error
        // mark and also hides the left panel. Any other status leaves the views as they were.
        switch (message.status()) {
            case Sending:
                viewHolder.error.setVisibility(View.GONE);
                viewHolder.sending.setVisibility(View.VISIBLE);
                break;
            default:
                break;
            case SendSucc:
                viewHolder.error.setVisibility(View.GONE);
                viewHolder.sending.setVisibility(View.GONE);
                break;
            case SendFail:
                viewHolder.error.setVisibility(View.VISIBLE);
                viewHolder.sending.setVisibility(View.GONE);
                viewHolder.leftPanel.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 是否为自己发送的消息
     */
    public boolean isSelf() {
        return message.isSelf();
    }

    /**
     * 获取消息时间
     */
    public long getTimeString() {
        // Returns 0 when reading the timestamp throws, so callers get a value instead of an
        // exception.
        long time = 0;
        try {
            time = message.timestamp();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    /** A call message older than 45 seconds has expired. */
    public static boolean isExpires(TIMMessage message) {
        return isExpires(message, 45);
    }

    /**
     * Works in whole seconds. With now at 1000, a timestamp of 955 gives 45, which is not greater
     * than 45, so the message has not expired. A timestamp of 954 gives 46 and has expired.
     */
    public static boolean isExpires(TIMMessage message, int seconds) {
        return System.currentTimeMillis() / 1000 - message.timestamp() > seconds;
    }

    public static void remove(TIMMessage message) {
        if (message != null) {
            message.remove();
        }
    }

    /**
     * 删除消息
     */
    public void remove() {
        if (message != null) {
            message.remove();
        }
    }

    /**
     * 设置extra字符串
     *
     * @param str EXTRA string
     */
    public void setCustomStr(String str) {
        message.setCustomStr(str);
    }

    /**
     * 获取extra字符串
     *
     * @return EXTRA string
     */
    public String getCustomStr() {
        return message.getCustomStr();
    }

    public boolean getHasTime() {
        return hasTime;
    }

    /**
     * 判断是否显示时间，与上一条消息相隔超过300时才显示
     */
    public void setHasTime(TIMMessage lastMessage) {
        if (lastMessage == null) {
            hasTime = true;
        } else {
            // With the previous message at 700, a timestamp of 1000 gives a gap of 300 and no
            // header, while 1001 gives 301 and shows one. A null previous message, as for the
            // first in the list, always gets a header.
            hasTime = message.timestamp() - lastMessage.timestamp() <= 300 ? false : true;
        }
    }

    /**
     * 本地消息是否已被读状态
     */
    public boolean isRead() {
        return message.isRead();
    }

    /**
     * 消息是否被对方读取状态
     */
    public boolean isPeerReaded() {
        return message.isPeerReaded();
    }

    /**
     * 消息是否为发送失败状态
     */
    public boolean isSendFail() {
        return message.status() == TIMMessageStatus.SendFail;
    }

    /**
     * 清除消息显示
     */
    protected void clearView(ChatAdapter.ViewHolder viewHolder) {
        // Each getBubbleView call also reapplies the header and panel visibility. The container
        // cleared, and stripped of its click listener, is the left or right one chosen by isSelf.
        getBubbleView(viewHolder).removeAllViews();
        getBubbleView(viewHolder).setOnClickListener(null);
    }

    public String getSender() {
        // A null sender is returned as an empty string.
        return message.getSender() == null ? "" : message.getSender();
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * The setter is spelled setFailledReason, while the getter is getFailedReason.
     */
    public void setFailledReason(int failedType) {
        this.failedType = failedType;
    }

    public int getFailedReason() {
        return failedType;
    }
}
