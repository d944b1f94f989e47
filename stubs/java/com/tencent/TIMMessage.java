// Stand-in for Tencent IM SDK (old API): a message: elements plus ids, sender, time, state and read flags; crosses the relay as JSON.
package com.tencent;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TIMMessage {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final AtomicLong SEQ = new AtomicLong();
    private final List<TIMElem> elems = new ArrayList<>();
    private String msgId;
    private long seq = SEQ.incrementAndGet();   // id, seq and rand are fixed when the message is made: the app keys its rows on them before sending
    private long rand = RANDOM.nextInt(Integer.MAX_VALUE);
    private long time = System.currentTimeMillis() / 1000;
    private String sender = "";
    private boolean self = true;
    TIMMessageStatus status = TIMMessageStatus.Sending;
    private String customStr = "";
    private int customInt;
    boolean read;
    boolean peerRead;
    TIMConversation conversation;
    /** The message's core record. */
    public final Core msg = new Core();

    public class Core {
        public String customStr() {
            return customStr;
        }
    }

    public TIMMessage() {
        msgId = String.valueOf(rand);   // digits: the app reads a message id as a number (RevokeMessage)
    }

    public int addElement(TIMElem elem) {
        if (elem == null) {
            return 1;
        }
        elems.add(elem);
        return 0;
    }

    public TIMElem getElement(int i) {
        return i >= 0 && i < elems.size() ? elems.get(i) : null;
    }

    public long getElementCount() {
        return elems.size();
    }

    /** The conversation the message was sent or received in; an empty one before sending. */
    public TIMConversation getConversation() {
        return conversation != null ? conversation
                : new TIMConversation(TIMManager.getInstance(), TIMConversationType.Invalid, "");
    }

    public boolean isSelf() {
        return self;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getSender() {
        return sender;
    }

    public long getSeq() {
        return seq;
    }

    public long getRand() {
        return rand;
    }

    public long timestamp() {
        return time;
    }

    public TIMMessageStatus status() {
        return status;
    }

    public TIMGroupReceiveMessageOpt getRecvFlag() {
        // This stub always returns ReceiveAndNotify, whatever the conversation type or group
        // setting, unlike the Tencent IM SDK, where the flag follows the receive option set for
        // the message's group.
        return TIMGroupReceiveMessageOpt.ReceiveAndNotify;
    }

    public String getCustomStr() {
        return customStr;
    }

    public void setCustomStr(String customStr) {
        this.customStr = customStr == null ? "" : customStr;
    }

    public int getCustomInt() {
        return customInt;
    }

    public void setCustomInt(int customInt) {
        this.customInt = customInt;
    }

    public TIMUserProfile getSenderProfile() {
        return new TIMUserProfile(sender, "", "");
    }

    public TIMGroupMemberInfo getSenderGroupMemberProfile() {
        return conversation != null && conversation.getType() == TIMConversationType.Group
                ? new TIMGroupMemberInfo(sender, "") : null;
    }

    /** Own messages count as read; received ones once their conversation was read. */
    public boolean isRead() {
        return self || read;
    }

    public boolean isPeerReaded() {
        return peerRead;
    }

    /** Deletes the message from its conversation's local store. */
    public boolean remove() {
        boolean removed = conversation != null && conversation.removeMessage(this);
        if (removed) {
            status = TIMMessageStatus.HasDeleted;
        }
        return removed;
    }

    void bindSent(TIMConversation conv, String from) {
        conversation = conv;
        sender = from;
        self = true;
        time = System.currentTimeMillis() / 1000;
        status = TIMMessageStatus.Sending;
    }

    JSONObject toJson() throws JSONException {
        JSONArray a = new JSONArray();
        for (TIMElem e : elems) {
            a.put(e.toJson());
        }
        return new JSONObject().put("id", msgId).put("seq", seq).put("rand", rand).put("time", time).put("elems", a);
    }

    static TIMMessage fromJson(JSONObject o, String from, TIMConversation conv) throws JSONException {
        TIMMessage m = new TIMMessage();
        m.msgId = o.optString("id", m.msgId);
        m.seq = o.optLong("seq");
        m.rand = o.optLong("rand");
        m.time = o.optLong("time", m.time);
        JSONArray a = o.optJSONArray("elems");
        for (int i = 0; a != null && i < a.length(); i++) {
            m.elems.add(TIMElem.fromJson(a.getJSONObject(i)));
        }
        m.sender = from;
        m.self = false;
        m.status = TIMMessageStatus.SendSucc;
        m.conversation = conv;
        return m;
    }
}
