// Stand-in for Tencent IM SDK (old API): receives new messages; returning true stops the next listeners.
package com.tencent;

import java.util.List;

public interface TIMMessageListener {
    boolean onNewMessages(List<TIMMessage> msgs);
}
