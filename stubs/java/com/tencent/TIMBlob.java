// Stand-in for Tencent IM SDK (old API): the bytes of a file an element carries (read from a local path, or received).
package com.tencent;

import android.util.Base64;
import com.tencent.qalsdk.service.QalService;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;

class TIMBlob {
    private String src = "";
    private byte[] data;

    TIMBlob(String src) {
        this.src = src == null ? "" : src;
    }

    static TIMBlob ofBase64(String text) {
        TIMBlob b = new TIMBlob("");
        if (text != null && !text.isEmpty()) {
            b.data = Base64.decode(text, Base64.NO_WRAP);
        }
        return b;
    }

    byte[] bytes() {
        if (data == null && !src.isEmpty()) {
            try (InputStream in = new FileInputStream(src)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
                data = out.toByteArray();
            } catch (IOException e) {
                return null;
            }
        }
        return data;
    }

    String base64() {
        byte[] b = bytes();
        return b == null ? "" : Base64.encodeToString(b, Base64.NO_WRAP);
    }

    long size() {
        byte[] b = bytes();
        return b == null ? 0 : b.length;
    }

    String uuid(String prefix) {
        byte[] b = bytes();
        if (b == null) {
            return "";
        }
        try {
            StringBuilder sb = new StringBuilder(prefix);
            for (byte x : MessageDigest.getInstance("SHA-1").digest(b)) {
                sb.append(String.format("%02x", x));
            }
            return sb.toString();
        } catch (Exception e) {
            return prefix + b.length;
        }
    }

    /** Writes the bytes to path; the callback runs on the main thread. */
    void saveTo(final String path, final TIMCallBack cb) {
        final byte[] b = bytes();
        final String err = b == null ? "no data" : write(b, new File(path));
        TIMManager.post(new Runnable() {
            @Override
            public void run() {
                if (cb == null) {
                    return;
                }
                if (err == null) {
                    cb.onSuccess();
                } else {
                    cb.onError(6004, err);
                }
            }
        });
    }

    /** A local file holding the bytes: the source itself, or a copy in the cache. */
    String localPath(String name) {
        if (!src.isEmpty() && new File(src).exists()) {
            return src;
        }
        byte[] b = bytes();
        if (b == null || name.isEmpty()) {
            return "";
        }
        File dir = QalService.context != null ? new File(QalService.context.getCacheDir(), "tim")
                : new File(System.getProperty("java.io.tmpdir"), "tim");
        File f = new File(dir, name);
        return f.exists() || write(b, f) == null ? f.getAbsolutePath() : "";
    }

    private static String write(byte[] b, File f) {
        File dir = f.getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(f)) {
            out.write(b);
            return null;
        } catch (IOException e) {
            return e.toString();
        }
    }
}
