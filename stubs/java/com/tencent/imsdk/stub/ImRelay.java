// Stand-in for the Tencent IM cloud: the channel that carries IM payloads between users and checks user signatures.
package com.tencent.imsdk.stub;

import java.util.List;

public interface ImRelay {
    /** True when sig is the current signature of user. */
    boolean checkSig(String user, String sig) throws Exception;

    /** Leaves a JSON payload in the mailbox of to. */
    void send(String from, String to, String payload) throws Exception;

    /** Takes and returns the payloads waiting for user, oldest first. */
    List<String> poll(String user) throws Exception;
}
