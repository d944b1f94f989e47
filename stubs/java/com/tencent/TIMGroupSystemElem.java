// Stand-in for Tencent IM SDK (old API): group system notice element.
package com.tencent;

import org.json.JSONException;
import org.json.JSONObject;

public class TIMGroupSystemElem extends TIMElem {
    private String groupId = "";
    private String opUser = "";
    private String opReason = "";

    @Override
    public TIMElemType getType() {
        return TIMElemType.GroupSystem;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getOpUser() {
        return opUser;
    }

    public String getOpReason() {
        return opReason;
    }

    @Override
    void write(JSONObject o) throws JSONException {
        o.put("groupId", groupId).put("opUser", opUser).put("opReason", opReason);
    }

    @Override
    void read(JSONObject o) throws JSONException {
        groupId = o.optString("groupId");
        opUser = o.optString("opUser");
        opReason = o.optString("opReason");
    }
}
