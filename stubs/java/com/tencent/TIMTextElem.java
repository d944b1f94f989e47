// Stand-in for Tencent IM SDK (old API): text element.
package com.tencent;

import org.json.JSONException;
import org.json.JSONObject;

public class TIMTextElem extends TIMElem {
    private String text = "";

    @Override
    public TIMElemType getType() {
        return TIMElemType.Text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
    }

    @Override
    void write(JSONObject o) throws JSONException {
        o.put("text", text);
    }

    @Override
    void read(JSONObject o) throws JSONException {
        text = o.optString("text");
    }
}
