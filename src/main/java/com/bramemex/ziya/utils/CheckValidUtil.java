package com.bramemex.ziya.utils;

import com.bramemex.ziya.app.MiChatApplication;

/**
 * Reads the link forms the server sends: "in://name?args" opens a screen of the app,
 * "chat://userid" opens a chat with that user (the customer service).
 */
public class CheckValidUtil {
    private static final String IN = "in://";
    private static final String CHAT = "chat://";
    private static final String UPGRADE = "upgrade";

    public static boolean isIntermal(String url) {
        return !StringUtil.isEmpty(url) && url.startsWith(IN);
    }

    public static boolean isSetting(String url) {
        return isIntermal(url) && getName(url).equals("setting");
    }

    public static boolean isCustomerServiceOnline(String url) {
        return !StringUtil.isEmpty(url) && url.startsWith(CHAT);
    }

    /**
     * The user id of a "chat://" link, "" for any other text.
     */
    public static String getCustomerServiceOnline(String url) {
        if (!isCustomerServiceOnline(url)) {
            return "";
        }
        String userId = url.substring(CHAT.length());
        if (userId.contains("?")) {
            userId = userId.substring(0, userId.indexOf("?"));
        }
        return userId.trim();
    }

    /**
     * The intent action an "in://name" link opens: package + ".intent.action." + name.
     */
    public static String getNavUrl(String url) {
        return MiChatApplication.getContext().getPackageName() + ".intent.action." + getName(url);
    }

    /**
     * A system message that announces a new version carries the word "upgrade".
     */
    public static boolean isUpgradeInfo(String text) {
        return !StringUtil.isEmpty(text) && text.contains(UPGRADE);
    }

    /**
     * The text of an upgrade notice without its marker.
     */
    public static String getUpgradeInfo(String text) {
        if (text == null) {
            return "";
        }
        return text.replace(UPGRADE, "").trim();
    }

    private static String getName(String url) {
        String name = url.startsWith(IN) ? url.substring(IN.length()) : url;
        if (name.contains("?")) {
            name = name.substring(0, name.indexOf("?"));
        }
        return name;
    }
}
