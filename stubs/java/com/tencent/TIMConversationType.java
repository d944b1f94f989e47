// Stand-in for Tencent IM SDK (old API): conversation kinds.
package com.tencent;

public enum TIMConversationType {
    Invalid, C2C, Group, System
}
