// Stand-in for Tencent IM SDK (old API): read receipts from peers.
package com.tencent;

import java.util.List;

public interface TIMMessageReceiptListener {
    void onRecvReceipt(List<TIMMessageReceipt> receipts);
}
