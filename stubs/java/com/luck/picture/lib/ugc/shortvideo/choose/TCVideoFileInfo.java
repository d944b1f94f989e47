// Stand-in for the app's PictureSelector fork (com.luck.picture.lib.ugc): a chosen video file handed between screens.
package com.luck.picture.lib.ugc.shortvideo.choose;

import java.io.Serializable;

public class TCVideoFileInfo implements Serializable {
    private String filePath;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
