// Stand-in for the app's PictureSelector fork (com.luck.picture.lib): selection constants and their annotations.
package com.luck.picture.lib.config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class PictureConfig {
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;
    public static final int CHOOSE_REQUEST = 188;
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";
    public static final String EXTRA_CONFIG = "extra_picture_config";

    @Retention(RetentionPolicy.SOURCE)
    public @interface SelectionMode {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface CompressMode {
    }

    private PictureConfig() {
    }
}
