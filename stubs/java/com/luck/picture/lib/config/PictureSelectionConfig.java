// Stand-in for the app's PictureSelector fork (com.luck.picture.lib): the options one selection was built with.
package com.luck.picture.lib.config;

import java.io.Serializable;

public class PictureSelectionConfig implements Serializable {
    public int mimeType = PictureMimeType.ALL;
    public boolean camera;
    public int themeStyleId;
    public int maxSelectNum = 9;
    public int minSelectNum;
    public int imageSpanCount = 4;
    public int selectionMode = PictureConfig.MULTIPLE;
    public boolean enablePreview;
    public boolean enPreviewVideo;
    public boolean isCamera = true;
    public boolean enableCrop;
    public boolean isCompress;
    public int compressGrade;
    public int compressMode;
    public int overrideWidth;
    public int overrideHeight;
    public int aspectRatioX;
    public int aspectRatioY;
    public boolean showCropFrame = true;
    public boolean showCropGrid = true;
    public int cropCompressQuality = 90;
    public int videoQuality = 1;
    public int videoSecond;
    public int recordVideoSecond = 60;
    public boolean isGif;
    public int cropWidth;
    public int cropHeight;
    public boolean rotateEnabled = true;
    public boolean scaleEnabled = true;
    public boolean isPng;
    public String sex;
}
