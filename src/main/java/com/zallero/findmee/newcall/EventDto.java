/*
 * Carries one IM event from the message service to EventBus subscribers: code picks the kind and
 * message holds the triggering TIM message. msgs, chatSysBean and newVersionLabel carry extra data
 * for some kinds. NewCallActivity reads only code and message, and it ignores an event whose
 * message is null or comes from a sender other than its peer.
 */
package com.zallero.findmee.newcall;

import com.tencent.TIMMessage;

import java.util.List;

/**
 * EventBus event of NewCallCmdService: code 151-157 are call answer, cancel, timeout, refuse,
 * end, system end and busy; the Chat_* codes hand other custom messages on.
 */
public class EventDto {
    public static final int Chat_Messge = 100;
    public static final int Chat_GIFT = 101;
    public static final int Chat_SYSTEM = 102;
    public static final int Chat_SAYHI = 103;
    public static final int Chat_DYNAMIC = 104;
    public static final int Chat_HEART = 105;

    /**
     * A plain int with no check, so any value can be set; the call screens act only on 151 to 157.
     */
    private int code;
    private TIMMessage message;
    private List<TIMMessage> msgs;
    private ChatSysBean chatSysBean;
    private int newVersionLabel;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public TIMMessage getMessage() {
        return message;
    }

    public void setMessage(TIMMessage message) {
        this.message = message;
    }

    public List<TIMMessage> getMsgs() {
        return msgs;
    }

    public void setMsgs(List<TIMMessage> msgs) {
        this.msgs = msgs;
    }

    public ChatSysBean getChatSysBean() {
        return chatSysBean;
    }

    public void setChatSysBean(ChatSysBean chatSysBean) {
        this.chatSysBean = chatSysBean;
    }

    public int getNewVersionLabel() {
        return newVersionLabel;
    }

    public void setNewVersionLabel(int newVersionLabel) {
        this.newVersionLabel = newVersionLabel;
    }
}
