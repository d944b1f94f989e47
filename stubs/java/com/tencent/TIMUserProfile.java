// Stand-in for Tencent IM SDK (old API): profile of a message sender.
package com.tencent;

public class TIMUserProfile {
    private final String identifier;
    private final String nickName;
    private final String remark;

    public TIMUserProfile(String identifier, String nickName, String remark) {
        this.identifier = identifier == null ? "" : identifier;
        this.nickName = nickName == null ? "" : nickName;
        this.remark = remark == null ? "" : remark;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getNickName() {
        return nickName;
    }

    public String getRemark() {
        return remark;
    }
}
