/*
 * Copies text to, and reads text from, the system clipboard.
 */
package com.bramemex.ziya.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;

/**
 * description : 剪切板管理
 */
@SuppressWarnings(value = {"all"})
public class ClipboardManagerUtils {

    // Above API 11 the text is stored as plain-text ClipData labelled "Label"; otherwise it goes
    // through setText. Any exception is printed and the copy is dropped.
    public static void copy(Context context, String content) {

        int sdkVersion = Build.VERSION.SDK_INT;

        try {
            if (sdkVersion > 11) {
                ClipboardManager cm = (ClipboardManager) context.getSystemService(context.CLIPBOARD_SERVICE);
                // 创建普通字符型ClipData
                ClipData mClipData = ClipData.newPlainText("Label", content);
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
            } else {
                ClipboardManager copy = (ClipboardManager) context.getSystemService(context.CLIPBOARD_SERVICE);
                copy.setText(content);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // Returns an empty string if the clipboard holds no text, since getText() then returns null.
    public static String paste(Context context) {
        ClipboardManager paste = (ClipboardManager) context.getSystemService(context.CLIPBOARD_SERVICE);
        CharSequence text = paste.getText();
        if (text == null) {
            return "";
        }
        // Because of the trim, clipboard text of only whitespace also comes back as an empty
        // string.
        String content = text.toString().trim();
        return content;
    }

}
