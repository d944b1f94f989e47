// Stand-in for Tencent IM SDK (old API): a peer has read the messages up to a time.
package com.tencent;

public class TIMMessageReceipt {
    private final TIMConversation conversation;
    private final long timestamp;

    TIMMessageReceipt(TIMConversation conversation, long timestamp) {
        this.conversation = conversation;
        this.timestamp = timestamp;
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
