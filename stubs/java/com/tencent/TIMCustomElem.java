// Stand-in for Tencent IM SDK (old API): element with the app's own bytes (data, desc, ext).
package com.tencent;

import org.json.JSONException;
import org.json.JSONObject;

public class TIMCustomElem extends TIMElem {
    private byte[] data = new byte[0];
    private byte[] ext = new byte[0];
    private String desc = "";

    @Override
    public TIMElemType getType() {
        return TIMElemType.Custom;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data == null ? new byte[0] : data;
    }

    public byte[] getExt() {
        return ext;
    }

    public void setExt(byte[] ext) {
        this.ext = ext == null ? new byte[0] : ext;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc == null ? "" : desc;
    }

    @Override
    void write(JSONObject o) throws JSONException {
        o.put("data", enc(data)).put("ext", enc(ext)).put("desc", desc);
    }

    @Override
    void read(JSONObject o) throws JSONException {
        data = dec(o.optString("data"));
        ext = dec(o.optString("ext"));
        desc = o.optString("desc");
    }
}
