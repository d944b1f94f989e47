// Stand-in for Tencent IM SDK (old API): notice of a message that arrived while no listener was registered.
package com.tencent;

public class TIMOfflinePushNotification {
    private final String content;
    private final String conversationId;
    private final TIMConversationType conversationType;
    private final TIMGroupReceiveMessageOpt opt;

    TIMOfflinePushNotification(TIMMessage m) {
        String text = "";
        for (int i = 0; i < m.getElementCount() && text.isEmpty(); i++) {
            TIMElem e = m.getElement(i);
            if (e instanceof TIMTextElem) {
                text = ((TIMTextElem) e).getText();
            } else if (e instanceof TIMCustomElem) {
                text = ((TIMCustomElem) e).getDesc();
            }
        }
        content = text;
        conversationId = m.getConversation().getPeer();
        conversationType = m.getConversation().getType();
        opt = m.getRecvFlag();
    }

    public String getContent() {
        return content;
    }

    public String getConversationId() {
        return conversationId;
    }

    public TIMConversationType getConversationType() {
        return conversationType;
    }

    public TIMGroupReceiveMessageOpt getGroupReceiveMsgOpt() {
        return opt;
    }
}
