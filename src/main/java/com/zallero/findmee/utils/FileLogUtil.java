/*
 * A lazily made singleton whose synchronized write opens the file in append mode for each event
 * and closes it at once, so lines from one process do not interleave. A line reads like 12345 gift
 * {id=7}: epoch milliseconds, the tag, then the map's toString. If the directory cannot be made,
 * the event is dropped; a write error is only printed.
 */
package com.zallero.findmee.utils;

import com.bramemex.ziya.app.MiChatApplication;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Map;

/** Appends one line per event (tag and its values) to files/log/event.log of the app. */
public class FileLogUtil {
    private static FileLogUtil instance;

    public static synchronized FileLogUtil getInstance() {
        if (instance == null) {
            instance = new FileLogUtil();
        }
        return instance;
    }

    public synchronized void write(String tag, Map<String, Object> values) {
        File dir = new File(MiChatApplication.getContext().getFilesDir(), "log");
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        try (FileWriter out = new FileWriter(new File(dir, "event.log"), true)) {
            out.write(System.currentTimeMillis() + " " + tag + " " + values + "\n");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
