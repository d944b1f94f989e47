// Stand-in for Tencent IM SDK (old API): message send state.
package com.tencent;

public enum TIMMessageStatus {
    Sending, SendSucc, SendFail, HasDeleted
}
