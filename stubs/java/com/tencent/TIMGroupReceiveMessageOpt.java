// Stand-in for Tencent IM SDK (old API): how a conversation's messages are received.
package com.tencent;

public enum TIMGroupReceiveMessageOpt {
    ReceiveAndNotify, NotReceive, ReceiveNotNotify
}
