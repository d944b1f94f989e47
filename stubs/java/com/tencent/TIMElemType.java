// Stand-in for Tencent IM SDK (old API): message element kinds.
package com.tencent;

public enum TIMElemType {
    Text, Face, Image, Sound, Video, File, Custom, GroupTips, GroupSystem
}
