// Stand-in for Tencent LiteAV: settings of a video-on-demand player (cache folder and size).
package com.tencent.rtmp;

public class TXVodPlayConfig {
    private String cacheFolderPath;
    private int maxCacheItems;

    public void setCacheFolderPath(String path) {
        cacheFolderPath = path;
    }

    public String getCacheFolderPath() {
        return cacheFolderPath;
    }

    public void setMaxCacheItems(int max) {
        maxCacheItems = max;
    }

    public int getMaxCacheItems() {
        return maxCacheItems;
    }
}
