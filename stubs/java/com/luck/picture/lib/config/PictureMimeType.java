// Stand-in for the app's PictureSelector fork (com.luck.picture.lib): media kinds and matching of files to them.
package com.luck.picture.lib.config;

import java.net.URLConnection;

public final class PictureMimeType {
    public static final int ALL = 0;
    public static final int IMAGE = 1;
    public static final int VIDEO = 2;

    public static int ofAll() {
        return ALL;
    }

    public static int ofImage() {
        return IMAGE;
    }

    public static int ofVideo() {
        return VIDEO;
    }

    // The kind of a file from its name: IMAGE, VIDEO or ALL when unknown.
    public static int typeOf(String path) {
        String mime = URLConnection.guessContentTypeFromName(path.toLowerCase());
        if (mime == null && path.toLowerCase().endsWith(".webp")) {
            mime = "image/webp";
        }
        if (mime == null && (path.toLowerCase().endsWith(".mkv") || path.toLowerCase().endsWith(".3gp"))) {
            mime = "video/*";
        }
        if (mime == null) {
            return ALL;
        }
        return mime.startsWith("image/") ? IMAGE : mime.startsWith("video/") ? VIDEO : ALL;
    }

    private PictureMimeType() {
    }
}
