// Stand-in for DVMediaSelector (com.devil.library.media): options of the gallery picker.
package com.devil.library.media.config;

import com.devil.library.media.enumtype.DVMediaType;

public class DVListConfig {
    public DVMediaType mediaType = DVMediaType.ALL;
    public int maxNum = 9;

    public static class Builder {
        private final DVListConfig config = new DVListConfig();

        /**
         * In this stub listSpanCount, the color setters, quickLoadVideoThumb and hasPreview ignore
         * their arguments; the library records them.
         */
        public Builder listSpanCount(int n) {
            return this;
        }

        public Builder sureBtnTextColor(int color) {
            return this;
        }

        public Builder statusBarColor(int color) {
            return this;
        }

        public Builder titleBgColor(int color) {
            return this;
        }

        public Builder mediaType(DVMediaType type) {
            config.mediaType = type;
            return this;
        }

        public Builder maxNum(int n) {
            config.maxNum = n;
            return this;
        }

        public Builder quickLoadVideoThumb(boolean b) {
            return this;
        }

        public Builder hasPreview(boolean b) {
            return this;
        }

        public DVListConfig build() {
            return config;
        }
    }
}
