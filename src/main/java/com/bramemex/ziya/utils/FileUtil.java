package com.bramemex.ziya.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.bramemex.ziya.app.MiChatApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The app's folders under its files directory (voice, video, cache, head, speech) and file helpers.
 */
public class FileUtil {
    private static final String ROOT = getRoot();
    public static final File cacheDir = new File(ROOT + "cache");
    public static final String VOICE_PATH = ROOT + "voice/";
    public static final String VIDEO_PATH = ROOT + "video/";
    public static final String PRIVATE_HEAD_PATH = ROOT + "head/private_head.jpg";
    public static final String BAIDU_VOICE_DIR = ROOT + "baiduvoice/";
    public static final String BAIDU_VOICE_PCM_PATH = BAIDU_VOICE_DIR + "outfile.pcm";
    public static final String BAIDU_VOICE_MP3_PATH = BAIDU_VOICE_DIR + "outfile.mp3";
    /** Keeps the device id where a reinstall does not remove it. */
    private static final String SD_ID_FILE = ".ziya_udid";

    public enum FileType {
        IMG, AUDIO, VIDEO, FILE
    }

    private static String getRoot() {
        Context context = MiChatApplication.getContext();
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath() + "/";
    }

    public static void createCacheDir() {
        cacheDir.mkdirs();
        new File(VOICE_PATH).mkdirs();
        new File(VIDEO_PATH).mkdirs();
        new File(PRIVATE_HEAD_PATH).getParentFile().mkdirs();
        new File(BAIDU_VOICE_DIR).mkdirs();
    }

    public static String getCacheFilePath(String fileName) {
        return cacheDir.getAbsolutePath() + "/" + fileName;
    }

    public static boolean isCacheFileExist(String fileName) {
        return new File(getCacheFilePath(fileName)).exists();
    }

    public static File getFileByPath(String filePath) {
        return StringUtil.isEmpty(filePath) ? null : new File(filePath);
    }

    public static boolean isFileExists(String filePath) {
        File file = getFileByPath(filePath);
        return file != null && file.exists();
    }

    public static boolean fileIsExists(String filePath) {
        return isFileExists(filePath);
    }

    public static boolean deleteFile(String filePath) {
        File file = getFileByPath(filePath);
        return file != null && file.isFile() && file.delete();
    }

    public static boolean deleteDirectory(String dirPath) {
        File dir = getFileByPath(dirPath);
        if (dir == null || !dir.isDirectory()) {
            return false;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory() ? !deleteDirectory(file.getPath()) : !file.delete()) {
                    return false;
                }
            }
        }
        return dir.delete();
    }

    public static long getFileLen(File file) {
        return file != null && file.exists() ? file.length() : 0;
    }

    /**
     * A new empty file in the cache folder for a download of the given kind.
     */
    public static File getTempFile(FileType type) {
        cacheDir.mkdirs();
        String suffix = type == FileType.AUDIO ? ".mp3" : type == FileType.IMG ? ".jpg" : type == FileType.VIDEO ? ".mp4" : ".tmp";
        try {
            return File.createTempFile(type.name().toLowerCase(), suffix, cacheDir);
        } catch (IOException e) {
            return new File(cacheDir, type.name().toLowerCase() + System.currentTimeMillis() + suffix);
        }
    }

    public static boolean copyFile(String srcPath, String destPath) {
        File src = new File(srcPath);
        if (!src.isFile()) {
            return false;
        }
        File dest = new File(destPath);
        if (dest.getParentFile() != null) {
            dest.getParentFile().mkdirs();
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(src);
            out = new FileOutputStream(dest);
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            close(in);
            close(out);
        }
    }

    /**
     * Copies a recorded voice file to its place in the voice folder; false when nothing was copied.
     */
    public static boolean copyTempVoiceToNewPath(String srcPath, String destPath) {
        return copyFile(srcPath, destPath) && new File(destPath).length() > 0;
    }

    /**
     * Saves the bitmap as PNG in the cache folder.
     */
    public static File bitmap2File(Bitmap bitmap, String fileName) {
        cacheDir.mkdirs();
        File file = new File(cacheDir, fileName);
        return saveBitmap(bitmap, file, Bitmap.CompressFormat.PNG) ? file : null;
    }

    /**
     * Saves the bitmap as JPEG in the cache folder and gives its path.
     */
    public static String createFile(Bitmap bitmap, String name) {
        cacheDir.mkdirs();
        File file = new File(cacheDir, name + ".jpg");
        return saveBitmap(bitmap, file, Bitmap.CompressFormat.JPEG) ? file.getAbsolutePath() : "";
    }

    private static boolean saveBitmap(Bitmap bitmap, File file, Bitmap.CompressFormat format) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            return bitmap.compress(format, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            close(out);
        }
    }

    /**
     * The extension after the last dot, "" when there is none.
     */
    public static String getExtensionName(String fileName) {
        if (fileName == null) {
            return "";
        }
        int dot = fileName.lastIndexOf('.');
        return dot > -1 && dot < fileName.length() - 1 ? fileName.substring(dot + 1) : "";
    }

    public static String getFileExtension(File file) {
        return file == null ? "" : getExtensionName(file.getName());
    }

    /**
     * The device id saved on the external storage, "" when there is none.
     */
    public static String readFileBySD() {
        File file = new File(Environment.getExternalStorageDirectory(), SD_ID_FILE);
        if (!file.isFile()) {
            return "";
        }
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(file));
            String line = reader.readLine();
            return line == null ? "" : line.trim();
        } catch (IOException e) {
            return "";
        } finally {
            close(reader);
        }
    }

    public static void writeFileToSD(String content) {
        FileWriter writer = null;
        try {
            writer = new FileWriter(new File(Environment.getExternalStorageDirectory(), SD_ID_FILE));
            writer.write(content);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(writer);
        }
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
