// Stand-in for the Tencent IM cloud: receives control payloads (call signalling) that travel beside messages.
package com.tencent.imsdk.stub;

import org.json.JSONObject;

public interface ImSignalListener {
    void onSignal(String from, JSONObject body);
}
