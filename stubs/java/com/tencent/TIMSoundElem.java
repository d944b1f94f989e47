// Stand-in for Tencent IM SDK (old API): voice element; carries the recording's bytes.
package com.tencent;

import org.json.JSONException;
import org.json.JSONObject;

public class TIMSoundElem extends TIMElem {
    private String path = "";
    private long duration;
    private TIMBlob blob = new TIMBlob("");

    @Override
    public TIMElemType getType() {
        return TIMElemType.Sound;
    }

    public void setPath(String path) {
        this.path = path == null ? "" : path;
        blob = new TIMBlob(this.path);
    }

    public String getPath() {
        return path;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }

    public String getUuid() {
        return blob.uuid("sound_");
    }

    public long getDataSize() {
        return blob.size();
    }

    /**
     * In this stub the recording is written from the bytes the message itself carries; the IM SDK
     * instead downloads it from its server to the path.
     */
    public void getSoundToFile(String path, TIMCallBack cb) {
        blob.saveTo(path, cb);
    }

    @Override
    void write(JSONObject o) throws JSONException {
        o.put("duration", duration).put("data", blob.base64());
    }

    @Override
    void read(JSONObject o) throws JSONException {
        duration = o.optLong("duration");
        blob = TIMBlob.ofBase64(o.optString("data"));
    }
}
