// Stand-in for DVMediaSelector (com.devil.library.media): options of the camera capture.
package com.devil.library.media.config;

import com.devil.library.media.enumtype.DVMediaType;

public class DVCameraConfig {
    public DVMediaType mediaType = DVMediaType.ALL;
    public int maxDuration = 10;

    public static class Builder {
        private final DVCameraConfig config = new DVCameraConfig();

        /**
         * In this stub needCrop, cropSize and flashLightEnable ignore their arguments; the
         * library's builder records them.
         */
        public Builder needCrop(boolean b) {
            return this;
        }

        public Builder cropSize(int aspectX, int aspectY, int outputX, int outputY) {
            return this;
        }

        public Builder mediaType(DVMediaType type) {
            config.mediaType = type;
            return this;
        }

        public Builder maxDuration(int seconds) {
            config.maxDuration = seconds;
            return this;
        }

        public Builder flashLightEnable(boolean b) {
            return this;
        }

        public DVCameraConfig build() {
            return config;
        }
    }
}
