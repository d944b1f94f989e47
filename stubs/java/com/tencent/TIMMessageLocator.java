// Stand-in for Tencent IM SDK (old API): finds a stored message by seq, rand, time and direction.
package com.tencent;

public class TIMMessageLocator {
    private long seq;
    private long rand;
    private long timestamp;
    private boolean self;

    public TIMMessageLocator setSeq(long seq) {
        this.seq = seq;
        return this;
    }

    public TIMMessageLocator setRand(long rand) {
        this.rand = rand;
        return this;
    }

    public TIMMessageLocator setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public TIMMessageLocator setSelf(boolean self) {
        this.self = self;
        return this;
    }

    boolean matches(TIMMessage m) {
        return m.getSeq() == seq && m.getRand() == rand && m.isSelf() == self
                && (timestamp == 0 || m.timestamp() == timestamp);
    }
}
