// Stand-in for Tencent IM SDK (old API): image element; carries the picture's bytes.
package com.tencent;

import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

public class TIMImageElem extends TIMElem {
    private String path = "";
    private int level = 1;
    private TIMBlob blob = new TIMBlob("");

    @Override
    public TIMElemType getType() {
        return TIMElemType.Image;
    }

    public void setPath(String path) {
        this.path = path == null ? "" : path;
        blob = new TIMBlob(this.path);
    }

    public String getPath() {
        return path;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    /** Original, Thumb and Large, all of the same picture; empty while there are no bytes. */
    public List<TIMImage> getImageList() {
        List<TIMImage> list = new ArrayList<>();
        if (blob.bytes() != null) {
            for (TIMImageType t : TIMImageType.values()) {
                list.add(new TIMImage(t, blob));
            }
        }
        return list;
    }

    @Override
    void write(JSONObject o) throws JSONException {
        o.put("level", level).put("data", blob.base64());
    }

    @Override
    void read(JSONObject o) throws JSONException {
        level = o.optInt("level", 1);
        blob = TIMBlob.ofBase64(o.optString("data"));
    }
}
