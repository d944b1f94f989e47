// Stand-in for Tencent IM SDK (old API): sizes an image element keeps.
package com.tencent;

public enum TIMImageType {
    Original, Thumb, Large
}
