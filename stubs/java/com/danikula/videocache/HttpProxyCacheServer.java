// Stand-in for AndroidVideoCache (com.danikula.videocache.HttpProxyCacheServer), with no proxy server.
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Comparator;

// No local proxy server and no downloading. getProxyUrl returns the file:// address of a video already in the
// cache folder (named by the MD5 of its url), else the url itself; the folder is trimmed to the maximum size,
// oldest files first.
public class HttpProxyCacheServer {
    private final File cacheRoot;

    private HttpProxyCacheServer(File cacheRoot) {
        this.cacheRoot = cacheRoot;
    }

    public String getProxyUrl(String url) {
        File file = getCacheFile(url);
        return file.isFile() ? Uri.fromFile(file).toString() : url;
    }

    public File getCacheFile(String url) {
        // Names here have no extension; the library's default Md5FileNameGenerator adds the url's
        // file extension after the MD5.
        return new File(cacheRoot, md5(url));
    }

    static String md5(String value) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(value.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public static final class Builder {
        private final File cacheRoot;
        private long maxCacheSize = 512 * 1024 * 1024;

        public Builder(Context context) {
            cacheRoot = new File(context.getCacheDir(), "video-cache");
        }

        public Builder maxCacheSize(long maxSize) {
            maxCacheSize = maxSize;
            return this;
        }

        public HttpProxyCacheServer build() {
            cacheRoot.mkdirs();
            // Trimming runs only once, here; the library trims in the background whenever a cached
            // file is used.
            trim();
            return new HttpProxyCacheServer(cacheRoot);
        }

        private void trim() {
            File[] files = cacheRoot.listFiles();
            if (files == null) {
                return;
            }
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File a, File b) {
                    return Long.compare(b.lastModified(), a.lastModified());
                }
            });
            long total = 0;
            for (File file : files) {
                total += file.length();
                if (total > maxCacheSize) {
                    file.delete();
                }
            }
        }
    }
}
