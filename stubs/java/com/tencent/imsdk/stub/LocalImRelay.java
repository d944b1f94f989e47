// Stand-in for the Tencent IM cloud: in-process relay with one mailbox per user and the signatures it issued.
package com.tencent.imsdk.stub;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocalImRelay implements ImRelay {
    private static final SecureRandom RANDOM = new SecureRandom();
    private final Map<String, String> sigs = new HashMap<>();
    private final Map<String, List<String>> boxes = new HashMap<>();

    /** Makes a new signature for user; the older one stops being valid. */
    public synchronized String issueSig(String user) {
        String sig = Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong());
        sigs.put(user, sig);
        return sig;
    }

    @Override
    public synchronized boolean checkSig(String user, String sig) {
        return user != null && sig != null && sig.equals(sigs.get(user));
    }

    @Override
    public synchronized void send(String from, String to, String payload) {
        List<String> box = boxes.get(to);
        if (box == null) {
            box = new ArrayList<>();
            boxes.put(to, box);
        }
        box.add(payload);
    }

    @Override
    public synchronized List<String> poll(String user) {
        List<String> box = boxes.remove(user);
        return box == null ? new ArrayList<String>() : box;
    }
}
