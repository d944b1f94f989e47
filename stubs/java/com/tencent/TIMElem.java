// Stand-in for Tencent IM SDK (old API): one part of a message; turns to and from JSON so it can cross the relay.
package com.tencent;

import android.util.Base64;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class TIMElem {
    public abstract TIMElemType getType();

    abstract void write(JSONObject o) throws JSONException;

    abstract void read(JSONObject o) throws JSONException;

    JSONObject toJson() throws JSONException {
        JSONObject o = new JSONObject();
        o.put("type", getType().name());
        write(o);
        return o;
    }

    static TIMElem fromJson(JSONObject o) throws JSONException {
        TIMElem e;
        switch (TIMElemType.valueOf(o.getString("type"))) {
            case Text:
                e = new TIMTextElem();
                break;
            case Image:
                e = new TIMImageElem();
                break;
            case Sound:
                e = new TIMSoundElem();
                break;
            case Video:
                e = new TIMVideoElem();
                break;
            case GroupSystem:
                e = new TIMGroupSystemElem();
                break;
            default:
                e = new TIMCustomElem();
                break;
        }
        e.read(o);
        return e;
    }

    static String enc(byte[] b) {
        return b == null ? "" : Base64.encodeToString(b, Base64.NO_WRAP);
    }

    static byte[] dec(String s) {
        return s == null || s.isEmpty() ? new byte[0] : Base64.decode(s, Base64.NO_WRAP);
    }
}
