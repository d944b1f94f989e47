// Stand-in for Tencent IM SDK (old API): group card of a message sender.
package com.tencent;

public class TIMGroupMemberInfo {
    private final String user;
    private final String nameCard;

    public TIMGroupMemberInfo(String user, String nameCard) {
        this.user = user;
        this.nameCard = nameCard == null ? "" : nameCard;
    }

    public String getUser() {
        return user;
    }

    public String getNameCard() {
        return nameCard;
    }
}
